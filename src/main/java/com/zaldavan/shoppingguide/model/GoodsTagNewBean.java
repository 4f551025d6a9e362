/*
 * Pairs an int image id with a text label for a product's new-item tag. Both are set and read
 * separately, and the id reads 0 until set.
 */
package com.zaldavan.shoppingguide.model;

/**
 * Description : 商品标签新品
 */
public class GoodsTagNewBean {

    /**
     * 商品新品 图片 id
     */
    private int goodsTagNewImageId;

    /**
     * 商品新品 文字
     */
    private String goodsTagNewTv;

    public int getGoodsTagNewImageId() {
        return goodsTagNewImageId;
    }

    public String getGoodsTagNewTv() {
        return goodsTagNewTv;
    }

    public void setGoodsTagNewImageId(int goodsTagNewImageId) {
        this.goodsTagNewImageId = goodsTagNewImageId;
    }

    public void setGoodsTagNewTv(String goodsTagNewTv) {
        this.goodsTagNewTv = goodsTagNewTv;
    }
}

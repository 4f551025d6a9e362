/*
 * Bundles a product's details into one Serializable object: id, price, brand, name, editor's
 * recommendation, tag list, new tag, image, sales count and coupon value, plus fromType and
 * fromTag. Because the class is Serializable, an instance can be written out whole. For that to
 * succeed, the list stored in goodsEditTag must itself be serializable.
 */
package com.zaldavan.shoppingguide.model;

import java.io.Serializable;
import java.util.List;

/**
 * Description : H5页面 跳转的实体类 Intent
 */
public class IntentGoodsDetailBean implements Serializable {

    //首页的ID
    private String Id;

    //原价
    private String price;
    //品牌名称
    private String brandName;
    //品牌图片
    private String brandImage;
    //商品名称
    private String goodsName;
    //商品描述:这个是编辑推荐
    private String goodsEditRecomm;
    //商品标签
    private List<String> goodsEditTag;

    //商品标签 新品
    private String goodsTagNew;

    //商品图片
    private String image;
    //商品销售量
    private String sell_num;
    //优惠券面额
    private String coupon_value;


    /* 额外的字段 */
    private int fromType = 20008;

    //App的placeId
    private String fromTag;

    public String getBrandImage() {
        return brandImage;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getCoupon_value() {
        return coupon_value;
    }

    public String getFromTag() {
        return fromTag;
    }

    /**
     * Starts at 20008 rather than 0, so a bean whose setter is never called still reports that
     * value.
     */
    public int getFromType() {
        return fromType;
    }

    public String getGoodsEditRecomm() {
        return goodsEditRecomm;
    }

    /**
     * Returns the stored list itself, not a copy; it is null until set.
     */
    public List<String> getGoodsEditTag() {
        return goodsEditTag;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsTagNew() {
        return goodsTagNew;
    }

    /**
     * Reads the capitalized Id field. getId and setId are its only accessors, and the setter
     * assigns without this because the parameter name differs in case.
     */
    public String getId() {
        return Id;
    }

    public String getImage() {
        return image;
    }

    public String getPrice() {
        return price;
    }

    public String getSell_num() {
        return sell_num;
    }

    public void setBrandImage(String brandImage) {
        this.brandImage = brandImage;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setCoupon_value(String coupon_value) {
        this.coupon_value = coupon_value;
    }

    public void setFromTag(String fromTag) {
        this.fromTag = fromTag;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    public void setGoodsEditRecomm(String goodsEditRecomm) {
        this.goodsEditRecomm = goodsEditRecomm;
    }

    public void setGoodsEditTag(List<String> goodsEditTag) {
        this.goodsEditTag = goodsEditTag;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsTagNew(String goodsTagNew) {
        this.goodsTagNew = goodsTagNew;
    }

    public void setId(String id) {
        Id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSell_num(String sell_num) {
        this.sell_num = sell_num;
    }
}

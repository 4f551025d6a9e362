package com.zaldavan.shoppingguide.util.picload;

/**
 * 图片地址构造：淘宝图片服务器的商品图按尺寸类型加缩略图后缀，其他图片用原图
 */
public class ImageUrlBuilder {

    /**
     * 按尺寸类型构造图片地址
     *
     * @param url      原图地址
     * @param sizeType 40001 列表图，40002 大图，40003 原图（banner、logo、品牌、开屏），40004 热销小图
     */
    public static String build(String url, int sizeType) {
        if (url == null || !(url.contains("alicdn.com") || url.contains("taobaocdn.com"))) {
            return url;
        }
        switch (sizeType) {
            case 40001:
                return url + "_310x310.jpg";
            case 40002:
                return url + "_640x640.jpg";
            case 40004:
                return url + "_200x200.jpg";
            default:
                return url;
        }
    }
}

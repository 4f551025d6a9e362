package com.zaldavan.shoppingguide.util.helper;

import com.dataoke.shoppingguide.app289434.R;
import com.zaldavan.shoppingguide.model.GoodsTagNewBean;
import com.zaldavan.shoppingguide.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品标签解析：服务器返回的 sf_wenan 形如 "1:历史低价,2:月销过万"，以逗号分隔，
 * 每项为 "tag_id:文案"（无 tag_id 时整项为文案），本地按 tag_id 取显示 tag 图片所需的资源文件 ID
 */
public class GoodsTagParser {

    /** 标签之间的分隔符 */
    private static final String TAG_SEPARATOR = ",";

    /**
     * 拆分出每个标签（"tag_id:文案"）
     */
    public static String[] parseTagNames(String sfWenan) {
        return sfWenan.split(TAG_SEPARATOR);
    }

    /**
     * 解析成标签实体列表
     *
     * @param sfWenan 服务器返回的标签文案
     * @param goodsId 商品id
     */
    public static List<GoodsTagNewBean> parse(String sfWenan, String goodsId) {
        List<GoodsTagNewBean> tags = new ArrayList<>();
        for (String item : parseTagNames(sfWenan)) {
            int split = item.indexOf(':');
            GoodsTagNewBean tag = new GoodsTagNewBean();
            tag.setGoodsTagNewImageId(getTagImageId(item.substring(0, Math.max(split, 0))));
            tag.setGoodsTagNewTv(item.substring(split + 1));
            tags.add(tag);
        }
        Logger.debug("goods_tag-->" + goodsId + ":" + tags.size());
        return tags;
    }

    /**
     * tag_id 对应的标签图片资源
     */
    private static int getTagImageId(String tagId) {
        switch (tagId.trim()) {
            case "2":
                return R.drawable.icon_goods_tag_2;
            case "3":
                return R.drawable.icon_goods_tag_3;
            default:
                return R.drawable.icon_goods_tag_1;
        }
    }
}

/*
 * Holds one promotion badge entry as a LitePal record: extending DataSupport lets instances be
 * saved and queried, with the fields below as columns, while the getters and setters only copy
 * values in and out. The sample block over the fields shows the expected key names and value
 * shapes. img_url, ad_id and server_time are kept too, though the sample leaves them out.
 */
package com.zaldavan.shoppingguide.model.db;

import org.litepal.crud.DataSupport;

/**
 * 描述：推广角标上的内容
 */

public class Ad_Popularize_Data extends DataSupport {
    /**
     * ad_type : 1
     * open_type : 1
     * title : 大促
     * content_type : 1
     * content : 大促即将结束
     * img_height : 30
     * show_time : 0
     */

    private String img_url;
    /**
     * Type codes are plain ints with no range check here; an unset one reads as 0, so 0 cannot be
     * told apart from a missing value.
     */
    private int ad_type;
    private int open_type;
    /**
     * Ids and server_time are long rather than int, so values past the int range fit without
     * overflow.
     */
    private long ad_id;
    private String title;
    private int content_type;
    private String content;
    private int img_height;
    private int show_time;
    private long server_time;

    public long getAd_id() {
        return ad_id;
    }

    public void setAd_id(long ad_id) {
        this.ad_id = ad_id;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public int getAd_type() {
        return ad_type;
    }

    public void setAd_type(int ad_type) {
        this.ad_type = ad_type;
    }

    public int getOpen_type() {
        return open_type;
    }

    public void setOpen_type(int open_type) {
        this.open_type = open_type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getContent_type() {
        return content_type;
    }

    public void setContent_type(int content_type) {
        this.content_type = content_type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getImg_height() {
        return img_height;
    }

    public void setImg_height(int img_height) {
        this.img_height = img_height;
    }

    public int getShow_time() {
        return show_time;
    }

    public void setShow_time(int show_time) {
        this.show_time = show_time;
    }

    public long getServer_time() {
        return server_time;
    }

    public void setServer_time(long server_time) {
        this.server_time = server_time;
    }
}

/*
 * Stores the app's configuration as one LitePal row: the class extends DataSupport, so its fields
 * become columns, and the accessors just read or write them with no checks or derived values.
 * Eight fields are text and two are int codes.
 */
package com.zaldavan.shoppingguide.model.db;

import org.litepal.crud.DataSupport;

/**
 * 描述：app配置
 */

public class App_Config extends DataSupport {

    /**
     * The string settings stay null until set, so readers should expect null for any key the
     * source did not supply.
     */
    private String app_name;
    private String app_about_us;
    private String app_share_download;
    /**
     * Both share-model strings are stored exactly as given; nothing here fills in placeholders or
     * formats them.
     */
    private String app_share_model;
    private String goods_share_model;
    private String app_url;
    private String app_server;
    private String app_logo;
    /**
     * details_load_priority and pic_model are bare int codes with no range check. Unset, they read
     * as 0, and with LitePal an instance update that sets either back to 0 is skipped unless
     * setToDefault names the column.
     */
    private int details_load_priority;
    private int pic_model;

    public String getApp_about_us() {
        return app_about_us;
    }

    public String getApp_logo() {
        return app_logo;
    }

    public String getApp_name() {
        return app_name;
    }

    public String getApp_server() {
        return app_server;
    }

    public String getApp_share_download() {
        return app_share_download;
    }

    public String getApp_share_model() {
        return app_share_model;
    }

    public String getApp_url() {
        return app_url;
    }

    public int getDetails_load_priority() {
        return details_load_priority;
    }

    public String getGoods_share_model() {
        return goods_share_model;
    }

    public int getPic_model() {
        return pic_model;
    }

    public void setApp_about_us(String app_about_us) {
        this.app_about_us = app_about_us;
    }

    public void setApp_logo(String app_logo) {
        this.app_logo = app_logo;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public void setApp_server(String app_server) {
        this.app_server = app_server;
    }

    public void setApp_share_download(String app_share_download) {
        this.app_share_download = app_share_download;
    }

    public void setApp_share_model(String app_share_model) {
        this.app_share_model = app_share_model;
    }

    public void setApp_url(String app_url) {
        this.app_url = app_url;
    }

    public void setDetails_load_priority(int details_load_priority) {
        this.details_load_priority = details_load_priority;
    }

    public void setGoods_share_model(String goods_share_model) {
        this.goods_share_model = goods_share_model;
    }

    public void setPic_model(int pic_model) {
        this.pic_model = pic_model;
    }
}

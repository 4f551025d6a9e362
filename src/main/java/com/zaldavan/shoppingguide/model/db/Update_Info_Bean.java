/*
 * Carries app update details as a LitePal row: the version name and code, description, apk name
 * and download url, cycle and force flag, plus two local fields, is_remember and time, that start
 * with preset values. The accessors only read and write fields.
 */
package com.zaldavan.shoppingguide.model.db;

import org.litepal.crud.DataSupport;

/**
 * 描述：app更新信息
 */

public class Update_Info_Bean extends DataSupport {

    /**
     * cycle : 1
     * latest_version_name : v6.6
     * update_description : 更新描述
     * latest_version_code : 6
     * apk_name : 269199_v6.6_dataoke.apk
     * is_force : null
     */
    private int is_remember = 0;
    private int time = 1488857486;
    private int cycle;
    private String latest_version_name;
    private String update_description;
    private int latest_version_code;
    private String apk_name;
    private String apk_download_url;
    /**
     * is_force is an Integer, not int, so it can hold the null shown in the sample; unboxing
     * getIs_force() into an int when it is null throws NullPointerException.
     */
    private Integer is_force;

    public int getCycle() {
        return cycle;
    }

    public String getLatest_version_name() {
        return latest_version_name;
    }

    public void setCycle(int cycle) {
        this.cycle = cycle;
    }

    public void setLatest_version_name(String latest_version_name) {
        this.latest_version_name = latest_version_name;
    }

    public String getUpdate_description() {
        return update_description;
    }

    public void setUpdate_description(String update_description) {
        this.update_description = update_description;
    }

    public int getLatest_version_code() {
        return latest_version_code;
    }

    public void setLatest_version_code(int latest_version_code) {
        this.latest_version_code = latest_version_code;
    }

    public String getApk_name() {
        return apk_name;
    }

    public void setApk_name(String apk_name) {
        this.apk_name = apk_name;
    }

    public String getApk_download_url() {
        return apk_download_url;
    }

    public void setApk_download_url(String apk_download_url) {
        this.apk_download_url = apk_download_url;
    }

    public Integer getIs_force() {
        return is_force;
    }

    public void setIs_force(Integer is_force) {
        this.is_force = is_force;
    }

    public int getIs_remember() {
        return is_remember;
    }

    public void setIs_remember(int is_remember) {
        this.is_remember = is_remember;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }
}

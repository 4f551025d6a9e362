/*
 * Describes one splash-screen entry saved through LitePal, with image path, link url, counters,
 * type, id and priority as columns and plain accessors around them. The sample block above the
 * fields gives the expected keys; url is kept although the sample omits it.
 */
package com.zaldavan.shoppingguide.model.db;

import org.litepal.crud.DataSupport;

/**
 * 描述：app开屏页
 */

public class Start_Page extends DataSupport {

    /**
     * save_time : 1499234157
     * image : /start_page/content/F6boOdlzxFR9OmQt6ZZ5YKkcqvVWYs3nflLO9L9K.jpeg
     * click_times : 0
     * show_times : 5
     * type : 3
     * page_id : 4
     * priority : 1
     */

    private String save_time;
    /**
     * The sample image value starts with a slash and has no scheme, so it is a relative path
     * rather than a complete address.
     */
    private String image;
    private String url;
    /**
     * click_times and show_times start at 0 and change only through their setters; nothing here
     * counts automatically.
     */
    private int click_times;
    private int show_times;
    private int type;
    private int page_id;
    private int priority;

    public int getClick_times() {
        return click_times;
    }

    public String getImage() {
        return image;
    }

    public int getPage_id() {
        return page_id;
    }

    public int getPriority() {
        return priority;
    }

    public String getSave_time() {
        return save_time;
    }

    public int getShow_times() {
        return show_times;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setClick_times(int click_times) {
        this.click_times = click_times;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setPage_id(int page_id) {
        this.page_id = page_id;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setSave_time(String save_time) {
        this.save_time = save_time;
    }

    public void setShow_times(int show_times) {
        this.show_times = show_times;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

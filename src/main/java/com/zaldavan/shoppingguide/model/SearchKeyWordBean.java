/*
 * Pairs the keyword shown to users with the keyword actually searched, so the two can differ. Each
 * is set separately and is null until set.
 */
package com.zaldavan.shoppingguide.model;

/**
 * Description : 热门关键词实体类对象
 */
public class SearchKeyWordBean {

    /**
     * 显示的关键词
     */
    private String showWords;
    /**
     * 搜索用的关键词
     */
    private String keyWords;

    public String getKeyWords() {
        return keyWords;
    }

    public String getShowWords() {
        return showWords;
    }

    public void setKeyWords(String keyWords) {
        this.keyWords = keyWords;
    }

    public void setShowWords(String showWords) {
        this.showWords = showWords;
    }
}

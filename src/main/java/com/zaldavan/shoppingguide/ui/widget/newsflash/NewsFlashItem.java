package com.zaldavan.shoppingguide.ui.widget.newsflash;

/**
 * @Todo 快报滚动条中的一条：标题和内容
 */
public class NewsFlashItem {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}

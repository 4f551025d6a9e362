package com.zaldavan.shoppingguide.ui.widget.tablayout;

/**
 * @Todo 顶部 Tab 的一项：标题和状态（如咚咚抢场次的“即将开始”、“正在抢购”）
 */
public class TabItem {
    private String title;
    private String status;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}

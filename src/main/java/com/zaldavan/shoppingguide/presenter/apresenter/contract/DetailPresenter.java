package com.zaldavan.shoppingguide.presenter.apresenter.contract;

/**
 * 描述：(启动页用到的一些操作)
 */
public interface DetailPresenter {

    //显示应用名称
    void showAppName();

    //拉取开屏页
    void loadStartPage();

    //开始倒计时
    void startCountdown();

    //获取APP配置
    void loadAppConfig();

    //上报设备信息
    void reportDeviceInfo();

    //获取今日分类
    void loadTodayClassify();

}

package com.tracking.sdk.core.hit.info;

/**
 * 应用信息：类型、AppKey、渠道、版本
 */
public class AppInfo {
    private int type;
    private String appKey;
    private String channel;
    private String version;

    public void setType(int type) {
        this.type = type;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getVersion() {
        return version;
    }
}

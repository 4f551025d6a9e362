package com.tracking.sdk.core.hit.info;

/**
 * 用户信息：用户标识、会话标识、应用版本号
 */
public class UserInfo {
    private String userId;
    private String sessionId;
    private String versionCode;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }
}

/*
 * Speech-recognition token response with its app key and expiry time. Only isSuccess interprets a
 * field.
 */
package com.dravator.basic.dao.model.response.config;

/**
 * 语音识别 token；expireTime 为到期时刻（秒）
 */
public class SpeechData {

    private int code;
    private String appKey;
    private String token;
    private int expireTime;

    public boolean isSuccess() {
        // Any code other than 200, including the default 0, reports failure.
        return code == 200;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getToken() {
        return token;
    }

    public int getExpireTime() {
        return expireTime;
    }
}

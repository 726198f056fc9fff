/*
 * Sign-in result holding only a code and a message.
 */
package com.dravator.basic.dao.model.response.user;

/**
 * 活动签到信息
 */
public class SignInActivityResponse {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}

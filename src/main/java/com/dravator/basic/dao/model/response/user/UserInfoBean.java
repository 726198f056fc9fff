/*
 * User profile data set once through the constructor and read through getters. No setters exist,
 * so the object cannot change after it is built. The audited name and head image are exposed under
 * the names they are stored as.
 */
package com.dravator.basic.dao.model.response.user;

/**
 * 用户信息
 */
public class UserInfoBean {

    private String id;
    private String usernameAudited;
    private String headimgAudited;
    private String phone;
    /** 已实名认证 */
    private boolean verified;

    public UserInfoBean(String id, String usernameAudited, String headimgAudited, String phone, boolean verified) {
        this.id = id;
        this.usernameAudited = usernameAudited;
        this.headimgAudited = headimgAudited;
        this.phone = phone;
        this.verified = verified;
    }

    public String getId() {
        return id;
    }

    public String getUsernameAudited() {
        return usernameAudited;
    }

    public String getHeadimgAudited() {
        return headimgAudited;
    }

    public String getPhone() {
        return phone;
    }

    public boolean isVerified() {
        return verified;
    }
}

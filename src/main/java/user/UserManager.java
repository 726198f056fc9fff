/*
 * Keeps the logged-in user as Gson JSON in the app-wide user preferences file, reached through one
 * eagerly built singleton. Each query re-reads and re-parses the stored JSON, so isLogin,
 * getUserId, isVerified and isBindPhone follow the latest setUserInfo. All of them treat a missing
 * record as logged out.
 */
package user;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.dravator.basic.dao.model.response.user.UserInfoBean;
import com.google.gson.Gson;

/**
 * 当前登录用户（保存在本地）
 */
public class UserManager {

    private static final String KEY_USER = "user_info";

    private static final UserManager INSTANCE = new UserManager();

    public static UserManager getInstance() {
        return INSTANCE;
    }

    private SharedPreferences sp() {
        return Utils.getApp().getSharedPreferences("user", Context.MODE_PRIVATE);
    }

    /** 登录后保存用户信息，null 表示退出登录 */
    public void setUserInfo(UserInfoBean userInfo) {
        // Putting a null string removes the key from SharedPreferences, so getUserInfo then parses
        // null and returns null. apply updates memory at once, so later reads see the change
        // before it reaches disk.
        sp().edit().putString(KEY_USER, userInfo == null ? null : new Gson().toJson(userInfo)).apply();
    }

    /** 未登录时为 null */
    public UserInfoBean getUserInfo() {
        return new Gson().fromJson(sp().getString(KEY_USER, null), UserInfoBean.class);
    }

    public boolean isLogin() {
        return getUserInfo() != null;
    }

    public String getUserId() {
        UserInfoBean userInfo = getUserInfo();
        return userInfo == null ? null : userInfo.getId();
    }

    /** 已实名认证 */
    public boolean isVerified() {
        UserInfoBean userInfo = getUserInfo();
        return userInfo != null && userInfo.isVerified();
    }

    public boolean isBindPhone() {
        UserInfoBean userInfo = getUserInfo();
        // A null or empty phone counts as not bound.
        return userInfo != null && !TextUtils.isEmpty(userInfo.getPhone());
    }
}

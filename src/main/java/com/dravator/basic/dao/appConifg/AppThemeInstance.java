/*
 * Serves the site configuration and the theme values drawn from it. Each call to getConfig builds
 * a new SiteInfoCache on the application context and reads its site info, so every other method
 * sees whatever that cache holds at call time. Theme color, audit state and app theme all add
 * fallbacks or comparisons on top of that one read.
 */
package com.dravator.basic.dao.appConifg;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;
import com.dravator.basic.dao.model.response.config.AppTheme;
import com.dravator.basic.dao.model.response.main.RequestSiteInfoResult;

import qm.SiteInfoCache;

/**
 * 站点配置与主题的全局入口（数据来自缓存的站点配置）
 */
public class AppThemeInstance {

    /**
     * Color int returned when the configured theme color is empty or cannot be parsed.
     */
    private static final int DEFAULT_THEME_COLOR = 0xFFD81E06;

    private static final AppThemeInstance INSTANCE = new AppThemeInstance();

    public static AppThemeInstance getInstance() {
        return INSTANCE;
    }

    public RequestSiteInfoResult getConfig() {
        // Nothing is held here between calls, so each caller gets a fresh read from the cache.
        return new SiteInfoCache(Utils.getApp()).getSiteInfo();
    }

    public int getThemeColor() {
        String color = getConfig().getThemeColor();
        try {
            // A null or empty string falls back without parsing. Any other string goes to
            // Color.parseColor, e.g. "#FF0000" gives 0xFFFF0000.
            return TextUtils.isEmpty(color) ? DEFAULT_THEME_COLOR : Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            // Color.parseColor throws this for a string it does not recognise, such as "#12", so a
            // bad value gives the default instead of a crash.
            return DEFAULT_THEME_COLOR;
        }
    }

    /** 当前版本正在应用市场审核中 */
    public boolean isAuditState(Context context) {
        // TextUtils.equals handles nulls, and two nulls count as equal.
        return TextUtils.equals(getConfig().getAuditVersion(), AppUtils.getAppVersionName(context.getPackageName()));
    }

    /** 站点配置中的主题，没有时为空主题 */
    public AppTheme getAppTheme() {
        AppTheme theme = getConfig().getAppTheme();
        // An empty AppTheme has an empty footList, so callers never get null back from this
        // method.
        return theme != null ? theme : new AppTheme();
    }
}

/*
 * Site configuration as read from the cache. AppThemeInstance uses themeColor, auditVersion and
 * appTheme, and BaseParam uses siteId.
 */
package com.dravator.basic.dao.model.response.main;

import com.dravator.basic.dao.model.response.config.AppTheme;

/**
 * 站点配置
 */
public class RequestSiteInfoResult {

    private String siteId;
    private String siteName;
    private String apiSign;
    private String themeColor;
    /** 正在审核的版本号 */
    private String auditVersion;
    /**
     * Can be null, and AppThemeInstance.getAppTheme substitutes an empty theme in that case.
     */
    private AppTheme appTheme;

    public String getSiteId() {
        return siteId;
    }

    public String getSiteName() {
        return siteName;
    }

    public String getApiSign() {
        return apiSign;
    }

    public String getThemeColor() {
        return themeColor;
    }

    public String getAuditVersion() {
        return auditVersion;
    }

    public AppTheme getAppTheme() {
        return appTheme;
    }
}

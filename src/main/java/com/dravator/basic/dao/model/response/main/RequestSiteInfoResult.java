package com.dravator.basic.dao.model.response.main;

/**
 * 站点配置
 */
public class RequestSiteInfoResult {

    private String siteId;
    private String siteName;

    public String getSiteId() {
        return siteId;
    }

    public String getSiteName() {
        return siteName;
    }
}

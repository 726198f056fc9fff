/*
 * Builds the common request parameters shared by API calls, taking siteId from the cached site
 * config and userId from UserManager.
 */
package com.dravator.basic.dao.model.params;

import com.dravator.basic.dao.appConifg.AppThemeInstance;

import java.util.HashMap;

import user.UserManager;

/**
 * 接口公共参数
 */
public class BaseParam {

    public HashMap<String, String> getMap() {
        HashMap<String, String> map = new HashMap<>();
        String siteId = AppThemeInstance.getInstance().getConfig().getSiteId();
        // A null value leaves its key out of the map instead of adding an empty entry. The same
        // holds for userId.
        if (siteId != null) {
            map.put("siteId", siteId);
        }
        String userId = UserManager.getInstance().getUserId();
        if (userId != null) {
            map.put("userId", userId);
        }
        return map;
    }
}

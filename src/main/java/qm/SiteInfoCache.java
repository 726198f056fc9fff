/*
 * Stores site configuration in the private site_info preferences file, as raw text under one key
 * and as Gson JSON of the object under another. The two save methods write independently, so one
 * key can exist without the other. getSiteInfo reads only the object key.
 */
package qm;

import android.content.Context;
import android.content.SharedPreferences;

import com.dravator.basic.dao.model.response.main.RequestSiteInfoResult;
import com.google.gson.Gson;

/**
 * 站点配置的本地缓存：原始字符串与解析后的对象
 */
public class SiteInfoCache {

    private static final String KEY_TEXT = "site_info_text";
    private static final String KEY_OBJECT = "site_info_object";

    private final SharedPreferences sp;

    public SiteInfoCache(Context context) {
        sp = context.getSharedPreferences("site_info", Context.MODE_PRIVATE);
    }

    /** 保存站点配置字符串 */
    public void saveSiteJson(String text) {
        sp.edit().putString(KEY_TEXT, text).apply();
    }

    /** 保存站点配置对象 */
    public void saveSiteInfo(RequestSiteInfoResult result) {
        sp.edit().putString(KEY_OBJECT, new Gson().toJson(result)).apply();
    }

    /** 读取缓存的站点配置对象，没有时为空对象 */
    public RequestSiteInfoResult getSiteInfo() {
        // Gson.fromJson returns null for a null string, so an empty cache reaches the fallback on
        // the next line.
        RequestSiteInfoResult result = new Gson().fromJson(sp.getString(KEY_OBJECT, null), RequestSiteInfoResult.class);
        return result != null ? result : new RequestSiteInfoResult();
    }
}

/*
 * Reads a string from the app's manifest meta-data through the package manager. It returns null
 * when the app has no meta-data, when the key is absent, or when looking up its own package fails.
 */
package util;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * 应用配置的第三方平台 key（清单 meta-data），未配置为 null
 */
public class ConfigUtil {

    public static String getValue(String key) {
        try {
            ApplicationInfo info = AppInfoUtil.getContext().getPackageManager()
                    .getApplicationInfo(AppInfoUtil.getContext().getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? null : info.metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}

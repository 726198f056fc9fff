/*
 * Returns the Application held by Utils, for code that has no Context of its own.
 */
package util;

import android.content.Context;

import com.blankj.utilcode.util.Utils;

public class AppInfoUtil {

    public static Context getContext() {
        return Utils.getApp();
    }
}

/*
 * Reads an Int from private preferences and returns defValue when the key is absent; @JvmStatic
 * lets Java call SPUtils.getInt directly.
 */
package com.dravator.basic.common.utils

import android.content.Context

/** 应用设置（SharedPreferences "app_settings"） */
object SPUtils {
    @JvmStatic
    fun getInt(context: Context, key: String, defValue: Int) =
        context.getSharedPreferences("app_settings", Context.MODE_PRIVATE).getInt(key, defValue)
}

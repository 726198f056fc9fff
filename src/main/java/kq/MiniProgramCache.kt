/*
 * Reads and writes strings, longs and booleans in one private SharedPreferences file, which it
 * looks up from the application on every access; writes use apply, so they return before the data
 * reaches disk.
 */
package kq

import android.content.Context
import com.blankj.utilcode.util.Utils

/** 小程序信息、更新时间与引导标记的本地缓存 */
class MiniProgramCache {
    private val sp get() = Utils.getApp().getSharedPreferences("xhmpapps", Context.MODE_PRIVATE)

    fun getString(key: String, defValue: String): String? = sp.getString(key, defValue)
    fun putString(key: String, value: String) = sp.edit().putString(key, value).apply()
    fun getLong(key: String, defValue: Long) = sp.getLong(key, defValue)
    fun putLong(key: String, value: Long) = sp.edit().putLong(key, value).apply()
    fun getBoolean(key: String, defValue: Boolean) = sp.getBoolean(key, defValue)
    fun putBoolean(key: String, value: Boolean) = sp.edit().putBoolean(key, value).apply()
}

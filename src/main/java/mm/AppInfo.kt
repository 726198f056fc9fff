/*
 * Gives the app version name through a shared instance and reads it again on each access.
 */
package mm

import com.blankj.utilcode.util.AppUtils

/** 当前应用的信息 */
class AppInfo {
    val version: String get() = AppUtils.getAppVersionName()

    companion object {
        val instance = AppInfo()
    }
}

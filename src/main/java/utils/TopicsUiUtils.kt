/*
 * Two UI helpers. StatusBarUtil switches status-bar text and icons between dark and light through
 * BarUtils. ClickUtil debounces clicks separately for each integer id, using the monotonic
 * elapsedRealtime clock so wall-clock changes do not affect it.
 */
package utils

import android.app.Activity
import android.os.SystemClock
import com.blankj.utilcode.util.BarUtils

/** 状态栏文字与图标的颜色 */
object StatusBarUtil {

    /** 深色文字与图标（用于浅色背景） */
    fun setLightMode(activity: Activity) {
        BarUtils.setStatusBarLightMode(activity, true)
    }

    /** 浅色文字与图标（用于深色背景） */
    fun setDarkMode(activity: Activity) {
        BarUtils.setStatusBarLightMode(activity, false)
    }
}

object ClickUtil {

    private const val INTERVAL = 500L

    private val lastClickTimes = HashMap<Int, Long>()

    /** 同一个 id 距上次点击不到 500 毫秒时为 true */
    fun isFastClick(id: Int): Boolean {
        val now = SystemClock.elapsedRealtime()
        val last = lastClickTimes[id]
        // A fast click does not refresh the stored time; with clicks at 0, 300 and 600 ms, the
        // second is fast and the third counts again.
        if (last != null && now - last < INTERVAL) {
            return true
        }
        lastClickTimes[id] = now
        return false
    }
}

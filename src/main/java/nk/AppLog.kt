/*
 * Logs debug messages under the AppLog tag and exposes a singleton Downloader.Listeners.
 */
package nk

import android.util.Log
import vy.Downloader

object AppLog {
    fun log(message: String) {
        Log.d("AppLog", message)
    }
}

/** 小程序包下载的监听（下载库的默认空实现） */
object DownloadListeners : Downloader.Listeners

/*
 * Tracks launch time per URL. Closing removes the entry and logs the elapsed milliseconds: a
 * launch at 1000 and a close at 61000 logs 60000.
 */
package com.dravator.basic.core.widget.web.miniprogram

import android.content.Context
import java.util.concurrent.ConcurrentHashMap
import nk.AppLog

/** 小程序打开与关闭的记录：关闭时记下名称与使用时长 */
object MiniProgramCounter {
    private val launches = ConcurrentHashMap<String, Pair<AppBean, Long>>()

    fun recordLaunch(context: Context, app: AppBean, url: String) {
        launches[url] = app to System.currentTimeMillis()
    }

    fun onMiniProgramClosed(context: Context, url: String?) {
        // A null URL returns before remove, since ConcurrentHashMap rejects null keys. An unknown
        // or already-closed URL also returns without logging.
        val (app, start) = launches.remove(url ?: return) ?: return
        AppLog.log("小程序关闭：${app.appName}(${app.code}) 使用 ${System.currentTimeMillis() - start} ms")
    }
}

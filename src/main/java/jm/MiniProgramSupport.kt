/*
 * Declares the callback for downloading a mini program package, which reports failure with its
 * URL, success with the app info, or progress. It also declares a download config object that adds
 * nothing to the downloader's Config, and a Retrofit GET whose query parameters come from the map
 * given.
 */
package jm

import com.dravator.basic.core.widget.web.miniprogram.AppBean
import com.dravator.basic.core.widget.web.miniprogram.MiniProgramResponse
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.QueryMap
import vy.Downloader

/** 小程序包下载的结果回调 */
interface AppCallback {
    fun onFailure(url: String)
    fun onSuccess(appBean: AppBean)
    fun onProgress(progress: Double)
}

/** 小程序包下载配置（下载库的默认客户端） */
object DownloadConfig : Downloader.Config()

/** 小程序接口 */
interface MiniProgramApi {
    /** 按版本号取预览小程序信息 */
    @GET("applet/app/preview")
    fun fetchMiniProgram(@QueryMap map: Map<String, String>): Observable<MiniProgramResponse>
}

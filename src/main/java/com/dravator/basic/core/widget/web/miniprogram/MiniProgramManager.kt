/*
 * Turns a requested mini-program address into a loadable URL: a file URL inside app storage when
 * an unpacked package is present, a bundled asset URL as a fallback, or the address unchanged.
 * loadMiniApp reads the app JSON stored in MiniProgramCache, refreshes it from the network once it
 * is older than five minutes, and compares versionSerNo to decide whether to download. Preview
 * requests arrive as a JSON string and take a versioned API fetch instead. Downloads and unzips
 * are shared per app code: callers register an AppCallback in callbacksByAppCode, and app info,
 * progress and the final URL are fanned out to all of them before they are removed.
 */
package com.dravator.basic.core.widget.web.miniprogram

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ZipUtils
import com.google.gson.Gson
import com.dravator.basic.common.http.RetrofitManager
import com.dravator.basic.dao.model.params.BaseParam
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.IOException
import java.net.URL
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.regex.Pattern
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import jm.AppCallback
import jm.DownloadConfig
import jm.MiniProgramApi
import kq.MiniProgramCache
import mm.AppInfo
import nk.AppLog
import nk.DownloadListeners
import vy.Downloader
import zy.DownloadRequest

object MiniProgramManager {
    /**
     * Built on the first access of cache, so no MiniProgramCache exists until a key is read or
     * written.
     */
    private val cacheLazy = lazy { MiniProgramCache() }
    val cache get() = cacheLazy.value

    // 将回调存储在 ConcurrentHashMap 中，以应用的 code 为 key
    private val callbacksByAppCode = ConcurrentHashMap<String, CopyOnWriteArrayList<AppCallback>>()

    // 注册回调
    fun registerCallback(appCode: String, callback: AppCallback) {
        // Keys are app codes with the prefix already stripped, since openMiniApp strips before
        // registering. computeIfAbsent creates the list atomically, so two first registrations for
        // one code share a single list.
        callbacksByAppCode.computeIfAbsent(appCode) { CopyOnWriteArrayList() }.add(callback)
    }


    /**
     * Created on the first downloadApp call. It maps an app code to the Disposable of its running
     * download, and the entry is removed on completion or error.
     */
    private var pendingDownloads: HashMap<String, Disposable>? = null // 下载中的任务

    // 模板未下载，先用 assets 本地模板
    private fun assetBaseUrl(appCode: String) = assetIndexUrl(appCode)

    // 提取应用路径，例如 RedesignXinhuaMicro-abcd1234/index.html?a=1 得到 abcd1234/index.html
    private fun extractAppSegment(url: String): String {
        // Empty input and any string not recognised by isMicroApp give an empty segment.
        // loadMiniApp treats that as a non-mini-program address and returns it unchanged.
        if (TextUtils.isEmpty(url)) return ""
        if (isMicroApp(url)) {
            var cleanUrl = url
            // 去除查询参数和哈希部分
            if (cleanUrl.contains("?")) cleanUrl = cleanUrl.split("?")[0]
            // Example: RedesignXinhuaMicro-abcd1234/index.html?a=1#top is cut at the question
            // mark, then stripVersion keeps the part after the first hyphen, giving
            // abcd1234/index.html.
            if (cleanUrl.contains("#")) cleanUrl = cleanUrl.split("#")[0]

            // 提取 RedesignXinhuaMicro 后面的部分
            return stripVersion(cleanUrl)
        } else {
            return ""
        }
    }

    // 提取入口文件，默认 index.html
    private fun entryPath(url: String): String {
        // Returns the second slash-separated field, so abcd1234/index.html gives index.html. Input
        // without a slash, including empty input, keeps index.html.
        var entry = "index.html"
        if (url.isNotEmpty() && url.contains("/")) {
            entry = url.split("/")[1]
        }
        return entry
    }

    // 第一个斜杠前的字段，例如 abcd1234
    private fun firstPathSegment(url: String): String {
        // abcd1234/index.html gives abcd1234; input without a slash, including an empty string, is
        // returned whole.
        if (url.contains("/")) {
            return url.split("/")[0]
        } else {
            return url
        }
    }

    /**
     * Keys are built from the stripped code, so RedesignXinhuaMicro-abcd1234 and abcd1234 share
     * xhmpappsabcd1234time and xhmpappsabcd1234json. The time key holds when requestAppJson last
     * stored the JSON.
     */
    private fun timeKey(appCode: String) = "xhmpapps${stripVersion(appCode)}time"
    private fun jsonKey(appCode: String) = "xhmpapps${stripVersion(appCode)}json"
    /**
     * Preview packages use a separate key, so they never replace the regular JSON that loadMiniApp
     * reads.
     */
    private fun previewJsonKey(appCode: String): String =
        "xhmpappspreview${stripVersion(appCode)}json"

    /**
     * A preview JSON string maps to the preview key of its code. Any other address goes through
     * extractAppSegment and firstPathSegment to the regular key.
     */
    private fun resolveJsonKey(url: String): String = if (isPreviewJson(url)) {
        previewJsonKey(JSONObject(url).optString("code"))
    } else {
        jsonKey(firstPathSegment(extractAppSegment(url)))
    }

    // 本地缓存是否已经展示过引导页
    private fun introKey(appCode: String) = "xhmpapps${stripVersion(appCode)}intro${AppInfo.instance.version}"
    /**
     * The key embeds AppInfo.instance.version, so under a new version hasIntro returns false until
     * setIntroFlag stores true again.
     */
    fun hasIntro(appCode: String) = cache.getBoolean(introKey(appCode), false)
    fun setIntroFlag(appCode: String, f: Boolean) {
        cache.putBoolean(introKey(appCode), f)
    }
    /**
     * Only strings accepted by isMicroApp that contain a hyphen are changed, keeping the part
     * between the first hyphen and any next one. For example, RedesignXinhuaMicro-abcd1234 becomes
     * abcd1234. Other codes pass through unchanged.
     */
    private fun stripVersion(microCode: String) =
        if (isMicroApp(microCode) && microCode.contains("-")) microCode.split("-")[1] else microCode

    private fun getMiniProgramRoot(context: Context): String =
        context.filesDir.absolutePath + File.separator + "xhmpapps"

    private fun getLocalInstallDir(context: Context, appCode: String): String =
        getMiniProgramRoot(context) + File.separator + appCode

    /**
     * Regular installs unpack to filesDir/xhmpapps/<code> and previews to
     * filesDir/xhmpapps/preview/<code>, so both can exist at once.
     */
    private fun getPreviewInstallDir(context: Context, appCode: String): String =
        getMiniProgramRoot(context) + File.separator + "preview" + File.separator + appCode

    // 小程序 json 地址
    private fun appJsonUrl(appCode: String): String {
        // This is the remote app JSON address for a stripped code. requestAppJson passes it
        // through RetrofitManager.redirect before reading it.
        return String.format(
             "https://applets.example/applet/app/RedesignXinhuaMicro-%s/json/app.json",
            appCode
        )
    }

    // assets index.html url
    private fun assetIndexUrl(appCode: String): String {
        // Bundled fallback templates live under assets/xhmpapps/<code>/index.html, the same folder
        // isAssetAppAvailable lists.
        return "file:///android_asset/xhmpapps/$appCode/index.html"
    }

    // 本地入口文件 url
    private fun getFileUrl(
        context: Context,
        appCode: String,
        indexFile: String
    ): String {
        // Points into the same directory startAppDownload unpacks into, so the URL resolves once
        // unzipToDir has moved the files there.
        return "file://" + getLocalInstallDir(context, appCode) + "/$indexFile"
    }

    // 预览入口文件 url
    private fun getPreviewFileUrl(
        context: Context,
        appCode: String,
        indexFile: String
    ): String {
        return "file://" + getPreviewInstallDir(context, appCode) + "/$indexFile"
    }

    /**
     * Example: a zipUrl ending in pkg/app_v2.zip?t=1#h is cut at '#' and '?', then after the last
     * slash, giving app_v2.zip. The '#' and '?' cuts apply only when the mark is not the first
     * character. A name with characters other than letters, digits, _ . - ( ) % falls back to
     * miniAppId.zip.
     */
    private fun zipFileName(url: String, miniAppId: String): String {
        var fileName: String = url
        if (fileName.isNotEmpty()) {
            // 去除哈希部分
            val cutHash = fileName.indexOf('#')
            if (cutHash > 0) {
                fileName = fileName.substring(0, cutHash)
            }
            // 去除查询参数
            val cutQuery = fileName.indexOf('?')
            if (cutQuery > 0) {
                fileName = fileName.substring(0, cutQuery)
            }
            // 截取最后一个斜杠后的部分作为文件名
            val cutPath = fileName.lastIndexOf('/')
            if (cutPath >= 0) {
                fileName = fileName.substring(cutPath + 1)
            }
            // 校验文件名是否合法
            if (fileName.isNotEmpty() && Pattern.matches("[a-zA-Z_0-9.\\-()%]+", fileName)) {
                return fileName
            }
        }
        // 回退：使用 miniAppId 拼接 .zip
        return "$miniAppId.zip"
    }

    /**
     * A zero-length file counts as missing, so a truncated entry file leads to a download path
     * instead of being served.
     */
    private fun isCachedFileValid(path: String) =
        FileUtils.isFileExists(path) && FileUtils.getFileLength(path) > 0


    // 拉取带版本号的预览包
    private fun fetchVersionedApp(
        context: Context, url: String, startDownload: (AppBean) -> Unit,
        downloadProgress: (Double) -> Unit,
        urlCallback: (String?) -> Unit,
        miniAppBean: (AppBean) -> Unit
    ) {
        // Preview requests are JSON strings carrying code and versionId. Text that does not parse
        // returns here without calling any callback.
        val json = try {
            JSONObject(url)
        } catch (e: Exception) {
            return
        }
        val code = json.optString("code")
        val versionId = json.optString("versionId")
        // Starts from the shared BaseParam map and adds versionId for the lookup.
        val params: HashMap<String, String> = BaseParam().map
        params["versionId"] = versionId
        val api = RetrofitManager.getInstance().create(MiniProgramApi::class.java)
        // The request runs on the io scheduler. MiniAppResponseSubscriber handles the response on
        // the main thread, caching the returned package info and starting its download.
        api.fetchMiniProgram(map = params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                MiniAppResponseSubscriber(
                urlCallback,
                url,
                miniAppBean,
                    context,
                    startDownload,
                    downloadProgress
                )
            )
    }

    /**
     * Empty input is returned unchanged, preview JSON goes to fetchVersionedApp, and any other
     * address is resolved through the cached app JSON. The result arrives through urlCallback as a
     * file URL, an asset URL, null or the original address, possibly after network work.
     */
    fun loadMiniApp(
        context: Context, url: String,
        startDownload: (AppBean) -> Unit,
        downloadProgress: (Double) -> Unit,
        urlCallback: (String?) -> Unit,
        miniAppBean: (AppBean) -> Unit
    ) {
        if (TextUtils.isEmpty(url)) {
            urlCallback(url)
            return
        }
        if (isPreviewJson(url)) {
            fetchVersionedApp(context, url, startDownload, downloadProgress, urlCallback, miniAppBean)
            return
        }

        try {
            // 例如 abcd1234/index.html
            val assetPath = extractAppSegment(url)
            // 例如 abcd1234
            val appCode = firstPathSegment(assetPath)
            if (TextUtils.isEmpty(appCode)) {
                urlCallback(url)
                return
            }
            val indexFile = entryPath(assetPath)
            // The query or hash tail after the app segment, such as ?a=1#top, is re-appended to
            // whichever base URL is chosen. It is empty when the address ends at the entry file.
            val indexParam = url.substring(url.indexOf(assetPath) + assetPath.length)

            // 先拿到当前保存的附带 serNo 的应用信息
            val jsonStr = cache.getString(jsonKey(appCode), "")
            // Stored JSON means the app was fetched before. Without it, loadAppWithFallback
            // fetches the JSON first and then calls back into loadMiniApp.
            if (!jsonStr.isNullOrEmpty()) {
                var currentAppInfo: AppBean? = null
                try {
                    currentAppInfo = Gson().fromJson(jsonStr, AppBean::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Stored text that Gson cannot read is handled like having no stored JSON.
                if (currentAppInfo == null) {
                    loadAppWithFallback(
                        context,
                        url,
                        appCode,
                        startDownload,
                        downloadProgress,
                        urlCallback,
                        miniAppBean
                    )
                    return
                }

                // Launch counting and miniAppBean use the stored info before any update check
                // runs.
                MiniProgramCounter.recordLaunch(context, currentAppInfo, url)
                miniAppBean(currentAppInfo)

                val lastUpdateTime = cache.getLong(timeKey(appCode), 0)
                // Fresh means the JSON was stored within the last 300000 ms (5 × 60 × 1000). A
                // missing time reads as 0, which counts as stale.
                val rightTime = (System.currentTimeMillis() - lastUpdateTime) <= 5 * 60 * 1000
                // Checks the entry file in the regular install directory, not the preview one.
                val isFileRight = isCachedFileValid(getLocalInstallDir(context, appCode) + "/" + indexFile)

                // Inside the window the stored info is used as is. Outside it, requestAppJson
                // rewrites the cached JSON and time before handleAppJsonResponse compares
                // versions.
                if (rightTime) {
                    // 5 分钟内更新过，先用缓存入口
                    if (!isFileRight) {
                        // With fresh JSON but missing files, a bundled template is shown at once
                        // if present. The package is then downloaded 2000 ms later with no-op
                        // callbacks, so a later launch can find the files. Without a template, the
                        // caller waits for the download.
                        if (isAssetAppAvailable(context, appCode)) {
                            val fileUrl = assetBaseUrl(stripVersion( appCode)) + indexParam
                            urlCallback(fileUrl)
                            Handler(Looper.getMainLooper()).postDelayed({
                                relaunchMiniApp(context, currentAppInfo, indexFile)
                            }, 2000)
                        } else {
                            // 没有缓存，直接下载远程包
                            showOrDownload(context, currentAppInfo, url, appCode, indexFile, indexParam, startDownload, downloadProgress, urlCallback)
                        }
                    } else {
                        // Fresh JSON and a valid entry file: the installed copy is served without
                        // any network request.
                        val fileUrl = getFileUrl(context, appCode, indexFile) + indexParam
                        urlCallback(fileUrl)
                    }
                } else {
                    // 超过 5 分钟，先检查是否有更新
                    requestAppJson(appCode) { info ->
                        handleAppJsonResponse(
                            currentAppInfo, isFileRight, context, url, appCode, indexFile, indexParam,
                            startDownload, downloadProgress, urlCallback, info
                        )
                    }
                }
            } else {
                loadAppWithFallback(context, url, appCode, startDownload, downloadProgress, urlCallback, miniAppBean)
            }
        } catch (e: java.lang.Exception) {
            // Any exception above falls back to the bundled template when a code can still be
            // extracted; otherwise the original address is returned.
            e.printStackTrace()
            var appCode = ""
            // Extraction is retried on its own, so a failure here leaves appCode empty and sends
            // the original address.
            try {
                // 过滤异常url
                appCode = firstPathSegment(extractAppSegment(url))
            } catch (_: Exception) {

            }

            if (!appCode.isNullOrEmpty() && isAssetAppAvailable(context, appCode)) {
                val fileUrl = assetBaseUrl(stripVersion( appCode))
                val assetPath = extractAppSegment(url)
                val indexParam = url.substring(url.indexOf(assetPath) + assetPath.length)
                urlCallback(fileUrl + indexParam)
            } else {
                urlCallback(url)
            }
        }
    }

    /**
     * Runs with the freshly fetched JSON, which requestAppJson has already written over the stored
     * JSON. A higher versionSerNo triggers a download; if the installed files are valid, the old
     * info is written back first, so the stored JSON keeps matching the files until
     * UnzipResultListener stores the new one. With no newer version, valid files are served, and
     * incomplete files are downloaded again using the fetched info, or the stored info when the
     * fetch failed.
     */
    private fun handleAppJsonResponse(
        currentAppInfo: AppBean,
        isFileRight: Boolean,
        context: Context,
        url: String,
        appCode: String,
        indexFile: String,
        indexParam: String,
        startDownload: (AppBean) -> Unit,
        downloadProgress: (Double) -> Unit,
        urlCallback: (String?) -> Unit,
        info: String?,
    ) {

        // A failed fetch passes null, which Gson parses to null, so the update branch is skipped.
        var newAppInfo: AppBean? = null
        try {
            newAppInfo = Gson().fromJson(info, AppBean::class.java)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        when {
            // 序列号更大，说明有更新，需要下载解压
            newAppInfo != null && newAppInfo.versionSerNo > currentAppInfo.versionSerNo -> {
                // 已装好的包在新包解压成功前仍记当前版本
                if (isFileRight) cache.putString(jsonKey(appCode), Gson().toJson(currentAppInfo))
                // 开始下载
                showOrDownload(context, newAppInfo, url, appCode, indexFile, indexParam, startDownload, downloadProgress, urlCallback)
            }

            // 是否文件完整， 完整的话直接返回，不完整重新加载下
            isFileRight -> {
                // 无更新，直接返回
                val fileUrl = getFileUrl(context, appCode, indexFile)  + indexParam
                // The tail from the original address is appended, so its query and hash reach the
                // page.
                urlCallback(fileUrl)
            }

            else -> {
                // 无更新，但是不完整，那就用远程的吧
                showOrDownload(context, newAppInfo ?: currentAppInfo, url, appCode, indexFile, indexParam, startDownload, downloadProgress, urlCallback)
            }
        }
    }

    // 小程序首次加载，本地无缓存，先请求应用 json
    private fun loadAppWithFallback(
        context: Context, url: String, appCode: String,
        startDownload: (AppBean) -> Unit,
        downloadProgress: (Double) -> Unit,
        urlCallback: (String?) -> Unit,
        miniAppBean: (AppBean) -> Unit
    ) {
        // A non-empty result has already been cached with a fresh time by requestAppJson. The
        // repeated loadMiniApp therefore finds stored JSON inside the five-minute window instead
        // of coming back here.
        requestAppJson(appCode) { info ->
            if (!info.isNullOrEmpty()) {
                loadMiniApp(context, url, startDownload, downloadProgress, urlCallback, miniAppBean)
            } else {
                // 用 assets 兜底
                val appUrl = resolveAssetUrl(context, url, appCode)
                // The result is null when no bundled template exists for the code.
                urlCallback(appUrl)
            }
        }
    }

    // 查看本地 assets 是否有该模板，有则返回 assets 地址
    private fun resolveAssetUrl(context: Context, url: String, appCode: String): String? {
        var appUrl: String? = null
        val assetPath = extractAppSegment(url)
        // The tail is rebuilt from the address so the fallback keeps its parameters, for example
        // the asset index.html followed by ?a=1.
        val indexParam = url.substring(url.indexOf(assetPath) + assetPath.length)
        appUrl = if (isAssetAppAvailable(context, appCode)) {
            assetBaseUrl(stripVersion( appCode)) + indexParam
        } else {
            null
        }
        return appUrl
    }

    private fun isAssetAppAvailable(context: Context, appCode: String): Boolean {
        return try {
            // An app counts as bundled only when its assets folder directly lists index.html. A
            // folder that cannot be listed counts as absent.
            val files = context.assets.list("xhmpapps/$appCode")
            files?.contains("index.html") == true
        } catch (e: IOException) {
            e.printStackTrace()
            false
        }
    }

    private fun showOrDownload(
        context: Context,
        currentAppInfo: AppBean,
        url: String,
        appCode: String,
        indexFile: String,
        indexParam: String,
        startDownload: (AppBean) -> Unit,
        downloadProgress: (Double) -> Unit,
        urlCallback: (String?) -> Unit,
    ) {
        // A non-empty URL from the unzip step gets the query tail appended. The empty string sent
        // on download or unzip failure is replaced by the bundled template URL, or null.
        openMiniApp(context, currentAppInfo, indexFile, startDownload, downloadProgress) { fileUrl ->
            if (!fileUrl.isNullOrEmpty()) {
                urlCallback(fileUrl + indexParam)
            } else {
                val appUrl = resolveAssetUrl(context, url, appCode)
                urlCallback(appUrl)
            }
        }
    }

    // 重新加载小程序，下载远程包
    private fun relaunchMiniApp(context: Context, appBean: AppBean, indexFile: String) = run {
        // Starts a download using openMiniApp's default no-op callbacks, so nothing reaches the
        // original caller.
        openMiniApp(context, appBean, indexFile)
    }

    // json 请求接口，返回模板应用json
    private fun requestAppJson(appCode: String, appJson: (String?) -> Unit) {
        // Each call builds its own scope with a SupervisorJob and no dispatcher, so the blocking
        // read runs on Dispatchers.Default. The scope is not kept anywhere.
        val vmScope = CoroutineScope(SupervisorJob())
        vmScope.launch {
            try {
                coroutineScope {
                    launch {
                        val jsonStr = async {
                            // The app JSON address is passed through RetrofitManager.redirect, and
                            // the resulting URL is read in full with URL.readText.
                            val url = RetrofitManager.redirect(okhttp3.HttpUrl.get(appJsonUrl(appCode))).url()
                            url.readText()
                        }.await()
                        // 不是应用 json 的内容（例如错误页）不缓存，按请求失败处理
                        Gson().fromJson(jsonStr, AppBean::class.java) ?: throw IOException("no app json: $appCode")

                        // Caching happens only after parsing succeeds. The stored time starts the
                        // five-minute freshness window that loadMiniApp checks.
                        cache.putString(jsonKey(appCode), jsonStr)
                        cache.putLong(timeKey(appCode), System.currentTimeMillis())
                        // Results are posted to the main looper, so callers continue on the main
                        // thread on success and failure alike.
                        Handler(Looper.getMainLooper()).post {
                            appJson(jsonStr)
                        }
                    }
                }
            } catch (e: java.lang.Exception) {
                // Network errors, unparsable text and an empty body all arrive at the caller as
                // null.
                e.printStackTrace()
                Handler(Looper.getMainLooper()).post {
                    appJson(null)
                }
            }
        }
    }

    // 开始加载小程序
    fun openMiniApp(
        context: Context, appBean: AppBean, indexName: String = "index.html",
        startDownload: (AppBean) -> Unit = {},
        downloadProgress: (Double) -> Unit = {},
        urlCallback: (String?) -> Unit = {}
    ) {
        val callback = AppCallbackAdapter(
            startDownload,
            downloadProgress,
            urlCallback
        )
        val appCode = stripVersion(appBean.code)
        // An existing entry for the code means callers are already waiting on a download, so this
        // one joins them and gets onSuccess right away. Otherwise it registers first, and
        // startAppDownload's notifyAppBean gives it the same onSuccess. Either way, the final URL
        // comes from notifyUrlReady.
        if (callbacksByAppCode.containsKey(appCode)) {
            callback.onSuccess(appBean)
            registerCallback(appCode, callback)
        } else {
            registerCallback(appCode, callback)
            startAppDownload(context, appBean, indexName)
        }
    }

    // 下载并解压小程序包
    private fun startAppDownload(context: Context, appBean: AppBean, indexName: String) {
        val appCode = stripVersion(appBean.code)
        // Notifies every registered callback before the download starts, so each caller's
        // startDownload fires with the app info.
        notifyAppBean(appCode, appBean)
        // Preview packages go to the preview directory, which is created here; regular packages go
        // to the normal install directory.
        val fileDir = if (appBean.isPreview) {
            getPreviewInstallDir(context, appCode).also {
                FileUtils.createOrExistsDir(it) // 预览时先创建目录
            }
        } else {
            getLocalInstallDir(context, appCode)
        }
        // 下载应用zip包
        downloadApp(appCode, appBean.zipUrl, fileDir, zipFileName(appBean.zipUrl, appBean.miniAppId),
            {
                //失败后 更换 url
                notifyUrlReady(appCode, "")
            },
            { progress ->
                notifyDownloadProgress(appCode, progress)
            }) { file ->
            Observable.just(0)
                .subscribeOn(Schedulers.io())
                .map {
                    // 下载成功后 进行解压
                    unzipToDir(fileDir, file, indexName, it)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(UnzipResultListener(appCode, appBean, context, indexName))
        }
    }

    // 通知文件加载路径
    private fun notifyUrlReady(appCode: String, newUrl: String) {
        // Delivers the final URL, or an empty string on failure, through onFailure and unregisters
        // each callback. The CopyOnWriteArrayList iterator works on a snapshot, so removing inside
        // the loop is allowed. The emptied entry lets the next openMiniApp start a new download.
        callbacksByAppCode[appCode]?.forEach { callback ->
            callback.onFailure(newUrl)
            // 移除回调
            unregisterCallback(appCode, callback)
        }
    }

    // 通知下载进度
    private fun notifyDownloadProgress(appCode: String, progress: Double) {
        // Progress reaches every waiting caller, not only the one that started the download.
        callbacksByAppCode[appCode]?.forEach { callback ->
            callback.onProgress(progress)
        }
    }

    // 通知app信息
    private fun notifyAppBean(appCode: String, appBean: AppBean) {
        callbacksByAppCode[appCode]?.forEach { callback ->
            callback.onSuccess(appBean)
        }
    }

    // 将 zip 包解压到目标路径
    private fun unzipToDir(appDir: String, file: File, indexName: String, it: Int): Int {

        // Unpacks into an unzip folder inside the install directory. It then passes FileUtils.move
        // the folder that holds the first entry named indexName, or the whole unzip folder when no
        // entry has that name, with installDir as the target.
        val installDir = File(appDir)
        // 生成解压目录
        val unZipDir = File("$installDir/unzip")
        // A null result from unzipFile throws here. The exception reaches
        // UnzipResultListener.onError, which reports failure as an empty URL.
        val unzipList = ZipUtils.unzipFile(file, unZipDir)!!
        // 转移文件夹内容
        val indexFile = unzipList.find { it.name == indexName }
        if (indexFile != null) {
            FileUtils.move(indexFile.parentFile, installDir)
        } else {
            FileUtils.move(unZipDir, installDir)
        }
        // 删除目录
        FileUtils.delete(file)
        // The zip and the temporary folder are removed after the move. The returned 1 is the
        // success code that UnzipResultListener checks.
        FileUtils.delete(unZipDir)
        return 1
    }

    // 解压结果监听
    class UnzipResultListener(
        private val appCode: String,
        private val appBean: AppBean,
        private val context: Context,
        private val indexName: String,
    ) : Observer<Int> {
        override fun onComplete() {}

        override fun onSubscribe(disposable: Disposable) {}

        override fun onNext(t: Int) {
            // 解压完成后返回
            onUnzipResult(t)
        }

        override fun onError(throwable: Throwable) {
            throwable.printStackTrace()
            // Unzip failures reach the callbacks as an empty URL, the same signal as a download
            // failure.
            notifyUrlReady(appCode, "")
        }

        private fun onUnzipResult(result: Int) {
            // Only the result 1 counts as success.
            if (result == 1) {
                val appUrl = if (appBean.isPreview) {
                    getPreviewFileUrl(context, appCode, indexName)
                } else {
                    getFileUrl(context, appCode, indexName)
                }
                // Only regular installs record their info under the app's JSON key, so the stored
                // versionSerNo now matches the unpacked files; previews leave that key untouched.
                if (!appBean.isPreview) cache.putString(jsonKey(appCode), Gson().toJson(appBean))
                // 解压成功，通过注册的回调返回文件路径
                notifyUrlReady(appCode, appUrl)
            }
        }
    }

    // 提供异步操作方式，下载zip包
    private fun downloadApp(
        appCode: String,
        fileUrl: String,
        path: String,
        zipName: String,
        downloadFail: () -> Unit,
        downloadProgress: (Double) -> Unit,
        downloadSuccess: (File) -> Unit
    ) {
        if (pendingDownloads == null) {
            pendingDownloads = HashMap()
        }

        // 防止重复下载，先判断状态，如果任务已存在，返回
        pendingDownloads?.get(appCode)?.takeIf { !it.isDisposed }?.let {
            // A running, undisposed download for the same code makes this call return without
            // starting another and without calling any of the given lambdas.
            return
        }

        // 准备下载参数
        val request = DownloadRequest(fileUrl, fileName = zipName, path = path)

        // 开始网络请求
        val downloadObserver = Downloader.download(request, config = DownloadConfig, listeners = DownloadListeners)
            .doOnSubscribe {
                // Progress and completion are observed on the main thread, while the download
                // itself subscribes on io.
                AppLog.log("本地模板：$appCode 开始下载")
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = {
                    // 更新进度
                    downloadProgress(it.progress)
                    AppLog.log("本地模板：$appCode 下载进度：${it.progress}")
                },
                onError = {
                    it.printStackTrace()
                    // 更新状态
                    pendingDownloads?.remove(appCode)
                    // 通知失败
                    downloadFail()
                    AppLog.log("本地模板：$appCode 下载失败")
                },
                onComplete = {
                    //更新状态
                    pendingDownloads?.remove(appCode)
                    //返回结果
                    downloadSuccess(File("$path${File.separator}$zipName"))
                    AppLog.log("本地模板：$appCode 下载成功")
                }
            )

        // 保存状态
        pendingDownloads!![appCode] = downloadObserver
    }

    // 取消注册回调
    fun unregisterCallback(appCode: String, callback: AppCallback) {
        callbacksByAppCode[appCode]?.remove(callback)
        // Removing the last callback drops the key, so openMiniApp treats the next request for
        // that code as a new download.
        callbacksByAppCode[appCode]?.takeIf { it.isEmpty() }?.let {
            callbacksByAppCode.remove(appCode, it)
        }
    }


    /**
     * Maps AppCallback to the three lambdas. onFailure carries both the unpacked file URL and the
     * empty string used for failure.
     */
    private class AppCallbackAdapter(
        private val startDownload: (AppBean) -> Unit,
        private val downloadProgress: (Double) -> Unit,
        private val urlCallback: (String?) -> Unit
    ) :

        AppCallback {
        override fun onFailure(url: String) {
            urlCallback(url)
        }

        override fun onSuccess(appBean: AppBean) {
            startDownload(appBean)
        }

        override fun onProgress(progress: Double) {
            downloadProgress(progress)
        }
    }

    private fun isPreviewJson(url: String?): Boolean {
        return try {
            if (url == null) {
                false
            } else {
                // Preview requests are recognised by parsing: valid JSON whose code starts with
                // the micro-app prefix. Null and non-JSON input give false.
                JSONObject(url).optString("code").startsWith("RedesignXinhuaMicro")
            }
        } catch (e: Exception) {
            false
        }
    }

    private fun isMicroApp(url: String?): Boolean {
        // Accepts plain addresses starting with the prefix as well as preview JSON strings.
        return (url?.startsWith("RedesignXinhuaMicro") ?: false) || isPreviewJson(url)
    }

    private class MiniAppResponseSubscriber(
        private val urlCallback: (String?) -> Unit,
        private val url: String,
        private val miniAppBean: (AppBean) -> Unit,
        private val context: Context,
        private val startDownload: (AppBean) -> Unit,
        private val downloadProgress: (Double) -> Unit
    ) :
        Observer<MiniProgramResponse> {
        override fun onSubscribe(d: Disposable) {
        }

        override fun onNext(t: MiniProgramResponse) {
            if (t.isSuccess) {
                val miniApp = t.obj
                // Marking the info as a preview makes startAppDownload unpack it into the preview
                // directory and keeps UnzipResultListener away from the regular JSON key.
                miniApp.isPreview = true
                // url is the preview JSON here, so the key resolves to the preview key of its
                // code.
                val resolve = resolveJsonKey(url)
                cache.putString(resolve, Gson().toJson(miniApp))
                miniAppBean(miniApp)

                // The unpacked file URL is passed on as is, with no query tail added.
                openMiniApp(context, miniApp, startDownload =  startDownload, downloadProgress =  downloadProgress) {
                    urlCallback(it)
                }
            } else {
                // A failed response returns the original preview JSON string through urlCallback,
                // as onError does.
                urlCallback(url)
            }
        }

        override fun onError(e: Throwable) {
            urlCallback(url)
        }

        override fun onComplete() {
        }
    }
}

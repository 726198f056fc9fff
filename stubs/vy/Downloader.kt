/*
 * Stand-in for the file-download library (not served by a registry) that the app calls as vy.Downloader:
 * it hands the transfer to OkHttp and streams the body into the request's file, as a Flowable of progress.
 */
package vy

import com.blankj.utilcode.util.Utils
import com.dravator.basic.common.http.RetrofitManager
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import java.io.File
import java.io.IOException
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import zy.DownloadRequest

/** Downloaded share of the file, in percent. */
class Progress(val progress: Double)

object Downloader {

    /** The client that carries the transfers. */
    open class Config(val client: OkHttpClient = OkHttpClient())

    /** Told when a transfer starts, ends or fails. */
    interface Listeners {
        fun onStart(request: DownloadRequest) {}
        fun onComplete(request: DownloadRequest, file: File) {}
        fun onError(request: DownloadRequest, error: Throwable) {}
    }

    @JvmStatic
    fun defaultPath(): String = File(Utils.getApp().filesDir, "download").path

    @JvmStatic
    fun file(request: DownloadRequest) = File(request.path, request.fileName)

    @JvmStatic
    @JvmOverloads
    fun download(request: DownloadRequest, config: Config = Config(), listeners: Listeners? = null): Flowable<Progress> =
        Flowable.create({ emitter ->
            listeners?.onStart(request)
            val call = config.client.newCall(Request.Builder().url(RetrofitManager.redirect(HttpUrl.get(request.url))).build())
            emitter.setCancellable(call::cancel)
            try {
                call.execute().use { response ->
                    if (!response.isSuccessful) throw IOException("HTTP " + response.code())
                    val body = response.body()!!
                    val total = body.contentLength()
                    val target = file(request)
                    target.parentFile?.mkdirs()
                    var done = 0L
                    body.byteStream().use { input ->
                        target.outputStream().use { output ->
                            val buffer = ByteArray(8192)
                            var read = input.read(buffer)
                            while (read >= 0) {
                                output.write(buffer, 0, read)
                                done += read
                                if (total > 0) emitter.onNext(Progress(done * 100.0 / total))
                                read = input.read(buffer)
                            }
                        }
                    }
                    listeners?.onComplete(request, target)
                    emitter.onComplete()
                }
            } catch (e: Exception) {
                listeners?.onError(request, e)
                emitter.tryOnError(e)
            }
        }, BackpressureStrategy.LATEST)
}

// Stand-in for Luban for Kotlin (com.forjrking.lubankt; no registry serves it), with the calls the app makes:
// with(context), load (a content Uri or a file path), concurrent, useDownSample, format, ignoreBy (KB), quality,
// compressObserver and launch.
// It really compresses, off the main thread: an image no larger than ignoreBy is copied as it is; a larger one
// is decoded (halved while its long side stays at least 1280 px, when down-sampling), then written in the
// format and quality asked, into the cache directory. The observer hears back on the main thread.
package com.forjrking.lubankt

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Handler
import android.os.Looper

import com.forjrking.lubankt.ext.CompressResult

import java.io.File
import java.io.FileInputStream
import java.io.InputStream

class Luban private constructor(private val context: Context) {

    companion object {
        fun with(context: Context) = Luban(context)
    }

    fun load(uri: Uri) = Builder<Uri>(context) { context.contentResolver.openInputStream(uri)!! }

    fun load(path: String) = Builder<String>(context) { FileInputStream(path) }

    class Builder<T>(private val context: Context, private val open: () -> InputStream) {
        private var downSample = false
        private var format = Bitmap.CompressFormat.JPEG
        private var ignoreKb = 100
        private var quality = 80
        private val result = CompressResult<T, File>()

        /** One source per builder: nothing to run alongside it. */
        fun concurrent(concurrent: Boolean) = this
        fun useDownSample(downSample: Boolean) = apply { this.downSample = downSample }
        fun format(format: Bitmap.CompressFormat) = apply { this.format = format }
        fun ignoreBy(ignoreKb: Int) = apply { this.ignoreKb = ignoreKb }
        fun quality(quality: Int) = apply { this.quality = quality }
        fun compressObserver(observer: CompressResult<T, File>.() -> Unit) = apply { result.observer() }

        fun launch() {
            val main = Handler(Looper.getMainLooper())
            result.onStart()
            Thread {
                try {
                    val file = compress()
                    main.post { result.onSuccess(file) }
                } catch (e: Exception) {
                    main.post { result.onError(e, null) }
                }
                main.post { result.onCompletion() }
            }.start()
        }

        private fun compress(): File {
            val bytes = open().use { it.readBytes() }
            val out = File(context.cacheDir, "luban_" + System.nanoTime() + "." + format.name.lowercase())
            if (bytes.size <= ignoreKb * 1024) {
                out.writeBytes(bytes)
                return out
            }
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options)
            var sample = 1
            while (downSample && maxOf(options.outWidth, options.outHeight) / (sample * 2) >= 1280) {
                sample *= 2
            }
            options.inJustDecodeBounds = false
            options.inSampleSize = sample
            val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options)
                ?: throw IllegalArgumentException("not an image")
            out.outputStream().use { bitmap.compress(format, quality, it) }
            bitmap.recycle()
            return out
        }
    }
}

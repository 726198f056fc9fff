package image.compress

import android.graphics.Bitmap
import android.net.Uri

import androidx.fragment.app.FragmentActivity

import com.forjrking.lubankt.Luban
import com.forjrking.lubankt.ext.CompressResult

import java.io.File

object ImageCompressHelper {
    fun compress(context: FragmentActivity, imgPath: String, listener: ImageCompressListener) {
        if (imgPath.startsWith("content://")){
            val uri = Uri.parse(imgPath)
            Luban.with(context).load(uri)
                .concurrent(true)
                .useDownSample(true)
                .format(Bitmap.CompressFormat.PNG)
                .ignoreBy(300)
                .quality(95)
                .compressObserver {
                    bindFileListener(listener, this)
                }.launch()
        }else{
            Luban.with(context).load(imgPath)
                .concurrent(true)
                .useDownSample(true)
                .format(Bitmap.CompressFormat.PNG)
                .ignoreBy(300)
                .quality(95)
                .compressObserver {
                    // The options match the Uri branch, but here the observer is a
                    // CompressResult<String, File>, which is why it needs its own bind function.
                    bindPathListener(listener, this)
                }.launch()
        }
    }


    private fun bindFileListener(listener:ImageCompressListener, compressObserver: CompressResult<Uri, File>) {
        compressObserver.onSuccess = { notifyFileCompressed(listener, it) }
        compressObserver.onStart = { onStart() }
        compressObserver.onCompletion = { notifyCompletion(listener) }
        compressObserver.onError = { e, uri -> printError(e, uri) }
    }

    private fun notifyFileCompressed(listener: ImageCompressListener, file: File) {
        listener.onCompressed(file)
    }

    private fun onStart() {

    }

    private fun notifyCompletion(listener: ImageCompressListener) {
        listener.onCompletion()
    }
    private fun printError(e: Throwable, uri: Uri?) {
        e.printStackTrace()
    }

    private fun bindPathListener(listener:ImageCompressListener, compressObserver: CompressResult<String, File>) {
        compressObserver.onSuccess = { notifyPathFileCompressed(listener, it) }
        compressObserver.onStart = { onPathStart() }
        compressObserver.onCompletion = { notifyPathCompletion(listener) }
        compressObserver.onError = { e, path -> printPathError(e, path) }
    }

    private fun notifyPathFileCompressed(listener: ImageCompressListener, file: File) {
        listener.onCompressed(file)
    }

    private fun onPathStart() {

    }

    private fun notifyPathCompletion(listener: ImageCompressListener) {
        listener.onCompletion()
    }
    private fun printPathError(e: Throwable, path: String?) {
        e.printStackTrace()
    }




}

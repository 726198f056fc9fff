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
            Luban.b.a(context).a(uri)
                .d(true)
                .p(true)
                .e(Bitmap.CompressFormat.PNG)
                .m(300)
                .o(95)
                .c {
                    bindFileListener(listener, this)
                }.n()
        }else{
            Luban.b.a(context).b(imgPath)
                .d(true)
                .p(true)
                .e(Bitmap.CompressFormat.PNG)
                .m(300)
                .o(95)
                .c {
                    bindPathListener(listener, this)
                }.n()
        }
    }


    /**
     * Used for the Uri branch. A failure only prints its stack trace, so the listener gets no call
     * for that image.
     */
    private fun bindFileListener(listener:ImageCompressListener, compressObserver: CompressResult) {
        compressObserver.h { notifyFileCompressed(listener, it) }
        compressObserver.g { onStart() }
        compressObserver.e { notifyCompletion(listener) }
        compressObserver.f { e, uri -> printError(e, uri) }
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

    /**
     * Used for the path branch and mirrors bindFileListener. Failures are printed, not forwarded
     * to the listener.
     */
    private fun bindPathListener(listener:ImageCompressListener, compressObserver: CompressResult) {
        compressObserver.h { notifyPathFileCompressed(listener, it) }
        compressObserver.g { onPathStart() }
        compressObserver.e { notifyPathCompletion(listener) }
        compressObserver.f { e, path -> printPathError(e, path) }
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

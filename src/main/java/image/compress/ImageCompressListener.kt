/*
 * ImageCompressHelper calls this with each compressed File, then signals completion.
 */
package image.compress

import java.io.File

interface ImageCompressListener {
    fun onCompressed(file: File)
    fun onCompletion()
}

/*
 * Loads a named image from the app's assets/icons folder into an ImageView through Glide.
 */
package config

import android.widget.ImageView
import com.bumptech.glide.Glide

/** 内置图标：assets/icons/ */
object IconLoader {
    @JvmStatic
    fun loadIcon(view: ImageView, name: String) {
        Glide.with(view).load("file:///android_asset/icons/$name").into(view)
    }
}

/*
 * Records each page visit by logging the page name at info level under the PageTracker tag.
 */
package tracker

import android.util.Log

/** 页面访问记录 */
object PageTracker {
    fun record(page: String) {
        Log.i("PageTracker", page)
    }
}

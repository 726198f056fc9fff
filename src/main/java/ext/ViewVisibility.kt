/*
 * Sets views to GONE or VISIBLE and skips any view that is null.
 */
package ext

import android.view.View

object ViewVisibility {

    fun gone(vararg views: View?) {
        views.forEach { it?.visibility = View.GONE }
    }

    fun visible(view: View?) {
        view?.visibility = View.VISIBLE
    }
}

/*
 * Sets a view's alpha, where 0 is transparent and 1 is opaque.
 */
package anim

import android.view.View

object ViewAlphaHelper {

    fun setAlpha(view: View, alpha: Float) {
        view.alpha = alpha
    }
}

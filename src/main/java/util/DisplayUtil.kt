/*
 * Converts dp to pixels by multiplying by the display density; the result is an unrounded Float.
 */
package util

import android.content.Context

object DisplayUtil {
    @JvmStatic
    fun dp2px(context: Context, dp: Float) = dp * context.resources.displayMetrics.density
}

/*
 * Converts dp to whole pixels using the screen density.
 */
package display

import android.content.Context

object DensityUtil {

    /**
     * Adding 0.5 before truncating rounds to nearest: 10 dp at density 2.75 is 27.5, which gives
     * 28.
     */
    fun dp2px(context: Context, dp: Int): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()
}

// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, no registry serves it): only what the app calls.
package net.lucode.hackware.magicindicator.buildins

import android.content.Context

object UIUtil {
    @JvmStatic
    fun dip2px(context: Context, dp: Double) = (dp * context.resources.displayMetrics.density + 0.5).toInt()
}

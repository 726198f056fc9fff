package util

import android.content.Context

object NetworkHelper {
    @JvmStatic
    fun dp2px(context: Context, dp: Float) = dp * context.resources.displayMetrics.density
}

// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, no registry serves it): only what the app calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles

import android.content.Context
import android.view.Gravity
import android.widget.TextView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

/** Title in its text colour, in the clip colour while selected (under the indicator). */
class ClipPagerTitleView(context: Context) : TextView(context), IPagerTitleView {
    private var normalColor = 0
    private var clipColor = 0

    init {
        gravity = Gravity.CENTER
    }

    override fun setTextColor(color: Int) {
        normalColor = color
        super.setTextColor(color)
    }

    fun setClipColor(color: Int) {
        clipColor = color
    }

    override fun onSelected(index: Int, totalCount: Int) = super.setTextColor(clipColor)

    override fun onDeselected(index: Int, totalCount: Int) = super.setTextColor(normalColor)
}

// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, no registry serves it): only what the app calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

/** Wraps an inner title view and passes selection on to it. */
class BadgePagerTitleView(context: Context) : FrameLayout(context), IPagerTitleView {
    private var inner: IPagerTitleView? = null

    fun setInnerPagerTitleView(inner: IPagerTitleView) {
        removeAllViews()
        this.inner = inner
        addView(inner as View)
    }

    override fun onSelected(index: Int, totalCount: Int) {
        inner?.onSelected(index, totalCount)
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        inner?.onDeselected(index, totalCount)
    }
}

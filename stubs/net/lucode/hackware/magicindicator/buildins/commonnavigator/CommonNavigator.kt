// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, no registry serves it): only what the app calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

/** A row of the adapter's title views over its indicator; one title is selected. */
class CommonNavigator(context: Context) : FrameLayout(context) {
    private val titles = LinearLayout(context)
    private var indicator: IPagerIndicator? = null
    var currentIndex = 0
        private set

    fun setAdapter(adapter: CommonNavigatorAdapter) {
        removeAllViews()
        titles.removeAllViews()
        indicator = adapter.getIndicator(context)
        addView(indicator as View, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // Titles sit in a plain row that never scrolls, unlike the library's CommonNavigator,
        // which puts them in a HorizontalScrollView unless adjust mode is on.
        addView(titles, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        for (i in 0 until adapter.getCount()) {
            titles.addView(adapter.getTitleView(context, i) as View, LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
        }
        onPageSelected(currentIndex)
    }

    fun onPageSelected(index: Int) {
        currentIndex = index
        val count = titles.childCount
        for (i in 0 until count) {
            val title = titles.getChildAt(i) as IPagerTitleView
            if (i == index) title.onSelected(i, count) else title.onDeselected(i, count)
        }
        indicator?.onPageSelected(titles.getChildAt(index))
    }
}

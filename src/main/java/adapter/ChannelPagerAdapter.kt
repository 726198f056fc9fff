/*
 * Supplies a fragment pager from two caller-set lists: fragments fix the page count and content,
 * while tabInfos only supply titles.
 */
package adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import tab.ChannelTabInfo

/** 栏目页的 ViewPager 适配器 */
class ChannelPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    var fragments: List<Fragment> = emptyList()
    var tabInfos: List<ChannelTabInfo> = emptyList()

    override fun getItem(position: Int) = fragments[position]

    override fun getCount() = fragments.size

    /**
     * A tab list shorter than the fragment list gives a null title instead of throwing.
     */
    override fun getPageTitle(position: Int) = tabInfos.getOrNull(position)?.name
}

/*
 * Two ViewPager2 adapters that create a plain Fragment per page and attach identifying arguments.
 * The first takes its page count from a string-array resource; the second always has two pages.
 */
package adapter

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.blankj.utilcode.util.StringUtils
import net.dravator.topics.R

/** 话题详情的分页，一页一个 qa_tabs 标签，页面带话题 id 与位置 */
class TopicPagerAdapter(private val topicId: String, activity: FragmentActivity) : FragmentStateAdapter(activity) {

    /**
     * The array is read again on every count query, so the page count follows the length of
     * qa_tabs.
     */
    override fun getItemCount(): Int = StringUtils.getStringArray(R.array.qa_tabs).size

    override fun createFragment(position: Int): Fragment =
        Fragment().apply { arguments = bundleOf("topicId" to topicId, "position" to position) }
}

/** 用户主页的两页（身边、问答），页面带用户 id 与列表是否公开 */
class UserPageAdapter(private val userId: String, private val isShowList: Boolean, activity: FragmentActivity) :
    FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = 2

    /**
     * Pages 0 and 1 receive the same userId and isShowList and differ only in position.
     */
    override fun createFragment(position: Int): Fragment =
        Fragment().apply { arguments = bundleOf("userId" to userId, "isShowList" to isShowList, "position" to position) }
}

/*
 * Shows a user's profile page: a header with name, avatar and fan and follow counts, a two-tab
 * pager, a share button, and either a follow toggle (other users) or a list-visibility setting
 * (one's own page). initWidget wires the buttons, pads the header under the transparent status bar
 * and sets the follow button from the local follow table before any network data arrives. initData
 * then loads the page through the view model, and a successful result fills userPageData, which
 * the share, setting and follow handlers read. Follow state is kept in followDao under the key (1,
 * userId) and is changed only after the server call succeeds. An app-bar offset listener fades the
 * header and tints the toolbar as the page collapses.
 */
package net.dravator.topics.activity

import user.UserManager
import adapter.UserPageAdapter
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dravator.basic.core.base.BaseTitleActivity
import com.dravator.basic.dao.db.AppDataBase
import com.dravator.basic.dao.model.others.ShareInfo
import com.dravator.basic.dao.model.response.strait.UserPageData
import com.dravator.basic.dao.model.response.strait.UserPageResponse
import helper.PageNavigator
import common.ShareManager
import dialog.BottomListDialog
import entity.FollowRelation
import kotlin.math.abs
import net.dravator.topics.R
import net.dravator.topics.base.ResultState
import net.dravator.topics.databinding.ScActivityUserPageBinding
import net.dravator.topics.viewmodel.UserPageViewModel
import utils.StatusBarUtil
import anim.ViewAlphaHelper

/**
 * ARouter path under which other screens open this page; callers must put the user id under
 * KEY_USER_ID.
 */
@Route(path = "/topics/UserPageActivity")
class UserPageActivity : BaseTitleActivity<ScActivityUserPageBinding>() {

    private val viewModel: UserPageViewModel by viewModels()

    /**
     * Null until the first successful load; the setting and follow clicks return early while it is
     * null, and share then sends an empty ShareInfo.
     */
    var userPageData: UserPageData? = null
    private var pagerAdapter: UserPageAdapter? = null

    /**
     * A missing extra gives an empty string, which is then used for every query and for the
     * own-page check below.
     */
    private val userId: String by lazy { intent.getStringExtra(KEY_USER_ID) ?: "" }

    override fun isTransparentStatusBar(): Boolean = true

    override fun initData() {
        super.initData()
        loadUserPage()
    }

    override fun initWidget(bundle: Bundle?) {
        super.initWidget(bundle)

        // 隐藏基类的标题栏，使用自定义的 header
        titleBar.setVisibility(View.GONE)

        val db = AppDataBase.getInstance(context)
        // A non-null row for (1, userId) means the current user already follows this one, so the
        // button starts as followed.
        updateFollowButton(db.followDao().query(1, userId) != null)

        binding.apply {
            ivBack.setOnClickListener(::onBackClicked)
            ivMore.setOnClickListener(::onShareClicked)

            // When the id matches the logged-in user (orEmpty turns a null id into ""), the
            // setting button replaces the follow button.
            if (userId == UserManager.getInstance().getUserId().orEmpty()) {
                scSetting.visibility = View.VISIBLE
                scFollow.visibility = View.GONE
            } else {
                scSetting.visibility = View.GONE
                scFollow.visibility = View.VISIBLE
            }

            scSetting.setOnClickListener(::onSettingClicked)
            scFollow.setOnClickListener(::onFollowClicked)
        }

        setupHeaderLayout()
    }

    private fun loadUserPage() {
        viewModel.getUserPage(userId).observe(this, ::onUserPageResult)
    }

    /**
     * Only Success changes the page; Error and Loading are ignored, so the state view keeps
     * whatever it showed. A null data payload leaves the page unbound.
     */
    private fun onUserPageResult(result: ResultState<*>) {
        when (result) {
            is ResultState.Success<*> -> {
                getStateView().showContent()
                val response = result.data as UserPageResponse?
                response?.bindData()
            }
            is ResultState.Error -> {
            }
            ResultState.Loading -> {
            }
        }
    }

    /**
     * Runs on every successful result; obj is the page data and becomes userPageData before the
     * views are filled.
     */
    private fun UserPageResponse.bindData() {
        userPageData = obj
        binding.apply {
            scUserName.text = obj.userName
            tvTitle.text = obj.userName
            scFansCount.text = "粉丝 ${obj.followCount}"
            scSubscribeCount.text = "关注 ${obj.attentionCount}"

            Glide.with(this@UserPageActivity)
                .load(obj.userImg)
                .placeholder(R.drawable.ic_user_default)
                .into(groupScIvAvatar)

            // A new adapter is built per result; the second argument is true only when
            // isShowList() returns 1, meaning the list is public.
            pagerAdapter = UserPageAdapter(userId, userPageData?.isShowList() == 1, this@UserPageActivity)
            scViewPager.adapter = pagerAdapter
            val tabTitles = listOf("身边", "问答")
            // tabTitles has two entries, so the adapter must expose no more than two pages or the
            // title lookup goes out of range.
            TabLayoutMediator(binding.tlTabs, scViewPager) { tab: TabLayout.Tab, position: Int ->
                tab.text = tabTitles[position]
            }.attach()
        }
    }


    private fun onShareClicked(view: View) {
        handleShare()
    }

    private fun handleShare() {
        val shareInfo = ShareInfo()
        userPageData?.let {
            shareInfo.shareUrl = it.url
            shareInfo.shareTitle = it.userName
        }

        ShareManager.getInstance().share(this@UserPageActivity, shareInfo, false, false)
    }

    private fun onSettingClicked(view: View) {
        if (userPageData == null) return

        val openOption = BottomListDialog.Item("动态列表公开可见")
        val closeOption = BottomListDialog.Item("动态列表仅自己可见")
        // 1 means public. xor(1) maps it to the dialog index: public gives 0 (openOption), private
        // gives 1 (closeOption). A click on index 1 sends 0, any other index sends 1.
        val currentSelectedOption = if (userPageData?.isShowList() == 1) 1 else 0
        BottomListDialog.Builder(this)
            .addItem(openOption)
            .addItem(closeOption)
            .enableCheck()
            .setCheckedIndex(currentSelectedOption.xor(1))
            .setOnItemClickListener { _, _, positions ->
                val isShowList = if (positions == 1) 0 else 1
                setShowList(isShowList)
            }
            .build()
            .showDialog()
    }

    /**
     * The local flag is changed inside the observer on every emitted value, without inspecting it;
     * the existing pager adapter is not rebuilt.
     */
    private fun setShowList(isShowList: Int) {
        viewModel.setShowList(isShowList).observe(this) {
            userPageData?.setShowList(isShowList)
        }
    }

    private fun onFollowClicked(view: View) {
        if (userPageData == null) return
        val isLogin = UserManager.getInstance().isLogin()
        if (isLogin) {
            val db = AppDataBase.getInstance(context)
            // No local row means this click follows; a row means it unfollows. The same flag picks
            // the server action, the table change and the button text.
            val isAddFollow = db.followDao().query(1, userId) == null
            viewModel.follow(userId, isAddFollow).observe(this) { result ->
                when (result) {
                    is ResultState.Success<*> -> {
                        if (isAddFollow) {
                            val followRelation = FollowRelation(1, userId)
                            db.followDao().insert(followRelation)
                        } else {
                            val followRelation = FollowRelation(1, userId)
                            db.followDao().delete(followRelation)
                        }
                        updateFollowButton(isAddFollow)
                        // Result code for the caller: 101 after a follow, 100 after an unfollow.
                        // Error and Loading leave the table, button and result unchanged.
                        setResult(if (isAddFollow) 101 else 100)
                    }

                    is ResultState.Error -> {
                    }

                    ResultState.Loading -> {
                    }
                }
            }
        } else {
            // A logged-out user is sent to login; nothing is recorded.
            PageNavigator.toLogin(activity)
        }
    }

    /**
     * True shows the followed style with faded text; false shows the plain "关注" style with white
     * text.
     */
    private fun updateFollowButton(isSubscribed: Boolean) {
        if (isSubscribed) {
            binding.scFollow.text = "已关注"
            binding.scFollow.setBackgroundResource(R.drawable.sc_shape_btn_subscribed)
            binding.scFollow.setTextColor(Color.parseColor("#33000000"))
        } else {
            binding.scFollow.text = "关注"
            binding.scFollow.setBackgroundResource(R.drawable.sc_shape_btn_not_subscribe)
            binding.scFollow.setTextColor(Color.parseColor("#FFFFFF"))
        }
    }

    companion object {
        /**
         * Intent extra key read by userId.
         */
        const val KEY_USER_ID = "KEY_USER_ID"

    }

    private fun onBackClicked(view: View) {
        onBackPressed()
    }

    private fun setupHeaderLayout() {
        // The status bar is transparent, so the toolbar is pushed below it by its height.
        val statusBarHeight = BarUtils.getStatusBarHeight()
        binding.toolbar.setPadding(
            0, statusBarHeight, 0, 0
        )

        // The header lies under the transparent status bar, so its top padding is the status bar
        // height plus SizeUtils.dp2px(45f).
        val headerPaddingTop = statusBarHeight + SizeUtils.dp2px(45f)
        binding.scUserHeaderBg.setPadding(
            0, headerPaddingTop, 0, 0
        )

        // 监听 AppBarLayout 滑动
        binding.appbarLayout.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            // Ratio from the previous callback; the icon and status-bar swap below fires only when
            // the ratio crosses 0.5, not on every scroll event.
            var lastOffsetRatio = 0f
            var lastTotalScrollRange = 0
            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                // Example: range 300 and offset -150 give ratio 0.5, header alpha 0.5 and toolbar
                // alpha (0.5 * 255).toInt() = 127.
                val totalScrollRange = appBarLayout.totalScrollRange
                if (lastTotalScrollRange != totalScrollRange) {
                    lastTotalScrollRange = totalScrollRange
                }
                // 滑动比例 [0,1]
                val offsetRatio = abs(verticalOffset * 1f) / lastTotalScrollRange

                // header 上拉逐渐透明
                val headerAlpha = 1f - offsetRatio
                ViewAlphaHelper.setAlpha(binding.scUserHeaderBg, headerAlpha)

                // Toolbar 渐变背景
                val bgColor = Color.argb((offsetRatio * 255).toInt(), 255, 255, 255)
                binding.toolbar.setBackgroundColor(bgColor)

                // 状态栏/ icon 颜色切换
                if (lastOffsetRatio < 0.5f && offsetRatio >= 0.5f) {
                    // Toolbar 背景变白
                    StatusBarUtil.setLightMode(this@UserPageActivity)
                    // Past halfway the toolbar is mostly white, so dark icons, a light status bar
                    // and the title are shown.
                    binding.ivBack.setImageResource(R.drawable.ic_back_black)
                    binding.ivMore.setImageResource(R.drawable.ic_media_detail_more_black)
                    binding.tvTitle.visibility = View.VISIBLE
                } else if (lastOffsetRatio > 0.5f && offsetRatio <= 0.5f) {
                    // Toolbar 下拉 icon 变白
                    StatusBarUtil.setDarkMode(this@UserPageActivity)
                    // Back under halfway the header shows through again, so white icons return and
                    // the title is hidden while keeping its space.
                    binding.ivBack.setImageResource(R.mipmap.ic_live_back)
                    binding.ivMore.setImageResource(R.drawable.ic_media_detail_more)
                    binding.tvTitle.visibility = View.INVISIBLE
                }
                // Must run after the comparisons above so that the next callback compares against
                // this ratio.
                lastOffsetRatio = offsetRatio
            }
        }
        )
    }


}

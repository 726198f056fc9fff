/*
 * Shows one topic's detail screen for the id passed in the intent under KEY_ID. loadTopicData
 * fetches the topic through QuestionAskViewModel, stores it in topicData and fills the collapsing
 * header, while a tab pager shows the topic's lists. followLiveData drives both follow buttons; it
 * is seeded from the local follow table and updated after each successful follow or unfollow
 * request, which also updates that table and sets the activity result. Posting an opinion needs
 * login and at least 100 points, and the points check is cached in hasEnoughIntegral once it
 * passes.
 */
package net.dravator.topics.activity

import user.UserManager
import adapter.TopicPagerAdapter
import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import anim.ViewAlphaHelper
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dravator.basic.common.widget.CommonDialogFragment
import com.dravator.basic.core.base.BaseTitleActivity
import com.dravator.basic.dao.db.AppDataBase
import com.dravator.basic.dao.model.others.ShareInfo
import com.dravator.basic.dao.model.response.strait.TopicConvResponse
import com.dravator.basic.dao.model.response.strait.TopicData
import com.dravator.basic.dao.model.response.user.PersonalIntegralResponse
import display.DensityUtil
import entity.FollowRelation
import ext.ViewVisibility
import helper.PageNavigator
import common.ShareManager
import kotlin.LazyThreadSafetyMode
import kotlin.math.abs
import livedata.StateLiveData
import net.dravator.topics.R
import net.dravator.topics.base.RequestResult
import net.dravator.topics.databinding.ScActivityQuestionAskDetailBinding
import net.dravator.topics.viewmodel.QuestionAskViewModel
import utils.ClickUtil
import utils.StatusBarUtil

@Route(path = "/topics/TopicDetailActivity")
class TopicDetailActivity : BaseTitleActivity<ScActivityQuestionAskDetailBinding>() {
    /**
     * Serves the topic detail, points query and follow/unfollow requests; each returns an
     * observable RequestResult stream.
     */
    private val questionAskViewModel by viewModels<QuestionAskViewModel>()

    /**
     * Read once from the intent; initViews force-unwraps it, so launching without the KEY_ID extra
     * throws there.
     */
    private val topicId: String? by lazy { intent.getStringExtra(KEY_ID) }

    /**
     * Holds whether the current user follows this topic; its observer in initViews restyles
     * scFollow and scQaFollow on every change.
     */
    val followLiveData by lazy(LazyThreadSafetyMode.NONE) {
        StateLiveData<Boolean>()
    }

    private lateinit var pagerAdapter: TopicPagerAdapter

    private var topicData: TopicData? = null

    /**
     * Built on first use and reused for every later showing, so the build callback wires the
     * content views only once.
     */
    val insufficientPointsDialog by lazy {
        CommonDialogFragment.Builder().setCancelable(true)
            .setCancelableOntouchOutside(true)
            .setLayoutId(R.layout.sc_dialog_layout_insufficient_points)
            .build {
                initInsufficientPointsView(it)
            }
    }

    /**
     * Becomes true after a points query returns at least 100; once true, later taps open the
     * editor without querying again.
     */
    private var hasEnoughIntegral = false

    private fun initInsufficientPointsView(v: View) {
        v.findViewById<TextView>(R.id.tv_content).apply {
            // The HTML font tag renders the 100 threshold in red inside the message.
            text = Html.fromHtml("您的积分不足<font color= '#FF0000'><tt>100</tt></font>，无法参与话题讨论，快去做任务赚积分吧！")
        }
        v.findViewById<View>(R.id.tv_left).setOnClickListener {
            onDialogLeftClick()
        }
        v.findViewById<View>(R.id.tv_right).setOnClickListener {
            onDialogRightClick()
        }
    }

    private fun onDialogRightClick() {
        // Navigates to the points task page and closes the dialog; the left button only closes it.
        PageNavigator.toIntegralTask(context)
        insufficientPointsDialog.dismissDialog()
    }

    private fun onDialogLeftClick() {
        insufficientPointsDialog.dismissDialog()
    }

    @SuppressLint("SetTextI18n")
    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        // The base title bar is hidden; the layout's own toolbar and back/more icons take its
        // place.
        ViewVisibility.gone(titleBar)
        pagerAdapter = TopicPagerAdapter(topicId!!, this)
        binding.apply {
            scViewPager.adapter = pagerAdapter
            // Tab titles come from the qa_tabs array by position, so that array needs an entry for
            // every page the adapter provides.
            TabLayoutMediator(tlTabs, scViewPager) { tab, position ->
                tab.text = StringUtils.getStringArray(R.array.qa_tabs)[position]
            }.attach()
            bindListeners()
        }
        followLiveData.observe(this) { isFollowed ->
            binding.apply {
                val data = topicData
                // The topic's creator gets no follow buttons at all; everyone else sees the
                // followed or unfollowed style on both buttons.
                if (data?.createUserId == UserManager.getInstance().getUserId()) {
                    ViewVisibility.gone(scFollow, scQaFollow)
                } else if (isFollowed) {
                    scFollow.text = "已关注"
                    scFollow.setBackgroundResource(R.drawable.sc_shape_followed)
                    scFollow.setTextColor(
                        ContextCompat.getColor(
                            this@TopicDetailActivity, R.color.percent40translucentBlack
                        )
                    )
                    scQaFollow.text = "已关注"
                    scQaFollow.setBackgroundResource(R.drawable.sc_shape_followed_white)
                    scQaFollow.setTextColor(
                        ContextCompat.getColor(
                            this@TopicDetailActivity, R.color.percent40translucentBlack
                        )
                    )
                } else {
                    scFollow.text = "关注话题"
                    scFollow.setBackgroundResource(R.drawable.shape_corner_15_blue_bg)
                    scFollow.setTextColor(
                        ContextCompat.getColor(
                            this@TopicDetailActivity, R.color.white
                        )
                    )
                    scQaFollow.text = "关注话题"
                    scQaFollow.setBackgroundResource(R.drawable.shape_corner_15_blue_bg)
                    scQaFollow.setTextColor(
                        ContextCompat.getColor(
                            this@TopicDetailActivity, R.color.white
                        )
                    )
                }
            }

        }
    }

    fun bindListeners() {
        binding.apply {
            ivBack.setOnClickListener {
                onBackPressed()
            }
            ivMore.setOnClickListener {
                // The top-bar more icon and the bottom share icon both end up in handleShare.
                ivBottomShare.performClick()
            }
            ivBottomShare.setOnClickListener {
                handleShare()
            }
            tvPassAnOpinion.setOnClickListener {
                // Repeated taps in quick succession on this view are dropped before any login or
                // points check.
                if (ClickUtil.isFastClick(it.id)) return@setOnClickListener
                if (!UserManager.getInstance().isLogin()) {
                    PageNavigator.toLogin(activity)
                    return@setOnClickListener
                }
                if (hasEnoughIntegral) {
                    openCreateDynamics()
                } else {
                    // Each tap that reaches here observes a fresh query; on success the decision
                    // between the editor and the dialog is made with the new value.
                    questionAskViewModel.queryIntegral().observe(this@TopicDetailActivity) {
                        when (it) {
                            is RequestResult.Success -> {
                                // Taking part in the discussion needs at least 100 points
                                (it.data as PersonalIntegralResponse?)?.let { response ->
                                    hasEnoughIntegral = response.integral >= 100
                                }
                                if (hasEnoughIntegral) {
                                    openCreateDynamics()
                                } else {
                                    showInsufficientPointsDialog()
                                }
                            }
                            is RequestResult.Error -> {
                                ToastUtils.showShort(it.message)
                            }
                            else -> {}
                        }
                    }
                }
            }

            val statusBarHeight = BarUtils.getStatusBarHeight()
            // Padding the toolbar by the status bar height keeps its icons below the status bar.
            toolbar.setPadding(0, statusBarHeight, 0, 0)

            appbarLayout.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
                var lastScrollRange = 0

                var lastOffsetRatio = 0f

                override fun onOffsetChanged(
                    appBarLayout: AppBarLayout, verticalOffset: Int
                ) {
                    val totalScrollRange = appBarLayout.totalScrollRange
                    if (lastScrollRange != totalScrollRange) {
                        lastScrollRange = totalScrollRange
                    }
                    // Ratio of how far the header has collapsed: with a range of 400 and an offset
                    // of -100 it is 0.25, so the header background fades to alpha 0.75.
                    val offsetRatio = abs(1f * verticalOffset) / lastScrollRange
                    ViewAlphaHelper.setAlpha(scQABg, 1 - offsetRatio)

                    // The toolbar goes from transparent to opaque white as the header collapses;
                    // at ratio 0.25 the alpha is 63.
                    toolbar.setBackgroundColor(Color.argb((255 * offsetRatio).toInt(), 255, 255, 255))
                    // Icons, status bar mode and title only switch when the ratio crosses 0.5, not
                    // on every scroll frame. lastOffsetRatio starts at 0, so the first pass
                    // assumes an expanded header.
                    if (lastOffsetRatio < 0.5 && offsetRatio >= 0.5) {
                        StatusBarUtil.setLightMode(this@TopicDetailActivity)
                        ivBack.setImageResource(R.drawable.ic_back_black)
                        ivMore.setImageResource(R.drawable.ic_media_detail_more_black)
                        tvTitle.visibility = View.VISIBLE
                        val data = topicData
                        // The compact follow button stays hidden for the topic's creator, matching
                        // the rule in the followLiveData observer.
                        if (TextUtils.equals(data?.createUserId, UserManager.getInstance().getUserId())) {
                            ViewVisibility.gone(scFollow)
                        } else {
                            ViewVisibility.visible(scFollow)
                        }
                    } else if (lastOffsetRatio >= 0.5 && offsetRatio < 0.5) {
                        StatusBarUtil.setDarkMode(this@TopicDetailActivity)
                        ivBack.setImageResource(R.mipmap.ic_live_back)
                        ivMore.setImageResource(R.drawable.ic_media_detail_more)
                        tvTitle.visibility = View.INVISIBLE
                        scFollow.visibility = View.GONE
                    }
                    // Stored after both branches so the next call can detect a crossing in either
                    // direction.
                    lastOffsetRatio = offsetRatio
                }
            })

            scFollow.setOnClickListener {
                // Both follow buttons share one handler, so the collapsed and expanded headers
                // behave the same.
                scQaFollow.performClick()
            }
            scQaFollow.setOnClickListener {
                if (!UserManager.getInstance().isLogin()) {
                    PageNavigator.toLogin(activity)
                    return@setOnClickListener
                }
                topicId?.let { id ->
                    val isAddFollow = AppDataBase.getInstance(context).followDao().query(2, id) == null
                    questionAskViewModel.followTopic(
                        id, isAddFollow
                    ).observe(this@TopicDetailActivity) {
                        when (it) {
                            is RequestResult.Success -> {
                                // The local table is changed only after the server confirms, so
                                // the next tap picks the opposite direction. The result is 101
                                // after following and 100 after unfollowing.
                                if (isAddFollow) {
                                    setResult(101)
                                    AppDataBase.getInstance(context).followDao().insert(FollowRelation(2, id))
                                } else {
                                    setResult(100)
                                    AppDataBase.getInstance(context).followDao().delete(FollowRelation(2, id))
                                }
                                // Pushes the confirmed state to the observer, which restyles both
                                // buttons.
                                followLiveData.value = isAddFollow
                            }
                            is RequestResult.Error -> {
                                ToastUtils.showShort(it.message)
                            }
                            else -> {}
                        }
                    }
                }
            }
        }
    }

    fun openCreateDynamics() {
        // Title and id come from topicData, so they are null if the topic has not loaded yet.
        ARouter.getInstance().build("/topics/CreateDynamicsActivity")
            .withString("EDIT_HINT", getString(R.string.pass_an_opinion))
            .withString("TOPIC_ID", topicData?.id)
            .withString("TOPIC_NAME", topicData?.title)
            .withString("PLATE_CODE", "wenda").navigation()
    }

    fun showInsufficientPointsDialog() {
        // Skips the call while the dialog is already showing, so fast repeated checks do not stack
        // it.
        if (!insufficientPointsDialog.isVisible) {
            insufficientPointsDialog.showDialog(supportFragmentManager)
        }
    }

    private fun handleShare() {
        // Share fields come from topicData and are null before the detail loads; hideReport is
        // always set.
        val info = ShareInfo()
        info.shareUrl = topicData?.topicUrl
        info.shareTitle = topicData?.title
        info.id = topicData?.id
        info.pubTime = topicData?.createTime
        info.hideReport = true
        ShareManager.getInstance().share(this, info, false, false)
    }

    override fun isTitleBarEnabled(): Boolean {
        return true
    }

    @SuppressLint("SetTextI18n")
    override fun loadTopicData() {
        // Requests the detail once for the intent's id; nothing is requested without an id, and an
        // error result leaves the header empty.
        super.loadTopicData()
        topicId?.let { id ->
            questionAskViewModel.getTopicDetail(id).observe(this@TopicDetailActivity) {
                when (it) {
                    is RequestResult.Success -> {
                        (it.data as TopicConvResponse?)?.let {
                            it.obj?.let { obj ->
                                topicData = obj
                                // topicData is assigned before this, so the observer's creator
                                // check sees the loaded topic.
                                followLiveData.value =
                                    AppDataBase.getInstance(this@TopicDetailActivity).followDao().query(
                                        2, topicId!!
                                    ) != null
                                binding.apply {
                                    tvTitle.text = obj.title
                                    tvQaTitle.text = obj.title
                                    // Content padding of 14dp horizontal and 12dp vertical is
                                    // applied only when there is text, so an empty description
                                    // takes no space.
                                    if (!TextUtils.isEmpty(obj.content)) {
                                        scContent.setPadding(
                                            DensityUtil.dp2px(
                                                this@TopicDetailActivity, 14
                                            ), DensityUtil.dp2px(
                                                this@TopicDetailActivity, 12
                                            ), DensityUtil.dp2px(
                                                this@TopicDetailActivity, 14
                                            ), DensityUtil.dp2px(
                                                this@TopicDetailActivity, 12
                                            )
                                        )
                                        scContent.text = obj.content
                                    }
                                    ViewVisibility.visible(vShadow)
                                    tvCommentNum.text = "评论数 ${obj.topicCommentNum}"
                                    // Shows the placeholder image until the cover loads.
                                    Glide.with(context).load(obj.coverImg)
                                        .placeholder(R.drawable.sc_ic_question_ask).into(ivImage)

                                }
                            }

                        }
                    }
                    is RequestResult.Error -> {
                    }
                    else -> {}
                }
            }
        }
    }

    companion object {
        /**
         * Extra key under which callers pass the topic id.
         */
        const val KEY_ID = "KEY_ID"
    }
}

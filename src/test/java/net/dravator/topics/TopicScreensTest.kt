/*
 * Robolectric tests of the topic-detail and user-page screens, each opened through an ARouter
 * route by open() and loaded from a MockWebServer. The dispatcher answers each path from answers,
 * which a test may change between steps. It also logs each call in requests as method, path and
 * form body, so tests can check exactly what a tap sent. setUp redirects RetrofitManager and logs
 * in user u1, and tearDown undoes the redirect. The tests check screen text, the result code the
 * activity sets (101 after a follow, 100 after an unfollow) and the follow rows in AppDataBase:
 * type 2 for topics, 1 for users.
 */
package net.dravator.topics

import com.dravator.basic.core.ARouterContext
import com.dravator.basic.core.MainLooper.await
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.CheckedTextView
import android.view.ViewGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.dravator.basic.common.http.RetrofitManager
import com.dravator.basic.dao.db.AppDataBase
import com.dravator.basic.dao.model.response.user.UserInfoBean
import com.dravator.basic.me.activity.IntegralTaskActivity
import com.dravator.basic.me.activity.LoginActivity
import dialog.BottomListDialog
import entity.FollowRelation
import net.dravator.topics.activity.CreateDynamicsActivity
import net.dravator.topics.activity.TopicDetailActivity
import net.dravator.topics.activity.UserPageActivity
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import user.UserManager
import java.time.Duration
import java.util.Collections

@RunWith(RobolectricTestRunner::class)
class TopicScreensTest {

    private val server = MockWebServer()
    /** path -> JSON body; read when each request arrives */
    private val answers = HashMap<String, String>()
    /**
     * Synchronized because the dispatcher adds entries on the server's thread while the test reads
     * them on its own.
     */
    private val requests = Collections.synchronizedList(ArrayList<String>())

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // A GET carries an empty body, so its entry ends in a space, as the asserted
                // strings show. POST entries end in the form fields.
                requests.add(request.method + " " + request.path + " " + request.body.readUtf8())
                // The query string is dropped before lookup, so one answer serves every query on a
                // path. A path with no answer gets "{}".
                return MockResponse().setBody(answers[request.path!!.substringBefore('?')] ?: "{}")
            }
        }
        server.start()
        RetrofitManager.setRedirect(server.url("/").toString())
        // Each test starts logged in as u1, whose id goes into the userId field of each request.
        UserManager.getInstance().setUserInfo(UserInfoBean("u1", "me", null, null, true))
    }

    @After
    fun tearDown() {
        RetrofitManager.setRedirect(null)
        server.shutdown()
    }


    /**
     * Opens a screen the way the app does. A plain host activity navigates by route with one
     * string extra, and the intent it started is checked for the expected class. The target
     * activity is then built from that intent and taken through its lifecycle.
     */
    private fun <A : Activity> open(path: String, key: String, value: String, type: Class<A>): A {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        ARouter.getInstance().build(path).withString(key, value).navigation(host)
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /**
     * The creator id decides the follow buttons. A creator equal to the logged-in u1 hides them,
     * as creatorSeesNoFollowButton checks.
     */
    private fun topic(id: String, creator: String) = answers.put(
        "/strait/topic/detail",
        """{"code":200,"obj":{"id":"$id","title":"Topic $id","content":"About it","topicCommentNum":5,"createUserId":"$creator","topicUrl":"https://t.example/$id"}}"""
    )

    /**
     * Sharing starts a chooser, and the text sits in the intent wrapped inside it.
     */
    private fun sharedText(activity: Activity): String {
        val chooser = shadowOf(activity).nextStartedActivity
        return chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
    }

    @Test
    fun topicDetailLoadsThenFollowsAndUnfollows() {
        topic("t1", "u9")
        answers["/strait/topic/follow"] = """{"code":200}"""
        val activity = open("/topics/TopicDetailActivity", TopicDetailActivity.KEY_ID, "t1", TopicDetailActivity::class.java)
        val b = activity.binding
        await { b.tvQaTitle.text == "Topic t1" }
        assertEquals("GET /strait/topic/detail?userId=u1&id=t1 ", requests[0])
        assertEquals("Topic t1", b.tvTitle.text)
        assertEquals("About it", b.scContent.text)
        // The content's left padding is 14 dp rounded to pixels. At density 1.0 that is (int)(14 +
        // 0.5) = 14, and at 2.0 it is 28.
        assertEquals((14 * activity.resources.displayMetrics.density + 0.5f).toInt(), b.scContent.paddingLeft)
        assertEquals("评论数 5", b.tvCommentNum.text)
        assertEquals(View.VISIBLE, b.vShadow.visibility)
        assertEquals(listOf("最新", "最热"), (0 until b.tlTabs.tabCount).map { b.tlTabs.getTabAt(it)!!.text })
        assertEquals("关注话题", b.scQaFollow.text)
        val follows = AppDataBase.getInstance(activity).followDao()

        b.scQaFollow.performClick()
        await { b.scQaFollow.text == "已关注" }
        assertEquals("POST /strait/topic/follow userId=u1&topicId=t1&follow=1", requests[1])
        assertEquals("已关注", b.scFollow.text)
        assertEquals(101, shadowOf(activity).resultCode)
        assertNotNull(follows.query(2, "t1"))

        // Either follow button toggles the same state, and both show the same label after each
        // change.
        b.scFollow.performClick()
        await { b.scQaFollow.text == "关注话题" }
        assertEquals("POST /strait/topic/follow userId=u1&topicId=t1&follow=0", requests[2])
        assertEquals("关注话题", b.scFollow.text)
        assertEquals(100, shadowOf(activity).resultCode)
        assertNull(follows.query(2, "t1"))

        b.ivBottomShare.performClick()
        assertEquals("Topic t1 https://t.example/t1", sharedText(activity))
    }

    @Test
    fun followStateComesFromTheTableAndAFailedFollowChangesNothing() {
        // The stored row alone makes the screen open as followed, since the detail answer says
        // nothing about following.
        AppDataBase.getInstance(RuntimeEnvironment.getApplication()).followDao().insert(FollowRelation(2, "t2"))
        topic("t2", "u9")
        answers["/strait/topic/follow"] = """{"code":500,"msg":"busy"}"""
        val activity = open("/topics/TopicDetailActivity", TopicDetailActivity.KEY_ID, "t2", TopicDetailActivity::class.java)
        val b = activity.binding
        await { b.scQaFollow.text == "已关注" }
        b.scQaFollow.performClick()
        // Waiting for the second request and then idling the main looper lets the code 500 answer
        // be handled. Afterwards the label, the result code and the stored row are all unchanged.
        await { requests.size == 2 }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("已关注", b.scQaFollow.text)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
        assertNotNull(AppDataBase.getInstance(activity).followDao().query(2, "t2"))
    }

    @Test
    fun creatorSeesNoFollowButton() {
        topic("t3", "u1")
        val activity = open("/topics/TopicDetailActivity", TopicDetailActivity.KEY_ID, "t3", TopicDetailActivity::class.java)
        val b = activity.binding
        await { b.tvQaTitle.text == "Topic t3" }
        assertEquals(View.GONE, b.scQaFollow.visibility)
        assertEquals(View.GONE, b.scFollow.visibility)
    }

    @Test
    fun opinionNeedsLoginThenAtLeast100Points() {
        UserManager.getInstance().setUserInfo(null)
        topic("t4", "u9")
        val activity = open("/topics/TopicDetailActivity", TopicDetailActivity.KEY_ID, "t4", TopicDetailActivity::class.java)
        val b = activity.binding
        await { b.tvQaTitle.text == "Topic t4" }
        // While logged out, the opinion button sends no request and starts the login screen. After
        // a second of idling, requests still holds only the detail call.
        b.tvPassAnOpinion.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(1, requests.size)
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        UserManager.getInstance().setUserInfo(UserInfoBean("u1", "me", null, null, true))
        // 99 points is below 100, so the insufficient-points dialog shows. Its right button leads
        // to the integral task screen.
        answers["/user/integral"] = """{"code":200,"integral":99}"""
        b.tvPassAnOpinion.performClick()
        await { activity.insufficientPointsDialog.isVisible }
        assertEquals("GET /user/integral?userId=u1 ", requests[1])
        activity.insufficientPointsDialog.requireView().findViewById<View>(R.id.tv_right)!!.performClick()
        assertEquals(IntegralTaskActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        // With exactly 100 points the editor opens, so the threshold includes 100.
        answers["/user/integral"] = """{"code":200,"integral":100}"""
        // the editor is opened without a context, so from the Application ARouter keeps
        ARouterContext.useCurrentApplication()
        b.tvPassAnOpinion.performClick()
        await { shadowOf(activity).peekNextStartedActivity() != null }
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(CreateDynamicsActivity::class.java.name, started.component!!.className)
        val editor = started.extras!!
        assertEquals("发表观点", editor.getString("EDIT_HINT"))
        assertEquals("t4", editor.getString("TOPIC_ID"))
        assertEquals("Topic t4", editor.getString("TOPIC_NAME"))
        assertEquals("wenda", editor.getString("PLATE_CODE"))
    }

    /**
     * showList becomes isShowList in the page answer, and 1 leaves the first settings row checked.
     */
    private fun userPage(showList: Int) = answers.put(
        "/strait/user/page",
        """{"code":200,"obj":{"userName":"Alice","followCount":3,"attentionCount":4,"url":"https://u.example/a","isShowList":$showList}}"""
    )

    @Test
    fun userPageLoadsThenFollowsAndUnfollows() {
        userPage(1)
        answers["/strait/user/follow"] = """{"code":200}"""
        val activity = open("/topics/UserPageActivity", UserPageActivity.KEY_USER_ID, "u2", UserPageActivity::class.java)
        val b = activity.binding
        await { b.scUserName.text == "Alice" }
        assertEquals("GET /strait/user/page?userId=u1&targetUserId=u2 ", requests[0])
        assertEquals("Alice", b.tvTitle.text)
        assertEquals("粉丝 3", b.scFansCount.text)
        assertEquals("关注 4", b.scSubscribeCount.text)
        assertEquals(listOf("身边", "问答"), (0 until b.tlTabs.tabCount).map { b.tlTabs.getTabAt(it)!!.text })
        // On another user's page the settings button is hidden and the follow button shown. On the
        // user's own page (u1) it is the other way round.
        assertEquals(View.GONE, b.scSetting.visibility)
        assertEquals("关注", b.scFollow.text)
        val follows = AppDataBase.getInstance(activity).followDao()

        b.scFollow.performClick()
        await { b.scFollow.text == "已关注" }
        assertEquals("POST /strait/user/follow userId=u1&targetUserId=u2&follow=1", requests[1])
        assertEquals(101, shadowOf(activity).resultCode)
        assertNotNull(follows.query(1, "u2"))

        b.scFollow.performClick()
        await { b.scFollow.text == "关注" }
        assertEquals("POST /strait/user/follow userId=u1&targetUserId=u2&follow=0", requests[2])
        assertEquals(100, shadowOf(activity).resultCode)
        assertNull(follows.query(1, "u2"))

        b.ivMore.performClick()
        assertEquals("Alice https://u.example/a", sharedText(activity))
    }

    /**
     * Collects every CheckedTextView under view, depth-first in child order.
     */
    private fun rows(view: View): List<CheckedTextView> = when (view) {
        is CheckedTextView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { rows(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Each call clicks the setting button, which opens a new dialog, and reads the rows of the
     * latest dialog. So the second call below sees the state after the change.
     */
    private fun settingsRows(activity: UserPageActivity): List<CheckedTextView> {
        activity.binding.scSetting.performClick()
        return rows(ShadowDialog.getLatestDialog().window!!.decorView)
    }

    @Test
    fun ownPageSettingsChooseWhoSeesTheList() {
        userPage(1)
        answers["/strait/user/showList"] = """{"code":200}"""
        val activity = open("/topics/UserPageActivity", UserPageActivity.KEY_USER_ID, "u1", UserPageActivity::class.java)
        await { activity.userPageData != null }
        assertEquals(View.VISIBLE, activity.binding.scSetting.visibility)
        assertEquals(View.GONE, activity.binding.scFollow.visibility)

        val rows = settingsRows(activity)
        assertEquals(listOf(true, false), rows.map { it.isChecked })
        // Choosing the second row posts isShowList=0 and updates the loaded page data. The rows
        // reopened afterwards show the other row checked.
        rows[1].performClick()
        await { activity.userPageData!!.isShowList() == 0 }
        assertEquals("POST /strait/user/showList userId=u1&isShowList=0", requests[1])
        assertEquals(listOf(false, true), settingsRows(activity).map { it.isChecked })
    }
}

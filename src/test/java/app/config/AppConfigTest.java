/*
 * Robolectric tests that send RetrofitManager's requests to a local MockWebServer and check
 * AppFlavorHelper and SignInActivityHelper. They cover the flavor flags and vod route, site-info
 * loading with its cache fallback, sign-in rule lookup followed by the sign-in info request, and
 * activity URL building. Each test gets a new server and a resumed Activity that can host dialogs.
 * Queued answers are served in order, one per request.
 */
package app.config;

import static com.dravator.basic.core.MainLooper.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;

import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.model.response.main.RequestSiteInfoResult;
import com.dravator.basic.dao.model.response.user.ActivitySignInRuleBean;
import com.dravator.basic.dao.model.response.user.SignInActivityResponse;
import com.google.gson.Gson;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import qm.SiteInfoCache;

@RunWith(RobolectricTestRunner.class)
public class AppConfigTest {

    private MockWebServer server;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        // Every request the helpers make lands on this server, as the recorded paths in the later
        // tests confirm.
        RetrofitManager.setRedirect(server.url("/").toString());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        RetrofitManager.setRedirect(null);
        server.shutdown();
    }


    /**
     * Pins the flag set expected of the flavor under test: two flags on, four off, and vod detail
     * types 1 and 2 both resolving to the same route.
     */
    @Test
    public void flavourSwitchesAndVodRoute() {
        assertTrue(AppFlavorHelper.isFlagT());
        assertTrue(AppFlavorHelper.isFlagLAlt());
        assertFalse(AppFlavorHelper.isFlagA());
        assertFalse(AppFlavorHelper.isFlagF());
        assertFalse(AppFlavorHelper.isFlagWAlt());
        assertFalse(AppFlavorHelper.isFlagHTwo());
        assertEquals("/rft/RftVodDetailActivity", AppFlavorHelper.getVodDetailRoute(1));
        assertEquals("/rft/RftVodDetailActivity", AppFlavorHelper.getVodDetailRoute(2));
    }

    @Test
    public void siteInfoIsCachedThenServedFromCacheOnError() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"siteId\":\"s1\",\"siteName\":\"Site\"}"));
        AtomicReference<RequestSiteInfoResult> result = new AtomicReference<>();
        // The callback asserts it runs on the main looper, so refreshSiteInfo must deliver its
        // result there. It returns Unit.INSTANCE because Java is implementing a Kotlin function
        // type.
        AppFlavorHelper.refreshSiteInfo(activity, r -> {
            assertSame(Looper.getMainLooper(), Looper.myLooper());
            result.set(r);
            return Unit.INSTANCE;
        });
        // The result does not arrive during the refresh call itself, so the test waits until the
        // callback has stored one.
        await(() -> result.get() != null);
        assertEquals("s1", result.get().getSiteId());
        assertEquals("/json/config/site.sitejson", server.takeRequest().getPath());
        // The successful answer was also written to the cache, and a new SiteInfoCache reads the
        // same preferences back.
        assertEquals("Site", new SiteInfoCache(activity).getSiteInfo().getSiteName());

        // an unsuccessful answer or an empty body hands on the cached object and leaves the cache alone
        server.enqueue(new MockResponse().setResponseCode(500));
        server.enqueue(new MockResponse().setBody(""));
        // Each loadSiteInfo call consumes one queued answer, the 500 and then the empty body;
        // blockingFirst waits for the Observable's first item.
        assertEquals("s1", AppFlavorHelper.loadSiteInfo(activity, RetrofitManager.getInstance().getRetrofit()).blockingFirst().getSiteId());
        assertEquals("s1", AppFlavorHelper.loadSiteInfo(activity, RetrofitManager.getInstance().getRetrofit()).blockingFirst().getSiteId());
        assertEquals("s1", new SiteInfoCache(activity).getSiteInfo().getSiteId());

        // a request that fails hands on the cached object
        server.shutdown();
        // With the server shut down, the connection itself fails, so this covers a thrown error
        // rather than a bad status or body.
        RequestSiteInfoResult cached = AppFlavorHelper.loadSiteInfo(activity, RetrofitManager.getInstance().getRetrofit()).blockingFirst();
        assertEquals("s1", cached.getSiteId());
    }

    /**
     * Two rules in this order: r1 lists only home, and r2 lists news then home. The order matters
     * because a lookup returns the first rule that matches, so home gives r1.
     */
    private static final String RULES = "[{\"id\":\"r1\",\"shareInfo\":{\"sceneList\":[{\"code\":\"home\"}]}},"
            + "{\"id\":\"r2\",\"shareInfo\":{\"sceneList\":[{\"code\":\"news\"},{\"code\":\"home\"}]}}]";

    @Test
    public void activityRuleThenSignInInfo() throws Exception {
        server.enqueue(new MockResponse().setBody(RULES));
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"msg\":\"ok\"}"));
        AtomicReference<SignInActivityResponse> response = new AtomicReference<>();
        AtomicReference<ActivitySignInRuleBean> rule = new AtomicReference<>();
        // The news scene matches only r2, whose id then appears as ruleId in the second request;
        // the callback receives both the response and the rule.
        SignInActivityHelper.loadActivityRule(activity, "a7", "news", (r, b) -> {
            response.set(r);
            rule.set(b);
        });
        // A loading dialog is up as soon as loadActivityRule returns, and the final assertion
        // shows it is dismissed once the callback has run.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        await(() -> rule.get() != null);
        assertEquals("r2", rule.get().getId());
        assertEquals("ok", response.get().getMsg());
        assertTrue(server.takeRequest().getPath().endsWith("/publish/index.json"));
        RecordedRequest info = server.takeRequest();
        assertEquals("/signapi/sign/getSimpleInfoById?activityId=a7&ruleId=r2", info.getPath());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void noMatchingRuleOrFailedRequestCallsBackWithNulls() throws Exception {
        server.enqueue(new MockResponse().setBody(RULES));
        server.enqueue(new MockResponse().setResponseCode(404));
        // Counts callbacks so each await can tell which load has finished; every callback must
        // receive two nulls.
        AtomicReference<Integer> calls = new AtomicReference<>(0);
        SignInActivityHelper.SignInCallback callback = (r, b) -> {
            assertNull(r);
            assertNull(b);
            calls.set(calls.get() + 1);
        };
        // No rule lists mine, so only the rules request is made and the callback gets nulls.
        SignInActivityHelper.loadActivityRule(activity, "a7", "mine", callback);
        await(() -> calls.get() == 1);
        // The first load used only one answer, so the queued 404 goes to this call's rules
        // request. A failed rule fetch also yields nulls and makes no info request, which the
        // count of 2 confirms.
        SignInActivityHelper.loadActivityRule(activity, "a7", "home", callback);
        await(() -> calls.get() == 2);
        assertEquals(2, server.getRequestCount());
        // the rule is found but the sign-in info request fails
        server.enqueue(new MockResponse().setBody(RULES));
        server.enqueue(new MockResponse().setResponseCode(500));
        // This time home finds r1 and the info request gets the 500, so a failure at the second
        // step also calls back with nulls, after four requests in all.
        SignInActivityHelper.loadActivityRule(activity, "a7", "home", callback);
        await(() -> calls.get() == 3);
        assertEquals(4, server.getRequestCount());
    }

    @Test
    public void findRuleFirstMatchAndPersonalCenterFallback() {
        ActivitySignInRuleBean[] rules = new Gson().fromJson(RULES, ActivitySignInRuleBean[].class);
        assertEquals("r1", SignInActivityHelper.findRule("home", Arrays.asList(rules)).getId());
        // personalCenter appears in no scene list, yet it still yields the first rule.
        assertEquals("r1", SignInActivityHelper.findRule("personalCenter", Arrays.asList(rules)).getId());
        // An empty scene matches nothing, and a null rule list gives null rather than throwing.
        assertNull(SignInActivityHelper.findRule("", Arrays.asList(rules)));
        assertNull(SignInActivityHelper.findRule("personalCenter", null));
    }

    @Test
    public void activityUrlForEachMode() {
        String base = "https://activity.cloud.example/statics/cloud-signIn-h5/index.html#/?";
        String cid = "cid=e79cec8baebf483798f574d2ed29732c";
        // Every URL shares the base and the cid; the mode decides the rest. Mode 1 adds activityId
        // and type=1, and type 2 adds repairDate after type=2. Mode 3 drops activityId and adds
        // showOutlinkMenu=0. Mode 0 adds no type parameter.
        assertEquals(base + "activityId=7&" + cid + "&type=1", SignInActivityHelper.buildActivityUrl(1, "7"));
        assertEquals(base + "activityId=7&" + cid + "&type=2&repairDate=2026-01-02",
                SignInActivityHelper.buildActivityUrlForType(2, "7", "2026-01-02"));
        assertEquals(base + cid + "&type=3&showOutlinkMenu=0", SignInActivityHelper.buildActivityUrl(3, "7"));
        assertEquals(base + "activityId=7&" + cid, SignInActivityHelper.buildActivityUrl(0, "7"));
    }
}

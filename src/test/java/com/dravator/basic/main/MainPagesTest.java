/*
 * Tests the home pages against a MockWebServer whose dispatcher answers by path. /v7/weather/now
 * gets WEATHER, /json/ paths get SITE, and anything else gets the channel list; every request gets
 * a 500 while fail is set. Every request path is recorded in paths, so tests can check the order
 * and count of network calls. setUp empties ChannelDataManager's static cache and points ARouter
 * at this test's Application. Pages are opened through their ARouter paths and added to a plain
 * FragmentActivity.
 */
package com.dravator.basic.main;

import static com.dravator.basic.core.MainLooper.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.model.events.SelectMainPageEvent;
import com.dravator.basic.dao.model.response.config.NavListBean;
import com.dravator.basic.dao.model.response.main.RequestSiteInfoResult;
import com.dravator.basic.main.activity.MainActivity;
import com.dravator.basic.main.fragment.ChildChannelFragment;
import com.dravator.basic.main.fragment.MainNewsQinLaiFragment;
import com.dravator.basic.main.fragment.MainQinLaiFragment;
import com.dravator.basic.main.fragment.MainSanMenFragment;
import com.dravator.basic.main.fragment.UrlChannelFragment;
import com.dravator.basic.main.guide.UrlActivity;
import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import app.config.AppConfig;
import config.ChannelDataManager;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.greenrobot.eventbus.EventBus;
import com.dravator.basic.core.ARouterContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import qm.SiteInfoCache;

@RunWith(RobolectricTestRunner.class)
public class MainPagesTest {

    /**
     * Three channels, of which only the second has a linkUrl. The home tests expect the first two
     * as tabs (a news page and a URL page); the audit test expects all three.
     */
    private static final String CHANNELS = "{\"id\":\"p1\",\"list\":[{\"id\":\"1\",\"name\":\"新闻\",\"alias\":\"xw\"},"
            + "{\"id\":\"2\",\"name\":\"服务\",\"alias\":\"fuwu\",\"linkUrl\":\"https://s.example/fw\"},{\"id\":\"3\",\"name\":\"视频\",\"alias\":\"sp\"}]}";
    /**
     * Red theme color; the selected tab title's text color must come out as 0xFFFF0000.
     */
    private static final String SITE = "{\"themeColor\":\"#FF0000\"}";
    /**
     * The temperature 23 must be shown as "23℃".
     */
    private static final String WEATHER = "{\"code\":\"200\",\"now\":{\"temp\":\"23\",\"icon\":\"100\"}}";

    private MockWebServer server;
    private FragmentActivity activity;
    /**
     * Filled from MockWebServer's dispatch threads while the test reads it on its own thread,
     * hence a list type that copies on write.
     */
    private final List<String> paths = new CopyOnWriteArrayList<>();
    /**
     * When set, the dispatcher answers every request with a 500.
     */
    private boolean fail;

    @Before
    public void setUp() throws Exception {
        // The channel cache is static, so a list left over from an earlier test would be served
        // without any request, throwing off the path counts below.
        Field cache = ChannelDataManager.class.getDeclaredField("cache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        // Activities that ARouter starts without an activity context then show up on this test's
        // Application, which startedFromApp reads.
        ARouterContext.useCurrentApplication();
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                paths.add(request.getPath());
                if (fail) {
                    return new MockResponse().setResponseCode(500);
                }
                String path = request.getPath();
                return new MockResponse().setBody(path.startsWith("/v7/weather/now") ? WEATHER : path.startsWith("/json/") ? SITE : CHANNELS);
            }
        });
        server.start();
        RetrofitManager.setRedirect(server.url("/").toString());
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        RetrofitManager.setRedirect(null);
        server.shutdown();
    }


    private void siteConfig(String json) {
        // Stores site info before a page opens, so the page reads these settings as it builds.
        new SiteInfoCache(activity).saveSiteInfo(new Gson().fromJson(json, RequestSiteInfoResult.class));
    }

    @SuppressWarnings("unchecked")
    private <T extends Fragment> T open(String path) {
        // For a fragment route, navigation returns a new fragment. Committing it now creates its
        // view at once, so the fields the tests read are set.
        T fragment = (T) ARouter.getInstance().build(path).navigation(activity);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    private static Intent startedFromApp() {
        // Reads activities started from the Application rather than from the host activity.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String loadedUrl(Intent intent) {
        // Checks that the intent targets UrlActivity, builds that activity, and returns the URL
        // last loaded by the WebView, which must be the first child of its content view.
        assertEquals(UrlActivity.class.getName(), intent.getComponent().getClassName());
        UrlActivity page = Robolectric.buildActivity(UrlActivity.class, intent).setup().get();
        return shadowOf((WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0)).getLastLoadedUrl();
    }

    @Test
    public void homePageLoadsWeatherAndTwoTabs() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(activity.getPackageName());
        // MainActivity must be the package's launcher entry.
        assertEquals(MainActivity.class.getName(), activity.getPackageManager().queryIntentActivities(main, 0).get(0).activityInfo.name);
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> !launcher.getSupportFragmentManager().getFragments().isEmpty());
        // The launcher requests the site JSON before anything else.
        assertEquals("/json/config/site.sitejson", paths.get(0));
        MainQinLaiFragment first = (MainQinLaiFragment) launcher.getSupportFragmentManager().getFragments().get(0);
        MainQinLaiFragment second = open("/main/MainQinLaiFragment");
        // The second page opened through ARouter must reach two tabs and show the weather before
        // the checks go on.
        await(() -> second.fragments.size() == 2 && "23℃".equals(second.tvTemperature.getText().toString()));
        assertEquals(2, first.fragments.size());
        // Reaches a tab title through fixed child indexes of the navigator; its color must equal
        // SITE's #FF0000 at full alpha.
        TextView selectedTab = (TextView) ((ViewGroup) ((ViewGroup) first.navigator.getChildAt(1)).getChildAt(0)).getChildAt(0);
        assertEquals(0xFFFF0000, selectedTab.getCurrentTextColor());
        // Both pages together make exactly four requests, including the channel list and the
        // weather for the location 101091101.
        assertEquals(4, paths.size());
        assertTrue(paths.toString(), paths.contains("/api/channel/list?code=sy"));
        assertTrue(paths.contains("/v7/weather/now?location=101091101"));
        // Outside the audit state only two tabs appear: the third channel is left out, and the
        // second becomes a URL page.
        assertEquals(Arrays.asList("新闻", "服务"), second.titles);
        assertTrue(second.fragments.get(0) instanceof MainNewsQinLaiFragment);
        assertTrue(second.fragments.get(1) instanceof UrlChannelFragment);
        assertNotNull(second.ivWeather.getDrawable());
        assertEquals(View.VISIBLE, second.llWeather.getVisibility());
        assertEquals(View.GONE, second.emptyLayout.getVisibility());

        second.llWeather.performClick();
        // Tapping the weather opens UrlActivity, started from the Application, on AppConfig's
        // weather URL.
        assertEquals(AppConfig.getWeatherUrl(), loadedUrl(startedFromApp()));
        second.viewPager.setCurrentItem(1);
        assertEquals(1, second.navigator.getCurrentIndex());
        // Switching to tab 1 moves the navigator, and the URL fragment loads the channel's
        // linkUrl.
        assertEquals("https://s.example/fw", shadowOf((WebView) second.fragments.get(1).getView()).getLastLoadedUrl());
        second.ivSearch.performClick();
        Intent search = startedFromApp();
        assertEquals("com.dravator.basic.main.activity.SearchActivity", search.getComponent().getClassName());
        assertEquals(1, search.getIntExtra("type", -1));
        // The coin entry starts UrlActivity from the host activity, not the Application, so its
        // intent is read from the activity's shadow.
        second.requireView().findViewById(R.id.iv_earn_gold_coin).performClick();
        assertEquals("https://app.site.example/h5/coins/index.html?from=home&hideTopView=1&showstatusbar=0",
                loadedUrl(shadowOf(activity).getNextStartedActivity()));

        // With selectFragmentType set to 0, the event moves the page back to tab 0. The check runs
        // right after post, so delivery happens on the posting thread.
        activity.getSharedPreferences("app_settings", Context.MODE_PRIVATE).edit().putInt("selectFragmentType", 0).commit();
        EventBus.getDefault().post(new SelectMainPageEvent());
        assertEquals(0, second.viewPager.getCurrentItem());
        assertEquals(0, second.navigator.getCurrentIndex());

        // A third page reuses the cached list: across the whole test only one channel request is
        // made.
        MainQinLaiFragment cached = open("/main/MainQinLaiFragment");
        assertEquals(2, cached.fragments.size());
        assertEquals(1, paths.stream().filter(p -> p.startsWith("/api/channel")).count());
    }

    @Test
    public void failedListShowsEmptyViewAndHidesWeather() throws Exception {
        fail = true;
        MainQinLaiFragment page = open("/main/MainQinLaiFragment");
        // The test waits for both failed requests, for the weather to hide, and for the loading
        // pid to clear before checking the empty state.
        await(() -> paths.size() == 2 && page.llWeather.getVisibility() == View.GONE && ChannelDataManager.getLoadingPid() == null);
        assertEquals(View.VISIBLE, page.emptyLayout.getVisibility());
        assertEquals(View.GONE, page.viewPager.getVisibility());
        assertTrue(page.fragments.isEmpty());
    }

    @Test
    public void auditStateShowsServiceAsChannelPageAndDropsCoinEntry() throws Exception {
        // With an audit version set, all three channels become tabs, the service channel becomes a
        // ChildChannelFragment, and the coin entry is hidden.
        siteConfig("{\"auditVersion\":\"1.0.0\"}");
        MainQinLaiFragment page = open("/main/MainQinLaiFragment");
        await(() -> !page.fragments.isEmpty());
        assertEquals(Arrays.asList("新闻", "服务", "视频"), page.titles);
        assertEquals(3, page.fragments.size());
        assertTrue(page.fragments.get(1) instanceof ChildChannelFragment);
        assertEquals(View.GONE, page.requireView().findViewById(R.id.iv_earn_gold_coin).getVisibility());
    }

    @Test
    public void topBarKeepsSearchAndLogoAddsWeatherAndFollowsOffset() throws Exception {
        // The top nav list is menu, search, null and logo. The bar turns it into search, null,
        // logo and weather: menu is removed, the null entry stays, and weather is appended.
        siteConfig("{\"themeColor\":\"#FF0000\",\"appTheme\":{\"footList\":[{\"topNav\":{\"navList\":["
                + "{\"toolType\":\"menu\"},{\"toolType\":\"search\",\"name\":\"搜一搜\"},null,{\"toolType\":\"logo\",\"icon\":\"l.png\"}]}}]}}");
        MainSanMenFragment bar = open("/main/MainSanMenFragment");
        List<String> types = new ArrayList<>();
        for (NavListBean item : bar.appTheme.getFootList().get(0).getTopNav().getNavList()) {
            types.add(item == null ? null : item.getToolType());
        }
        assertEquals(Arrays.asList("search", null, "logo", "weather"), types);
        assertEquals("搜一搜", bar.titleBar.searchText.getText().toString());
        assertEquals(3, bar.titleBar.contentLayout.getChildCount());
        assertEquals(View.GONE, bar.titleBar.rightLayout.getVisibility());
        // While the bar shows, the search text is white at 0x99 alpha.
        assertEquals(0x99FFFFFF, bar.searchText.getCurrentTextColor());

        bar.elderButton.performClick();
        assertEquals("com.dravator.basic.main.activity.ElderEditionMainActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        bar.scanIcon.performClick();
        assertEquals("com.journeyapps.barcodescanner.CaptureActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.getSupportFragmentManager().beginTransaction().hide(bar).commitNow();
        // Hiding the fragment switches the search text to 0xFF999999 and tints the menu icon
        // white.
        assertEquals(0xFF999999, bar.searchText.getCurrentTextColor());
        assertEquals(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP), bar.menuIcon.getColorFilter());
        // An offset of 0.99 leaves the red background at alpha 0; the 1.5 offset below makes it
        // fully opaque.
        bar.onOffsetChanged(0.99f);
        assertEquals(0x00FF0000, ((ColorDrawable) bar.titleBar.getBackground()).getColor());
        bar.onOffsetChanged(1.5f);
        assertEquals(0xFFFF0000, ((ColorDrawable) bar.titleBar.getBackground()).getColor());

    }
}

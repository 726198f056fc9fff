package com.dravator.basic.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$main;
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.main.activity.LiveReportActivity;
import com.dravator.basic.main.activity.MainActivity;
import com.dravator.basic.main.fragment.MainQinLaiFragment;
import com.dravator.basic.main.fragment.UrlChannelFragment;

import java.util.HashMap;
import java.util.Map;

import config.ChannelDataManager;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainRoutesTest {

    @Test
    public void everyMainRouteOpensItsClass() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PackageManager pm = host.getPackageManager();
        Map<String, RouteMeta> routes = new HashMap<>();
        new ARouter$$Group$$main().loadInto(routes);
        assertEquals(110, routes.size());
        for (Map.Entry<String, RouteMeta> route : routes.entrySet()) {
            Class<?> destination = route.getValue().getDestination();
            Object result = ARouter.getInstance().build(route.getKey()).navigation(host);
            if (route.getValue().getType() == RouteType.ACTIVITY) {
                Intent started = shadowOf(host).getNextStartedActivity();
                assertEquals(route.getKey(), destination.getName(), started.getComponent().getClassName());
                pm.getActivityInfo(started.getComponent(), 0);
            } else {
                assertTrue(route.getKey(), destination.isInstance(result));
            }
        }

        ARouter.getInstance().build("/main/LiveReportActivity").withString("contentId", "c1").withInt("contentType", 2).navigation(host);
        Intent live = shadowOf(host).getNextStartedActivity();
        assertEquals(LiveReportActivity.class.getName(), live.getComponent().getClassName());
        assertEquals("c1", live.getStringExtra("contentId"));
        assertEquals(2, live.getIntExtra("contentType", 0));
        Object link = ARouter.getInstance().build("/main/LinkChannelFragment").withString("k", "v").navigation(host);
        assertTrue(link instanceof UrlChannelFragment);
        assertEquals("v", ((UrlChannelFragment) link).requireArguments().getString("k"));
        assertNotSame(link, ARouter.getInstance().build("/main/LinkChannelFragment").navigation(host));
    }

    @Test
    public void launcherShowsTheHomePage() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setResponseCode(404));
        server.enqueue(new MockResponse().setResponseCode(404));
        server.start();
        RetrofitManager.setRedirect(server.url("/").toString());
        try {
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            ComponentName component = RuntimeEnvironment.getApplication().getPackageManager()
                    .queryIntentActivities(launcher, 0).get(0).activityInfo.getComponentName();
            assertEquals(MainActivity.class.getName(), component.getClassName());
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            assertTrue(main.getSupportFragmentManager().getFragments().get(0) instanceof MainQinLaiFragment);
            com.dravator.basic.core.MainLooper.await(() -> ChannelDataManager.getLoadingPid() == null && server.getRequestCount() >= 1);
        } finally {
            RetrofitManager.setRedirect(null);
            server.shutdown();
        }
    }
}

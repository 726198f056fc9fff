/*
 * Loads the route tables of four ARouter groups directly from their route classes and navigates to
 * each path from one host activity. An activity route must start an intent that names its
 * destination class, and the package manager must know that activity. Any other route must return
 * an instance of its destination. The test then checks that extras reach a started intent and a
 * fragment's arguments, and that each navigation to a fragment route builds a new instance.
 */
package com.dravator.basic.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$app;
import com.alibaba.android.arouter.routes.ARouter$$Group$$main;
import com.alibaba.android.arouter.routes.ARouter$$Group$$me;
import com.alibaba.android.arouter.routes.ARouter$$Group$$topics;
import com.dravator.basic.main.activity.LiveReportActivity;
import com.dravator.basic.main.fragment.UrlChannelFragment;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainRoutesTest {

    @Test
    public void everyPageRouteOpensItsClass() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PackageManager pm = host.getPackageManager();
        Map<String, RouteMeta> routes = new HashMap<>();
        new ARouter$$Group$$main().loadInto(routes);
        new ARouter$$Group$$app().loadInto(routes);
        new ARouter$$Group$$me().loadInto(routes);
        new ARouter$$Group$$topics().loadInto(routes);
        // The routes are kept in one map, so a path that appears in two groups would count once.
        // The total must match exactly, so adding or dropping a route fails here.
        assertEquals(118, routes.size());
        for (Map.Entry<String, RouteMeta> route : routes.entrySet()) {
            Class<?> destination = route.getValue().getDestination();
            // Started activities are recorded on the host's shadow, one per activity route, and
            // read back below.
            Object result = ARouter.getInstance().build(route.getKey()).navigation(host);
            if (route.getValue().getType() == RouteType.ACTIVITY) {
                Intent started = shadowOf(host).getNextStartedActivity();
                assertEquals(route.getKey(), destination.getName(), started.getComponent().getClassName());
                // getActivityInfo throws NameNotFoundException for an activity the manifest does
                // not declare, which fails the test.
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
        // The LinkChannelFragment path returns a UrlChannelFragment, and its extras become the
        // fragment's arguments.
        Object link = ARouter.getInstance().build("/main/LinkChannelFragment").withString("k", "v").navigation(host);
        assertTrue(link instanceof UrlChannelFragment);
        assertEquals("v", ((UrlChannelFragment) link).requireArguments().getString("k"));
        // Each navigation builds a new fragment instance rather than reusing the previous one.
        assertNotSame(link, ARouter.getInstance().build("/main/LinkChannelFragment").navigation(host));
    }
}

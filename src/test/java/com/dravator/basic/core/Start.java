/*
 * Runs the app inside Robolectric from a single test, driven by the start and server system
 * properties. A target without a leading slash is read as Class#method, invoked statically, and
 * its result printed. Otherwise the target is resolved as an ARouter route. The launcher activity
 * is built and awaited, then the route's activity or fragment is shown. After the main looper has
 * idled, the test prints the destination class and an indented tree of the visible views,
 * including each TextView's text.
 */
package com.dravator.basic.core;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.main.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric, as the README says: the Application starts first (the host's part), then
 * -Dstart names what to run: a route path with optional query extras (/topics/UserPageActivity?KEY_USER_ID=5),
 * opened once the launcher has loaded the site configuration, or a static call (app.config.AppFlavorHelper#isFlagT).
 * -Dserver=http://127.0.0.1:PORT points the app's requests at a local server.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        String target = System.getProperty("start", "app.config.AppFlavorHelper#isFlagT");
        RetrofitManager.setRedirect(System.getProperty("server"));
        // The target is split at '#' into a class and a method name, so the method must be public,
        // static and take no parameters: getMethod gets no parameter types and invoke gets a null
        // receiver.
        if (!target.startsWith("/")) {
            String[] call = target.split("#");
            System.out.println(target + " = " + Class.forName(call[0]).getMethod(call[1]).invoke(null));
            return;
        }
        Uri uri = Uri.parse(target);
        Postcard postcard = ARouter.getInstance().build(uri.getPath());
        // Every query parameter travels as a String extra, so
        // /topics/UserPageActivity?KEY_USER_ID=5 carries KEY_USER_ID as the string "5".
        for (String key : uri.getQueryParameterNames()) {
            postcard.withString(key, uri.getQueryParameter(key));
        }
        // Completion looks the path up in the route tables and sets the postcard's destination and
        // type, which the switch below reads before anything is navigated.
        LogisticsCenter.completion(postcard);
        // the launcher first: the app's start loads the site configuration, then adds its home page
        FragmentActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The launcher must have added its first fragment before the target opens, so the target
        // runs with the site configuration already loaded.
        MainLooper.await(() -> !launcher.getSupportFragmentManager().getFragments().isEmpty());
        View root = launcher.getWindow().getDecorView();
        switch (postcard.getType()) {
            case ACTIVITY:
                // A route that points at the launcher reuses the activity already built, so root
                // stays its decor view.
                if (postcard.getDestination() != MainActivity.class) {
                    Intent intent = new Intent().putExtras(postcard.getExtras());
                    root = Robolectric.buildActivity(postcard.getDestination().asSubclass(android.app.Activity.class), intent).setup().get().getWindow().getDecorView();
                }
                break;
            case FRAGMENT:
                launcher.getSupportFragmentManager().beginTransaction()
                        .replace(android.R.id.content, (Fragment) postcard.navigation(launcher)).commitNow();
                break;
            default:
                System.out.println(target + " -> " + postcard.navigation());
                return;
        }
        // Idles the main looper 100 times, 20 ms apart (about two seconds), so pending work
        // settles before the tree is printed; unlike MainLooper.await, this never fails.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        System.out.println(target + " -> " + postcard.getDestination().getName());
        print(root, "");
    }

    private static void print(View view, String indent) {
        // A view that is invisible or gone is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}

/*
 * Robolectric tests for UniMPManager's handling of mini-programs through DCUniMPSDK. They cover
 * opening a program behind a verification check, finding bundled or downloaded wgt packages, and
 * answering events a program sends: share, location, native navigation, phone binding and payment.
 * setUp resets the singleton, initializes it on a new Activity and logs in a verified user who has
 * a phone. fire sends an event as program __UNI__A and returns the callback holding the answer;
 * started pops the next Activity launch.
 */
package app.unimp;

import static com.dravator.basic.core.MainLooper.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dravator.app.activity.AudioPlayerActivity;
import com.dravator.app.activity.VerifyActivity;
import com.dravator.basic.core.ARouterContext;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.user.UserInfoBean;
import com.dravator.basic.main.activity.NewsActivity;
import com.dravator.basic.main.guide.UrlActivity;
import com.dravator.basic.me.activity.BindPhoneActivity;
import com.dravator.uni.PrimarySplashView;
import com.dravator.uni.UniLocationActivity;

import billing.PayChannels;
import io.dcloud.feature.sdk.DCUniMPSDK;
import io.dcloud.feature.unimp.DCUniMPJSCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;
import user.UserManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UniMPManagerTest {

    /**
     * An app id that open lets through only for a verified user; the tests also expect it in the
     * bundled assets at version 1.0.0.
     */
    private static final String GATED = "__UNI__0164575";

    private Activity activity;
    private UniMPManager manager;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Clearing the static instance gives each test a new manager, so programs and callbacks
        // from an earlier test do not carry over.
        UniMPManager.instance = null;
        manager = UniMPManager.getInstance();
        manager.init(activity);
        // Arguments as these tests use them: id, nickname, a picture name, phone and the verified
        // flag. Later tests change only the flag, the phone or the whole user.
        UserManager.getInstance().setUserInfo(new UserInfoBean("u1", "Nick", "a.png", "138", true));
    }


    /**
     * The JSON is parsed with fastjson before sending, and the returned callback exposes the
     * manager's answer through result.
     */
    private DCUniMPJSCallback fire(String type, String json) {
        DCUniMPJSCallback callback = new DCUniMPJSCallback();
        DCUniMPSDK.getInstance().sendEvent("__UNI__A", type, JSON.parseObject(json), callback);
        return callback;
    }

    private DCUniMPSDK.UniMP program(String appId) {
        return (DCUniMPSDK.UniMP) manager.miniPrograms.get(appId);
    }

    /**
     * Robolectric removes the Intent it returns and gives null when none is left, so each call
     * consumes one launch.
     */
    private Intent started() {
        return shadowOf(activity.getApplication()).getNextStartedActivity();
    }

    @Test
    public void openGatesOnVerificationThenClosesAndClears() throws Exception {
        UserManager.getInstance().setUserInfo(new UserInfoBean("u1", "Nick", "a.png", "138", false));
        // An unverified user is sent to VerifyActivity, and no program is created.
        manager.open(activity, GATED);
        assertNull(program(GATED));
        assertEquals(VerifyActivity.class.getName(), started().getComponent().getClassName());

        UserManager.getInstance().setUserInfo(new UserInfoBean("u1", "Nick", "a.png", "138", true));
        // Once the user is verified, openApp builds a configuration carrying the splash class, the
        // redirect path, and the user's nickname and id in extraData.
        manager.openApp(activity, GATED, "pages/news?id=1");
        DCUniMPSDK.UniMP program = program(GATED);
        assertEquals(PrimarySplashView.class, program.configuration.splashClass);
        assertEquals("pages/news?id=1", program.configuration.redirectPath);
        assertEquals("Nick", program.configuration.extraData.getJSONObject("userInfo").getString("nickName"));
        assertEquals("u1", program.configuration.extraData.getString("uid"));

        manager.closeMiniProgram(GATED);
        assertFalse(program.running);
        // After the Activity reports low memory, the manager tracks no programs at all.
        activity.onLowMemory();
        assertTrue(manager.miniPrograms.isEmpty());

        // without a user the open fails and tells so
        UserManager.getInstance().setUserInfo(null);
        manager.open(activity, "__UNI__B");
        assertNull(program("__UNI__B"));
        assertEquals("打开小程序失败", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Builds a minimal wgt package in memory: a zip holding only manifest.json with the given
     * version.name, the value getAppVersionInfo2 later reads back.
     */
    private static byte[] wgt(String version) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("manifest.json"));
            zip.write(("{\"version\":{\"name\":\"" + version + "\"}}").getBytes());
        }
        return bytes.toByteArray();
    }

    @Test
    public void availabilityFromBundledAssetsOrReleasedWgt() throws Exception {
        // GATED is found among the bundled packages, while __UNI__W has no package and so no
        // version info until it is downloaded.
        assertTrue(manager.isAppAvailable(GATED));
        assertEquals("1.0.0", manager.getAppVersionInfo2(GATED).getString("name"));
        assertFalse(manager.isAppAvailable("__UNI__W"));
        assertNull(manager.getAppVersionInfo2("__UNI__W"));

        MockWebServer server = new MockWebServer();
        // The 200 ms body delay keeps the first download running while the duplicate call is made.
        server.enqueue(new MockResponse().setBody(new Buffer().write(wgt("2.0.0"))).setBodyDelay(200, TimeUnit.MILLISECONDS));
        // This 404 is meant for the later __UNI__F download; the refused duplicate makes no
        // request, so the queue order still holds.
        server.enqueue(new MockResponse().setResponseCode(404));
        List<Integer> codes = Collections.synchronizedList(new ArrayList<>());
        // Collects one result code per finished download: 1 for success and -1 for failure in
        // these assertions.
        Function2<Integer, Object, Unit> done = (code, args) -> {
            codes.add(code);
            return Unit.INSTANCE;
        };
        String url = server.url("/pkg/app.wgt?t=1").toString();
        manager.downloadWgt(activity, "__UNI__W", url, done);
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView text = dialog.findViewById(R.id.id_tv_loading_dialog_text);
        assertEquals("开始下载", text.getText().toString());
        // a second download of the same app is refused while the first runs
        manager.downloadWgt(activity, "__UNI__W", url, done);
        // Only one code arrives for the two __UNI__W calls, so the refused duplicate never calls
        // back. The dialog text ends on its completion message and the dialog closes.
        await(() -> !codes.isEmpty());
        assertEquals(Collections.singletonList(1), codes);
        assertEquals("下载完成", text.getText().toString());
        assertFalse(dialog.isShowing());
        assertEquals("2.0.0", manager.getAppVersionInfo2("__UNI__W").getString("name"));
        // Once the package is installed, no app.wgt remains in Downloader's default path.
        assertFalse(new File(vy.Downloader.defaultPath(), "app.wgt").exists());

        manager.downloadWgt(activity, "__UNI__F", server.url("/f.wgt").toString(), done);
        await(() -> codes.size() == 2);
        assertEquals(-1, (int) codes.get(1));
        // Two requests in all: the first __UNI__W download and the failed __UNI__F one.
        assertEquals(2, server.getRequestCount());
        server.shutdown();
    }

    @Test
    public void shareEvents() {
        String[] media = {"", "WEIXIN_CIRCLE", "WEIXIN", "SINA", "QQ", "QZONE"};
        // Runs type through 1 to 5 and then 10. Types 1 to 5 pick media[type], and 10 maps to
        // WEIXIN_FAVORITE; index 0 is never read.
        for (int type = 1; type <= 10; type = type == 5 ? 10 : type + 1) {
            fire("share", "{\"type\":" + type + ",\"title\":\"T\",\"linkUrl\":\"https://x.example/a\"}");
            Intent share = started();
            assertEquals(Intent.ACTION_SEND, share.getAction());
            assertEquals(type == 10 ? "WEIXIN_FAVORITE" : media[type], share.getStringExtra("share_media"));
            assertEquals("T https://x.example/a", share.getStringExtra(Intent.EXTRA_TEXT));
        }

        // Type 6 starts no share. The link goes to the clipboard instead, and a toast confirms it.
        fire("share", "{\"type\":6,\"linkUrl\":\"https://x.example/b\"}");
        assertNull(started());
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://x.example/b", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());

        Bundle keys = new Bundle();
        keys.putString("QQ_APPID", "q");
        keys.putString("WECHAT_APPID", "w");
        // Meta-data is put into the shadow package info so meta-data lookups of the app's own
        // package find these keys.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).applicationInfo.metaData = keys;
        // With the QQ and WECHAT keys present, the answer is 4,5,1,2, which in the media array's
        // numbering is QQ, QZONE, WEIXIN_CIRCLE and WEIXIN.
        assertEquals("{\"channels\":[4,5,1,2]}", fire("shareChannels", "{}").result.toString());
    }

    @Test
    public void locationAsksPermissionThenAnswersTheAddress() throws Exception {
        // Without the permission, getLocation opens UniLocationActivity marked as lacking it and
        // passes openSystemLocation on as KEY_OPEN_LOCATION.
        fire("getLocation", "{\"openSystemLocation\":\"1\"}");
        Intent ask = started();
        assertEquals(UniLocationActivity.class.getName(), ask.getComponent().getClassName());
        assertTrue(ask.getBooleanExtra("KEY_NO_PERMISSION", false));
        assertEquals("1", ask.getStringExtra("KEY_OPEN_LOCATION"));
        // a second request while the permission screen is up opens no other
        fire("getLocation", "{}");
        assertNull(started());

        // Grants fine location and sets a last-known GPS fix so the permission screen has a
        // position to report.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(30.5);
        location.setLongitude(114.25);
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        UniLocationActivity screen = Robolectric.buildActivity(UniLocationActivity.class, ask).setup().get();
        // A grant result of 0 is PERMISSION_GRANTED. The screen then clears its dialog flag,
        // finishes and answers the pending request.
        screen.onRequestPermissionsResult(1, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{0});
        assertFalse(UniLocationActivity.isShowDialog);
        assertTrue(screen.isFinishing());
        // Robolectric's geocoder knows no address
        JSONObject answer = (JSONObject) manager.getJsCallback().result;
        assertEquals("{\"lat\":30.5,\"lon\":114.25,\"address\":\"\"}", answer.toString());
    }

    @Test
    public void nativePageAndProgramEvents() throws Exception {
        // the bind screen is opened without a context, so from the Application ARouter keeps
        ARouterContext.useCurrentApplication();
        // With phone 138 on record, bindPhone answers status 1 with the phone and opens no screen.
        assertEquals("{\"bindPhoneStatus\":1,\"phone\":\"138\"}", fire("bindPhone", "{}").result.toString());
        assertNull(started());
        UserManager.getInstance().setUserInfo(new UserInfoBean("u1", "Nick", "a.png", null, true));
        // A user without a phone gets status 0, and BindPhoneActivity is launched.
        assertEquals("{\"bindPhoneStatus\":0}", fire("bindPhone", "{}").result.toString());
        assertEquals(BindPhoneActivity.class.getName(), started().getComponent().getClassName());

        // jumpType 3 opens NewsActivity for the channel, 1001 opens UrlActivity with the link as
        // web_url, and 0 opens the audio player with a NewsItemBean built from the event.
        fire("jumpNativePage", "{\"jumpType\":3,\"channelId\":\"c9\"}");
        Intent channel = started();
        assertEquals(NewsActivity.class.getName(), channel.getComponent().getClassName());
        assertEquals("c9", channel.getStringExtra("channelId"));
        fire("jumpNativePage", "{\"jumpType\":1001,\"linkUrl\":\"https://x.example/l\"}");
        Intent link = started();
        assertEquals(UrlActivity.class.getName(), link.getComponent().getClassName());
        assertEquals("https://x.example/l", link.getStringExtra("web_url"));
        fire("jumpNativePage", "{\"jumpType\":0,\"id\":\"n1\",\"title\":\"Song\",\"channelId\":\"c2\"}");
        Intent[] audio = new Intent[1];
        // Unlike the other jumps, the audio launch is not seen at once, so the test polls
        // started() until an Intent shows up, keeping it in the array.
        await(() -> audio[0] != null || (audio[0] = started()) != null);
        assertEquals(AudioPlayerActivity.class.getName(), audio[0].getComponent().getClassName());
        assertEquals("Song", ((NewsItemBean) audio[0].getSerializableExtra("news")).getTitle());

        fire("goWechatApplet", "{\"appId\":\"gh_1\",\"path\":\"p/i\"}");
        // The program link uses env_version release, and Uri.Builder percent-encodes the slash in
        // path as %2F.
        assertEquals("weixin://dl/business/?appid=gh_1&path=p%2Fi&env_version=release", started().getDataString());
        fire("goRealName", "{}");
        assertEquals(VerifyActivity.class.getName(), started().getComponent().getClassName());

        fire("openMiniWgt", "{\"appId\":\"__UNI__C\",\"path\":\"pages/x\"}");
        // openMiniWgt opens another program at the given path, and a close event sent by that
        // program stops it.
        assertEquals("pages/x", program("__UNI__C").configuration.redirectPath);
        DCUniMPSDK.getInstance().sendEvent("__UNI__C", "close", null, null);
        assertFalse(program("__UNI__C").running);

        // A video file that does not exist yields an empty cover path.
        assertEquals("{\"path\":\"\"}", fire("videoCover", "{\"path\":\"file:///none.mp4\"}").result.toString());
    }

    @Test
    public void payEventsReachEachChannel() {
        // PayChannels.orders is static, so it is cleared first to keep orders from other tests out
        // of the counts.
        PayChannels.orders.clear();
        String[] channels = {"4", "3", "2"};
        for (String type : channels) {
            // Types 4, 3 and 2 reach the wechat, alipay and unionpay entries in turn. Each answer
            // is 发起支付, and the callback is left alive.
            DCUniMPJSCallback callback = fire("goPay", "{\"tradeNo\":\"T" + type + "\",\"type\":\"" + type + "\"}");
            assertEquals("发起支付", callback.result);
            assertTrue(callback.alive);
        }
        assertEquals("[wechat:T4, alipay:T3, unionpay:T2]", PayChannels.orders.toString());
        // A missing tradeNo, the unknown type 9 or a missing type each get an error text and place
        // no order, so the count stays at 3.
        assertEquals("支付单号异常", fire("goPay", "{\"type\":\"4\"}").result);
        assertEquals("支付渠道异常", fire("goPay", "{\"tradeNo\":\"T\",\"type\":\"9\"}").result);
        assertEquals("支付渠道异常", fire("goPay", "{\"tradeNo\":\"T\"}").result);
        assertEquals(3, PayChannels.orders.size());
    }
}

/*
 * Tests the install flow of the mini-program web view against a MockWebServer that RetrofitManager
 * redirects to. The server answers with enqueued responses in order: first the app JSON for a
 * code, then a zip of its pages. Each test calls loadUrl with a RedesignXinhuaMicro-<code>
 * address, waits on the main looper, and checks the address that is finally loaded. That address
 * is the unpacked copy under the files dir, the bundled asset copy when a download or parse fails,
 * or a preview folder. Some tests write MiniProgramManager's cache directly to stand for an
 * earlier install.
 */
package com.dravator.basic.core.widget.web.miniprogram;

import static java.nio.charset.StandardCharsets.UTF_8;
import static com.dravator.basic.core.MainLooper.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.core.R;
import com.google.gson.Gson;

import java.io.File;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MiniProgramTest {

    private MockWebServer server;
    private FragmentActivity activity;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        // The redirect must be set before any page loads, so that app JSON and zip requests reach
        // this server.
        RetrofitManager.setRedirect(server.url("/").toString());
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        // Resets the redirect set in setUp before the server shuts down.
        RetrofitManager.setRedirect(null);
        server.shutdown();
    }


    /**
     * The code field carries the RedesignXinhuaMicro- prefix while miniAppId holds the bare code.
     * The zipUrl path /zip/<code>.zip is the path the second recorded request is expected to have,
     * even though the URL names a different host.
     */
    private static String app(String code, int serNo, String intro) {
        return "{\"code\":\"RedesignXinhuaMicro-" + code + "\",\"appName\":\"App " + code + "\",\"introduction\":\"" + intro
                + "\",\"versionSerNo\":" + serNo + ",\"zipUrl\":\"https://applets.example/zip/" + code + ".zip\",\"miniAppId\":\"" + code + "\"}";
    }

    /**
     * The zip holds a single entry, dist/index.html. Closing the stream in the try block writes
     * the zip's central directory before the buffer becomes the response body.
     */
    private static MockResponse zip(String html) throws Exception {
        Buffer buffer = new Buffer();
        try (ZipOutputStream out = new ZipOutputStream(buffer.outputStream())) {
            out.putNextEntry(new ZipEntry("dist/index.html"));
            out.write(html.getBytes(UTF_8));
        }
        return new MockResponse().setBody(buffer);
    }

    private X5MiniProgramWebView view() {
        X5MiniProgramWebView view = new X5MiniProgramWebView(activity);
        activity.setContentView(view);
        return view;
    }

    /**
     * Expected address of an installed page: the bare code's folder under files/xhmpapps, as a
     * file URL.
     */
    private String installed(String code) {
        return "file://" + activity.getFilesDir() + "/xhmpapps/" + code + "/index.html";
    }

    @Test
    public void firstLoadDownloadsUnzipsAndLoadsInstalledPage() throws Exception {
        server.enqueue(new MockResponse().setBody(app("abcd1234", 1, "")));
        server.enqueue(zip("<p>abcd1234</p>"));
        X5MiniProgramWebView view = view();
        view.loadUrl("RedesignXinhuaMicro-abcd1234/index.html?a=1");
        // The query of the requested address (?a=1) must carry over onto the installed file's URL.
        await(() -> (installed("abcd1234") + "?a=1").equals(shadowOf(view).getLastLoadedUrl()));

        // Requests arrive in this order: the app JSON, fetched by its prefixed code, and then the
        // zip.
        assertEquals("/applet/app/RedesignXinhuaMicro-abcd1234/json/app.json", server.takeRequest().getPath());
        assertEquals("/zip/abcd1234.zip", server.takeRequest().getPath());
        File index = new File(activity.getFilesDir(), "xhmpapps/abcd1234/index.html");
        assertEquals("<p>abcd1234</p>", new String(Files.readAllBytes(index.toPath()), UTF_8));
        // The dist/ level of the zip is dropped, leaving index.html as the only file in the code's
        // folder.
        assertEquals(1, index.getParentFile().list().length);
        MiniProgramLoadingView2 loading = view.loadingView;
        assertEquals("App abcd1234", ((TextView) loading.findViewById(R.id.tvName)).getText().toString());
        assertEquals("100%", loading.percentView.getText().toString());
        // Once loading ends, the loading view has been taken out of the web view: indexOfChild
        // gives -1.
        assertEquals(-1, view.indexOfChild(loading));
    }

    @Test
    public void introDialogGatesTheLoadOncePerCode() throws Exception {
        server.enqueue(new MockResponse().setBody(app("intro01", 1, "About intro01")));
        server.enqueue(zip("<p>intro01</p>"));
        X5MiniProgramWebView view = view();
        view.loadUrl("RedesignXinhuaMicro-intro01/index.html");
        // A non-empty introduction holds the load: the resolved address waits in pendingUrl while
        // the dialog shows, and nothing is loaded yet.
        await(() -> installed("intro01").equals(view.pendingUrl));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(view).getLastLoadedUrl());

        // Dismissing the dialog releases the held address into the web view.
        dialog.dismiss();
        await(() -> installed("intro01").equals(shadowOf(view).getLastLoadedUrl()));
        // once the dialog has let one load through, the same view loads the next address at once
        view.loadUrl("RedesignXinhuaMicro-intro01/index.html?b=2");
        assertEquals(installed("intro01") + "?b=2", shadowOf(view).getLastLoadedUrl());

        // fresh app info and the package installed: the page loads at once, without the dialog
        X5MiniProgramWebView again = view();
        again.loadUrl("RedesignXinhuaMicro-intro01/index.html");
        assertEquals(installed("intro01"), shadowOf(again).getLastLoadedUrl());
        assertNull(again.loadLatch);
        assertEquals(2, server.getRequestCount());
    }

    private static int cachedSerial(String code) {
        // Reads the cached app JSON, stored under "xhmpapps" + code + "json" (for example
        // xhmpappsportaljson), and returns its versionSerNo.
        return new Gson().fromJson(MiniProgramManager.INSTANCE.getCache().getString("xhmpapps" + code + "json", ""), AppBean.class).getVersionSerNo();
    }

    @Test
    public void newerSerialWhoseDownloadFailsFallsBackToBundledAssets() throws Exception {
        // Serial 1 sits in the cache with an installed file, so serial 2 from the server counts as
        // newer and triggers a download.
        MiniProgramManager.INSTANCE.getCache().putString("xhmpappsportaljson", app("portal", 1, ""));
        File old = new File(activity.getFilesDir(), "xhmpapps/portal/index.html");
        old.getParentFile().mkdirs();
        Files.write(old.toPath(), "<p>v1</p>".getBytes(UTF_8));
        server.enqueue(new MockResponse().setBody(app("portal", 2, "")));
        // The zip download fails with a 404.
        server.enqueue(new MockResponse().setResponseCode(404));
        X5MiniProgramWebView view = view();
        view.loadUrl("RedesignXinhuaMicro-portal/index.html?a=1");
        // With the update failed, the page falls back to the bundled asset copy and keeps the
        // query, not the old installed v1 file.
        await(() -> "file:///android_asset/xhmpapps/portal/index.html?a=1".equals(shadowOf(view).getLastLoadedUrl()));
        assertEquals(2, server.getRequestCount());
        // A failed install leaves the cached serial at 1, so the update is still pending.
        assertEquals(1, cachedSerial("portal"));

        // the next check finds the update again and installs it
        MiniProgramManager.INSTANCE.getCache().putLong("xhmpappsportaltime", 0);
        server.enqueue(new MockResponse().setBody(app("portal", 2, "")));
        server.enqueue(zip("<p>v2</p>"));
        X5MiniProgramWebView again = view();
        again.loadUrl("RedesignXinhuaMicro-portal/index.html");
        await(() -> installed("portal").equals(shadowOf(again).getLastLoadedUrl()));
        // The new install overwrites the earlier index.html in the same folder.
        assertEquals("<p>v2</p>", new String(Files.readAllBytes(old.toPath()), UTF_8));
        assertEquals(2, cachedSerial("portal"));
    }

    @Test
    public void appJsonThatIsNoJsonFallsBackToBundledAssetsOnce() throws Exception {
        // A body that isn't JSON cannot be parsed as app info.
        server.enqueue(new MockResponse().setBody("<html>error</html>"));
        X5MiniProgramWebView view = view();
        view.loadUrl("RedesignXinhuaMicro-portal/index.html");
        await(() -> "file:///android_asset/xhmpapps/portal/index.html".equals(shadowOf(view).getLastLoadedUrl()));
        // Only the app JSON was requested: no zip download is tried after the parse fails.
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void previewJsonFetchesTheVersionAndInstallsIntoPreviewFolder() throws Exception {
        // The preview endpoint wraps the app JSON in a code/obj envelope.
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"obj\":" + app("prev01", 3, "") + "}"));
        server.enqueue(zip("<p>preview</p>"));
        X5MiniProgramWebView view = view();
        // Preview mode is entered by passing a JSON object, with code and versionId, in place of
        // an address.
        view.loadUrl("{\"code\":\"RedesignXinhuaMicro-prev01\",\"versionId\":\"v7\"}");
        // Preview installs land under xhmpapps/preview/<bare code> rather than the normal folder.
        await(() -> ("file://" + activity.getFilesDir() + "/xhmpapps/preview/prev01/index.html").equals(shadowOf(view).getLastLoadedUrl()));
        RecordedRequest request = server.takeRequest();
        assertEquals("/applet/app/preview", request.getRequestUrl().encodedPath());
        assertEquals("v7", request.getRequestUrl().queryParameter("versionId"));
    }
}

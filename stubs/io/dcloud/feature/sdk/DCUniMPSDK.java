/*
 * Stand-in for the DCloud uni mini-program SDK (io.dcloud.feature.sdk.DCUniMPSDK), which no registry serves.
 * Releasing a wgt (a zip of the www files) unzips it into the run folder <files>/unimp/apps/<appId>/www;
 * availability and version are read from what was released; open hands back a handle that records the open configuration; events that a running
 * mini program sends (sendEvent) go to the callback set with setOnUniMPEventCallBack.
 */
package io.dcloud.feature.sdk;

import android.content.Context;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.ZipUtils;

import io.dcloud.feature.unimp.DCUniMPJSCallback;
import io.dcloud.feature.unimp.config.IUniMPReleaseCallBack;
import io.dcloud.feature.unimp.config.UniMPOpenConfiguration;
import io.dcloud.feature.unimp.config.UniMPReleaseConfiguration;

import java.io.File;

import org.json.JSONObject;

public class DCUniMPSDK {

    private static final DCUniMPSDK INSTANCE = new DCUniMPSDK();

    private Context context;
    private Interface.IUniMPOnCloseCallBack closeCallBack;
    private Interface.IUniMPOnEventCallBack eventCallBack;

    public static DCUniMPSDK getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, DCSDKInitConfig config) {
        this.context = context.getApplicationContext();
    }

    public boolean isInitialize() {
        return context != null;
    }

    public void setUniMPOnCloseCallBack(Interface.IUniMPOnCloseCallBack callBack) {
        closeCallBack = callBack;
    }

    public void setOnUniMPEventCallBack(Interface.IUniMPOnEventCallBack callBack) {
        eventCallBack = callBack;
    }

    /** What a running mini program does to send an event to the host app. */
    public void sendEvent(String appid, String event, Object data, DCUniMPJSCallback callback) {
        eventCallBack.onEvent(appid, event, data, callback);
    }

    private File runPath(String appId) {
        return new File(context.getFilesDir(), "unimp/apps/" + appId + "/www");
    }

    public boolean isExistsApp(String appId) {
        return new File(runPath(appId), "manifest.json").isFile();
    }

    public JSONObject getAppVersionInfo(String appId) {
        if (!isExistsApp(appId)) {
            return null;
        }
        try {
            return new JSONObject(FileIOUtils.readFile2String(new File(runPath(appId), "manifest.json"))).getJSONObject("version");
        } catch (Exception e) {
            return null;
        }
    }

    public Interface.IUniMP openUniMP(Context context, String appId, UniMPOpenConfiguration configuration) {
        return new UniMP(appId, configuration, closeCallBack);
    }

    /** Answers 1 when the wgt (a zip) was unzipped into the run folder, -1 otherwise. */
    public void releaseWgtToRunPath(String appId, UniMPReleaseConfiguration configuration, IUniMPReleaseCallBack callBack) {
        int code;
        try {
            code = ZipUtils.unzipFile(configuration.wgtPath, runPath(appId).getPath()) != null && isExistsApp(appId) ? 1 : -1;
        } catch (Exception e) {
            code = -1;
        }
        callBack.onCallBack(code, null);
    }

    /** A running mini program: the configuration it was opened with, until it is closed. */
    public static class UniMP implements Interface.IUniMP {
        public final String appId;
        public final UniMPOpenConfiguration configuration;
        public boolean running = true;
        private final Interface.IUniMPOnCloseCallBack closeCallBack;

        UniMP(String appId, UniMPOpenConfiguration configuration, Interface.IUniMPOnCloseCallBack closeCallBack) {
            this.appId = appId;
            this.configuration = configuration;
            this.closeCallBack = closeCallBack;
        }

        @Override
        public void closeUniMP() {
            running = false;
            if (closeCallBack != null) {
                closeCallBack.onClose(appId);
            }
        }
    }
}

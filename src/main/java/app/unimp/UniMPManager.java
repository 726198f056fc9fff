/*
 * Connects the host app to the embedded uni mini-program SDK (DCUniMPSDK). init configures the SDK
 * and routes every mini-program event to handleEvent. It also drops the tracked instances on low
 * memory. openApp checks that the user is verified for certain app ids, then openMiniProgram
 * passes site, user and font data as extra data and records each opened IUniMP in miniPrograms so
 * closeMiniProgram can find it. handleEvent dispatches on the event type to sharing, location,
 * payment, navigation, video cover and close handlers, each answering through the
 * DCUniMPJSCallback it receives. downloadWgt fetches a wgt package behind a progress dialog,
 * tracks the task per appId, and on completion hands the file to releaseWgt, which releases it
 * into the SDK run path and then deletes it.
 */
package app.unimp;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.TextView;

import location.LocationHelper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.JsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.dravator.basic.common.http.bean.AddressInfo;
import com.dravator.basic.common.service.XcPayService;
import com.dravator.basic.common.service.XuanChengService;
import com.dravator.basic.dao.appConifg.AppThemeInstance;
import com.dravator.basic.dao.model.others.ShareInfo;
import com.dravator.basic.dao.model.others.UniNewsDetailBean;
import com.dravator.basic.dao.model.others.UniOpenOtherBean;
import com.dravator.basic.dao.model.others.UniShareBean;
import com.dravator.basic.dao.model.others.UniVideoCoverBean;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.subscribe.AudioBean;
import com.dravator.basic.dao.model.response.user.UserInfoBean;
import com.dravator.uni.PrimarySplashView;
import com.dravator.uni.SecondarySplashView;
import com.dravator.uni.UniLocationActivity;

import common.FontManager;
import common.NavigationHelper;
import common.ShareManager;

import kotlin.Unit;

import org.reactivestreams.Subscription;

import io.dcloud.feature.sdk.DCSDKInitConfig;
import io.dcloud.feature.sdk.DCUniMPSDK;
import io.dcloud.feature.sdk.Interface.IUniMP;
import io.dcloud.feature.sdk.Interface.IUniMPOnCloseCallBack;
import io.dcloud.feature.sdk.MenuActionSheetItem;
import io.dcloud.feature.unimp.DCUniMPJSCallback;
import io.dcloud.feature.unimp.config.IUniMPReleaseCallBack;
import io.dcloud.feature.unimp.config.UniMPOpenConfiguration;
import io.dcloud.feature.unimp.config.UniMPReleaseConfiguration;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import json.JsonHelper;

import io.reactivex.Observer;

import user.UserManager;

import util.AppInfoUtil;
import util.ConfigUtil;
import util.ToastUtil;

import io.reactivex.disposables.Disposable;

import dialog.LoadingDialogHelper;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import scheme.SchemeHelper;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import parser.NewsJsonParser;

public class UniMPManager {
    /**
     * Volatile so that a thread passing the unsynchronized first check in getInstance sees a fully
     * constructed object, not a partly published one.
     */
    public volatile static UniMPManager instance;

    /**
     * Double-checked lazy creation: the outer check skips locking once the instance exists, and
     * the inner check stops two threads that both passed the outer check from each creating an
     * instance.
     */
    public static UniMPManager getInstance() {
        if (instance == null) {
            synchronized (UniMPManager.class) {
                if (instance == null) {
                    instance = new UniMPManager();
                }
            }
        }
        return instance;
    }


    /**
     * Overwritten by init and by every openApp call, so share, location, audio and navigation
     * handlers run against whichever context last opened a mini-program.
     */
    public Context context;
    /**
     * Stored by requestLocation so that sendLocation, which runs later from the location result,
     * has a callback to answer; each new getLocation request replaces it.
     */
    public DCUniMPJSCallback jsCallback;

    /**
     * Keyed by appId and created only in init; opening the same appId again replaces its entry.
     * Stays null until init has run, which is why closeMiniProgram and clearPrograms check for
     * null.
     */
    public HashMap<String, IUniMP> miniPrograms;
    /**
     * Created lazily by downloadWgt; an entry lives from subscription until the download's error
     * or completion handler removes it.
     */
    public HashMap<String, Disposable> downloadTasks;

    public DCUniMPJSCallback getJsCallback() {
        return jsCallback;
    }

    /**
     * 保存视频封面
     *
     * @param videoPath 视频路径
     * @param kind      缩略图类型
     */
    public static String saveVideoCover(String videoPath, int kind) {
        // Stays "" when no thumbnail can be made or writing fails, so callers get an empty path
        // rather than an exception.
        String coverPath = "";

        Bitmap thumbnail = ThumbnailUtils.createVideoThumbnail(videoPath.replace("file://", ""), kind);
        if (thumbnail != null) {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            // Compressed to JPEG at quality 60 in memory first, then copied to disk below.
            thumbnail.compress(Bitmap.CompressFormat.JPEG, 60, output);
            // The file name is fixed, so each call overwrites the cover produced by the previous
            // one.
            coverPath = AppInfoUtil.getContext().getExternalFilesDir("file").getPath() + File.separator + "videoCover_temp.jpg";

            File extraPick = new File(coverPath);
            try {
                // An old cover is deleted before writing so the output stream starts from an empty
                // file.
                if (extraPick.exists()) {
                    extraPick.delete();
                }

                FileOutputStream extraPickStream = new FileOutputStream(extraPick);
                InputStream input = new ByteArrayInputStream(output.toByteArray());

                // Copies the in-memory JPEG to the file in 100 KB chunks until read returns -1.
                byte[] buffer = new byte[1024 * 100];
                int bytesRead = 0;

                while ((bytesRead = input.read(buffer)) != -1) {
                    extraPickStream.write(buffer, 0, bytesRead);
                }

                extraPickStream.flush();
                extraPickStream.close();

                coverPath = extraPick.getAbsolutePath();

            } catch (Exception e) {
                e.printStackTrace();
                // Reset so a partly written file's path is never returned after an error.
                coverPath = "";
            }
        }
        return coverPath;
    }


    /**
     * The SDK must be initialized before the close and event callbacks are registered on it. The
     * only menu action sheet item is "关于" with key "gy"; the capsule and background running are
     * both turned off.
     */
    public void init(Context context) {
        this.context = context;
        miniPrograms = new HashMap<>(4);
        MenuActionSheetItem aboutItem = new MenuActionSheetItem("关于", "gy");
        List<MenuActionSheetItem> sheetItems = new ArrayList<>();
        sheetItems.add(aboutItem);
        DCSDKInitConfig config = new DCSDKInitConfig.Builder()
                .setCapsule(false)
                .setMenuDefFontSize("16px")
                .setMenuDefFontColor("#ff00ff")
                .setMenuDefFontWeight("normal")
                .setMenuActionSheetItems(sheetItems)
                .setEnableBackground(false)
                .build();
        DCUniMPSDK.getInstance().initialize(this.context, config);


        DCUniMPSDK.getInstance().setUniMPOnCloseCallBack(new IUniMPOnCloseCallBack() {
            @Override
            public void onClose(String appid) {

            }
        });

        // Every event posted by any mini-program goes to handleEvent; the lambda passes init's
        // context parameter as handleEvent's context argument, which differs from this.context
        // once openApp has replaced it.
        DCUniMPSDK.getInstance().setOnUniMPEventCallBack(
                (appid, type, data, callback) -> UniMPManager.this.handleEvent(context, appid, type, data, callback));


        // Registered on the context given to init. onLowMemory only drops the tracked IUniMP
        // references through clearIfNotEmpty; the configuration and trim callbacks do nothing.
        this.context.registerComponentCallbacks(new ComponentCallbacks2() {
            @Override
            public void onConfigurationChanged(Configuration newConfig) {

            }

            @Override
            public void onLowMemory() {
                //低内存清空缓存
                UniMPManager.this.clearIfNotEmpty();
            }

            @Override
            public void onTrimMemory(int level) {

            }
        });
    }


    /**
     * Opens the mini-program at its default entry page by passing no redirect path.
     */
    public void open(Context context, String appId) {
        openApp(context, appId, null);
    }

    /**
     * Replaces the shared context first, then initializes the SDK on demand. For the four listed
     * app ids an unverified user is sent to the verify screen and nothing is opened. Otherwise the
     * site id, user id and api sign come from the theme config and user manager; utoken and both
     * lessee values are passed as null.
     */
    public void openApp(Context context, String appId, String cmsPath) {
        this.context = context;
        if (!DCUniMPSDK.getInstance().isInitialize()) {
            init(context);
        }
        if (("__UNI__0164575".equals(appId) || "__UNI__1AB2D1F".equals(appId) || "__UNI__B130001".equals(appId) || "__UNI__EB23B8A".equals(appId))
                && !UserManager.getInstance().isVerified()) {
            NavigationHelper.startVerify(context);
            return;
        }
        openMiniProgram(appId,
                AppThemeInstance.getInstance().getConfig().getSiteId(),
                UserManager.getInstance().getUserId(),
                AppThemeInstance.getInstance().getConfig().getApiSign(),
                null, null, null, cmsPath);
    }

    /**
     * True when the SDK already holds a released copy, or when the bundled assets contain a
     * non-empty "apps/<appId>/www" directory, e.g. "apps/A1/www" for appId "A1".
     */
    public boolean isAppAvailable(String appId) {
        boolean sdkExist = DCUniMPSDK.getInstance().isExistsApp(appId);
        return sdkExist || assetDirExists(context, "apps/" + appId + "/www");
    }


    /**
     * Prefers the version the SDK reports; only when that is null and the app is bundled in assets
     * does it read the "version" object from the bundled manifest.json. Returns null when neither
     * source has one.
     */
    public JSONObject getAppVersionInfo2(String appId) {
        JSONObject version = DCUniMPSDK.getInstance().getAppVersionInfo(appId);
        if (version == null && assetDirExists(context, "apps/" + appId + "/www")) {
            version = readManifestVersion(context, "apps/" + appId + "/www/manifest.json");
        }
        return version;

    }

    /**
     * Reads the whole asset line by line and joins the lines without separators before parsing.
     * Returns the "version" object, or null on a read error or invalid JSON, including a missing
     * "version" key, because getJSONObject throws JSONException.
     */
    public final JSONObject readManifestVersion(Context context, String manifestFileName) {
        AssetManager assetManager = context.getAssets();
        InputStream inputStream = null;
        BufferedReader reader = null;
        try {
            inputStream = assetManager.open(manifestFileName);
            reader = new BufferedReader(new InputStreamReader(inputStream));
            StringBuilder manifestContent = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                manifestContent.append(line);
            }

            JSONObject manifestJson = new JSONObject(manifestContent.toString());
            return manifestJson.getJSONObject("version");

        } catch (IOException | JSONException e) {
            e.printStackTrace();
            return null;
        } finally {
            // Closes the underlying asset stream whether parsing succeeded or not.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * A path that does not exist lists as empty, so it yields false just like an empty directory;
     * an IOException also yields false.
     */
    public final boolean assetDirExists(Context context, String directoryName) {
        AssetManager assetManager = context.getAssets();
        try {
            String[] files = assetManager.list(directoryName);
            return files != null && files.length > 0;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }


    /**
     * Builds the launch configuration and opens the mini-program through the SDK. Any exception
     * here, from JSON building or from opening, is caught and shown as an error toast, so the
     * caller gets no failure signal.
     */
    public void openMiniProgram(String appId, String key, String uid, String appSign,
                                String utoken, String lesseeCode, String lesseeId, String cmsPath) {
        try {
            UniMPOpenConfiguration openConfiguration = new UniMPOpenConfiguration();
            openConfiguration.extraData.put("sid", key);
            openConfiguration.extraData.put("uid", uid);
            openConfiguration.extraData.put("appSign", appSign);
            // Null arguments are put into extraData as they are; openApp always passes null for
            // utoken and both lessee values.
            openConfiguration.extraData.put("utoken", utoken);
            openConfiguration.extraData.put("lesseeCode", lesseeCode);
            openConfiguration.extraData.put("lesseeId", lesseeId);
            openConfiguration.extraData.put("code", "https://app.news-client.example/");
            // The mini-program gets the font as an asset URL built from FontManager's current
            // fontPath.
            openConfiguration.extraData.put("fontPath", "file:///android_asset/" + FontManager.getInstance().fontPath);
            UserInfoBean userInfoBean = UserManager.getInstance().getUserInfo();
            // The user's nickname, avatar, phone and id are nested in one JSON object under the
            // "userInfo" key.
            JSONObject extraJson = new JSONObject();
            extraJson.put("nickName", userInfoBean.getUsernameAudited());
            extraJson.put("avatar", userInfoBean.getHeadimgAudited());
            extraJson.put("phone", userInfoBean.getPhone());
            extraJson.put("userId", userInfoBean.getId());
            openConfiguration.extraData.put("userInfo", extraJson);
            openConfiguration.extraData.put("o2oBaseUrl",
                    "https://.market.platform.vendor.example/statics/cloud-application-o2o-user-h5");
            // Only a non-empty cmsPath sets a redirect; otherwise the configuration's default
            // redirect path is left in place.
            if (!TextUtils.isEmpty(cmsPath)) {
                openConfiguration.redirectPath = cmsPath;
            }
            //启动页
            openConfiguration.splashClass = getSplashClass(appId);
            IUniMP uniMP = DCUniMPSDK.getInstance().openUniMP(context, appId, openConfiguration);
            // Recorded after opening so closeMiniProgram can later close it by appId.
            miniPrograms.put(appId, uniMP);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showError("打开小程序失败");
        }
    }

    /**
     * Only two app ids get custom splash classes; every other id returns null.
     */
    public final Class<?> getSplashClass(String appId) {
        switch (appId) {
            case "__UNI__0164575":
                return PrimarySplashView.class;
            case "__UNI__1AB2D1F":
                return SecondarySplashView.class;
            default:
                return null;
        }
    }

    /**
     * Asks the SDK instance to close but leaves the map entry in place; unknown ids and null
     * entries do nothing.
     */
    public void closeMiniProgram(String appId) {
        if (miniPrograms != null && miniPrograms.containsKey(appId)) {
            IUniMP uniMP = miniPrograms.get(appId);
            if (uniMP != null) {
                uniMP.closeUniMP();
            }
        }
    }

    /**
     * Drops only the references held here; running mini-programs are not closed.
     */
    public void clearPrograms() {
        if (miniPrograms != null) {
            miniPrograms.clear();
        }
    }

    /**
     * Skips the clear when the map is missing or already empty.
     */
    public void clearIfNotEmpty() {
        if (miniPrograms == null || miniPrograms.isEmpty()) {
            return;
        }
        clearPrograms();
    }


    /**
     * 下载wgt文件，成功后进行释放
     *
     * @param appId        小程序id
     * @param wgtPath      下载地址
     * @param callFunction function
     */
    public void downloadWgt(Context context, final String appId, final String wgtPath, final Function2<? super Integer, Object, Unit> callFunction) {
        // Only one download per appId may run. A new one is refused while the stored entry for
        // that appId exists and its isDisposed() returns false. The error and completion handlers remove
        // the entry, so a retry is possible after either.
        if (downloadTasks != null && downloadTasks.containsKey(appId)) {
            Disposable disposable = downloadTasks.get(appId);
            if (disposable != null && !disposable.isDisposed()) {
                return;
            }
        }
        // The file name comes from the last path segment of the URL, or "<appId>.wgt" when that
        // segment is unusable, as getWgtFileName shows.
        String savePath = vy.Downloader.defaultPath();
        final zy.DownloadRequest task = new zy.DownloadRequest(wgtPath, appId, getWgtFileName(wgtPath, appId), savePath, "");
        // The context is cast to Activity, so callers must pass an Activity or the cast throws
        // before any download starts.
        Dialog mDialog = LoadingDialogHelper.showLoadingDialog((Activity) context, "开始下载", false,
                new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {

                    }
                });
        // The dialog's text view is reused to show progress, failure and completion text.
        TextView textView = mDialog.findViewById(com.dravator.basic.core.R.id.id_tv_loading_dialog_text);
        // The download is subscribed on the io scheduler and observed on the main thread, because
        // every handler updates the dialog's views.
        Disposable disposable = vy.Downloader.download(task)
                .doOnSubscribe(subscription -> UniMPManager.logDownloadStart(appId, subscription))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<vy.Progress>() {
                    @Override
                    public void accept(vy.Progress progress) throws Exception {
                        LogUtils.d("wgt：" + appId + " 下载进度：" + progress.getProgress());
                        textView.setText("下载中" + progress.getProgress());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.d("wgt：" + appId + " 下载失败：", throwable);
                        if (downloadTasks != null) {
                            downloadTasks.remove(appId);
                        }
                        // A download failure reports code -1 with an empty string; a release
                        // result later reports the SDK's own code instead.
                        callFunction.invoke(-1, "");
                        textView.setText("下载失败");
                        mDialog.dismiss();
                    }
                }, new io.reactivex.functions.Action() {
                    @Override
                    public void run() throws Exception {
                        LogUtils.d("wgt：" + appId + " 下载完成");
                        // Release runs asynchronously, so callFunction gets the release result
                        // after this handler has already dismissed the dialog.
                        UniMPManager.this.releaseWgt(appId,
                                vy.Downloader.file(task).getAbsolutePath(), callFunction);
                        if (downloadTasks != null) {
                            downloadTasks.remove(appId);
                        }
                        textView.setText("下载完成");
                        mDialog.dismiss();
                    }
                });
        // The map is created lazily and the task is stored only after subscribing, which is what
        // the duplicate check at the top of this method reads.
        if (downloadTasks == null) {
            downloadTasks = new HashMap<>();
        }
        downloadTasks.put(appId, disposable);
    }

    /**
     * 释放wgt包到运行目录
     *
     * @param wgtPath      wgt包路径
     * @param callFunction callback
     */
    public void releaseWgt(final String appId, final String wgtPath, final Function2<? super Integer, Object, Unit> callFunction) {
        // Releases a downloaded wgt into the SDK's run directory for appId and forwards the SDK's
        // result code and arguments to callFunction when it is non-null.
        UniMPReleaseConfiguration configuration = new UniMPReleaseConfiguration();
        //wgt包路径
        configuration.wgtPath = wgtPath;
        DCUniMPSDK.getInstance().releaseWgtToRunPath(appId, configuration, new IUniMPReleaseCallBack() {
            @Override
            public void onCallBack(int code, Object pArgs) {
                if (callFunction != null) {
                    callFunction.invoke(code, pArgs);
                }
                // A code of 1 is treated as success; any other value is logged as a failure.
                if (code == 1) {
                    LogUtils.i(appId + " 释放完成");
                } else {
                    LogUtils.i(appId + " 释放失败");
                }
                // The package file is deleted on success and on failure alike, so a failed release
                // needs a fresh download.
                FileUtils.delete(wgtPath);
            }
        });
    }



    //处理定位请求
    public void requestLocation(DCUniMPJSCallback callback, final String openLocation) {
        // Keeps the callback so sendLocation can answer once a position arrives.
        this.jsCallback = callback;
        // On success only the AddressInfo is used; the latitude and longitude arguments are
        // ignored because sendLocation reads them from the AddressInfo.
        LocationHelper.INSTANCE.startLocation(context, "", new Function3<Double, Double, AddressInfo, Unit>() {
            @Override
            public Unit invoke(Double latitude, Double longitude, AddressInfo addressInfo) {
                UniMPManager.this.sendLocation(addressInfo);
                return null;
            }
        }, new kotlin.jvm.functions.Function0<Unit>() {
            @Override
            public Unit invoke() {
                // The static flag stops a second permission screen from stacking when several
                // requests fail; it is set before the activity starts.
                if (UniLocationActivity.isShowDialog) {
                    return null;
                }
                UniLocationActivity.isShowDialog = true;
                // The activity is started from the shared context, carrying a no-permission flag
                // and the openSystemLocation value from the event.
                Intent intent = new Intent(context, UniLocationActivity.class);
                intent.putExtra("KEY_NO_PERMISSION", true);
                intent.putExtra("KEY_OPEN_LOCATION", openLocation);
                context.startActivity(intent);
                return null;
            }
        });
    }


    /**
     * Parses the news item on the io scheduler and starts audio playback on the main thread, with
     * a fixed from-type of 2 and the item's channel id. A parse failure reaches onError, which
     * does nothing, so no audio plays and no reply is sent.
     */
    public final void playAudioNews(JSONObject data) {
        io.reactivex.Observable.just(data)
                .map(new Function<JSONObject, NewsItemBean>() {
                    @Override
                    public NewsItemBean apply(JSONObject jsonObject) throws Exception {
                        return NewsJsonParser.parseNewsItem(jsonObject);
                    }
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<NewsItemBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NewsItemBean bean) {
                        AudioBean audioBean = new AudioBean();
                        audioBean.setFromType(2);
                        audioBean.setChannelId(bean.getChannelId());
                        NavigationHelper.playAudio(context, bean, audioBean);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Returns silently when there is no address or no stored callback. The payload takes latitude
     * and longitude from the AddressInfo but the address text from LocationHelper. The reply uses
     * invoke, so each request gets one answer.
     */
    public void sendLocation(AddressInfo addressInfo) {
        if (addressInfo == null) {
            return;
        }
        if (jsCallback == null) {
            return;
        }
        JSONObject data = new JSONObject();
        try {
            data.put("lat", addressInfo.getLatitude());
            data.put("lon", addressInfo.getLongitude());
            data.put("address", LocationHelper.INSTANCE.getAddress());
            jsCallback.invoke(data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Turns data into JSON text and parses it again with fastjson so that "tradeNo" and "type" can
     * be read whatever type data had. An empty trade number is answered with an error before any
     * channel is chosen. Types "4", "3" and "2" map to the WeChat, Alipay and UnionPay calls of
     * the pay service found through ARouter.
     */
    public final void handlePay(String appId, String eventType, Object data, DCUniMPJSCallback callback) {
        String payJson = JSON.toJSONString(data);
        com.alibaba.fastjson.JSONObject payObject = JSON.parseObject(payJson);
        String tradeNo = payObject.getString("tradeNo");
        String type = payObject.getString("type");
        if (TextUtils.isEmpty(tradeNo)) {
            callback.invoke("支付单号异常");
            return;
        }
        // A missing channel type goes to the default branch.
        switch (type == null ? "" : type) {
            case "4"://微信支付
                try {
                    ARouter.getInstance().navigation(XcPayService.class).payByWechat(context, tradeNo);
                    // A successful launch answers with invokeAndKeepAlive so the callback stays
                    // usable afterwards, while failures answer with invoke.
                    callback.invokeAndKeepAlive("发起支付");
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort("无法打开微信");
                    callback.invoke("无法打开微信");
                }
                break;
            case "3"://阿里支付
                try {
                    ARouter.getInstance().navigation(XcPayService.class).payByAlipay(context, tradeNo);
                    callback.invokeAndKeepAlive("发起支付");
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort("无法打开支付宝");
                    callback.invoke("无法打开支付宝");
                }
                break;
            case "2":
                try {
                    ARouter.getInstance().navigation(XcPayService.class).payByUnionPay(context, tradeNo);
                    callback.invokeAndKeepAlive("发起支付");
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort("无法打开云闪付");
                    callback.invoke("无法打开云闪付");
                }
                break;
            default:
                callback.invoke("支付渠道异常");
        }
    }


    /**
     * Events with a null or empty appId are dropped, and event types not listed fall through to
     * the default branch without a reply. Only some branches answer through the callback:
     * getLocation, bindPhone, shareChannels, goPay and videoCover.
     */
    public final void handleEvent(Context context, String appId, String eventType, Object data, DCUniMPJSCallback callback) {
        if (appId == null || appId.isEmpty()) {
            return;
        }
        switch (eventType) {
            case "share":
                //分享
                UniShareBean shareBean = JsonHelper.fromJson(data.toString(), UniShareBean.class);
                if (shareBean != null) {
                    SHARE_MEDIA share_media = null;
                    // Types 1 to 5 and 10 pick a share platform. Type 6 only copies the link and
                    // shows a toast, so share_media stays null and the check below returns before
                    // sharing; unknown types return the same way.
                    switch (shareBean.getType()) {
                        case 1://朋友圈
                            share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
                            break;
                        case 2://微信好友
                            share_media = SHARE_MEDIA.WEIXIN;
                            break;
                        case 3://微博
                            share_media = SHARE_MEDIA.SINA;
                            break;
                        case 4://QQ好友
                            share_media = SHARE_MEDIA.QQ;
                            break;
                        case 5://QQ空间
                            share_media = SHARE_MEDIA.QZONE;
                            break;
                        case 10://微信收藏
                            share_media = SHARE_MEDIA.WEIXIN_FAVORITE;
                            break;
                        case 6://复制链接
                            ClipboardUtils.copyText(shareBean.getLinkUrl());
                            ToastUtil.show(this.context.getString(com.dravator.basic.core.R.string.copied));
                            break;
                    }
                    if (share_media == null) {
                        return;
                    }
                    // Sharing needs an Activity, so a non-Activity shared context skips it without
                    // a reply.
                    if (this.context instanceof Activity) {
                        ShareManager.getInstance().share((Activity) this.context, ShareInfo.getShareInfo(shareBean), share_media);
                    }
                }
                break;
            case "getLocation":
                //定位
                final String openLocation = JsonUtils.getString(com.blankj.utilcode.util.GsonUtils.toJson(data), "openSystemLocation", "");
                this.requestLocation(callback, openLocation);
                break;
            case "bindPhone"://判断是否绑定手机号
                boolean isBindUser = UserManager.getInstance().isBindPhone();
                // Bound users report 1 and others 0; the reply, with the current phone, is sent
                // before an unbound user is taken to the bind-phone page.
                int bindPhoneStatus = isBindUser ? 1 : 0;
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("bindPhoneStatus", bindPhoneStatus);
                    jsonObject.put("phone", UserManager.getInstance().getUserInfo().getPhone());
                    callback.invoke(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (bindPhoneStatus == 0) {
                    ARouter.getInstance().build("/me/bindPhone").navigation();
                }

                break;
            case "jumpNativePage":
                // 跳转APP页面
                UniNewsDetailBean uniNewsDetailBean = JsonHelper.fromJson(data.toString(), UniNewsDetailBean.class);
                if (uniNewsDetailBean != null) {
                    // Jump type 0 plays audio by reparsing the whole event data as a news item, 3
                    // opens the given channel, and 1001 opens the link unless it is empty; any
                    // other type does nothing.
                    int type = uniNewsDetailBean.getJumpType();
                    if (type == 0) {
                        //音频
                        try {
                            JSONObject audioBean = new JSONObject(data.toString());
                            playAudioNews(audioBean);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else if (type == 3) {
                        NavigationHelper.openChannel(this.context, uniNewsDetailBean.getChannelId());
                    } else if (type == 1001) {
                        String url = uniNewsDetailBean.getLinkUrl();
                        if (TextUtils.isEmpty(url)) {
                            return;
                        }
                        NavigationHelper.openLink(this.context, url);
                    }
                }
                break;
            case "openMiniWgt":
                //打开其他指定小程序
                UniOpenOtherBean openOtherBean = JsonHelper.fromJson(data.toString(), UniOpenOtherBean.class);
                if (openOtherBean != null) {
                    // Goes through openApp, so the verification check and the replacement of the
                    // shared context both apply to the mini-program being opened.
                    this.openApp(this.context, openOtherBean.getAppId(), openOtherBean.getPath());
                }
                break;
            case "goWechatApplet":
                // 原生跳转小程序
                final String appletId = JsonUtils.getString(com.blankj.utilcode.util.GsonUtils.toJson(data), "appId", "");
                final String path = JsonUtils.getString(com.blankj.utilcode.util.GsonUtils.toJson(data), "path", "");
                SchemeHelper.INSTANCE.open(context, "2", appletId, path, 0);
                break;
            case "shareChannels":
                // 获取分享配置的渠道数组
                List<Integer> channels = new ArrayList<>();
                boolean is_qq_empty = TextUtils.isEmpty(ConfigUtil.getValue("QQ_APPID"));
                boolean is_weChat_empty = TextUtils.isEmpty(ConfigUtil.getValue("WECHAT_APPID"));
                boolean is_weibo_empty = TextUtils.isEmpty(ConfigUtil.getValue("WEIBO_APPKEY"));
                if (!is_qq_empty) {
                    channels.add(4);
                    channels.add(5);
                }
                if (!is_weibo_empty) {
                    channels.add(3);
                }
                if (!is_weChat_empty) {
                    channels.add(1);
                    channels.add(2);
                }
                JSONObject channelsJson = new JSONObject();
                try {
                    channelsJson.put("channels", new org.json.JSONArray(channels));
                    callback.invoke(channelsJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "goPay":
                // The pay handler answers the callback itself on every path.
                handlePay(appId, eventType, data, callback);
                break;
            case "goRealName":
                // unimp跳转实名
                ARouter.getInstance().navigation(XuanChengService.class).goRealName(context);
                break;
            case "videoCover":
                //视频封面
                UniVideoCoverBean videoCoverBean = JsonHelper.fromJson(data.toString(), UniVideoCoverBean.class);
                if (videoCoverBean != null) {
                    // Makes a full-screen-kind thumbnail and always replies with a "path" key,
                    // whose value is "" when no cover could be written.
                    String coverPath = saveVideoCover(videoCoverBean.getPath(), MediaStore.Video.Thumbnails.FULL_SCREEN_KIND);
                    JSONObject coverJson = new JSONObject();
                    try {
                        coverJson.put("path", coverPath);
                        callback.invoke(coverJson);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case "close":
                //关闭小程序
                this.closeMiniProgram(appId);
                break;
            default:
                break;
        }
    }

    /**
     * Runs from doOnSubscribe in downloadWgt and only logs the start; the subscription argument is
     * not used.
     */
    public static void logDownloadStart(String appId, Subscription task) throws Exception {
        LogUtils.d("wgt：" + appId + " 开始下载");
    }

    /**
     * Strips the fragment, then the query, then keeps the last path segment, and accepts the
     * result only if it consists of letters, digits and "_.-()%". Example: "a/b/app.wgt?v=2#top"
     * gives "a/b/app.wgt?v=2", then "a/b/app.wgt", then "app.wgt". A name with spaces or other
     * characters, a URL ending in "/", or a null or empty URL falls back to defaultName plus
     * ".wgt".
     */
    public String getWgtFileName(String url, final String defaultName) {
        if (url != null && !url.isEmpty()) {
            int pos = url.lastIndexOf('#');
            // The check is pos > 0, so a '#' at index 0 is not stripped; the '?' check below works
            // the same way.
            if (pos > 0) {
                url = url.substring(0, pos);
            }

            pos = url.lastIndexOf('?');
            if (pos > 0) {
                url = url.substring(0, pos);
            }

            pos = url.lastIndexOf('/');
            if (pos >= 0) {
                url = url.substring(pos + 1);
            }

            if (url != null && !url.isEmpty() && Pattern.matches("[a-zA-Z_0-9.\\-()%]+", url)) {
                return url;
            }
        }
        return defaultName + ".wgt";
    }

}

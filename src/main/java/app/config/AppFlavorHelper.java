/*
 * Answers build-variant questions by comparing a fixed application identifier literal with
 * per-variant literals through TextUtils.equals, and loads the remote site configuration with a
 * cache fallback. Most flag methods compare the identifier directly. Others, such as isFlagH,
 * isFlagM, isFlagN, isFlagV, isFlagWAlt, isFlagXAlt, isFlagEAlt and isFlagLAlt, OR other flags
 * together, so one variant can satisfy several of them. getVodDetailRoute picks a route string
 * from the flags and a model type. loadSiteInfo builds the request pipeline, and refreshSiteInfo
 * runs it and hands the result, or the cached object, to a callback on the main thread.
 */
package app.config;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.model.response.main.RequestSiteInfoResult;

import okhttp3.ResponseBody;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import qm.SiteInfoCache;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import retrofit2.Retrofit;
import retrofit2.Response;
import io.reactivex.schedulers.Schedulers;
import ym.SiteApi;
import io.reactivex.Observer;

/**
 * 按当前 APP 标识区分各定制版本的开关
 */
public class AppFlavorHelper {

    /**
     * Each direct flag repeats the same identifier literal in its own local, and the class holds
     * no shared field for it, so changing the identifier means editing it in every method.
     */
    public static boolean isFlagA() {
        // 当前 APP 标识
        String appName = "b24dddf30e1509708ced47750259336e";
        return TextUtils.equals(appName, "70eb35ec9e3745908db27dcd88536011");
    }

    public static boolean isFlagB() {
        // 当前 APP 标识
        String appName = "b24dddf30e1509708ced47750259336e";
        return TextUtils.equals(appName, "8a592b59fae04b5180d9324670ebc21c");
    }

    public static boolean isFlagC() {
        // 当前 APP 标识
        String appName = "b24dddf30e1509708ced47750259336e";
        return TextUtils.equals(appName, "6632816368144a348ee87f2804a06298");
    }

    public static boolean isFlagD() {
        // 当前 APP 标识
        String appName = "b24dddf30e1509708ced47750259336e";
        return TextUtils.equals(appName, "9c84cb151fff4db0895042d4ed6b3c97");
    }

    public static boolean isFlagE() {
        // 当前 APP 标识
        String appName = "b24dddf30e1509708ced47750259336e";
        return TextUtils.equals(appName, "13790e805d76441c8b7392cebb12ba18");
    }

    public static boolean isFlagF() {
        // 当前 APP 标识
        String appName = "b24dddf30e1509708ced47750259336e";
        // Also true for whichever variant isFlagRTwo matches, so code gated on isFlagF runs for
        // both variants.
        return TextUtils.equals(appName, "5c859ea5c1474691b2e40684f381a4ea") || isFlagRTwo();
    }

    public static boolean isFlagG() {
        // 当前 APP 标识
        String appName = "b24dddf30e1509708ced47750259336e";
        return TextUtils.equals(appName, "f561118ef0604d5c8b340f7ee90ac90f");
    }

    public static boolean isFlagH() {
        // Has no literal of its own; it holds whenever isFlagJ or isFlagI holds.
        return isFlagJ() || isFlagI();
    }

    public static boolean isFlagI() {
        // 当前 APP 标识
        String appName = "b24dddf30e1509708ced47750259336e";
        return TextUtils.equals(appName, "9eaf8b1d81354ad5928961f7dac85829");
    }

    public static boolean isFlagJ() {
        // 当前 APP 标识
        String appName = "b24dddf30e1509708ced47750259336e";
        return TextUtils.equals(appName, "3b578cc971ac4a229a8b0e4935f6be4c");
    }

    public static boolean isFlagK() {
        // 当前 APP 标识
        String appName = "b24dddf30e1509708ced47750259336e";
        return TextUtils.equals(appName, "a494bb8ce5734957a03479e4a804f48d");
    }

    public static boolean isFlagL() {
        // 当前 APP 标识
        String appName = "b24dddf30e1509708ced47750259336e";
        return TextUtils.equals(appName, "cc3ff2e2961248cc956bb7bf173be4a0");
    }

    public static boolean isFlagM() {
        return isFlagP() || isFlagO();
    }

    public static boolean isFlagN() {
        // Widens isFlagM with isFlagDAlt, so it holds for the variants of isFlagP, isFlagO and
        // isFlagDAlt, three comparisons in all.
        return isFlagM() || isFlagDAlt();
    }

    public static boolean isFlagO() {
        // 当前 APP 标识
        String appName = "b24dddf30e1509708ced47750259336e";
        return TextUtils.equals(appName, "8512408cff50417498970739537d1a32");
    }

    public static boolean isFlagP() {
        // 当前 APP 标识
        String appName = "b24dddf30e1509708ced47750259336e";
        return TextUtils.equals(appName, "a61ea98e0d9e4b18bba8c2bb0dfed49d");
    }

    public static boolean isFlagQ() {
        // 当前 APP 标识
        String appName = "b24dddf30e1509708ced47750259336e";
        return TextUtils.equals(appName, "b006cdc006294833891c11ebd09d30c9");
    }

    public static boolean isFlagR() {
        // 当前 APP 标识
        String appName = "b24dddf30e1509708ced47750259336e";
        return TextUtils.equals(appName, "4262364c63594b75a9db345be7f9bf61");
    }

    public static boolean isFlagS() {
        // 当前 APP 标识
        String appName = "b24dddf30e1509708ced47750259336e";
        return TextUtils.equals(appName, "c508cfbe9292471d91ddcadb72e58faa");
    }

    public static boolean isFlagT() {
        // 当前 APP 标识
        String appName = "b24dddf30e1509708ced47750259336e";
        // Both literals here are the same, so this method returns true for the identifier as
        // written, and so does isFlagLAlt, which calls it.
        return TextUtils.equals(appName, "b24dddf30e1509708ced47750259336e");
    }

    public static boolean isFlagU() {
        // 当前 APP 标识
        String appName = "b24dddf30e1509708ced47750259336e";
        return TextUtils.equals(appName, "5fda20a79ba046ae8487bf1c7856ba6a");
    }

    public static boolean isFlagV() {
        return isFlagW() || isFlagX();
    }

    public static boolean isFlagW() {
        // 当前 APP 标识
        String appName = "b24dddf30e1509708ced47750259336e";
        return TextUtils.equals(appName, "6edfb16544f3410195919ec712d1d6fa");
    }

    public static boolean isFlagX() {
        // 当前 APP 标识
        String appName = "b24dddf30e1509708ced47750259336e";
        return TextUtils.equals(appName, "05d5b449bfc74c8ab631aa58bb5d6736");
    }

    public static boolean isFlagY() {
        // 当前 APP 标识
        String appName = "b24dddf30e1509708ced47750259336e";
        return TextUtils.equals(appName, "0ee084a659134c77bb2d201241d72e4a");
    }

    public static boolean isFlagZ() {
        // 当前 APP 标识
        String appName = "b24dddf30e1509708ced47750259336e";
        return TextUtils.equals(appName, "a151dfc1190c4499b2ceee72c5f1fa41");
    }

    /**
     * From here on the identifier is written inline instead of in a local; the comparison works
     * the same way.
     */
    public static boolean isFlagZAlt() {
        return TextUtils.equals("b24dddf30e1509708ced47750259336e", "d11a50e441bffb4f1d006398fc698101");
    }

    public static boolean isFlagYAlt() {
        return TextUtils.equals("b24dddf30e1509708ced47750259336e", "46078b50a73a9823292b3a37ebfb4909");
    }

    public static boolean isFlagWAlt() {
        // Evaluation stops at the first true flag, and isFlagM contributes both isFlagP and
        // isFlagO. isFlagXAlt below is this same chain without isFlagNTwo and isFlagCTwo, so a
        // variant matched only by those two is in this set but not in isFlagXAlt.
        return isFlagNTwo()
                || isFlagTTwo()
                || isFlagM()
                || isFlagPTwo()
                || isFlagUAlt()
                || isFlagL()
                || isFlagK()
                || isFlagZ()
                || isFlagA()
                || isFlagMTwo()
                || isFlagDTwo() || isFlagZAlt()
                || isFlagYAlt()
                || isFlagCTwo();
    }

    public static boolean isFlagXAlt() {
        return isFlagTTwo()
                || isFlagM()
                || isFlagPTwo()
                || isFlagUAlt()
                || isFlagL()
                || isFlagK()
                || isFlagZ()
                || isFlagA()
                || isFlagMTwo()
                || isFlagDTwo() || isFlagZAlt()
                || isFlagYAlt();
    }

    public static boolean isFlagAAlt() {
        return TextUtils.equals("b24dddf30e1509708ced47750259336e", "229160a107ba4397e7186855725df758");
    }

    public static boolean isFlagBAlt() {
        return TextUtils.equals("b24dddf30e1509708ced47750259336e", "936a71dff07b2b2b90aba41db02971d8");
    }

    public static boolean isFlagZAltTwo() {
        // Matches either of two literals, so two variants share this flag; isFlagKAlt, isFlagMAlt,
        // isFlagNAlt, isFlagQTwo and isFlagUAlt follow the same two-literal pattern.
        return TextUtils.equals("b24dddf30e1509708ced47750259336e", "029c8ca3f9dcb80cc3dbd0a3358f81db")     || TextUtils.equals("b24dddf30e1509708ced47750259336e", "47d7330955b81173ef1cd4125d69b665");
    }

    public static boolean isFlagCAlt() {
        return TextUtils.equals("b24dddf30e1509708ced47750259336e", "bf0912d4fd8155a4ee2715f7fe1a5328");
    }

    public static boolean isFlagCTwo() {
        return TextUtils.equals("b24dddf30e1509708ced47750259336e", "4c066da1a6a38dcb1dc8faefffddda6d");
    }

    public static boolean isFlagDAlt() {
        return TextUtils.equals("b24dddf30e1509708ced47750259336e", "b4933fbb82f70f1828688d7f8369993b");
    }

    public static boolean isFlagDTwo() {
        return TextUtils.equals("b24dddf30e1509708ced47750259336e", "0886c02faeda80a61ca323147c0582ea");
    }

    public static boolean isFlagEAlt() {
        return isFlagDAlt()
                || isFlagETwo();
    }

    public static boolean isFlagETwo() {
        return TextUtils.equals("b24dddf30e1509708ced47750259336e", "57140971316c2dbf979fc9c776b7e5d6");
    }

    public static boolean isFlagFAlt() {
        return TextUtils.equals("b24dddf30e1509708ced47750259336e", "ea3af047a016883c0d66f10476cf8a06");
    }

    public static boolean isFlagFTwo() {
        return TextUtils.equals("b24dddf30e1509708ced47750259336e", "22deb570bcdb45bce1ae2b6be0386aa5");
    }

    public static boolean isFlagGAlt() {
        return TextUtils.equals("b24dddf30e1509708ced47750259336e", "19e925ed6b36cd3b2bb5dfa3af3571c2");
    }

    public static boolean isFlagGTwo() {
        return TextUtils.equals("b24dddf30e1509708ced47750259336e", "af673892c0cac8391f4fa9f1b2a39f5a");
    }

    public static boolean isFlagHAlt() {
        return TextUtils.equals("b24dddf30e1509708ced47750259336e", "faf666e31474b3cd98b02f69259be555");
    }

    public static boolean isFlagHTwo() {
        // Constant false, so no identifier value makes this flag hold.
        return false;
    }

    public static boolean isFlagIAlt() {
        // The two literals are identical, so this returns true for the identifier as written.
        return TextUtils.equals("b24dddf30e1509708ced47750259336e", "b24dddf30e1509708ced47750259336e");
    }

    public static boolean isFlagITwo() {
        return TextUtils.equals("b24dddf30e1509708ced47750259336e", "bc862147aba7fe5516a9a2b29ac082be");
    }

    public static boolean isFlagJAlt() {
        return TextUtils.equals("b24dddf30e1509708ced47750259336e", "3f5b5b1c1e772a8a48717d95c194226f");
    }

    public static boolean isFlagJTwo() {
        return TextUtils.equals("b24dddf30e1509708ced47750259336e", "8290ffb1fa29de44327bc7b71ab086dd");
    }

    public static boolean isFlagKAlt() {
        return TextUtils.equals("b24dddf30e1509708ced47750259336e", "c55693f6e045e33145c92906e1378be2")
                || TextUtils.equals("b24dddf30e1509708ced47750259336e", "56a32ce0b5fe1d0de1b5b6ce01c47667");
    }

    public static boolean isFlagKTwo() {
        return TextUtils.equals("b24dddf30e1509708ced47750259336e", "b8ae1d100d8d88442bf7fb823d4f7858");
    }

    public static boolean isFlagLAlt() {
        // Unlike the other composites this one includes isFlagT, so with the identifier as written
        // it returns true.
        return isFlagQ()
                || isFlagKTwo()
                || isFlagGTwo()
                || isFlagT();
    }

    public static boolean isFlagLTwo() {
        return TextUtils.equals("b24dddf30e1509708ced47750259336e", "667cce0c4e14590721bf97272bd6eb50");
    }

    public static boolean isFlagMAlt() {
        return TextUtils.equals("b24dddf30e1509708ced47750259336e", "fc01a19af187e7b202ce4efe70be804c")
                || TextUtils.equals("b24dddf30e1509708ced47750259336e", "2b7f22b98880b0679ec4d5389d826143");
    }

    public static boolean isFlagMTwo() {
        return TextUtils.equals("b24dddf30e1509708ced47750259336e", "1bfcd352d9be3e2a3b16451328b2a4fc");
    }

    public static boolean isFlagNAlt() {
        return TextUtils.equals("b24dddf30e1509708ced47750259336e", "46258747988d128104e8007a75f45ccc")
                || TextUtils.equals("b24dddf30e1509708ced47750259336e", "b1ae23699848c5088a97bc11dd3426e3");
    }

    public static boolean isFlagNTwo() {
        return TextUtils.equals("b24dddf30e1509708ced47750259336e", "df213a2fa47869661a8b74cfef8669b8");
    }

    public static boolean isFlagOAlt() {
        return TextUtils.equals("b24dddf30e1509708ced47750259336e", "9ec189c90d373e9965c8efa0be2fee4e");
    }

    public static boolean isFlagOTwo() {
        return TextUtils.equals("b24dddf30e1509708ced47750259336e", "7618de414fb8f8b8825337fdfc3e53a0");
    }

    public static boolean isFlagPAlt() {
        return TextUtils.equals("b24dddf30e1509708ced47750259336e", "c67d680312e1cfe151f45446fcc2c4f7");
    }

    public static boolean isFlagPTwo() {
        return TextUtils.equals("b24dddf30e1509708ced47750259336e", "0dc136bc050b07eea216830de0bf8582");
    }

    public static boolean isFlagQAlt() {
        return TextUtils.equals("b24dddf30e1509708ced47750259336e", "8926b3a5ccbef922c13be0d60af0c2a1");
    }

    public static boolean isFlagQTwo() {
        return TextUtils.equals("b24dddf30e1509708ced47750259336e", "265c3bd31406aaff5aea72d0486928f7")
                || TextUtils.equals("b24dddf30e1509708ced47750259336e", "16326ab595e42e799b7c590c3ce297ed");

    }

    public static boolean isFlagRAlt() {
        return TextUtils.equals("b24dddf30e1509708ced47750259336e", "3cb73448a6ac4cbd730db267c696c314");
    }

    public static boolean isFlagRTwo() {
        return TextUtils.equals("b24dddf30e1509708ced47750259336e", "b570e9f6080e192673d131fe46a0c70b");
    }

    public static boolean isFlagSAlt() {
        return TextUtils.equals("b24dddf30e1509708ced47750259336e", "b3f7d718225567b784cb2b93e72c6954");
    }

    public static boolean isFlagSTwo() {
        return TextUtils.equals("b24dddf30e1509708ced47750259336e", "cb077e3b3d4c54855f84c74cd8d62a21");
    }

    public static boolean isFlagTAlt() {
        return TextUtils.equals("b24dddf30e1509708ced47750259336e", "a4fa1f9df0ac716188e255c3d11aad64");
    }

    public static boolean isFlagTTwo() {
        return TextUtils.equals("b24dddf30e1509708ced47750259336e", "3326fc3a4bc62c959b864e1910587572");
    }

    public static boolean isFlagUAlt() {
        return TextUtils.equals("b24dddf30e1509708ced47750259336e", "e1f79ef9aaa12f7c8755088a6c34dd52")
                || TextUtils.equals("b24dddf30e1509708ced47750259336e", "3f72496ea3c9e74b08f2f593e590b025");
    }

    public static boolean isFlagVAlt() {
        return TextUtils.equals("b24dddf30e1509708ced47750259336e", "174a69b480468152c1d19b4c8cc61a98");
    }

    /**
     * Worked through: modelType 1 gives the comment route only when isFlagSAlt holds; modelType 2
     * gives the radio route when isFlagRTwo, isFlagDAlt or isFlagS holds; every other case, for
     * example modelType 1 without isFlagSAlt, or modelType 3, falls to the default detail route.
     */
    public static String getVodDetailRoute(int modelType) {
        if (modelType == 1 && isFlagSAlt()) {
            return "/rft/RftVodDetailHaveCommentActivity";
        } else if (modelType == 2 && (AppFlavorHelper.isFlagRTwo() || AppFlavorHelper.isFlagDAlt() || AppFlavorHelper.isFlagS())) {
            return "/rft/RftRadioVodDetailActivity";
        } else {
            return "/rft/RftVodDetailActivity";
        }
    }

    // 拉取站点配置并缓存，失败时返回本地缓存的配置
    public static Observable<RequestSiteInfoResult> loadSiteInfo(final Context context, Retrofit client) {
        // The service interface is created from the Retrofit instance passed in, while the config
        // address is absolute and fixed.
        return client.create(SiteApi.class)
                .getSiteInfo("https://app.site.example/json/config/site.sitejson")
                .map(new Function<Response<ResponseBody>, RequestSiteInfoResult>() {
                    @Override
                    public RequestSiteInfoResult apply(Response<ResponseBody> response) throws Exception {
                        // A non-successful response, a missing or empty body emits the cached
                        // object, and in that case nothing is written to the cache.
                        SiteInfoCache cache = new SiteInfoCache(context);
                        if (response.isSuccessful() && response.body() != null) {
                            // The body text is read once here and reused for both parsing and
                            // the raw cache.
                            String msg = response.body().string();
                            Gson gson = new Gson();
                            // Fields absent from the JSON keep their default values in the parsed
                            // object. The text is parsed before anything is cached, so a body that
                            // fromJson rejects leaves both caches as they were.
                            RequestSiteInfoResult result = gson.fromJson(msg, RequestSiteInfoResult.class);
                            if (result != null) {
                                // The raw string and the parsed object are both written from the
                                // same response text, so the two cached copies describe the same
                                // fetch.
                                cache.saveSiteJson(msg);//站点配置字符串
                                cache.saveSiteInfo(result);//站点配置封装对象
                                return result;
                            }
                        }
                        return cache.getSiteInfo();
                    }
                })
                .onErrorResumeNext(new Function<Throwable, Observable<? extends RequestSiteInfoResult>>() {
                    @Override
                    public Observable<? extends RequestSiteInfoResult> apply(Throwable throwable) throws Exception {
                        // Given an upstream Throwable, answers with the object held by cache.getSiteInfo()
                        // instead of passing the error on.
                        SiteInfoCache cache = new SiteInfoCache(context);
                        return Observable.just(cache.getSiteInfo());
                    }
                });
    }

    // 刷新站点配置并回调结果，出错时回调本地缓存的配置
    public static void refreshSiteInfo(final Context context, final Function1<RequestSiteInfoResult, Unit> callback) {
        // Subscribed on the IO scheduler and observed on the main thread, so the callback always
        // runs on the main thread.
        loadSiteInfo(context, RetrofitManager.getInstance().getRetrofit())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RequestSiteInfoResult>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(RequestSiteInfoResult requestSiteInfoResult) {
                        // An unsuccessful HTTP response reaches here as the cached object, as do
                        // thrown errors through loadSiteInfo's fallback.
                        callback.invoke(requestSiteInfoResult);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Reached when the fallback inside loadSiteInfo itself fails; the cache is
                        // read again so the callback is still invoked with the cached object.
                        SiteInfoCache cache = new SiteInfoCache(context);
                        RequestSiteInfoResult result = cache.getSiteInfo();
                        callback.invoke(result);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}

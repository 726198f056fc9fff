/*
 * Resolves a sign-in activity rule for a scene code and then fetches that activity's sign-in
 * status, delivering both to a SignInCallback on the main thread. loadActivityRule downloads the
 * rule list, findRule picks the matching rule, and fetchSignInInfo requests the status for that
 * rule; every failure along this chain ends in onResult(null, null). buildActivityUrlForType
 * assembles the H5 page address from a mode, an activity id and an optional start date.
 */
package app.config;

import android.content.Context;
import android.text.TextUtils;

import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.model.response.user.ActivitySignInRuleBean;
import com.dravator.basic.dao.model.response.user.SignInActivityResponse;

import java.util.List;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import ym.SignInApi;

/**
 * 活动签到 工具类
 */

public class SignInActivityHelper {

    /**
     * modeUnset and modeNone default to 0, while modeFirst and modeSecond hold 1 and 2, the same
     * values buildActivityUrlForType tests as literals; all four are mutable statics.
     */
    public static int modeUnset;
    public static int modeNone;
    public static int modeFirst = 1;
    public static int modeSecond = 2;

    /**
     * Called once per load: with the response and the chosen rule on success, and with both null
     * otherwise.
     */
    public interface SignInCallback {
        void onResult(SignInActivityResponse result, ActivitySignInRuleBean ruleBean);
    }

    public static ActivitySignInRuleBean selectRule(String code, List<ActivitySignInRuleBean> list) {
        return findRule(code, list);
    }

    public static void loadActivityRule(final Context context, final String activityId, final String code, final SignInCallback callback) {
        String ruleFile;
        // These three flags select the rule file on the host with "test" in its name, and every
        // other variant reads the other host; both paths share the same id segment.
        if (AppFlavorHelper.isFlagRTwo() || AppFlavorHelper.isFlagNTwo() || AppFlavorHelper.isFlagP()) {
            ruleFile = "https://pub-test-oss.cloud.example/sign/activity/e79cec8baebf483798f574d2ed29732c/publish/index.json";
        } else {
            ruleFile = "https://pub-oss.cloud.example/sign/activity/e79cec8baebf483798f574d2ed29732c/publish/index.json";
        }
        RetrofitManager.getInstance().create(SignInApi.class)
                .getActivityRules(ruleFile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(LoadingTransformer.attach(context))
                .subscribe(new Observer<List<ActivitySignInRuleBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<ActivitySignInRuleBean> signInRuleBeans) {
                        // A null rule, from an empty code, an empty list or no matching scene,
                        // ends the chain without sending a second request.
                        ActivitySignInRuleBean bean = SignInActivityHelper.selectRule(code, signInRuleBeans);
                        if (bean != null) {
                            // Chains into the status request, whose own observer delivers the
                            // final result, so the callback fires once on either path.
                            loadSignInInfo(context, activityId, bean, callback);
                        } else {
                            callback.onResult(null, null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onResult(null, null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public static void loadSignInInfo(final Context context, final String activityId, final ActivitySignInRuleBean bean, final SignInCallback callback) {
        fetchSignInInfo(context, activityId, bean, callback);
    }

    public static ActivitySignInRuleBean findRule(String code, List<ActivitySignInRuleBean> list) {
        // An empty code, a null list or an empty list skip the search and return null.
        if (!TextUtils.isEmpty(code) && list != null && list.size() > 0) {
            // Worked example: code "home" with rules [A with scene "x", B with scene "home"]
            // returns B. Rules are scanned in list order and the first match wins, while rules
            // with no share info or an empty scene list are skipped.
            for (ActivitySignInRuleBean bean : list) {
                if (bean.getShareInfo() != null) {
                    List<ActivitySignInRuleBean.SceneBean> scenes = bean.getShareInfo().getSceneList();
                    if (scenes != null && scenes.size() > 0) {
                        for (ActivitySignInRuleBean.SceneBean sceneBean : scenes) {
                            if (TextUtils.equals(code, sceneBean.getCode())) {
                                return bean;
                            }
                        }
                    }
                }
            }

            /*个人中心入口未匹配到场景时取第一个活动*/
            if (TextUtils.equals(code, "personalCenter")) {
                // Only the "personalCenter" code gets this fallback: with no scene match, code
                // "personalCenter" against [A, B] returns A.
                return list.get(0);
            }
        }

        return null;
    }

    public static String buildActivityUrl(int mode, String activityId){
        // Passes a null start date, which only mode 2 uses; in that mode, string concatenation
        // writes it into the address as "repairDate=null".
        return buildActivityUrlForType(mode, activityId, null);
    }

    public static String buildActivityUrlForType(int mode, String activityId, String startDate) {
        String showUrl = "https://activity.cloud.example/statics/cloud-signIn-h5/index.html#/?activityId=" + activityId +
                "&cid=e79cec8baebf483798f574d2ed29732c";
        // Worked example for activityId "a1": mode 1 gives "...activityId=a1&cid=...&type=1"; mode
        // 2 adds "&type=2&repairDate=" plus startDate; mode 3 drops activityId and adds
        // "&type=3&showOutlinkMenu=0"; any other mode, such as 0, keeps the initial address with
        // no type parameter.
        if (mode != 1) {
            if (mode == 2) {
                showUrl = "https://activity.cloud.example/statics/cloud-signIn-h5/index.html#/?activityId=" + activityId + "&cid=e79cec8baebf483798f574d2ed29732c"
                        + "&type=" + mode + "&repairDate="+startDate;
            } else if (mode == 3){
                showUrl = "https://activity.cloud.example/statics/cloud-signIn-h5/index.html#/?cid=e79cec8baebf483798f574d2ed29732c" + "&type=" + mode + "&showOutlinkMenu=0";
            }
        } else {
            showUrl = "https://activity.cloud.example/statics/cloud-signIn-h5/index.html#/?activityId=" + activityId + "&cid=e79cec8baebf483798f574d2ed29732c"
                    + "&type=" + mode;
        }
        return showUrl;
    }

    public static void fetchSignInInfo(final Context context, final String activityId, final ActivitySignInRuleBean bean, final SignInCallback callback) {
        // bean must be non-null, since its id is read while the request is built; loadActivityRule
        // calls this only with a rule it has found.
        RetrofitManager.getInstance().create(SignInApi.class)
                .getSignInInfo("https://signapi.cloud.example/signapi/sign/getSimpleInfoById ", activityId, bean.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(LoadingTransformer.attach(context))
                .subscribe(new Observer<SignInActivityResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SignInActivityResponse signInActivityResponse) {
                        // The rule is passed back together with the response, so the caller knows
                        // which activity rule the status belongs to.
                        if (signInActivityResponse != null) {
                            callback.onResult(signInActivityResponse, bean);
                        } else {
                            callback.onResult(null, null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onResult(null, null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}

package ym;

import com.dravator.basic.dao.model.response.user.ActivitySignInRuleBean;
import com.dravator.basic.dao.model.response.user.SignInActivityResponse;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * 活动签到
 */
public interface SignInApi {

    /** 活动规则列表 */
    @GET
    Observable<List<ActivitySignInRuleBean>> getActivityRules(@Url String url);

    /** 活动签到信息 */
    @GET
    Observable<SignInActivityResponse> getSignInInfo(@Url String url, @Query("activityId") String activityId, @Query("ruleId") String ruleId);
}

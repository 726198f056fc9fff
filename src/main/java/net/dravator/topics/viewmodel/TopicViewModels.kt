/*
 * Declares the topic and user-page endpoints as Retrofit suspend functions and exposes them
 * through two ViewModels. Each public ViewModel method passes a new BaseParam().map plus its own
 * arguments to one endpoint through launchRequest. It returns a new LiveData that later receives
 * one success or error value. The two ViewModels differ only in the wrapper they emit,
 * RequestResult or ResultState. Neither keeps state, so every call starts its own request.
 */
package net.dravator.topics.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dravator.basic.common.http.RetrofitManager
import com.dravator.basic.dao.model.params.BaseParam
import com.dravator.basic.dao.model.response.strait.StraitResponse
import com.dravator.basic.dao.model.response.strait.TopicConvResponse
import com.dravator.basic.dao.model.response.strait.UserPageResponse
import com.dravator.basic.dao.model.response.user.PersonalIntegralResponse
import kotlinx.coroutines.launch
import net.dravator.topics.base.RequestResult
import net.dravator.topics.base.ResultState
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/** 话题与用户主页的接口；params 为公共参数（siteId、userId） */
interface TopicsApi {

    @GET("strait/topic/detail")
    suspend fun topicDetail(@QueryMap params: Map<String, String>, @Query("id") id: String): TopicConvResponse

    /** follow：1 关注，0 取消关注 */
    @FormUrlEncoded
    @POST("strait/topic/follow")
    suspend fun followTopic(@FieldMap params: Map<String, String>, @Field("topicId") id: String, @Field("follow") follow: Int): StraitResponse

    @GET("user/integral")
    suspend fun integral(@QueryMap params: Map<String, String>): PersonalIntegralResponse

    @GET("strait/user/page")
    suspend fun userPage(@QueryMap params: Map<String, String>, @Query("targetUserId") userId: String): UserPageResponse

    @FormUrlEncoded
    @POST("strait/user/follow")
    suspend fun followUser(@FieldMap params: Map<String, String>, @Field("targetUserId") userId: String, @Field("follow") follow: Int): StraitResponse

    @FormUrlEncoded
    @POST("strait/user/showList")
    suspend fun setShowList(@FieldMap params: Map<String, String>, @Field("isShowList") isShowList: Int): StraitResponse
}

/**
 * A getter rather than a stored value, so each access asks RetrofitManager.getInstance() for its
 * current Retrofit and creates a new proxy from it.
 */
private val api: TopicsApi get() = RetrofitManager.getInstance().create(TopicsApi::class.java)

/** 在 viewModelScope 中请求，结果（code 200 为成功）在主线程交给返回的 LiveData */
private fun <T : StraitResponse, R> ViewModel.launchRequest(
    call: suspend () -> T, success: (T) -> R, error: (String?) -> R
): LiveData<R> {
    // The request starts as soon as this function runs, not when the LiveData is first observed; a
    // later observer still gets the value because LiveData keeps its latest one.
    val result = MutableLiveData<R>()
    viewModelScope.launch {
        result.value = try {
            // Any code other than 200 takes the error branch with the server's msg, which may be
            // null; for example code 500 with msg "busy" yields error("busy").
            call().let { if (it.code == 200) success(it) else error(it.msg) }
        } catch (e: Exception) {
            // Network, HTTP and parsing failures all end here, and the exception message, possibly
            // null, becomes the error text.
            error(e.message)
        }
    }
    return result
}

class QuestionAskViewModel : ViewModel() {

    /**
     * Adapts launchRequest to RequestResult: Success wraps the whole response, Error only the
     * message text.
     */
    private fun <T : StraitResponse> request(call: suspend () -> T): LiveData<RequestResult<T>> =
        launchRequest(call, { RequestResult.Success(it) }, { RequestResult.Error(it) })

    fun getTopicDetail(id: String) = request { api.topicDetail(BaseParam().map, id) }

    fun followTopic(id: String, isAddFollow: Boolean) =
        request { api.followTopic(BaseParam().map, id, if (isAddFollow) 1 else 0) }

    fun queryIntegral() = request { api.integral(BaseParam().map) }
}

class UserPageViewModel : ViewModel() {

    /**
     * Same adapter as in QuestionAskViewModel, but emitting ResultState.
     */
    private fun <T : StraitResponse> request(call: suspend () -> T): LiveData<ResultState<T>> =
        launchRequest(call, { ResultState.Success(it) }, { ResultState.Error(it) })

    fun getUserPage(userId: String) = request { api.userPage(BaseParam().map, userId) }

    fun follow(userId: String, isFollow: Boolean) =
        request { api.followUser(BaseParam().map, userId, if (isFollow) 1 else 0) }

    fun setShowList(isShowList: Int) = request { api.setShowList(BaseParam().map, isShowList) }
}

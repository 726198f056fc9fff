/*
 * Fetches a channel list on an IO thread and delivers it on the main thread, caching each
 * successful result under its pid when the params ask for it. requestChannelList sets loadingPid
 * before the request, and finish clears it. While a load is in flight, callers can check
 * loadingPid and park a callback with addPendingCallback instead of starting a second request.
 * When the result or a failure arrives, finish calls the requester's callback first and then every
 * parked callback, all with the same result, or null on error.
 */
package config

import android.content.Context
import com.dravator.basic.common.http.RetrofitManager
import com.dravator.basic.dao.model.params.main.ChannelListParams
import com.dravator.basic.dao.model.response.ChannelListResult
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.http.GET
import retrofit2.http.QueryMap

/**
 * 栏目列表：按 pid 缓存（useCache 时），记下正在加载的 pid，等它的回调在结果到达时一并回调；失败时回调 null
 */
object ChannelDataManager {
    fun interface ChannelCallback {
        fun onResult(result: ChannelListResult?)
    }

    interface ChannelApi {
        @GET("api/channel/list")
        fun getChannelList(@QueryMap params: Map<String, String>): Observable<ChannelListResult>
    }

    private val cache = HashMap<String?, ChannelListResult>()
    private val pending = ArrayList<ChannelCallback>()

    @JvmStatic
    var loadingPid: String? = null
        private set

    @JvmStatic
    fun hasCache(pid: String?) = cache.containsKey(pid)

    @JvmStatic
    fun getCache(pid: String?) = cache[pid]

    @JvmStatic
    fun addPendingCallback(callback: ChannelCallback) {
        pending.add(callback)
    }

    @JvmStatic
    fun requestChannelList(context: Context, params: ChannelListParams, callback: ChannelCallback) {
        loadingPid = params.pid
        RetrofitManager.getInstance().create(ChannelApi::class.java).getChannelList(params.map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ finish(params, it, callback) }, { finish(params, null, callback) })
    }

    private fun finish(params: ChannelListParams, result: ChannelListResult?, callback: ChannelCallback) {
        if (result != null && params.useCache) {
            cache[params.pid] = result
        }
        loadingPid = null
        callback.onResult(result)
        // Copying and then clearing means a callback that parks another callback during delivery
        // adds it to the emptied list, so it waits for the next load instead of being called now.
        val waiting = ArrayList(pending)
        pending.clear()
        waiting.forEach { it.onResult(result) }
    }
}

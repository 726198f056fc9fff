package token

import android.app.Activity

/** 为语音识别页面建立识别请求 */
interface TokenProvider {
    fun createRequest(activity: Activity): TokenRequest<*>
}

/** 开始前需要 token（类型 T）的识别请求：requestToken 取一个 token 交给 callback */
interface TokenRequest<T> {
    fun requestToken(callback: (T) -> Unit)
}

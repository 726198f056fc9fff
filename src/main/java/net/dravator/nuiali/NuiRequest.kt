/*
 * Holds speech recognition settings built with Builder, all off or zero unless set, and fetches a
 * token on request. requestToken wraps the caller's function as a TokenCallback and gives it to
 * TokenRequestListener. TokenRequestListener runs its fetch function with a callback that passes
 * the token on only while the activity is not finishing. Without a token listener, requestToken
 * does nothing and the caller's function is never called.
 */
package net.dravator.nuiali

import android.app.Activity

import token.TokenRequest

/** 阿里云语音识别的 token；expireTime 为到期时刻（毫秒） */
data class Token(val appKey: String, val token: String, val expireTime: Long)

fun interface TokenCallback<T> {
    fun onToken(token: T)
}

/** 请求要 token 时调用 fetch；页面已关闭时不再交出 token */
class TokenRequestListener(private val activity: Activity, private val fetch: (TokenCallback<Token>) -> Unit) {
    fun onTokenRequest(callback: TokenCallback<Token>) {
        // The finishing check runs when the token arrives, not when it is requested, so a page
        // that closes during the fetch receives nothing.
        fetch(TokenCallback { if (!activity.isFinishing) callback.onToken(it) })
    }
}

/** 一次语音识别的设置（静音时长为毫秒），开始前经 tokenListener 取 token */
class NuiRequest(
    val activity: Activity,
    private val tokenListener: TokenRequestListener?,
    val enablePunctuation: Boolean,
    val enableIntermediateResult: Boolean,
    val enableVoiceDetection: Boolean,
    val enableInverseTextNormalization: Boolean,
    val maxStartSilence: Long,
    val maxEndSilence: Long
) : TokenRequest<Token> {

    override fun requestToken(callback: (Token) -> Unit) {
        // TokenCallback is a fun interface, so the Kotlin function converts straight into one.
        tokenListener?.onTokenRequest(TokenCallback(callback))
    }

    class Builder(private val activity: Activity) {
        private var tokenListener: TokenRequestListener? = null
        private var enablePunctuation = false
        private var enableIntermediateResult = false
        private var enableVoiceDetection = false
        private var enableInverseTextNormalization = false
        /**
         * The silence limits are in milliseconds and stay 0 unless they are set.
         */
        private var maxStartSilence = 0L
        private var maxEndSilence = 0L

        fun tokenListener(listener: TokenRequestListener) = apply { tokenListener = listener }
        fun enablePunctuation(enable: Boolean) = apply { enablePunctuation = enable }
        fun enableIntermediateResult(enable: Boolean) = apply { enableIntermediateResult = enable }
        fun enableVoiceDetection(enable: Boolean) = apply { enableVoiceDetection = enable }
        fun enableInverseTextNormalization(enable: Boolean) = apply { enableInverseTextNormalization = enable }
        fun maxStartSilence(millis: Long) = apply { maxStartSilence = millis }
        fun maxEndSilence(millis: Long) = apply { maxEndSilence = millis }

        fun build() = NuiRequest(activity, tokenListener, enablePunctuation, enableIntermediateResult,
            enableVoiceDetection, enableInverseTextNormalization, maxStartSilence, maxEndSilence)
    }

    companion object {
        fun builder(activity: Activity) = Builder(activity)
    }
}

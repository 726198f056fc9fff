/*
 * Builds speech-recognition requests that get their token from the backend. createRequest
 * configures a NuiRequest for the activity with punctuation and voice detection on, plus start and
 * end silence limits. It installs a TokenRequestListener whose lambda calls fetchToken with the
 * listener's result callback. fetchToken requests speech data through Retrofit on the io scheduler
 * and delivers it on the main thread. A TokenSubscriber then turns that data into a Token.
 */
package net.dravator.nuiali

import android.app.Activity

import com.dravator.basic.common.http.RetrofitManager
import com.dravator.basic.dao.model.params.BaseParam

import api.SpeechApi
import token.TokenProvider
import token.TokenRequest

class NuiAliTokenProvider : TokenProvider {
    override fun createRequest(activity: Activity): TokenRequest<*> =
        NuiRequest.builder(activity)
            .tokenListener(
                TokenRequestListener(
                    activity
                ) { tokenRequestResultBack -> fetchToken(tokenRequestResultBack) })
            .enablePunctuation(true)
            .enableIntermediateResult(false)
            .enableVoiceDetection(true)
            .enableInverseTextNormalization(false)
            .maxStartSilence(3000L)
            .maxEndSilence(600L)
            .build()

    fun fetchToken(tokenRequestResultBack: TokenCallback<Token>) {
        RetrofitManager.getInstance().create(SpeechApi::class.java)
            .getSpeechData(BaseParam().getMap())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doOnSubscribe { }
            .subscribe(TokenSubscriber(tokenRequestResultBack))
    }


}

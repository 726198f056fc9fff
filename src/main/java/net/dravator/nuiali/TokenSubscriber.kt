/*
 * Turns the backend's speech-data response into a Token for the recognizer's token callback.
 */
package net.dravator.nuiali

import android.util.Log

import com.dravator.basic.dao.model.response.config.SpeechData

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class TokenSubscriber(
    private val tokenCallback: TokenCallback<Token>
 ) : Observer<SpeechData> {
     override fun onSubscribe(d: Disposable) {}

     override fun onNext(speechData: SpeechData) {
         if (speechData.isSuccess()) {
             // Multiplying by 1000L makes this a Long, so an expire time of 3000000 gives
             // 3000000000 without Int overflow. An unsuccessful response only writes a log line
             // and does not call tokenCallback.
             tokenCallback.onToken(Token(speechData.getAppKey(), speechData.getToken(), speechData.getExpireTime() * 1000L))
         } else {
             Log.d("onError", "onError")
         }
     }

     override fun onError(e: Throwable) {
         Log.d("onError", "onError")
     }

     override fun onComplete() {

     }

 }

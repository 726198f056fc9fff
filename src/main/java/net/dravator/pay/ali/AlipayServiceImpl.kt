/*
 * Implements PayAliService for Alipay. init gives PaySdk a factory that builds an AliPayer for an
 * activity. pay gets its PayTask through AliPayProvider, which goes to PaySdk. pay returns either
 * a message string or the PayResult itself.
 */
package net.dravator.pay.ali

import android.app.Activity
import android.content.Context

import com.alibaba.android.arouter.facade.annotation.Route
import com.dravator.basic.common.service.PayAliService

import payment.PaySdk

import net.dravator.pay.ali.core.AliPayer
import net.dravator.pay.ali.core.PayResult
import net.dravator.pay.ali.core.PayTask

@Route(path = "/payali/PayAliService")
class AlipayServiceImpl : PayAliService {

    override fun init(context: Context?) {
        PaySdk.provider { activity: Activity? -> createAliPayer(activity) }
    }

    override suspend fun pay(activity: Activity, orderInfo: String): Any {
        if (AliPayProvider.isSdkAvailable()) {
            val payTask: PayTask = AliPayProvider.createPayTask(activity)
            val payResult: PayResult = payTask.pay(orderInfo)
            // A null status gives the request-failed message and "6001" gives the cancelled
            // message. Any other status returns the PayResult, so callers must type-check the Any
            // result before using it.
            return when (payResult.getResultStatus()) {
                null -> "请求支付失败"
                "6001" -> "支付已取消"
                else -> payResult
            }
        } else {
            return "未接入支付宝支付渠道"
        }
    }

    private companion object {
        fun createAliPayer(activity: Activity?): PayTask {
            return AliPayer(activity!!)
        }
    }
}

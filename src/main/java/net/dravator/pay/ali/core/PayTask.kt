/*
 * Pays an order string with the Alipay SDK on the IO dispatcher, so the blocking call does not run
 * on the caller's thread, and wraps the map it returns in PayResult, whose status comes from the
 * resultStatus key.
 */
package net.dravator.pay.ali.core

import android.app.Activity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

interface PayTask {
    suspend fun pay(orderInfo: String): PayResult
}

/** 支付宝 SDK 的结果：resultStatus 为 9000 即已支付，6001 为用户取消 */
class PayResult(private val result: Map<String, String>) {
    fun getResultStatus(): String? = result["resultStatus"]
}

/** 用支付宝 SDK 支付；SDK 的支付会阻塞，放在 IO 线程 */
class AliPayer(private val activity: Activity) : PayTask {
    override suspend fun pay(orderInfo: String): PayResult = withContext(Dispatchers.IO) {
        PayResult(com.alipay.sdk.app.PayTask(activity).payV2(orderInfo, true))
    }
}

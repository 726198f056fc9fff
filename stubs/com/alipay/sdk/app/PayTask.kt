// Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask (no registry serves the SDK). It shows no cashier,
// so nobody pays: payV2 answers unpaid (resultStatus 6001, the user left the cashier) unless a test's own
// call has set the answer.
package com.alipay.sdk.app

import android.app.Activity

class PayTask(activity: Activity) {
    fun payV2(orderInfo: String, showLoading: Boolean): Map<String, String> = answer

    companion object {
        @JvmStatic
        var answer: Map<String, String> = mapOf("resultStatus" to "6001")
    }
}

package net.dravator.pay.ali

import android.app.Activity

import payment.PaySdk

import net.dravator.pay.ali.core.PayTask

interface AliPayProvider {
    companion object {

        /**
         * AlipayServiceImpl.pay checks this before calling createPayTask, and both delegate to
         * PaySdk.
         */
        fun isSdkAvailable(): Boolean {
            return PaySdk.isAvailable()
        }

        fun createPayTask(activity: Activity): PayTask {
            return PaySdk.createPayTask(activity)
        }

    }
}

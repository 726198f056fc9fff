/*
 * Keeps one optional pay-task factory: provider sets or clears it and isAvailable reports it. Call
 * createPayTask only after isAvailable returns true, because it force-unwraps the factory.
 */
package payment

import android.app.Activity

import net.dravator.pay.ali.core.PayTask

/** 支付渠道：接入的渠道登记其支付任务工厂，未登记即未接入 */
object PaySdk {
    private var factory: ((Activity?) -> PayTask)? = null

    fun provider(factory: ((Activity?) -> PayTask)?) {
        this.factory = factory
    }

    fun isAvailable(): Boolean = factory != null

    fun createPayTask(activity: Activity): PayTask = factory!!(activity)
}

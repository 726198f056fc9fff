/*
 * Stand-in for the payment channels (WeChat Pay, Alipay, UnionPay) of the billing service behind XcPayService:
 * no billing service runs here, so each order is recorded and answered unpaid unless a test sets `paid`.
 */
package billing

object PayChannels {

    @JvmField
    var paid = false

    /** "channel:tradeNo" of each order handed over, in order. */
    @JvmField
    val orders = mutableListOf<String>()

    fun pay(channel: String, tradeNo: String): Boolean {
        orders.add("$channel:$tradeNo")
        return paid
    }
}

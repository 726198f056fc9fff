/*
 * ARouter provider interface. pay suspends, so it must be called from a coroutine or another
 * suspend function.
 */
package com.dravator.basic.common.service

import android.app.Activity

import com.alibaba.android.arouter.facade.template.IProvider

/** 支付宝支付：返回支付结果，或一条说明为何未支付的文字 */
interface PayAliService : IProvider {
    suspend fun pay(activity: Activity, orderInfo: String): Any
}

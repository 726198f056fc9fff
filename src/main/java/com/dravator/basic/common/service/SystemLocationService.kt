/*
 * ARouter provider interface whose one request call takes two callbacks: a no-argument one and one
 * that receives an AddressInfo.
 */
package com.dravator.basic.common.service

import android.content.Context

import com.alibaba.android.arouter.facade.template.IProvider
import com.dravator.basic.common.http.bean.AddressInfo

/** 系统定位；provider 为 null 时由定位管理选择 */
interface SystemLocationService : IProvider {
    fun requestLocation(context: Context, provider: String?, noPermissionCallback: () -> Unit, callback: (AddressInfo) -> Unit)
}

/*
 * ARouter provider interface, keyed by this qualified name in the providers map. One call returns
 * the current position as an AddressInfo; the other returns a map-chosen location as a String.
 */
package com.dravator.basic.common.service

import android.content.Context

import androidx.fragment.app.FragmentActivity

import com.alibaba.android.arouter.facade.template.IProvider
import com.dravator.basic.common.http.bean.AddressInfo

/** 高德定位：当前位置，地图选点 */
interface AMapLocationService : IProvider {
    fun requestLocation(context: Context, callback: (AddressInfo) -> Unit)

    fun chooseLocation(activity: FragmentActivity, mapType: Int, isGaoDeMap: Boolean, callback: (String) -> Unit)
}

/*
 * Adapts SystemLocationManager's listener to two lambdas: a location result goes to callback, and
 * a missing-permission signal goes to noPermissionCallback.
 */
package net.dravator.amap

import com.dravator.basic.common.http.bean.AddressInfo

import net.dravator.location.sys.SystemLocationManager

class SystemLocationCallback(
    private val callback: (AddressInfo) -> Unit,
    private val noPermissionCallback: () -> Unit,
) : SystemLocationManager.LocationListener {

    override fun onNoPermission() {
        noPermissionCallback()
    }

    override fun onLocationResult(addressInfo: AddressInfo) {
        callback(addressInfo)
    }

}

/*
 * An ARouter service that starts a location request on the SystemLocationManager singleton. It
 * passes the context and the optional provider straight through and wraps both callbacks in a new
 * SystemLocationCallback on each call. init does nothing, so there is no setup step to call first.
 */
package net.dravator.amap

import android.content.Context

import com.alibaba.android.arouter.facade.annotation.Route
import com.dravator.basic.common.http.bean.AddressInfo
import com.dravator.basic.common.service.SystemLocationService

import net.dravator.location.sys.SystemLocationManager

@Route(path = "/system/service/SystemLocationService")
class SystemLocationServiceImpl : SystemLocationService {
    override fun init(context: Context?) {

    }

    override fun requestLocation(
        context: Context,
        provider: String?,
        noPermissionCallback: () -> Unit,
        callback: (AddressInfo) -> Unit
    ) {
        SystemLocationManager.getInstance().startLocation(
            context,
            provider,
            SystemLocationCallback(
                callback,
                noPermissionCallback
            )
        )
    }
}

/*
 * Gets a single location through a shared instance and hands it to the listener as an AddressInfo.
 * startLocation needs fine or coarse permission; without either it calls onNoPermission and stops.
 * It uses the given provider, or else the best enabled one, or else passive. It takes that
 * provider's last known fix if there is one. If not, it asks LocationManagerCompat for a current
 * fix delivered on the main executor, and a null fix is dropped without a callback.
 */
package net.dravator.location.sys

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Criteria
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager

import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import androidx.core.os.CancellationSignal

import com.dravator.basic.common.http.bean.AddressInfo

/** 系统定位：有上次的位置即用它，否则取一次当前位置（超时则不回调）；地址由系统 Geocoder 反查 */
class SystemLocationManager private constructor() {

    interface LocationListener {
        fun onNoPermission()
        fun onLocationResult(addressInfo: AddressInfo)
    }

    /** provider 为 null 时用系统给出的最合适且已开启的定位方式 */
    @SuppressLint("MissingPermission")
    fun startLocation(context: Context, provider: String?, listener: LocationListener) {
        if (!granted(context, Manifest.permission.ACCESS_FINE_LOCATION)
            && !granted(context, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            listener.onNoPermission()
            return
        }
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // With empty Criteria and enabledOnly set to true, getBestProvider gives null when no
        // provider is enabled, and the passive provider is used in that case.
        val name = provider ?: manager.getBestProvider(Criteria(), true) ?: LocationManager.PASSIVE_PROVIDER
        val last = manager.getLastKnownLocation(name)
        if (last != null) {
            listener.onLocationResult(toAddressInfo(context, last))
        } else {
            LocationManagerCompat.getCurrentLocation(manager, name, CancellationSignal(), ContextCompat.getMainExecutor(context)) { location ->
                location?.let { listener.onLocationResult(toAddressInfo(context, it)) }
            }
        }
    }

    private fun granted(context: Context, permission: String) =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    private fun toAddressInfo(context: Context, location: Location): AddressInfo {
        // Only the first match's first address line is kept; when there is no match, the address
        // is empty.
        val address = Geocoder(context).getFromLocation(location.latitude, location.longitude, 1)?.firstOrNull()
        return AddressInfo(location.latitude, location.longitude, address?.getAddressLine(0) ?: "")
    }

    companion object {
        private val instance = SystemLocationManager()

        fun getInstance() = instance
    }
}

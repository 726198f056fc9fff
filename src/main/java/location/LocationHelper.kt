/*
 * Gets one device location and turns it into a single address line with Geocoder. startLocation
 * reports a missing fine-location permission through onNoPermission and stops there. Otherwise it
 * uses the last known GPS fix, then the last network fix, and only when both are absent does it
 * ask the network provider for one update on the main looper. deliver stores the address in the
 * shared address field and then calls onLocation with the latitude, the longitude and an
 * AddressInfo built from the same values.
 */
package location

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Geocoder
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import androidx.core.content.ContextCompat
import com.dravator.basic.common.http.bean.AddressInfo

/**
 * 系统定位（LocationManager），地址由 Geocoder 解析
 */
object LocationHelper {

    /** 最近一次定位的地址 */
    var address: String = ""

    @SuppressLint("MissingPermission")
    fun startLocation(context: Context, tip: String, onLocation: (Double, Double, AddressInfo) -> Unit, onNoPermission: () -> Unit) {
        // Only fine location is checked, so having coarse permission alone counts as having no
        // permission.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            onNoPermission()
            return
        }
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val last = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
            ?: manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
        if (last != null) {
            deliver(context, last, onLocation)
            return
        }
        manager.requestSingleUpdate(LocationManager.NETWORK_PROVIDER, object : LocationListener {
            override fun onLocationChanged(location: Location) = deliver(context, location, onLocation)
            override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}
            override fun onProviderEnabled(provider: String) {}
            override fun onProviderDisabled(provider: String) {}
        }, Looper.getMainLooper())
    }

    private fun deliver(context: Context, location: Location, onLocation: (Double, Double, AddressInfo) -> Unit) {
        address = try {
            // A Geocoder exception or an empty result leaves an empty address, and onLocation is
            // still called.
            Geocoder(context).getFromLocation(location.latitude, location.longitude, 1)?.firstOrNull()?.getAddressLine(0) ?: ""
        } catch (e: Exception) {
            ""
        }
        onLocation(location.latitude, location.longitude, AddressInfo(location.latitude, location.longitude, address))
    }
}

// Stand-in for the AMap location SDK (com.amap.api.location; no registry serves it). The device's position
// comes from Android's LocationManager (GPS and network, whichever are enabled), its address from Android's
// Geocoder.
package com.amap.api.location

import android.annotation.SuppressLint
import android.content.Context
import android.location.Geocoder
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper

class AMapLocation(location: Location, val address: String) : Location(location)

fun interface AMapLocationListener {
    fun onLocationChanged(location: AMapLocation)
}

class AMapLocationClient(context: Context) {
    private val context = context.applicationContext
    private val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    private var listener: AMapLocationListener? = null
    private val updates = LocationListener { location ->
        val address = Geocoder(this.context).getFromLocation(location.latitude, location.longitude, 1)?.firstOrNull()
        listener?.onLocationChanged(AMapLocation(location, address?.getAddressLine(0) ?: ""))
    }

    fun setLocationListener(listener: AMapLocationListener) {
        this.listener = listener
    }

    /** Positions keep coming, every two seconds at most, until stopLocation. */
    @SuppressLint("MissingPermission")
    fun startLocation() {
        for (provider in listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)) {
            if (manager.isProviderEnabled(provider)) {
                manager.requestLocationUpdates(provider, 2000L, 0f, updates, Looper.getMainLooper())
            }
        }
    }

    fun stopLocation() {
        manager.removeUpdates(updates)
    }
}

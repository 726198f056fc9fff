/*
 * Keeps one AMap location client per application context. get returns the cached helper while its
 * context is the same application context, and otherwise creates a new helper and caches it.
 * locate replaces the listener before starting, then turns each fix into an AddressInfo; reset
 * stops locating.
 */
package net.dravator.amap

import android.content.Context

import com.amap.api.location.AMapLocationClient
import com.dravator.basic.common.http.bean.AddressInfo

/** 高德连续定位，一个应用一个；reset 停止定位，不再回调 */
class AMapLocationHelper private constructor(private val context: Context) {
    private val client = AMapLocationClient(context)

    fun reset() {
        client.stopLocation()
    }

    fun locate(callback: (AddressInfo) -> Unit) {
        client.setLocationListener { callback(AddressInfo(it.latitude, it.longitude, it.address)) }
        client.startLocation()
    }

    companion object {
        private var instance: AMapLocationHelper? = null

        fun get(context: Context): AMapLocationHelper {
            val app = context.applicationContext
            return instance?.takeIf { it.context === app } ?: AMapLocationHelper(app).also { instance = it }
        }
    }
}

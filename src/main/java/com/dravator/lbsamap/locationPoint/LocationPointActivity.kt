/*
 * Lets the user pick a place from a list of places near the device. On creation it starts a
 * location client, and the first fix stops the client. That fix is reverse-geocoded into up to ten
 * places, which fill both the points list and the adapter. Tapping a row returns the matching
 * LocationPointEntity as a result under BUNDLE_RESULT_KEY and closes the page.
 */
package com.dravator.lbsamap.locationPoint

import android.content.Intent
import android.location.Geocoder
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView

import androidx.fragment.app.FragmentActivity

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient

/** 选点：定位一次，列出本机位置附近的地点，选中的地点放在结果的 BUNDLE_RESULT_KEY 里返回 */
class LocationPointActivity : FragmentActivity() {
    private lateinit var client: AMapLocationClient
    private lateinit var adapter: ArrayAdapter<String>
    /**
     * Kept in the same order as the adapter rows, so a list position also indexes this list.
     */
    private val points = ArrayList<LocationPointEntity>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val list = ListView(this)
        adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1)
        list.adapter = adapter
        list.setOnItemClickListener { _, _, position, _ ->
            setResult(RESULT_OK, Intent().putExtra("BUNDLE_RESULT_KEY", points[position]))
            finish()
        }
        setContentView(list)
        client = AMapLocationClient(this)
        // The listener calls showPoints with each fix the client delivers.
        client.setLocationListener { showPoints(it) }
        client.startLocation()
    }

    private fun showPoints(location: AMapLocation) {
        // Stopping on the first fix keeps the list to the results of a single location.
        client.stopLocation()
        // Asks for at most 10 addresses. orEmpty turns a null result into an empty list, which
        // leaves the list blank.
        val near = Geocoder(this).getFromLocation(location.latitude, location.longitude, 10).orEmpty()
        // Uses the feature name, or the first address line when there is no feature name.
        near.mapTo(points) { LocationPointEntity(it.featureName ?: it.getAddressLine(0), it.latitude, it.longitude) }
        adapter.addAll(points.map { it.addressName })
    }

    override fun onDestroy() {
        // Stops the client here too, for the case where the page closes before any fix arrives.
        client.stopLocation()
        super.onDestroy()
    }
}

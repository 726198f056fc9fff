/*
 * Handles the picker's result Intent by reading the LocationPointEntity stored under
 * "BUNDLE_RESULT_KEY" and passing its addressName to callback. If the Intent is null or has no
 * entity, callback is skipped, but the ghost fragment is still removed in every case.
 */
package net.dravator.amap

import android.content.Intent

import androidx.fragment.app.FragmentManager

import com.dravator.lbsamap.locationPoint.LocationPointEntity

import ghost.GhostFragment

class LocationResultCallback(
    private val fragmentManager: FragmentManager,
    private val ghostFragment: GhostFragment,
    private val callback: (String) -> Unit
) : (Intent?) -> Unit {

    override fun invoke(p1: Intent?) {
        val locationInfo: LocationPointEntity? = p1?.extras?.getParcelable("BUNDLE_RESULT_KEY")
        locationInfo?.let {
            callback(it.addressName)
        }
        fragmentManager.beginTransaction().remove(ghostFragment).commitAllowingStateLoss()
    }

}

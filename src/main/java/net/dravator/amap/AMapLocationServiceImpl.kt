/*
 * Exposes AMap location features as an ARouter service registered under its route path.
 * requestLocation resets the AMapLocationHelper for the context and passes each located
 * AddressInfo unchanged to the caller. chooseLocation opens LocationPointActivity with a parcelled
 * LocationPageConfig. It gets the picked address name back through a GhostFragment and a
 * LocationResultCallback.
 */
package net.dravator.amap

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.FragmentActivity

import com.alibaba.android.arouter.facade.annotation.Route
import com.dravator.basic.common.http.bean.AddressInfo
import com.dravator.basic.common.service.AMapLocationService
import com.dravator.lbsamap.locationPoint.LocationPointActivity
import com.dravator.lbsamap.locationPoint.LocationPointSelect.LocationPageConfig

import ghost.GhostFragment
import ghost.GhostRequestCounter

@Route(path = "/amap/service/AMapLocationService")
class AMapLocationServiceImpl : AMapLocationService {

    override fun init(context: Context?) {

    }

    override fun requestLocation(context: Context, callback: (AddressInfo) -> Unit) {
        AMapLocationHelper.get(context).reset()
        AMapLocationHelper.get(context).locate {
            forwardAddress(callback, it)
        }
    }

    override fun chooseLocation(
        activity: FragmentActivity,
        mapType: Int,
        isGaoDeMap: Boolean,
        callback: (String) -> Unit
    ) {
        AMapLocationHelper.get(activity).reset()
        val pageConfig = LocationPageConfig()
        pageConfig.setMapType(mapType)
        pageConfig.setGaoDeMap(isGaoDeMap)
        val intent = Intent(activity, LocationPointActivity::class.java)
        val bundle = Bundle()
        bundle.putParcelable("BUNDLE_CONFIG_KEY", pageConfig)
        intent.putExtras(bundle)
        // The picker is started from a headless fragment, which receives the result and is removed afterwards
        val supportFragmentManager = activity.supportFragmentManager
        val ghostFragment = GhostFragment()
        intent.putExtra("GHOST_REQUEST_FLAG", true)
        // The shared counter is incremented before use, so each launch gets a code one above the
        // last. For example, 5 becomes 6.
        GhostRequestCounter.requestCode++
        ghostFragment.launchForResult(
            GhostRequestCounter.requestCode,
            intent,
            null,
            LocationResultCallback(supportFragmentManager, ghostFragment, callback)
        )
        // The fragment is added only after its launch is set up. commitAllowingStateLoss lets the
        // add go through even after the activity has saved its state, and LocationResultCallback
        // later removes the fragment with the same kind of commit.
        supportFragmentManager.beginTransaction().add(ghostFragment, GhostFragment::class.java.simpleName).commitAllowingStateLoss()
    }

    private companion object {
        private fun forwardAddress(
            callback: (AddressInfo) -> Unit,
            addressInfo: AddressInfo
        ) {
            callback.invoke(addressInfo)
        }
    }

}

/*
 * Robolectric tests that get app services through ARouter, by interface class or by route path,
 * and run each one end to end: image compression, two location services, the location picker, the
 * speech token provider and Alipay payment. Each test starts from a fresh FragmentActivity made in
 * setUp. Every position comes from location(), one fixed fix at 31.23, 121.47, which the
 * NearbyGeocoder shadow turns into the same two places. Work that finishes off the main thread is
 * waited for with await.
 */
package net.dravator

import com.dravator.basic.core.MainLooper.await
import android.Manifest
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Looper
import android.widget.ListView

import androidx.fragment.app.FragmentActivity

import com.alibaba.android.arouter.launcher.ARouter
import com.dravator.basic.common.http.RetrofitManager
import com.dravator.basic.common.http.bean.AddressInfo
import com.dravator.basic.common.service.AMapLocationService
import com.dravator.basic.common.service.NuiAliService
import com.dravator.basic.common.service.PayAliService
import com.dravator.basic.common.service.SystemLocationService
import com.dravator.lbsamap.locationPoint.LocationPointActivity

import image.compress.ImageCompressHelper
import image.compress.ImageCompressListener

import java.io.File
import java.util.Locale
import java.util.Random

import kotlinx.coroutines.runBlocking

import net.dravator.nuiali.NuiRequest
import net.dravator.nuiali.Token
import net.dravator.pay.ali.core.PayResult

import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

import payment.PaySdk

/** Reaches each service through the route table, as the app does, and runs it. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ServicesTest.NearbyGeocoder::class])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ServicesTest {

    /** The device's reverse geocoder: two places near any position. */
    @Implements(Geocoder::class)
    class NearbyGeocoder {
        /**
         * Replaces Geocoder.getFromLocation for the whole class. For any position it yields 人民广场
         * then 南京路, each with the coordinates asked for and an address line prefixed 上海市.
         * take(maxResults) trims the list, so a caller asking for one result gets only 上海市人民广场.
         */
        @Implementation
        fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> =
            listOf("人民广场", "南京路").map { name ->
                Address(Locale.CHINA).apply {
                    featureName = name
                    setAddressLine(0, "上海市$name")
                    this.latitude = latitude
                    this.longitude = longitude
                }
            }.take(maxResults)
    }

    private lateinit var activity: FragmentActivity
    private lateinit var locationManager: LocationManager

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        locationManager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    }


    private fun location(provider: String) = Location(provider).apply {
        latitude = 31.23
        longitude = 121.47
        time = System.currentTimeMillis()
        elapsedRealtimeNanos = android.os.SystemClock.elapsedRealtimeNanos()
    }

    @Test
    fun compressesAPathAndAContentUriAndOnlyPrintsFailures() {
        // Seeded noise, with alpha forced to 0xFF so each pixel is opaque, keeps the quality-100
        // JPEG from being small. The PNG checks below need the file to be re-encoded, not copied.
        val bitmap = Bitmap.createBitmap(2600, 1300, Bitmap.Config.ARGB_8888)
        val random = Random(7)
        bitmap.setPixels(IntArray(2600 * 1300) { random.nextInt() or (0xFF shl 24) }, 0, 2600, 0, 0, 2600, 1300)
        val image = File(activity.cacheDir, "photo.jpg")
        image.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        val uri = Uri.parse("content://media/external/images/1")
        shadowOf(activity.contentResolver).registerInputStream(uri, image.inputStream())

        val files = ArrayList<File>()
        // Counts onCompletion calls. The missing-file case below shows that onCompletion arrives
        // for a failed call as well as for a successful one.
        var completions = 0
        val listener = object : ImageCompressListener {
            override fun onCompressed(file: File) {
                files.add(file)
            }

            override fun onCompletion() {
                completions++
            }
        }
        ImageCompressHelper.compress(activity, image.path, listener)
        ImageCompressHelper.compress(activity, uri.toString(), listener)
        await { completions == 2 }
        assertEquals(2, files.size)
        for (file in files) {
            val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            val bytes = file.readBytes()
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options)
            assertEquals("image/png", options.outMimeType)
            // With down-sampling, the 2600 px long side is halved while the half stays at least
            // 1280. 2600/2 = 1300 qualifies and 2600/4 = 650 does not, so the sample size is 2 and
            // the output is 1300 by 650.
            assertEquals(1300, options.outWidth)
            assertEquals(650, options.outHeight)
        }

        // A path that does not exist cannot be read. The completion count still reaches 3, but no
        // file is handed on, so the list stays at two.
        ImageCompressHelper.compress(activity, File(activity.cacheDir, "missing.jpg").path, listener)
        await { completions == 3 }
        assertEquals(2, files.size)
    }

    @Test
    fun mapLocationHandsOnEachAddress() {
        val service = ARouter.getInstance().navigation(AMapLocationService::class.java)
        val found = ArrayList<AddressInfo>()
        service.requestLocation(activity) { found.add(it) }
        // NearbyGeocoder geocodes the simulated GPS fix, and its first place gives the address
        // asserted below.
        shadowOf(locationManager).simulateLocation(location(LocationManager.GPS_PROVIDER))
        await { found.isNotEmpty() }
        assertEquals(31.23, found[0].latitude, 1e-9)
        assertEquals(121.47, found[0].longitude, 1e-9)
        assertEquals("上海市人民广场", found[0].address)
    }

    @Test
    fun pointChosenOnThePickerComesBackByNameAndTheGhostFragmentLeaves() {
        val service = ARouter.getInstance().build("/amap/service/AMapLocationService").navigation(activity) as AMapLocationService
        var chosen: String? = null
        service.chooseLocation(activity, 2, true) { chosen = it }
        // Running the main looper lets queued main-thread work finish. By then the GhostFragment
        // is attached and has started the picker for a result.
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("GhostFragment"))
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(LocationPointActivity::class.java.name, started.intent.component!!.className)
        assertNotNull(started.intent.extras!!.getParcelable("BUNDLE_CONFIG_KEY"))

        val picker = Robolectric.buildActivity(LocationPointActivity::class.java, started.intent).setup().get()
        shadowOf(picker.getSystemService(LocationManager::class.java)).simulateLocation(location(LocationManager.GPS_PROVIDER))
        shadowOf(Looper.getMainLooper()).idle()
        // The picker's list is the first child of its content view. After the fix it holds the
        // geocoder's two places, and position 1 is 南京路.
        val list = picker.findViewById<android.view.ViewGroup>(android.R.id.content)!!.getChildAt(0) as ListView
        assertEquals(2, list.adapter.count)
        list.performItemClick(null, 1, 1)
        assertTrue(picker.isFinishing)

        // The picker's result intent is delivered back to the host for the original request. The
        // chosen name then reaches the callback, and the GhostFragment is gone afterwards.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(picker).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("南京路", chosen)
        assertNull(activity.supportFragmentManager.findFragmentByTag("GhostFragment"))
    }

    @Test
    fun systemLocationAsksForPermissionThenLocates() {
        val service = ARouter.getInstance().navigation(SystemLocationService::class.java)
        var noPermission = false
        val found = ArrayList<AddressInfo>()
        service.requestLocation(activity, null, { noPermission = true }) { found.add(it) }
        assertTrue(noPermission)
        assertTrue(found.isEmpty())

        shadowOf(activity.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val best = locationManager.getBestProvider(android.location.Criteria(), true)!!
        // A cached position on the best enabled provider lets a request with a null provider
        // answer at once. Exactly one address is asserted right after the call, with no waiting.
        shadowOf(locationManager).setLastKnownLocation(best, location(best))
        service.requestLocation(activity, null, { }) { found.add(it) }
        assertEquals("上海市人民广场", found.single().address)

        // no last position on this provider: the next fix is handed on
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        service.requestLocation(activity, LocationManager.NETWORK_PROVIDER, { }) { found.add(it) }
        assertEquals(1, found.size)
        shadowOf(locationManager).simulateLocation(location(LocationManager.NETWORK_PROVIDER))
        await { found.size == 2 }
    }

    @Test
    fun speechRequestGetsItsTokenFromTheServer() {
        val server = MockWebServer()
        server.start()
        // Points RetrofitManager at the mock server. The finally block sets the redirect back to
        // null and shuts the server down, so later tests are not affected.
        RetrofitManager.setRedirect(server.url("/").toString())
        try {
            val provider = ARouter.getInstance().navigation(NuiAliService::class.java).createTokenProvider(activity)
            val request = provider.createRequest(activity) as NuiRequest
            assertTrue(request.enablePunctuation && request.enableVoiceDetection)
            assertTrue(!request.enableIntermediateResult && !request.enableInverseTextNormalization)
            assertEquals(3000L, request.maxStartSilence)
            assertEquals(600L, request.maxEndSilence)

            val tokens = ArrayList<Token>()
            server.enqueue(MockResponse().setBody("{\"code\":200,\"appKey\":\"key\",\"token\":\"tok\",\"expireTime\":1800000000}"))
            request.requestToken { tokens.add(it) }
            await { tokens.isNotEmpty() }
            // expireTime arrives as 1800000000 and the Token holds 1800000000000, so the value is
            // multiplied by 1000.
            assertEquals(Token("key", "tok", 1800000000000L), tokens[0])
            assertTrue(server.takeRequest().path!!.startsWith("/api/speech/token"))

            // an unsuccessful answer is only logged
            server.enqueue(MockResponse().setBody("{\"code\":500}"))
            request.requestToken { tokens.add(it) }
            // takeRequest blocks until the second request reaches the server. The ten rounds of
            // idling and 20 ms sleeps that follow give the failed answer about 200 ms to be
            // handled before the count is checked.
            server.takeRequest()
            repeat(10) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
            assertEquals(1, tokens.size)
        } finally {
            RetrofitManager.setRedirect(null)
            server.shutdown()
        }
    }

    @Test
    fun eachPayOutcome() = runBlocking {
        val service = ARouter.getInstance().build("/payali/PayAliService").navigation(activity) as PayAliService
        // The PayTask stub's default answer, resultStatus 6001, comes back as a message string,
        // not a PayResult. Status 9000 gives a PayResult, and an empty answer gives a different
        // message.
        assertEquals("支付已取消", service.pay(activity, "order=1"))
        com.alipay.sdk.app.PayTask.answer = mapOf("resultStatus" to "9000")
        assertEquals("9000", (service.pay(activity, "order=1") as PayResult).getResultStatus())
        com.alipay.sdk.app.PayTask.answer = mapOf()
        assertEquals("请求支付失败", service.pay(activity, "order=1"))

        PaySdk.provider(null)
        assertEquals("未接入支付宝支付渠道", service.pay(activity, "order=1"))
        service.init(activity)
        // PayTask.answer is a static field of the stub, so it is set back to its default 6001 for
        // any test that follows.
        com.alipay.sdk.app.PayTask.answer = mapOf("resultStatus" to "6001")
    }
}

/*
 * Tests the location dialog of the camera screen under Robolectric. It covers looking up nearby
 * places and filling the watermark's place, coordinates and weather. It also covers caching the
 * place list and refreshing it. AddressListGeocoder stands in for the platform Geocoder and
 * returns whatever addresses the test last set. The @Before step grants location permission with
 * only the GPS provider on, and at() sets both the GPS fix and the addresses before the activity
 * is launched. Stored results are read back through SpUtil.
 */
package com.lanbero.yxydjwsyxj

import android.Manifest
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanbero.yxydjwsyxj.model.WatermarkConfig2
import com.lanbero.yxydjwsyxj.model.Watermarks2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowToast
import java.util.Locale

/** The geocoder the app creates: hands back the test's addresses. */
@Implements(Geocoder::class)
class AddressListGeocoder {
    companion object {
        /**
         * Static, so it is shared by every test in the class; each test here sets it through at()
         * before launching.
         */
        @JvmStatic
        var addresses: List<Address> = emptyList()
    }

    @Implementation
    fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> = addresses.take(maxResults)
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [AddressListGeocoder::class])
class LocationTest : WatermarkScreenTest() {
    private val locationManager get() = shadowOf(app.getSystemService(LocationManager::class.java))

    @Before
    fun locationAllowed() {
        // Fine and coarse are both granted so permission never blocks; the tests only vary the
        // providers.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        locationManager.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // Only GPS starts on; noProviderEnabledChangesNothing turns it off as well.
        locationManager.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false)
    }

    private fun at(latitude: Double, longitude: Double, vararg places: Address) {
        locationManager.setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).also {
            it.latitude = latitude
            it.longitude = longitude
            it.time = System.currentTimeMillis()
        })
        AddressListGeocoder.addresses = places.toList()
    }

    /**
     * Address lines are set only at indexes 1 and 2; index 0 stays unset.
     */
    private fun address(locality: String?, feature: String? = null, line1: String? = null, line2: String? = null) =
        Address(Locale.CHINESE).apply {
            this.locality = locality
            featureName = feature
            line1?.let { setAddressLine(1, it) }
            line2?.let { setAddressLine(2, it) }
        }

    private fun shownPlaces(activity: MainActivity2): List<String> {
        val list = dialog(activity, "LocationDialog")!!.find<RecyclerView>(R.id.location_rv)
        // Uses row(), so every row must be laid out in the dialog list.
        return (0 until list.adapter!!.itemCount).map { list.row(it).findViewById<TextView>(R.id.location_tv).text.toString() }
    }

    @Test
    fun lookupFillsListAndTappedRowBecomesPlace() {
        at(39.90, 116.40,
            address("北京市", line1 = "北京市东城区", line2 = "天安门广场"),
            address("北京市", feature = "故宫博物院"),
            address(null, feature = "景山公园"))
        val activity = launchCamera()
        click(activity.binding.locationBtn)

        // The third address has no locality and is left out; the first shows its address lines
        // joined, the second its locality plus feature name.
        assertEquals(listOf("北京市东城区天安门广场", "北京市故宫博物院"), shownPlaces(activity))
        assertEquals("北京市东城区天安门广场", watermarkValue("地点："))
        // Coordinates are stored as Double strings, so 39.90 becomes "39.9".
        assertEquals("39.9", SpUtil.getStringValue("latitude"))
        assertEquals("116.4", SpUtil.getStringValue("longitude"))
        // Weather arrives off the main thread, hence polling instead of a single idle.
        waitUntil("weather") { watermarkValue("天气：") == "25℃ 晴 东南风 3级" }
        assertEquals("25℃ 晴 东南风 3级", SpUtil.getStringValue("weather"))

        val list = dialog(activity, "LocationDialog")!!.find<RecyclerView>(R.id.location_rv)
        // Tapping a row makes its text the watermark place.
        click(list.row(1))
        assertEquals("北京市故宫博物院", watermarkValue("地点："))
    }

    @Test
    fun reopenShowsCachedListAndRefreshLooksUpAgain() {
        // A weather value stored before launch is shown in the watermark.
        SpUtil.putStringValue("weather", "小雨")
        WatermarkConfig2.curWatermark = Watermarks2.WORK3
        at(31.23, 121.47, address("上海市", feature = "外滩"))
        val activity = launchCamera()
        click(activity.binding.locationBtn)
        assertEquals(listOf("上海市外滩"), shownPlaces(activity))
        assertEquals("小雨", watermarkValue("天气："))
        // WORK3 has latitude and longitude rows, which show the looked-up coordinates.
        assertEquals("31.23", watermarkValue("纬度："))
        click(dialog(activity, "LocationDialog")!!.find(R.id.close_iv))
        assertNull(dialog(activity, "LocationDialog"))

        // A new fix and new addresses, set after the first lookup.
        at(23.13, 113.26, address("广州市", feature = "广州塔"), address("广州市", feature = "花城广场"))
        click(activity.binding.locationBtn)
        // Reopening shows the cached list and keeps the place; no new lookup runs until refresh.
        assertEquals(listOf("上海市外滩"), shownPlaces(activity))
        assertEquals("上海市外滩", watermarkValue("地点："))

        // Refresh looks up again, takes the first new place, stores the coordinates and saves the
        // list as a JSON array under DING_WEI.
        click(dialog(activity, "LocationDialog")!!.find(R.id.refresh_iv))
        assertEquals(listOf("广州市广州塔", "广州市花城广场"), shownPlaces(activity))
        assertEquals("广州市广州塔", watermarkValue("地点："))
        assertEquals("刷新成功", ShadowToast.getTextOfLatestToast())
        assertEquals("23.13", SpUtil.getStringValue("latitude"))
        assertEquals("113.26", watermarkValue("经度："))
        assertEquals("[\"广州市广州塔\",\"广州市花城广场\"]", SpUtil.getStringValue(SpUtil.DING_WEI))
    }

    @Test
    fun noProviderEnabledChangesNothing() {
        at(39.90, 116.40, address("北京市", feature = "故宫博物院"))
        // GPS goes off as well, so no provider is enabled.
        locationManager.setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        val activity = launchCamera()
        val place = watermarkValue("地点：")

        click(activity.binding.locationBtn)
        // With no provider, the list stays empty and nothing is stored.
        assertEquals(emptyList<String>(), shownPlaces(activity))
        assertEquals(place, watermarkValue("地点："))
        assertEquals("", SpUtil.getStringValue(SpUtil.DING_WEI))
        assertEquals("", SpUtil.getStringValue("latitude"))
        click(dialog(activity, "LocationDialog")!!.find(R.id.close_iv))

        // A cached list written by hand, to show what refresh does when no lookup can run.
        SpUtil.putStringValue(SpUtil.DING_WEI, "[\"旧地点\"]")
        click(activity.binding.locationBtn)
        click(dialog(activity, "LocationDialog")!!.find(R.id.refresh_iv))
        // Refresh falls back to the cached list, changes neither the place nor the stored list,
        // and shows no toast.
        assertEquals(listOf("旧地点"), shownPlaces(activity))
        assertEquals(place, watermarkValue("地点："))
        assertNull(ShadowToast.getTextOfLatestToast())
        assertEquals("[\"旧地点\"]", SpUtil.getStringValue(SpUtil.DING_WEI))
    }
}

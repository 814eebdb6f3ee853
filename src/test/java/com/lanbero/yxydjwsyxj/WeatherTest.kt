/*
 * Checks that weather reaches the current watermark's weather option only for the second of two
 * phone positions. PlaceGeocoder answers Geocoder.getFromLocation for every WeatherTest, so any
 * coordinate resolves to an address, and the weather answer is the only thing that differs between
 * the two positions. phoneAt sets the GPS last known location before the location button or the
 * dialog's refresh is clicked. awaitWeather counts the app's log lines to tell when each weather
 * answer has arrived.
 */
package com.lanbero.yxydjwsyxj

import android.Manifest
import android.content.ContentValues
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.lanbero.yxydjwsyxj.dialog.LocationDialog
import com.lanbero.yxydjwsyxj.model.WatermarkConfig2
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowLog

/** The device's geocoder: names a place wherever the phone is. */
@Implements(Geocoder::class)
class PlaceGeocoder {
    @Implementation
    fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> =
        listOf(Address(Locale.CHINESE).apply {
            setAddressLine(1, "北京市东城区")
            setAddressLine(2, "东长安街")
        })
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlaceGeocoder::class])
class WeatherTest : AppTest() {
    private val locationManager = RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java)

    private fun phoneAt(longitude: Double, latitude: Double) {
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
            this.longitude = longitude
            this.latitude = latitude
        })
    }

    /** Waits for the weather server's answer to reach LocationDialog (it logs each answer). */
    private fun awaitWeather(answers: Int) {
        // Up to 250 tries, 20 ms apart, which is about 5 s, running main-looper work each time;
        // answers is a running total, so the second call waits for two matching log lines in all.
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (ShadowLog.getLogsForTag(ContentValues.TAG).count { it.msg.startsWith("getWeather on") } >= answers) return
            Thread.sleep(20)
        }
        error("no weather answer")
    }

    @Test
    fun weatherReachesCurrentWatermarkOnlyForKnownPlace() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // The watermark views outlive a test: start from the view's own prompt.
        val weather = WatermarkConfig2.curWatermark.view.options.first { it.key == "天气：" }
        weather.value = "请输入天气"
        // The answer for this first position changes nothing: the option keeps its prompt and the
        // stored "weather" stays empty.
        phoneAt(10.0, 10.0)

        val main = launch(MainActivity2::class.java)
        main.binding.locationBtn.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        awaitWeather(1)
        assertEquals("请输入天气", weather.value)
        assertEquals("", SpUtil.getStringValue("weather"))

        // Moving to (116.40, 39.90) and refreshing in the dialog gives an answer that must reach
        // the option, SpUtil and the watermark row on screen.
        phoneAt(116.40, 39.90)
        val dialog = main.supportFragmentManager.findFragmentByTag("LocationDialog") as LocationDialog
        dialog.requireView().findViewById<View>(R.id.refresh_iv).performClick()
        awaitWeather(2)
        assertEquals("25℃ 晴 东南风 3级", weather.value)
        assertEquals("25℃ 晴 东南风 3级", SpUtil.getStringValue("weather"))
        // Rows in container_fcv are tagged with their option key, so findViewWithTag finds the
        // weather row.
        val row = main.binding.containerFcv.findViewWithTag<View>("天气：")
        assertEquals("25℃ 晴 东南风 3级", row.findViewById<TextView>(R.id.value_tv).text.toString())
    }
}

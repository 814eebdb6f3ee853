/*
 * Shows a bottom sheet that lists nearby place names and pushes the first one, along with
 * coordinates and a weather string, into WatermarkConfig2. When the sheet opens, it shows the list
 * cached as JSON under SpUtil.DING_WEI if there is one. If nothing is cached, and also whenever
 * the refresh icon is tapped, it queries LocationUtils, stores longitude, latitude and the JSON
 * list in SpUtil, updates the watermark location and calls getWeather. getWeather reads back the
 * coordinates that were just stored, so they must be written before it runs. The listener given to
 * the constructor is told when the sheet closes.
 */
package com.lanbero.yxydjwsyxj.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.ContentValues
import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import com.lanbero.yxydjwsyxj.App
import com.lanbero.yxydjwsyxj.R
import com.lanbero.yxydjwsyxj.SpUtil
import com.lanbero.yxydjwsyxj.adapter.LocationAdapter
import com.lanbero.yxydjwsyxj.databinding.DialogLocationBinding
import com.lanbero.yxydjwsyxj.model.WatermarkConfig2
import com.lanbero.yxydjwsyxj.utils.LocationUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.qweather.sdk.bean.base.Code
import com.qweather.sdk.bean.weather.WeatherNowBean
import com.qweather.sdk.view.QWeather
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * The default listener does nothing, so callers may leave it out.
 */
class LocationDialog(private val listener: DialogInterface.OnDismissListener = DialogInterface.OnDismissListener { }) : DialogFragment() {
    private val binding by lazy { DialogLocationBinding.inflate(layoutInflater) }

    // Backing list for the adapter built on the lookup paths. It is cleared and refilled in place,
    // so notifyDataSetChanged redraws that same adapter.
    private var locations = mutableListOf<String>()

    @SuppressLint("NewApi")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // setStyle runs before super.onCreateDialog so that the R.style.Dialog theme applies to
        // the dialog being built.
        setStyle(STYLE_NORMAL, R.style.Dialog)
        val dialog = super.onCreateDialog(savedInstanceState)
        val window = dialog.window
        val attributes = window?.attributes
        // Sets full width, content height and bottom anchoring. This is skipped if the dialog has
        // no window.
        if (window != null && attributes != null) {
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
            attributes.gravity = Gravity.BOTTOM
        }
        dialog.window?.attributes = attributes
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.closeIv.setOnClickListener {
            dismiss()
        }
        binding.refreshIv.setOnClickListener {
            // A null or empty lookup result ends the tap here, leaving the shown list and all
            // stored values unchanged.
            val locationAll = LocationUtils.getInstance().getLocationAll(requireContext())
            if (locationAll == null || locationAll.locations == null || locationAll.locations.size <= 0) {
                return@setOnClickListener
            }
            // Replaces any adapter built from the cached list, so the screen now follows
            // `locations`, which is refilled next.
            binding.locationRv.apply {
                adapter = LocationAdapter(locations)
            }
            locations.clear()
            locations.addAll(locationAll.locations)
            SpUtil.putStringValue("longitude", locationAll.longitude.toString())
            SpUtil.putStringValue("latitude", locationAll.latitude.toString())
            val gson = Gson()
            val json = gson.toJson(locationAll.locations)
            SpUtil.putStringValue(SpUtil.DING_WEI, json)
            // The first entry is taken as the current place. The size check above guarantees that
            // index 0 exists.
            WatermarkConfig2.updateLocation(locationAll.locations[0], "")
            // The fallback weather text is stored only if getWeather throws synchronously, for
            // example when BigDecimal rejects a malformed stored coordinate.
            try {
                getWeather()
            } catch (e: Exception) {
                println("获取天气失败: ${e.message}")
                SpUtil.putStringValue("weather", "多云")
            }
            binding.locationRv.adapter?.notifyDataSetChanged()
            Toast.makeText(requireContext(), "刷新成功", Toast.LENGTH_SHORT).show()
        }
        // A non-empty cached JSON list is shown as it is, without a new lookup. An empty string
        // means nothing has been cached yet.
        val cachedJson = SpUtil.getStringValue(SpUtil.DING_WEI)
        if (cachedJson != "") {
            val gson = Gson()
            val type = object : TypeToken<List<String>>() {}.type
            // The TypeToken keeps the List<String> element type, which erasure would otherwise
            // lose during parsing.
            val cachedLocations = gson.fromJson<List<String>>(cachedJson, type)
            if (locations != null) {
                binding.locationRv.apply {
                    adapter = LocationAdapter(cachedLocations)
                }
            }
        } else {
            binding.locationRv.apply {
                adapter = LocationAdapter(locations)
            }
            // With nothing cached, the lookup runs once. If it yields nothing, the method returns
            // and the list stays empty.
            val locationAll = LocationUtils.getInstance().getLocationAll(requireContext())
            if (locationAll == null || locationAll.locations == null || locationAll.locations.size <= 0) {
                return
            }
            locations.clear()
            locations.addAll(locationAll.locations)
            SpUtil.putStringValue("longitude", locationAll.longitude.toString())
            SpUtil.putStringValue("latitude", locationAll.latitude.toString())
            val gson = Gson()
            val json = gson.toJson(locationAll.locations)
            SpUtil.putStringValue(SpUtil.DING_WEI, json)
            WatermarkConfig2.updateLocation(locationAll.locations[0], "")
            try {
                getWeather()
            } catch (e: Exception) {
                println("获取天气失败: ${e.message}")
                SpUtil.putStringValue("weather", "多云")
            }
            binding.locationRv.adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Needs non-empty stored coordinates. A stored weather string wins over a request and is
     * passed with the stored coordinates. The request is asynchronous, so its failures never reach the
     * caller's try block.
     */
    fun getWeather() {
        val longitude = SpUtil.getStringValue("longitude")
        val latitude = SpUtil.getStringValue("latitude")
        if (longitude == null || latitude == null) {
            return
        }
        if (longitude == "" || latitude == "") {
            return
        }
        val weathers = SpUtil.getStringValue("weather")
        if (weathers != null && weathers != "") {
            WatermarkConfig2.updateLongitudeAndLatitude(latitude, longitude, weathers)
            return
        }
        // Each coordinate is rounded half up to two decimals, so 116.4074 becomes 116.41, and the
        // pair is sent as "lon,lat".
        val lon = BigDecimal(longitude)
        val lat = BigDecimal(latitude)
        val formattedLon = lon.setScale(2, RoundingMode.HALF_UP)
        val formattedLat = lat.setScale(2, RoundingMode.HALF_UP)
        // The result arrives later through the callback. Only a successful reply stores a weather
        // string, which later calls then reuse instead of making a request.
        QWeather.getWeatherNow(
            App.sInstance.baseContext,
            "$formattedLon,$formattedLat",
            object : QWeather.OnResultWeatherNowListener {
                override fun onError(e: Throwable) {
                    Log.i(
                        ContentValues.TAG,
                        "getWeather onError: $e"
                    )
                }

                override fun onSuccess(weatherBean: WeatherNowBean) {
                    Log.i(
                        ContentValues.TAG,
                        "getWeather onSuccess: " + Gson().toJson(weatherBean)
                    )
                    //先判断返回的status是否正确，当status正确时获取数据，若status不正确，可查看status对应的Code值找到原因
                    if (Code.OK == weatherBean.code) {
                        val now: WeatherNowBean.NowBaseBean = weatherBean.now
                        // The reply is joined as temperature, ℃, description, wind direction and
                        // wind scale with a 级 suffix. For example, temp "25" and windScale "3"
                        // give "25℃ <text> <windDir> 3级".
                        val weather =
                            now.temp + "℃ " + now.text + " " + now.windDir + " " + now.windScale + "级"

                        SpUtil.putStringValue("weather", weather)
                        // Latitude is passed before longitude, the reverse of the request string's
                        // order.
                        WatermarkConfig2.updateLongitudeAndLatitude(latitude, longitude, weather)
                    } else {
                        //在此查看返回数据失败的原因
                        val code: Code = weatherBean.code
                        // A non-OK code is only logged. Because nothing is stored, the next call
                        // tries the request again.
                        Log.i(
                            ContentValues.TAG,
                            "failed code: $code"
                        )
                    }
                }
            })
    }

    // Forwards the dismissal to the constructor's listener after the fragment's own handling.
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener.onDismiss(dialog)
    }
}

package com.lanbero.yxydjwsyxj.model

import com.lanbero.yxydjwsyxj.SpUtil

object WatermarkConfig2 {
    /**
     * Starts at the watermark last chosen in the list (saved under "editFlag"), else the first.
     */
    var curWatermark: Watermarks2 =
        Watermarks2.values()[SpUtil.getStringValue("editFlag")?.toIntOrNull() ?: 0]

    /**
     * Writes the place into the "地点：" row of every watermark, then redraws the current one.
     */
    fun updateLocation(location: String, detail: String) {
        setValue("地点：", location + detail)
        redraw()
    }

    /**
     * Writes the coordinates and weather into every watermark, then redraws the current one.
     */
    fun updateLongitudeAndLatitude(latitude: String, longitude: String, weather: String) {
        setValue("纬度：", latitude)
        setValue("经度：", longitude)
        setValue("天气：", weather)
        redraw()
    }

    /**
     * Only while the current watermark's view exists: a weather answer may come after its screen
     * has closed.
     */
    private fun redraw() {
        if (curWatermark.view.view != null) curWatermark.view.onOptionsChange()
    }

    private fun setValue(key: String, value: String) {
        Watermarks2.values().forEach { mark ->
            mark.view.options.filter { it.key == key }.forEach { it.value = value }
        }
    }
}

/*
 * Turns a plate recognition result into watermark text: the color is mapped to a Chinese plate
 * label and the number gets a separator dot. Then, on the main thread, both values fill the
 * matching watermark options, the watermark is refreshed and the recognizer timer stops.
 */
package com.lanbero.yxydjwsyxj

import androidx.lifecycle.lifecycleScope
import com.lanbero.yxydjwsyxj.baidubce.ApiCallback
import com.lanbero.yxydjwsyxj.model.WatermarkConfig2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

//车牌识别回调
class PlateRecognitionCallback(private val activity: MainActivity2) : ApiCallback {
    override fun onSuccess(number: String, color: String) {
        // Any color other than yellow or green keeps the blue-plate label.
        var plateColor = "蓝牌"
        when(color){
            "blue" -> plateColor = "蓝牌"
            "yellow" -> plateColor = "黄牌"
            "green" -> plateColor = "绿牌"
        }
        // For example 京A12345 becomes 京A·12345; a number shorter than two characters makes
        // substring throw.
        val plateNumber = number.substring(0, 2) + "·" + number.substring(2)
        activity.lifecycleScope.launch(Dispatchers.Main) {
            for (option in WatermarkConfig2.curWatermark.view.options) {
                if (option.key == "车牌号："){
                    option.value = plateNumber
                }
                else if (option.key == "车牌颜色："){
                    option.value = plateColor
                }
            }
            WatermarkConfig2.curWatermark.view.onOptionsChange()
            activity.stopRecognizerTimer()
        }
    }
}

/*
 * Shows a time card like the other time cards, with five option rows including longitude and
 * latitude. The date and weekday text are set once in onViewCreated, after the base setup has run.
 * The time text is refreshed in both onTimeChange and onResume. If isTimeAutoChanged is set,
 * curTime is first replaced with the current HH:mm; otherwise the stored curTime is shown
 * unchanged.
 */
package com.lanbero.yxydjwsyxj.view

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import com.lanbero.yxydjwsyxj.databinding.ViewTimeSiteBinding
import com.lanbero.yxydjwsyxj.model.Option
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class TimeSiteView : AbsView<ViewTimeSiteBinding>() {
    override fun getViewBinding(container: ViewGroup): ViewTimeSiteBinding {
        return ViewTimeSiteBinding.inflate(layoutInflater, container, false)
    }

    override fun getOptionContainer(): LinearLayoutCompat {
        return binding.optionLl
    }

    override var isKeyShow: Boolean = false

    /**
     * Longitude, latitude and note start with empty values and show = false; only location and
     * weather carry placeholder text.
     */
    override var options: List<Option> = listOf(
        Option(key = "地点：", value = "请输入地点"),
        Option(key = "天气：", value = "请输入天气"),
        Option(key = "经度：", value = "", show = false),
        Option(key = "纬度：", value = "", show = false),
        Option(key = "备注：", value = "", show = false),
    )

    override fun onTimeChange() {
        if (isTimeAutoChanged) {
            curTime = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date())
        }
        binding.timeTv.text = curTime
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.dateTv.text = curDate
        binding.weekTv.text = curWeek
    }

    /**
     * After super.onResume, this repeats the onTimeChange logic, so a card that comes back to the
     * foreground shows the current minute instead of the one captured earlier.
     */
    override fun onResume() {
        super.onResume()
        if (isTimeAutoChanged) {
            curTime = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date())
        }
        binding.timeTv.text = curTime
    }
}

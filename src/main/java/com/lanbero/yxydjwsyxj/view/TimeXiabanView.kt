/*
 * Shows a time card with location, weather and a hidden note row. The options list is declared
 * before the binding methods, but it has the same content as the other time cards. Date and
 * weekday are set once after the view is created. curTime is recomputed from the clock only while
 * isTimeAutoChanged is true, in both onTimeChange and onResume.
 */
package com.lanbero.yxydjwsyxj.view

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import com.lanbero.yxydjwsyxj.databinding.ViewTimeXiabanBinding
import com.lanbero.yxydjwsyxj.model.Option
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class TimeXiabanView : AbsView<ViewTimeXiabanBinding>() {

    /**
     * The note row has an empty value and show = false.
     */
    override var options: List<Option> = listOf(
        Option(key = "地点：", value = "请输入地点"),
        Option(key = "天气：", value = "请输入天气"),
        Option(key = "备注：", value = "", show = false),
    )

    override fun getViewBinding(container: ViewGroup): ViewTimeXiabanBinding {
        return ViewTimeXiabanBinding.inflate(layoutInflater, container, false)
    }

    override fun getOptionContainer(): LinearLayoutCompat {
        return binding.optionLl
    }

    override var isKeyShow: Boolean = false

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
     * Resuming refreshes the time the same way onTimeChange does, so the minute is not left stale
     * after the card was in the background.
     */
    override fun onResume() {
        super.onResume()
        if (isTimeAutoChanged) {
            curTime = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date())
        }
        binding.timeTv.text = curTime
    }
}

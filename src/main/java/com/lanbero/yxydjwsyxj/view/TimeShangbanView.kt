/*
 * Shows a time card whose time line follows curTime, while curDate and curWeek are written once
 * when the view is created. The binding provides the container that holds the option rows, which
 * come from the options list. When isTimeAutoChanged is true, onTimeChange and onResume both
 * overwrite curTime with the current clock before showing it. When it is false, they show whatever
 * curTime already holds.
 */
package com.lanbero.yxydjwsyxj.view

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import com.lanbero.yxydjwsyxj.databinding.ViewTimeShangbanBinding
import com.lanbero.yxydjwsyxj.model.Option
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class TimeShangbanView : AbsView<ViewTimeShangbanBinding>() {
    override fun getViewBinding(container: ViewGroup): ViewTimeShangbanBinding {
        return ViewTimeShangbanBinding.inflate(layoutInflater, container, false)
    }

    override fun getOptionContainer(): LinearLayoutCompat {
        return binding.optionLl
    }

    override var isKeyShow: Boolean = false

    /**
     * The note row has an empty value and show = false, while the location and weather rows carry
     * placeholder text.
     */
    override var options: List<Option> = listOf(
        Option(key = "地点：", value = "请输入地点"),
        Option(key = "天气：", value = "请输入天气"),
        Option(key = "备注：", value = "", show = false),
    )

    override fun onTimeChange() {
        if (isTimeAutoChanged) {
            // HH:mm is a 24-hour pattern, so a quarter past two in the afternoon is shown as
            // 14:15.
            curTime = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date())
        }
        binding.timeTv.text = curTime
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.dateTv.text = curDate
        binding.weekTv.text = curWeek
    }

    override fun onResume() {
        super.onResume()
        if (isTimeAutoChanged) {
            curTime = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date())
        }
        binding.timeTv.text = curTime
    }
}

/*
 * Shows a work record card in which the time is part of the option rows rather than a separate
 * text view. onTimeChange finds the row tagged with the time key inside optionLl and writes a
 * date-and-time string into its value_tv. onOptionsChange mirrors the title option into titleTv
 * and then defers to the base class.
 */
package com.lanbero.yxydjwsyxj.view

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.lanbero.yxydjwsyxj.R
import com.lanbero.yxydjwsyxj.databinding.ViewWork3Binding
import com.lanbero.yxydjwsyxj.model.Option
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class WorkView3 : AbsView<ViewWork3Binding>() {
    override fun getViewBinding(container: ViewGroup): ViewWork3Binding {
        return ViewWork3Binding.inflate(layoutInflater, container, false)
    }

    override fun getOptionContainer(): LinearLayoutCompat {
        return binding.optionLl
    }

    /**
     * The location, weather and note rows carry the same placeholder text; the title row alone is
     * declared with hidable = false.
     */
    override var options: List<Option> = listOf(
        Option(key = "标题：", value = "工作记录", hidable = false),
        Option(key = "时间：", value = ""),
        Option(key = "地点：", value = "点击此处可修改"),
        Option(key = "天气：", value = "点击此处可修改"),
        Option(key = "经度：", value = ""),
        Option(key = "纬度：", value = ""),
        Option(key = "备注：", value = "点击此处可修改")
    )

    override fun onTimeChange() {
        if (!isTimeAutoChanged) return
        // If no child of optionLl carries this tag, the method returns without doing anything.
        val timeOptionV = binding.optionLl.findViewWithTag<View>("时间：") ?: return
        // This writes only to the view, so the time option's value in options stays empty. The
        // pattern gives a four-digit year, month and day separated by dots, followed by 24-hour
        // time.
        timeOptionV.findViewById<TextView>(R.id.value_tv).text =
            SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.getDefault()).format(Date())
    }

    /**
     * Only non-hidable options are examined, and only the title key updates titleTv.
     */
    override fun onOptionsChange() {
        options.forEach {
            if (it.hidable) return@forEach
            when (it.key) {
                "标题：" -> binding.titleTv.text = it.value
            }
        }
        super.onOptionsChange()
    }
}

/*
 * Shows an inspection card that uses ViewXfXfylBinding and has seven option rows, with a title
 * shown separately in titleTv. The time row's text is written directly into the tagged row view,
 * using the current clock, whenever isTimeAutoChanged is true. Changes to the title option are
 * copied into the header before the base class handles option changes.
 */
package com.lanbero.yxydjwsyxj.view

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.lanbero.yxydjwsyxj.R
import com.lanbero.yxydjwsyxj.databinding.ViewXfXfylBinding
import com.lanbero.yxydjwsyxj.model.Option
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class XfDqsbjcView : AbsView<ViewXfXfylBinding>() {
    override fun getViewBinding(container: ViewGroup): ViewXfXfylBinding {
        return ViewXfXfylBinding.inflate(layoutInflater, container, false)
    }

    override fun getOptionContainer(): LinearLayoutCompat {
        return binding.optionLl
    }

    /**
     * Apart from the title and the note placeholder, every row starts with an empty value; the
     * title row alone is declared with hidable = false.
     */
    override var options: List<Option> = listOf(
        Option(key = "标题：", value = "电器设备检查", hidable = false),
        Option(key = "时间：", value = ""),
        Option(key = "地点：", value = ""),
        Option(key = "受检单位：", value = ""),
        Option(key = "巡查员：", value = ""),
        Option(key = "合规情况：", value = ""),
        Option(key = "备注：", value = "点击此处可修改")
    )

    override fun onTimeChange() {
        if (!isTimeAutoChanged) return
        // The lookup is by tag equal to the time key; if no row matches, the time is left as it
        // was.
        val timeOptionV = binding.optionLl.findViewWithTag<View>("时间：") ?: return
        timeOptionV.findViewById<TextView>(R.id.value_tv).text =
            SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.getDefault()).format(Date())
    }

    /**
     * Options flagged hidable are skipped, so only the title row, declared with hidable = false,
     * reaches the when and sets titleTv.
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

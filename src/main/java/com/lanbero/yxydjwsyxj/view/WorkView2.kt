/*
 * Shows a work record card with a title text view plus time, date and weekday text. The title
 * comes from the options list, so editing the title option changes the header. onOptionsChange
 * copies the title into titleTv before handing over to the base handling. Time follows the same
 * curTime rule as the time cards: the clock is used only while isTimeAutoChanged is true.
 */
package com.lanbero.yxydjwsyxj.view

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import com.lanbero.yxydjwsyxj.databinding.ViewWork2Binding
import com.lanbero.yxydjwsyxj.model.Option
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class WorkView2 : AbsView<ViewWork2Binding>() {
    override fun getViewBinding(container: ViewGroup): ViewWork2Binding {
        return ViewWork2Binding.inflate(layoutInflater, container, false)
    }

    override fun getOptionContainer(): LinearLayoutCompat {
        return binding.optionLl
    }

    /**
     * The title row is declared with hidable = false, which is what lets it reach the when in
     * onOptionsChange; the time row starts with an empty value.
     */
    override var options: List<Option> = listOf(
        Option(key = "标题：", value = "工作记录", hidable = false),
        Option(key = "时间：", value = ""),
        Option(key = "地点：", value = "请输入地点"),
        Option(key = "天气：", value = "请输入天气"),
        Option(key = "经度：", value = "", show = false),
        Option(key = "纬度：", value = "", show = false),
    )

    override fun onTimeChange() {
        if (isTimeAutoChanged) {
            curTime = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date())
        }
        binding.timeTv.text = curTime
    }

    /**
     * Options flagged hidable are skipped. Among the rest, only the title key has a branch, so
     * setting the title value to some text X puts X into titleTv before the base class handles the
     * change.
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

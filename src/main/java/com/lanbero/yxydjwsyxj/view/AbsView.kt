/*
 * Base fragment for watermark views; one instance is built per Watermarks2 constant, so its fields
 * outlast any one screen. onViewCreated builds the rows through onOptionsChange, and onDestroyView
 * drops the binding, after which onOptionsChange does nothing. Between onResume and onPause, a
 * self-rescheduling runnable on the main looper ticks once a second. Other code such as
 * WatermarkConfig2 writes option values and then calls onOptionsChange to redraw.
 */
package com.lanbero.yxydjwsyxj.view

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.lanbero.yxydjwsyxj.R
import com.lanbero.yxydjwsyxj.model.Option
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * A watermark drawn over the photo: its options are shown as rows (row_watermark_info, each tagged
 * with its key) in getOptionContainer(), and onTimeChange runs every second while resumed.
 */
abstract class AbsView<VB : ViewBinding> : Fragment() {
    private var _binding: VB? = null
    /**
     * Throws if read before onCreateView or after onDestroyView; code that can run outside that
     * window checks _binding instead, as onOptionsChange does.
     */
    protected val binding: VB get() = _binding!!

    abstract fun getViewBinding(container: ViewGroup): VB
    abstract fun getOptionContainer(): LinearLayoutCompat
    abstract var options: List<Option>
    open var isKeyShow: Boolean = true

    private var timeAuto = true
    /**
     * Cleared once a time is typed in, so the typed time is kept.
     */
    val isTimeAutoChanged: Boolean get() = timeAuto

    fun setTimeAutoChanged(auto: Boolean) {
        timeAuto = auto
    }

    /**
     * These three are formatted once, when the instance is built, and nothing here refreshes them.
     * curWeek uses Locale.CHINA, so the weekday name is Chinese whatever the device locale.
     */
    var curTime: String = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date())
    var curDate: String = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
    var curWeek: String = SimpleDateFormat("EEEE", Locale.CHINA).format(Date())

    private val handler = Handler(Looper.getMainLooper())
    private val ticker = object : Runnable {
        override fun run() {
            // The runnable keeps rescheduling even while auto time is off, so turning it back on
            // resumes updates within a second.
            if (isTimeAutoChanged) onTimeChange()
            handler.postDelayed(this, 1000)
        }
    }

    open fun onTimeChange() {
    }

    /**
     * Rebuilds the rows from options; hidden ones are left out. Does nothing before the view exists.
     */
    open fun onOptionsChange() {
        if (_binding == null) return
        val container = getOptionContainer()
        // Rows are rebuilt from scratch on every call rather than updated in place.
        container.removeAllViews()
        options.filter { it.isShow }.forEach { option ->
            val row = layoutInflater.inflate(R.layout.row_watermark_info, container, false)
            // With the key as tag, callers can find a row with findViewWithTag(key).
            row.tag = option.key
            row.findViewById<TextView>(R.id.key_tv).apply {
                text = option.key
                visibility = if (isKeyShow) View.VISIBLE else View.GONE
            }
            row.findViewById<TextView>(R.id.value_tv).text = option.value
            container.addView(row)
        }
        // Runs onTimeChange at once so the new rows get time values without waiting for the next
        // tick.
        onTimeChange()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Needs a non-null container; adding this fragment without one throws here.
        _binding = getViewBinding(container!!)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onOptionsChange()
    }

    override fun onResume() {
        super.onResume()
        // Each resume posts the ticker once and each pause removes it, so a single chain runs.
        handler.post(ticker)
    }

    override fun onPause() {
        super.onPause()
        handler.removeCallbacks(ticker)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}

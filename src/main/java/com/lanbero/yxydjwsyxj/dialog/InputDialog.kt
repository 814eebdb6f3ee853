/*
 * A bottom dialog with one text field edits a single option of WatermarkConfig2.curWatermark.view,
 * chosen by the index passed under OPTION_POSITION. It prefills the title, hint and current value
 * from that option. On confirm it rejects empty text, writes the value and calls onOptionsChange.
 * It then asks the fragment tagged "EditDialog" in the same fragment manager to redraw that row.
 */
package com.lanbero.yxydjwsyxj.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import com.lanbero.yxydjwsyxj.R
import com.lanbero.yxydjwsyxj.databinding.DialogInputBinding
import com.lanbero.yxydjwsyxj.model.WatermarkConfig2

/**
 * 单个输入编辑框
 */
class InputDialog : DialogFragment() {
    companion object {
        const val OPTION_POSITION = "OPTION_POSITION"
    }

    private val binding: DialogInputBinding by lazy { DialogInputBinding.inflate(layoutInflater) }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        setStyle(STYLE_NORMAL, R.style.Dialog_Input)
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.attributes = dialog.window?.attributes?.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
            gravity = Gravity.BOTTOM
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val watermark = WatermarkConfig2.curWatermark.view
        // With no arguments the index falls back to 0; for key "时间：" the title becomes "时间" and
        // the hint "请输入时间".
        val position = arguments?.getInt(OPTION_POSITION) ?: 0
        val title = watermark.options[position].key.replace("：", "")
        val value = watermark.options[position].value
        val hint = "请输入$title"

        binding.titleTv.text = title
        binding.contentEt.hint = hint
        binding.contentEt.setText(value)
        binding.contentEt.requestFocus()

        binding.cancelTv.setOnClickListener { dismiss() }
        binding.confirmTv.setOnClickListener {
            val content = binding.contentEt.text
            // Only empty or null text is rejected; whitespace-only input is accepted.
            if (content.isNullOrEmpty()) {
                Toast.makeText(requireContext(), "内容为空", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            // Only the time option turns automatic time updates off; other keys leave that setting
            // as it is.
            if (watermark.options[position].key == "时间：") {
                watermark.setTimeAutoChanged(false) //关闭水印时间自动秒级更新
            }
            // The value is written before onOptionsChange so that the redraw uses it.
            watermark.options[position].value = content.toString()
            watermark.onOptionsChange() //生效修改视图
            (parentFragmentManager.findFragmentByTag("EditDialog") as EditDialog?)?.updateEditRow(position)
            dismiss()
        }
    }
}

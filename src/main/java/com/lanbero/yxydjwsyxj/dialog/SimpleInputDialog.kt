/*
 * Shows a bottom-anchored dialog for editing one labelled text value. The caller puts the label
 * under KEY and the starting text under VALUE in the fragment arguments, then sets
 * onConfirmListener. On confirm, non-empty text is handed to the listener and the dialog closes.
 * Empty text shows a toast and keeps the dialog open so the user can keep typing.
 */
package com.lanbero.yxydjwsyxj.dialog

import android.annotation.SuppressLint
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
import com.lanbero.yxydjwsyxj.databinding.DialogSimpleInputBinding

class SimpleInputDialog : DialogFragment() {
    private val binding by lazy { DialogSimpleInputBinding.inflate(layoutInflater) }

    /**
     * When this is null, confirming non-empty text just closes the dialog.
     */
    var onConfirmListener: OnConfirmListener? = null

    @SuppressLint("NewApi")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The Dialog_Input style is set before super builds the dialog so that it takes effect.
        setStyle(STYLE_NORMAL, R.style.Dialog_Input)
        val dialog = super.onCreateDialog(savedInstanceState)
        val window = dialog.window
        val attributes = window?.attributes
        // Sets full width, content height and bottom anchoring. This is skipped if the dialog has
        // no window.
        if (window != null && attributes != null) {
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
            attributes.gravity = Gravity.BOTTOM
        }
        dialog.window?.attributes = attributes
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both values come from the caller's arguments, and either may be null if it was not
        // supplied.
        val key = arguments?.getString(KEY)
        val value = arguments?.getString(VALUE)
        val hint = "请输入${key}"
        binding.titleTv.setText(key)
        binding.contentEt.hint = hint
        binding.contentEt.setText(value)
        // Focus goes to the field so editing can start at once.
        binding.contentEt.requestFocus()
        binding.cancelTv.setOnClickListener {
            dismiss()
        }
        binding.confirmTv.setOnClickListener {
            val content = binding.contentEt.text
            // Only zero-length text is rejected, so text made only of spaces still passes.
            if (null == content || content.isEmpty()) {
                Toast.makeText(requireContext(), "内容为空", Toast.LENGTH_SHORT).show()
            } else {
                onConfirmListener?.onConfirm(binding.contentEt.text.toString())
                dismiss()
            }
        }
    }

    interface OnConfirmListener {
        fun onConfirm(content: String)
    }

    /**
     * Argument keys that callers use to fill the bundle read in onViewCreated.
     */
    companion object {
        const val KEY = "KEY"
        const val VALUE = "VALUE"
    }
}

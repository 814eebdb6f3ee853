/*
 * A popup with a transparent background that shows a title and two buttons. One button opens the
 * system app-details settings page for this app. The other dismisses the popup. Callers set the
 * text with setTitle and choose where to show it.
 */
package com.lanbero.yxydjwsyxj.protocol

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.provider.Settings
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import com.lanbero.yxydjwsyxj.databinding.DialogActionBinding

class ActionDialog(context: Context) : PopupWindow(context) {

    private val binding = DialogActionBinding.inflate(LayoutInflater.from(context))

    init {
        binding.root.run {
            // Sets full width and wrap-content height before the view becomes the popup content.
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        contentView = binding.root
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding.btnEnable.setOnClickListener {
            // 前往开启
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            // A "package" URI holding this app's package name selects this app's own details page.
            intent.data = Uri.fromParts("package", context.packageName, null)
            // NEW_TASK lets a plain Context, not just an Activity, start the settings screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
        binding.btnClose.setOnClickListener {
            dismiss()
        }
    }

    fun setTitle(text: String) {
        binding.titleTv.text = text
    }

}

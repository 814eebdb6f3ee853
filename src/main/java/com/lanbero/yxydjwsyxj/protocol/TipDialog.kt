/*
 * A PopupWindow whose content is the inflated DialogTipBinding layout; setTitle and setContent
 * fill its two texts, and the caller positions and shows it.
 */
package com.lanbero.yxydjwsyxj.protocol

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import com.lanbero.yxydjwsyxj.databinding.DialogTipBinding

/**
 * Explains a permission at the top of the screen while the system asks for it.
 */
class TipDialog(context: Context) : PopupWindow(context) {

    private val binding = DialogTipBinding.inflate(LayoutInflater.from(context))

    init {
        // Full width and only as tall as its text, set before the root becomes the content view.
        binding.root.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        contentView = binding.root
        // Transparent, so only the layout's own background shows.
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    fun setTitle(text: String) {
        binding.titleTv.text = text
    }

    fun setContent(text: String) {
        binding.contentTv.text = text
    }
}

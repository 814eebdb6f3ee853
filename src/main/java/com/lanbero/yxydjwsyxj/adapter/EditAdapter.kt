/*
 * Lists the options of the current watermark view as editable rows, each with a key, a value (text
 * or an image URI) and a show/hide toggle. The option list is fetched once from
 * `WatermarkConfig2.curWatermark.view` and shared by reference. Toggling writes `isShow` straight
 * into that shared list, redraws the row and tells the view to refresh. Tapping a row's forward
 * area only passes its position to `itemClickListener`.
 */
package com.lanbero.yxydjwsyxj.adapter

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanbero.yxydjwsyxj.OnItemClickListener
import com.lanbero.yxydjwsyxj.databinding.ItemEditRowBinding
import com.lanbero.yxydjwsyxj.model.Option
import com.lanbero.yxydjwsyxj.model.WatermarkConfig2

class EditAdapter(private val context: Context) : RecyclerView.Adapter<EditAdapter.ItemViewHolder>() {
    var itemClickListener: OnItemClickListener<Int>? = null
    /**
     * Captured once when the adapter is built; if `curWatermark` later changes, this adapter keeps
     * showing the old watermark's options.
     */
    private val options = WatermarkConfig2.curWatermark.view.options

    inner class ItemViewHolder(private val binding: ItemEditRowBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.forwardLl.setOnClickListener {
                itemClickListener?.onItemClick(adapterPosition)
            }
            binding.toggleIv.setOnClickListener {
                // Flips the flag in the shared option object itself, so `onOptionsChange` below
                // reads the new value; `notifyItemChanged` rebinds the row so
                // `toggleIv.isSelected` follows it.
                options[adapterPosition].isShow = !options[adapterPosition].isShow
                notifyItemChanged(adapterPosition)
                WatermarkConfig2.curWatermark.view.onOptionsChange()
            }
        }
        fun bindData(data: Option) {
            // A non-hidable option gets a disabled, half-transparent toggle, so the click listener
            // above cannot flip it.
            if(data.hidable){
                binding.toggleIv.isEnabled =true
                binding.toggleIv.alpha = 1F
            }else{
                binding.toggleIv.isEnabled =false
                binding.toggleIv.alpha = 0.5F
            }
                // A disabled forward area ignores clicks, so non-editable options never reach
                // `itemClickListener`.
                binding.forwardLl.isEnabled = data.editable
                binding.toggleIv.isSelected = data.isShow
                binding.keyTv.text = data.key
            // Image options keep a URI string in `value`; the text is cleared and an empty value
            // clears the image, so a recycled row doesn't keep a previous picture.
            if (data.valueType == "TYPE_IMAGE") {
                binding.cardIv.visibility = View.VISIBLE
                binding.valueTv.text = ""
                if (data.value.isNotEmpty()) {
                    binding.cardIv.setImageURI(Uri.parse(data.value))
                } else {
                    binding.cardIv.setImageDrawable(null)
                }
            } else {
                binding.cardIv.visibility = View.GONE
                binding.valueTv.text = data.value
            }

        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = ItemEditRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return options.size
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bindData(options[position])
    }
}

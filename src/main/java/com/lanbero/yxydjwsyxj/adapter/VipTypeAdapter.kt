/*
 * Shows every `VipTypes` constant as a plan card with single selection. `chosenPosition` holds the
 * selected index, starting at 2. A click on another card redraws both the old and new cards and
 * reports the chosen `VipTypes` to `itemClickListener`. Card 2 also always shows the `youhuiIv`
 * badge in place of its description.
 */
package com.lanbero.yxydjwsyxj.adapter

import android.text.SpannableString
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.lanbero.yxydjwsyxj.OnItemClickListener
import com.lanbero.yxydjwsyxj.VipTypes
import com.lanbero.yxydjwsyxj.databinding.ItemVipTypeBinding

class VipTypeAdapter : RecyclerView.Adapter<VipTypeAdapter.ItemViewHolder>() {
    private val list = VipTypes.values()
    /**
     * Index 2 is the third constant; with fewer than three constants no card starts selected.
     */
    private var chosenPosition = 2
    var itemClickListener: OnItemClickListener<VipTypes>? = null

    inner class ItemViewHolder(val binding: ItemVipTypeBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                // Clicking the card that is already chosen does nothing, so the listener is not
                // called twice for the same plan.
                if (adapterPosition != chosenPosition) {
                    // The old index is kept so both cards rebind; e.g. moving from 2 to 0 notifies
                    // 2 (loses `isSelected`) and then 0 (gains it).
                    val prePosition = chosenPosition
                    chosenPosition = adapterPosition
                    notifyItemChanged(prePosition)
                    notifyItemChanged(chosenPosition)
                    itemClickListener?.onItemClick(list[adapterPosition])
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = ItemVipTypeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val spanStr = SpannableString(list[position].original)
        // The strike covers the whole original price, from 0 to its length.
        spanStr.setSpan(
            StrikethroughSpan(),
            0,
            list[position].original.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        holder.binding.durationTv.text = list[position].title
        holder.binding.priceTv.text = list[position].price.toString()
        holder.binding.originalPriceTv.text = spanStr
        holder.binding.descTv.text = list[position].desc
        // Fixed at position 2 whatever is chosen; the else branch resets badge and description
        // because holders are reused for other positions.
        if(position == 2){
            holder.binding.youhuiIv.isVisible = true
            holder.binding.descTv.isVisible = false
        }else{
            if(holder.binding.youhuiIv.isVisible){
                holder.binding.youhuiIv.isVisible = false
            }
            if(holder.binding.descTv.isGone){
                holder.binding.descTv.isVisible = true
            }
        }
        holder.binding.root.isSelected = position == chosenPosition
    }
}

/*
 * Shows the `Watermarks2` choices as thumbnail cards. A card click first fetches the VIP flag
 * through `SpUtil.getVipFlag2`. With flag 1 it reports the watermark, saves its ordinal under
 * "editFlag" and moves `selectedPosition`; any other flag opens `VipActivity`. Which card shows
 * the cover overlay depends on the saved "editFlag" read in `bindData`, not on `selectedPosition`.
 * Both the VIP path and the edit button cast `context` to `MainActivity2`, so the adapter must be
 * built with that activity.
 */
package com.lanbero.yxydjwsyxj.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.lanbero.yxydjwsyxj.MainActivity2
import com.lanbero.yxydjwsyxj.OnItemClickListener
import com.lanbero.yxydjwsyxj.R
import com.lanbero.yxydjwsyxj.ResultCallback
import com.lanbero.yxydjwsyxj.SpUtil
import com.lanbero.yxydjwsyxj.VipActivity
import com.lanbero.yxydjwsyxj.databinding.ItemWatermarkBinding
import com.lanbero.yxydjwsyxj.model.WatermarkConfig2
import com.lanbero.yxydjwsyxj.model.Watermarks2

class WatermarkAdapter(
    val context: Context,
    var itemClickListener: OnItemClickListener<Watermarks2>,
    val vip: Int,
    internal val watermarksList: List<Watermarks2>
) : RecyclerView.Adapter<WatermarkAdapter.ItemViewHolder>() {
    private val bgList = ArrayList<Int>()
    /**
     * Starts at the current watermark's ordinal but is used as a row index, so it matches the
     * right row only when list positions equal ordinals.
     */
    internal var selectedPosition = WatermarkConfig2.curWatermark.ordinal

    init {
        bgList.add(R.drawable.bg_watermark_1)
        bgList.add(R.drawable.bg_watermark_2)
        bgList.add(R.drawable.bg_watermark_3)
        bgList.add(R.drawable.bg_watermark_4)
    }


    inner class ItemViewHolder(private val binding: ItemWatermarkBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                // The result arrives through a callback, so `adapterPosition` is read when
                // `onResult` runs, not when the tap happened.
                SpUtil.getVipFlag2(object : ResultCallback<Int> {
                    override fun onResult(data: Int) {
                        if (data == 1) {
                            itemClickListener.onItemClick(watermarksList[adapterPosition])
                            // Saved before the rows are notified, because `bindData` reads
                            // "editFlag" during the rebind and that is what moves the cover.
                            SpUtil.putStringValue(
                                "editFlag",
                                watermarksList[adapterPosition].ordinal.toString()
                            )
                            // The old index is kept so both cards rebind; e.g. moving from 0 to 3
                            // notifies row 0, which drops its cover, and then row 3, which gains
                            // it.
                            val lastPosition = selectedPosition
                            selectedPosition = adapterPosition
                            notifyItemChanged(lastPosition)
                            notifyItemChanged(selectedPosition)
                        } else {
                            // Any flag other than 1 sends the user to `VipActivity` without
                            // changing the selection or the saved flag.
                            VipActivity.forward(context as MainActivity2)
                        }
                    }
                })

            }
            binding.editBtn.setOnClickListener {
                (context as MainActivity2).showEditDialog()
            }
        }


        fun bindData(bean: Watermarks2, position: Int) {
            // Every card gets the second background, whatever its position.
            binding.bgFl.setBackgroundResource(bgList[1])
            if (!bean.isFree && vip != 1) {
                binding.thumbIv.setImageResource(bean.drawableId)
            } else {
                binding.thumbIv.setImageResource(bean.drawableId)
            }
            binding.nameTv.text = bean.title
            // The free label is shown only for free watermarks and hidden otherwise, so recycled
            // rows stay correct.
            binding.freeTv.isVisible = bean.isFree
            // Cover the saved watermark; without a saved one, the first watermark
            val editFlag = SpUtil.getStringValue("editFlag")
            // The flag is compared as text; e.g. a saved "3" covers only the watermark whose
            // ordinal is 3, and every other card hides its cover.
            if(editFlag == ""){
                if (bean.ordinal == 0) {
                    bindDataAddcoverLl(bean)
                } else {
                    binding.coverLl.isVisible = false
                }
            }else{
                if (editFlag.equals(bean.ordinal.toString())) {
                    bindDataAddcoverLl(bean)
                } else {
                    binding.coverLl.isVisible = false
                }
            }
        }

        /**
         * Only shows the overlay; the hiding is done by the branches in `bindData`.
         */
        fun bindDataAddcoverLl(bean: Watermarks2) {
            binding.coverLl.isVisible = true
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding =
            ItemWatermarkBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return watermarksList.size
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // The cover and label come from the bean and the saved flag, not from the row position.
        holder.bindData(watermarksList[position], position)

    }
}

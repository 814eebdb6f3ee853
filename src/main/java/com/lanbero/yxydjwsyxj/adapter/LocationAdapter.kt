/*
 * Lists location strings, and tapping one stores it in `WatermarkConfig2.updateLocation` with an
 * empty second argument and then calls `onOptionsChange` so the current watermark view redraws
 * with it.
 */
package com.lanbero.yxydjwsyxj.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanbero.yxydjwsyxj.databinding.ItemLocationBinding
import com.lanbero.yxydjwsyxj.model.WatermarkConfig2

class LocationAdapter(val list: List<String>) : RecyclerView.Adapter<LocationAdapter.ItemViewHolder>() {

    inner class ItemViewHolder(val binding: ItemLocationBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                // Read at click time, so it follows whatever row this recycled holder is bound to
                // now.
                val location = list[adapterPosition]
                WatermarkConfig2.updateLocation(location, "")
                WatermarkConfig2.curWatermark.view.onOptionsChange()
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding =
            ItemLocationBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.binding.locationTv.text = list[position]
    }
}

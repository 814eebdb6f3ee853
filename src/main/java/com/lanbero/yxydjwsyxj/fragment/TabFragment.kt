package com.lanbero.yxydjwsyxj.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.lanbero.yxydjwsyxj.MainActivity2
import com.lanbero.yxydjwsyxj.OnItemClickListener
import com.lanbero.yxydjwsyxj.adapter.WatermarkAdapter
import com.lanbero.yxydjwsyxj.databinding.FragmentTabBinding
import com.lanbero.yxydjwsyxj.model.WatermarkConfig2
import com.lanbero.yxydjwsyxj.model.Watermarks2

/**
 * One tab of WatermarkDialog: the given watermarks; a chosen one becomes current and shows on the
 * camera screen. They are kept in the arguments, so the tab comes back after a rotation.
 */
class TabFragment() : Fragment() {
    constructor(list: List<Watermarks2>, vip: Int) : this() {
        arguments = bundleOf("marks" to list.map { it.ordinal }.toIntArray(), "vip" to vip)
    }

    private val binding by lazy { FragmentTabBinding.inflate(layoutInflater) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tabRv.adapter = WatermarkAdapter(requireActivity(), object : OnItemClickListener<Watermarks2> {
            override fun onItemClick(data: Watermarks2) {
                WatermarkConfig2.curWatermark = data
                (requireActivity() as MainActivity2).showWatermark()
            }
        }, requireArguments().getInt("vip"), requireArguments().getIntArray("marks")!!.map { Watermarks2.values()[it] })
    }
}

/*
 * Shows a bottom sheet 450 dp tall with one tab per CategoryTypes entry, where each page is a
 * TabFragment listing Watermarks2 entries. The HOT tab holds entries whose hotFlag is "1", the ALL
 * tab holds every entry, and each other tab holds entries whose categoryType matches. Every page
 * receives the vip_flag value stored in SpUtil. Pages and tab titles are matched by index into
 * CategoryTypes.values(), so fragments must be added in that same order. The constructor's
 * listener is told when the sheet closes.
 */
package com.lanbero.yxydjwsyxj.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.lanbero.yxydjwsyxj.CategoryTypes
import com.lanbero.yxydjwsyxj.R
import com.lanbero.yxydjwsyxj.SpUtil
import com.lanbero.yxydjwsyxj.databinding.DialogWatermarkBinding
import com.lanbero.yxydjwsyxj.fragment.TabFragment
import com.lanbero.yxydjwsyxj.model.Watermarks2
import com.google.android.material.tabs.TabLayoutMediator
import kotlin.math.roundToInt

class WatermarkDialog(private val listener: DialogInterface.OnDismissListener = DialogInterface.OnDismissListener { }) : DialogFragment() {
    private val binding by lazy { DialogWatermarkBinding.inflate(layoutInflater) }

    // Filled once in onViewCreated in enum order, so index i holds the page for tab i.
    private val fragments = ArrayList<Fragment>()

    @SuppressLint("NewApi")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        setStyle(STYLE_NORMAL, R.style.Dialog)
        val dialog = super.onCreateDialog(savedInstanceState)
        // Tapping outside the sheet dismisses it.
        dialog.setCanceledOnTouchOutside(true)
        val window = dialog.window
        val attributes = window?.attributes
        if (window != null && attributes != null) {
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT
            // Converts 450 dp to pixels and rounds the result. For example, a density of 3.0 gives
            // 1350 px.
            attributes.height = (450 * resources.displayMetrics.density).roundToInt()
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
        binding.closeIv.setOnClickListener {
            dismiss()
        }
        // Read once when the view is built and passed to every tab, so a change made while the
        // sheet is open does not reach these pages.
        val vipFlag = SpUtil.getIntValue("vip_flag")
        CategoryTypes.values().forEach {
            if (it.categoryType == "HOT") {
                val tabItems = mutableListOf<Watermarks2>()
                Watermarks2.values().forEach { mark ->
                    if (mark.hotFlag == "1") {
                        tabItems.add(mark)
                    }
                }
                // The HOT filter is hotFlag "1", regardless of an entry's own categoryType.
                fragments.add(TabFragment(tabItems, vipFlag))
            } else if (it.categoryType == "ALL") {
                // ALL uses every entry in declaration order, without filtering.
                val tabItems = Watermarks2.values().asList()
                fragments.add(TabFragment(tabItems, vipFlag))
            } else {
                val tabItems = mutableListOf<Watermarks2>()
                Watermarks2.values().forEach { mark ->
                    if (mark.categoryType == it.categoryType) {
                        tabItems.add(mark)
                    }
                }
                fragments.add(TabFragment(tabItems, vipFlag))
            }
        }

        // Hands back the prebuilt instances instead of creating new ones. The item count follows
        // the fragments list.
        val adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = fragments.size

            override fun createFragment(position: Int): Fragment = fragments[position]
        }

        binding.viewPager.adapter = adapter
        // Each tab takes its title from the CategoryTypes entry at the same position as its page.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = CategoryTypes.values()[position].categoryTypeName
        }.attach()
    }

    // Forwards the dismissal to the constructor's listener after the fragment's own handling.
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener.onDismiss(dialog)
    }
}

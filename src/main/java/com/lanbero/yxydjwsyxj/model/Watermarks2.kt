/*
 * Lists the selectable watermarks; each constant carries a title, thumbnail drawable, free flag,
 * hotFlag, categoryType and the view that draws it. Ordinals serve as stored identifiers.
 * TabFragment saves them in its arguments, and WatermarkConfig2 restores the current watermark
 * from "editFlag" with values()[index]. Reordering the constants therefore changes what saved
 * indices point to.
 */
package com.lanbero.yxydjwsyxj.model

import com.lanbero.yxydjwsyxj.R
import com.lanbero.yxydjwsyxj.view.AbsView
import com.lanbero.yxydjwsyxj.view.TimeShangbanView
import com.lanbero.yxydjwsyxj.view.TimeSiteView
import com.lanbero.yxydjwsyxj.view.TimeXiabanView
import com.lanbero.yxydjwsyxj.view.WorkView2
import com.lanbero.yxydjwsyxj.view.WorkView3
import com.lanbero.yxydjwsyxj.view.XfDqsbjcView

/**
 * Each watermark keeps one view instance, so its edited options last while the app runs.
 */
enum class Watermarks2(
    val title: String,
    val drawableId: Int,
    val isFree: Boolean,
    val hotFlag: String,
    val categoryType: String,
    val view: AbsView<*>,
) {
    /**
     * Index 0 and the only constant with isFree true; WatermarkConfig2 falls back to it when
     * "editFlag" holds no number.
     */
    TIME_SHANGBAN("上班打卡", R.drawable.ic_thumb_xcps_sbdk, true, "1", "TIME", TimeShangbanView()),
    TIME_XIABAN("下班打卡", R.drawable.ic_thumb_xcps_xbdk, false, "0", "TIME", TimeXiabanView()),
    TIME_SITE("现场拍照", R.drawable.ic_thumb_xcps_rcdk, false, "1", "TIME", TimeSiteView()),
    WORK2("工作记录", R.drawable.ic_thumb_work2, false, "1", "WORK", WorkView2()),
    WORK3("工作记录2", R.drawable.ic_thumb_work3, false, "0", "WORK", WorkView3()),
    XF_DQSBJC("电器设备检查", R.drawable.ic_thumb_dqsbjc, false, "0", "XF", XfDqsbjcView()),
}

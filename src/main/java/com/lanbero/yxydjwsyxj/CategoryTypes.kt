package com.lanbero.yxydjwsyxj

/**
 * One watermark tab each, in tab order. HOT and ALL are filled by flag and in full; the others by
 * Watermarks2.categoryType.
 */
enum class CategoryTypes(val categoryType: String, val categoryTypeName: String) {
    HOT("HOT", "热门"),
    ALL("ALL", "全部"),
    TIME("TIME", "打卡"),
    WORK("WORK", "工作"),
    XF("XF", "消防"),
}

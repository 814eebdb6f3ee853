/*
 * Fixed membership plans. In VipActivity, title, price and timeType fill the order request, and
 * YEAR is the default selection.
 */
package com.lanbero.yxydjwsyxj

enum class VipTypes(val title: String, val price: Float, val original: String, val desc: String, val timeType: Int, val xsFlag: Boolean) {
    MONTH("季度VIP", 9.8F, "￥128.8", "限时0.11元/天", 2, false),
    SEASON("年度VIP", 18.8F, "￥368.8", "限时0.05元/天", 3, false),
    YEAR("永久VIP", 38.8F, "￥688.8", "限时优惠", 4, true),
}

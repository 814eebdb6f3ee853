/*
 * Carries unionid, phone, headimgurl, nickname, a VIP flag and a token as plain data.
 */
package com.lanbero.yxydjwsyxj.bean

data class WxUserBean(
    val unionid: String,
    val phone: String,
    val headimgurl: String,
    val nickname: String,
    val vipFlag: Boolean,
    val token: String,
)

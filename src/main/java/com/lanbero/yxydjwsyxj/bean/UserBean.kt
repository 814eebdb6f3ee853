/*
 * Carries a user's phone, token and an integer vip value, with no behavior.
 */
package com.lanbero.yxydjwsyxj.bean

data class UserBean(
    val phone: String,
    val token: String,
    val vip: Int
)

/*
 * Holds the prepay id string for an order as plain data.
 */
package com.lanbero.yxydjwsyxj.bean

data class OrderBean(
    val prepayId: String
)

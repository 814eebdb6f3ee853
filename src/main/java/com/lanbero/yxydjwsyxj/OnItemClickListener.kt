/*
 * Generic single-method callback that hands over the clicked item's data of type T.
 */
package com.lanbero.yxydjwsyxj

interface OnItemClickListener<T> {
    fun onItemClick(data: T)
}

package com.lanbero.yxydjwsyxj.model

/**
 * One row of a watermark: key is the label (e.g. "地点："), value its text or, for TYPE_IMAGE, an
 * image URI string.
 */
class Option(
    val key: String,
    var value: String,
    show: Boolean = true,
    val hidable: Boolean = true,
    val editable: Boolean = true,
    val valueType: String = "TYPE_TEXT",
) {
    var isShow: Boolean = show
}

package com.lanbero.yxydjwsyxj.api

/**
 * The server's envelope: code 0 means success, msg explains a failure, data is the payload.
 */
data class ApiResponse<T>(val code: Int, val msg: String?, val data: T?)

package com.lanbero.yxydjwsyxj.api

import com.lanbero.yxydjwsyxj.bean.OrderBean
import com.lanbero.yxydjwsyxj.bean.UserBean
import com.lanbero.yxydjwsyxj.bean.WxUserBean
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * Each caller passes the full URL, so one interface serves the member, login and pay hosts.
 */
interface ApiService {
    @POST
    fun getVip(@Url url: String, @Body body: RequestBody): Call<ApiResponse<Boolean?>>

    @POST
    fun login(@Url url: String, @Body body: RequestBody): Call<ApiResponse<UserBean>>

    @POST
    fun register(@Url url: String, @Body body: RequestBody): Call<ApiResponse<UserBean>>

    @POST
    fun createOrder(@Url url: String, @Body body: RequestBody): Call<ApiResponse<OrderBean>>

    // No body: the member is named by the "token" header ApiClient adds.
    @POST
    fun logoff(@Url url: String): Call<ApiResponse<Boolean>>

    @POST
    fun wxLogin(@Url url: String, @Body body: RequestBody): Call<ApiResponse<WxUserBean>>
}

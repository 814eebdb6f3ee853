/*
 * Wraps the WeChat SDK for login and payment requests and exchanges the returned login code with
 * the server. wxLogin and pay only hand requests to the installed app, whose answers arrive
 * elsewhere. wxUserInfo posts the code with a fixed app code and platform; on success it writes
 * the token, phone, profile fields and VIP flag through SpUtil before calling back. The SDK handle
 * is built lazily from App.sInstance, so it must not be touched before App.onCreate has run.
 */
package com.lanbero.yxydjwsyxj.api

import com.lanbero.yxydjwsyxj.App
import com.lanbero.yxydjwsyxj.SpUtil
import com.lanbero.yxydjwsyxj.bean.WxUserBean
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.util.UUID
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * WeChat login and pay. Results come back through wxapi.WXEntryActivity / WXPayEntryActivity.
 */
object WxApiWrapper {
    const val APP_ID = "YOUR_WX_APP_ID"

    /**
     * Created and registered once, on first use.
     */
    val api: IWXAPI by lazy {
        WXAPIFactory.createWXAPI(App.sInstance, APP_ID, true).apply { registerApp(APP_ID) }
    }

    fun isWxInstalled(): Boolean = api.isWXAppInstalled

    fun wxLogin() {
        api.sendReq(SendAuth.Req().apply {
            scope = "snsapi_userinfo"
            state = "yxydjwsyxj_login"
        })
    }

    // The server answers only a prepayId, so partnerId and sign stay placeholders.
    fun pay(prepayId: String) {
        api.sendReq(PayReq().apply {
            appId = APP_ID
            partnerId = "YOUR_WX_PARTNER_ID"
            this.prepayId = prepayId
            packageValue = "Sign=WXPay"
            // A random UUID without dashes gives 32 hex characters; the timestamp is in whole
            // seconds.
            nonceStr = UUID.randomUUID().toString().replace("-", "")
            timeStamp = (System.currentTimeMillis() / 1000).toString()
            sign = "YOUR_WX_SIGN"
        })
    }

    /**
     * Exchanges a login code on the server. On code 0 the member is stored and passed on; any
     * other answer or a failure passes null.
     */
    fun wxUserInfo(code: String, callback: (WxUserBean?) -> Unit) {
        val jsonObject = JSONObject()
        jsonObject.put("appCode", "yxydjwsyxj")
        jsonObject.put("platform", "vivo")
        jsonObject.put("code", code)
        val requestBody = jsonObject.toString().toRequestBody("application/json".toMediaTypeOrNull())
        ApiClient.retrofit.create(ApiService::class.java)
            .wxLogin("https://api.example/app/member/wxLogin", requestBody)
            .enqueue(object : Callback<ApiResponse<WxUserBean>> {
                override fun onResponse(
                    call: Call<ApiResponse<WxUserBean>>,
                    response: Response<ApiResponse<WxUserBean>>
                ) {
                    println("WxLogin onResponse: $response")
                    // An unsuccessful HTTP status yields no body, and any code other than 0 drops
                    // the data; both cases give null.
                    val user = response.body()?.takeIf { it.code == 0 }?.data
                    if (user != null) {
                        // Stored before the callback, so the caller already sees the new token
                        // when it runs.
                        SpUtil.putStringValue(SpUtil.TOKEN, user.token)
                        SpUtil.putStringValue(SpUtil.PHONE, user.phone)
                        SpUtil.putStringValue(SpUtil.WX_NICK_NAME, user.nickname)
                        SpUtil.putStringValue(SpUtil.WX_HEAD_IMG, user.headimgurl)
                        SpUtil.putStringValue(SpUtil.WX_UNION_ID, user.unionid)
                        // The boolean is kept as 1 or 0.
                        SpUtil.putIntValue(SpUtil.VIP_FLAG, if (user.vipFlag) 1 else 0)
                    }
                    callback(user)
                }

                override fun onFailure(call: Call<ApiResponse<WxUserBean>>, t: Throwable) {
                    println("WxLogin onFailure: ${t.localizedMessage}")
                    callback(null)
                }
            })
    }
}

/*
 * Wraps one private SharedPreferences file with typed get and put helpers and shared key
 * constants, and asks the server for membership status. getVipFlag2 is the cheap entry point: it
 * trusts a stored VIP_FLAG of 1, calls getVip only once HAVE_PAY_INVOKED is set, and otherwise
 * answers 0. getVip posts the stored phone and ANDROID_ID as JSON, reports 1 or 0 to the callback,
 * and caches 1 in VIP_FLAG.
 */
package com.lanbero.yxydjwsyxj

import android.content.Context
import android.content.SharedPreferences
import android.widget.Toast
import com.lanbero.yxydjwsyxj.api.ApiClient
import com.lanbero.yxydjwsyxj.api.ApiResponse
import com.lanbero.yxydjwsyxj.api.ApiService
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object SpUtil {
    /**
     * Opened when the object is first touched, so App.sInstance must already be set by then.
     */
    private val sharedPreferences: SharedPreferences =
        App.sInstance.getSharedPreferences("WatermarkCameraSP", Context.MODE_PRIVATE)

    /**
     * The constant values are the names stored on disk, so changing a value leaves data already
     * saved under the old name unreadable.
     */
    const val LATITUDE = "LATITUDE"
    const val LONGITUDE = "LONGITUDE"
    const val TOKEN = "token"
    const val PHONE = "phone"
    const val VIP_FLAG = "vip_flag"
    const val XCPZ_FLAG = "XCPZ_FLAG"
    const val WX_NICK_NAME = "WX_NICK_NAME"
    const val WX_HEAD_IMG = "WX_HEAD_IMG"
    const val WX_UNION_ID = "WX_UNION_ID"
    const val ACCESS_TOKEN = "access_token"
    const val EXPIRE_TIME = "expire_time"
    const val DING_WEI = "DING_WEI_NEW"
    const val AD_CONFIG_FLAG = "AD_CONFIG_FLAG"
    const val DELAY_TIME = "delay_time"
    const val HAVE_PROTOCOL_ACCEPTED = "have_protocol_accepted"
    const val HAVE_PAY_INVOKED = "HAVE_PAY_INVOKED"
    const val ANDROID_ID = "android_id"

    /**
     * get vip, 1: vip, 0: not vip
     */
    fun getVip(callback: ResultCallback<Int>?) {
        // Both the phone and the device id come from preferences; if they were never written,
        // getStringValue's default is sent.
        val androidID = SpUtil.getStringValue(ANDROID_ID)
        println("androidID: $androidID")
        val jsonObject = JSONObject()
        jsonObject.put("appCode", "yxydjwsyxj")
        jsonObject.put("platform", "vivo")
        jsonObject.put("phone", SpUtil.getStringValue(PHONE))
        jsonObject.put("deviceId", androidID)
        val requestBodyJson = jsonObject.toString()
        val requestBody =
            requestBodyJson.toRequestBody("application/json".toMediaTypeOrNull())
        val retrofit = ApiClient.retrofit
        val apiService = retrofit.create(ApiService::class.java)
        val call =
            apiService.getVip("https://api.example/app/member/getVipFlag", requestBody)
        call.enqueue(object : Callback<ApiResponse<Boolean?>> {
            override fun onResponse(
                call: Call<ApiResponse<Boolean?>>,
                response: Response<ApiResponse<Boolean?>>
            ) {
                println("GetVip onResponse: $response")
                // On a non-2xx HTTP response no branch runs, so the callback is never invoked.
                if (response.isSuccessful) {
                    // 处理服务器返回的数据
                    if (response.body()?.code == 0) {
                        println("GetVip isVip: ${response.body()?.data}")
                        // data is nullable: null and false both report 0, and only true reports 1.
                        if (null == response.body()?.data) {
                            callback?.onResult(0)
                        } else if (response.body()?.data!!) {
                            // 是vip
                            putIntValue(VIP_FLAG, 1)
                            callback?.onResult(1)
                        } else {
                            // 不是vip
                            callback?.onResult(0)
                        }
                    } else {
                        // A non-zero code shows the server's msg through the application context
                        // and is treated as not VIP.
                        Toast.makeText(
                            App.sInstance,
                            response.body()?.msg,
                            Toast.LENGTH_SHORT
                        ).show()
                        callback?.onResult(0)
                    }
                }
            }

            override fun onFailure(call: Call<ApiResponse<Boolean?>>, t: Throwable) {
                // 处理网络请求失败的情况
                println("GetVip onFailure: ${t.localizedMessage}")
                // Network failure also reports 0, so callers cannot tell it apart from a confirmed
                // non-member.
                callback?.onResult(0)
            }
        })
    }

    fun getVipFlag2(callback: ResultCallback<Int>) {
        // With VIP_FLAG at 1, the result is 1 at once; with it at 0 and HAVE_PAY_INVOKED true, a
        // getVip request decides; with both unset, the result is 0.
        if (getIntValue(VIP_FLAG) == 1) {
            callback.onResult(1)
        } else if (getBooleanValue(HAVE_PAY_INVOKED)) {
            getVip(callback)
        } else {
            callback.onResult(0)
        }
    }

    /**
     * put boolean value
     */
    fun putBooleanValue(key: String, value: Boolean) {
        val editor = sharedPreferences.edit()
        editor.putBoolean(key, value)
        // apply updates the in-memory map at once and writes to disk in the background, so a get
        // right after sees the new value.
        editor.apply()
    }

    /**
     * get boolean value
     */
    fun getBooleanValue(key: String): Boolean {
        return sharedPreferences.getBoolean(key, false)
    }

    /**
     * put string value
     */
    fun putStringValue(key: String, value: String?) {
        val editor = sharedPreferences.edit()
        // Passing null removes the key, and a later getStringValue then returns its default.
        editor.putString(key, value)
        editor.apply()
    }

    /**
     * get string value
     */
    fun getStringValue(key: String): String? {
        // The result is never null in practice, because the default is an empty string.
        return sharedPreferences.getString(key, "")
    }

    /**
     * put long value
     */
    fun putLongValue(key: String, value: Long) {
        val editor = sharedPreferences.edit()
        editor.putLong(key, value)
        editor.apply()
    }

    /**
     * get long value
     */
    fun getLongValue(key: String): Long {
        // Returns 0 for a key that was never written.
        return sharedPreferences.getLong(key, 0L)
    }

    /**
     * put int value
     */
    fun putIntValue(key: String, value: Int) {
        val editor = sharedPreferences.edit()
        editor.putInt(key, value)
        editor.apply()
    }

    /**
     * get int value
     */
    fun getIntValue(key: String): Int {
        // Returns 0 when the key is missing, which getVipFlag2 treats as not VIP.
        return sharedPreferences.getInt(key, 0)
    }
}

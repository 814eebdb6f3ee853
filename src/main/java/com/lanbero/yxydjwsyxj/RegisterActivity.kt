/*
 * Collects a phone number and password, checks them locally, and posts them as JSON to the member
 * registration endpoint. Text watchers copy each field into phone and password on every edit, so
 * register reads those properties rather than the views. A response code of 0 saves the phone and
 * returned token through SpUtil and closes the screen. The back arrow, login link and wxLoginBtn
 * all close this screen first, and other screens open it through forward.
 */
package com.lanbero.yxydjwsyxj

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.lanbero.yxydjwsyxj.api.ApiClient
import com.lanbero.yxydjwsyxj.api.ApiResponse
import com.lanbero.yxydjwsyxj.api.ApiService
import com.lanbero.yxydjwsyxj.api.WxApiWrapper
import com.lanbero.yxydjwsyxj.bean.UserBean
import com.lanbero.yxydjwsyxj.databinding.ActivityRegisterBinding
import java.util.regex.Pattern
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RegisterActivity : AppCompatActivity() {
    /**
     * Inflated on first access, which is the setContentView call in onCreate, so the views exist
     * before any listener is attached.
     */
    private val binding by lazy {
        ActivityRegisterBinding.inflate(layoutInflater)
    }
    private var phone = ""
    private var password = ""
    /**
     * Requires exactly 11 digits: a leading 1, then a digit from 3 to 9, then nine more. For
     * example, 13812345678 passes, while 12812345678 fails on its second digit.
     */
    private val phoneRegex = "^1[3456789][0-9]{9}$"
    private val pattern = Pattern.compile(phoneRegex)
    /**
     * Assigned in onCreate; register dereferences it, so it must not run before onCreate.
     */
    private lateinit var imm: InputMethodManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        binding.backIv.setOnClickListener {
            finish()
        }
        binding.loginTv.setOnClickListener {
            // finish only marks this activity to close, so its context is still valid for the
            // LoginActivity start that follows.
            finish()
            LoginActivity.forward(this)
        }
        binding.registerBtn.setOnClickListener {
            register()
        }
        // 手机号输入框
        binding.phoneEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                phone = s.toString()
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        // 密码输入框
        binding.passwordEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                password = s.toString()
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        // 微信登录按钮
        binding.wxLoginBtn.setOnClickListener {
            finish()
            WxApiWrapper.wxLogin()
        }
    }

    private fun setVip() {
    }

    companion object {
        fun forward(context: Context) {
            context.startActivity(Intent(context, RegisterActivity::class.java))
        }
    }

    private fun register() {
        // The keyboard is dismissed before validation, so it is hidden even when a check fails and
        // returns early.
        imm.hideSoftInputFromWindow(binding.phoneEt.windowToken, 0)
        if (!pattern.matcher(phone).matches()) {
            Toast.makeText(this@RegisterActivity, "请输入正确的手机号码", Toast.LENGTH_SHORT).show()
            return
        }
        // Only emptiness is checked; any non-empty password of any length is sent.
        if (password.isEmpty()) {
            Toast.makeText(this@RegisterActivity, "请输入登录密码", Toast.LENGTH_SHORT).show()
            return
        }
        // The body always carries the fixed appCode and platform values alongside the user's phone
        // and password.
        val jsonObject = JSONObject()
        jsonObject.put("appCode", "yxydjwsyxj")
        jsonObject.put("phone", phone)
        jsonObject.put("password", password)
        jsonObject.put("platform", "vivo")
        val requestBodyJson = jsonObject.toString()
        val requestBody =
            requestBodyJson.toRequestBody("application/json".toMediaTypeOrNull())
        val retrofit = ApiClient.retrofit
        val apiService = retrofit.create(ApiService::class.java)
        val call =
            apiService.register("https://api.example/app/member/registerMember", requestBody)
        call.enqueue(object : Callback<ApiResponse<UserBean>> {
            override fun onResponse(
                call: Call<ApiResponse<UserBean>>,
                response: Response<ApiResponse<UserBean>>
            ) {
                println("Register onResponse: $response")
                // A non-2xx response only reaches the println above: no toast is shown and the
                // screen stays open.
                if (response.isSuccessful) {
                    // 处理服务器返回的数据
                    if (response.body()?.code == 0) {
                        Toast.makeText(this@RegisterActivity, "登录成功", Toast.LENGTH_SHORT).show()
                        SpUtil.putStringValue(SpUtil.PHONE, phone)
                        // If data or its token is null, putStringValue stores null, which removes
                        // the TOKEN key.
                        SpUtil.putStringValue(SpUtil.TOKEN, response.body()?.data?.token)
                        finish()
                    } else {
                        Toast.makeText(
                            this@RegisterActivity,
                            response.body()?.msg,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }

            // Network failures are only logged, so the user gets no toast and can tap register
            // again.
            override fun onFailure(call: Call<ApiResponse<UserBean>>, t: Throwable) {
                // 处理网络请求失败的情况
                println("Register onFailure: ${t.localizedMessage}")
            }
        })
    }

}

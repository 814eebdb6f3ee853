/*
 * Collects a phone number and password through two text watchers, checks them when the login
 * button is pressed, and posts them as JSON through Retrofit. A reply with code 0 stores the phone
 * and token in SpUtil, runs the VIP check and closes the screen. onResume closes the screen
 * whenever a token is already stored. The phone and password fields are the state shared between
 * the watchers and login().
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
import com.lanbero.yxydjwsyxj.bean.UserBean
import com.lanbero.yxydjwsyxj.databinding.ActivityLoginBinding

import java.util.regex.Pattern

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LoginActivity : AppCompatActivity() {

    private val binding by lazy { ActivityLoginBinding.inflate(layoutInflater) }

    /**
     * These mirror the two edit texts and are kept current by the watchers set up in onCreate;
     * login() reads them rather than the views.
     */
    private var phone = ""
    private var password = ""
    /**
     * Accepts exactly eleven digits starting with 1 and a second digit from 3 to 9, e.g.
     * 13912345678 passes while 12912345678 and 1391234567 fail.
     */
    private val phoneRegex = "^1[3456789][0-9]{9}$"
    /**
     * Compiled once per activity, so each login() call only builds a matcher.
     */
    private val pattern = Pattern.compile(phoneRegex)
    /**
     * Assigned in onCreate before any click listener is set, so login() uses it without a check.
     */
    private lateinit var imm: InputMethodManager

    companion object {
        fun forward(context: Context) {
            context.startActivity(Intent(context, LoginActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        binding.backIv.setOnClickListener { finish() }
        // Registration opens on top of this screen; when it returns, onResume checks the token
        // again.
        binding.registerTv.setOnClickListener { RegisterActivity.forward(this) }
        binding.loginBtn.setOnClickListener { login() }

        binding.phoneEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // A null s becomes the text "null", which the phone pattern rejects.
                phone = s.toString()

            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        binding.passwordEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                password = s.toString()

            }

            override fun afterTextChanged(s: Editable?) {
            }

        })


    }

    override fun onResume() {
        super.onResume()
        // 已登录则直接关闭登录页
        if (SpUtil.getStringValue(SpUtil.TOKEN) != "") {
            finish()
        }
    }

    private fun login() {

        // Hides the keyboard using the phone field's window token before any toast or request.
        imm.hideSoftInputFromWindow(binding.phoneEt.windowToken, 0)

        // The phone is checked first, then the password, and the method stops at the first failure
        // with a single toast.
        if (!pattern.matcher(phone).matches()) {
            Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show()
            return
        }

        // Only emptiness is checked; no length or character rules apply to the password.
        if (password.isEmpty()) {
            Toast.makeText(this, "请输入登录密码", Toast.LENGTH_SHORT).show()
            return
        }

        val jsonRequest = JSONObject().apply {
            put("appCode", "yxydjwsyxj")
            put("phone", phone)
            put("password", password)
            put("platform", "vivo")
        }

        val requestBody = jsonRequest.toString().toRequestBody("application/json".toMediaTypeOrNull())

        // 执行登录请求
        val apiService = ApiClient.retrofit.create(ApiService::class.java)
        apiService.login("https://login-service.example/app/member/login", requestBody)
            .enqueue(object : Callback<ApiResponse<UserBean>> {
                override fun onResponse(
                    call: Call<ApiResponse<UserBean>>,
                    response: Response<ApiResponse<UserBean>>
                ) {
                    println("Login onResponse: $response")
                    // Only an HTTP success whose body has code 0 counts as a login; a null body
                    // goes to the else branch, and a non-2xx reply shows nothing.
                    if (response.isSuccessful) {
                        val loginResponse = response.body()
                        if (loginResponse?.code == 0) {
                            // 登录成功
                            Toast.makeText(
                                this@LoginActivity,
                                "登录成功",
                                Toast.LENGTH_SHORT
                            ).show()

                            //保存登录的手机号和token
                            SpUtil.putStringValue("phone", phone)
                            // The token is read through safe calls, so a reply without data passes
                            // null to putStringValue.
                            SpUtil.putStringValue(SpUtil.TOKEN, response.body()?.data?.token)

                            //获取vip数据
                            getVip()

                            // Because the token is now stored, a later launch through forward
                            // closes itself in onResume.
                            finish()
                        } else {
                            // 登录失败
                            Toast.makeText(
                                this@LoginActivity,
                                response.body()?.msg,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }

                override fun onFailure(call: Call<ApiResponse<UserBean>>, t: Throwable) {
                    // Network failures are only logged; the user sees no message.
                    println("Login onFailure: ${t.localizedMessage}")
                }
            })

    }

    private fun setVip() {
    }

    private fun getVip() {
        // Only a stored vip_flag of exactly 1 skips the SpUtil.getVip(null) call.
        if (SpUtil.getIntValue("vip_flag") != 1) {
            //不是vip，获取vip数据
            SpUtil.getVip(null)
        }


    }
}

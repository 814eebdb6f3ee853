/*
 * Handles the account screen, whose login state comes entirely from SpUtil values. An empty
 * SpUtil.TOKEN means logged out. When a token exists, a non-empty WX_UNION_ID shows the WeChat
 * nickname; otherwise the stored "phone" value is shown. onResume first completes any pending
 * WeChat login held in MainActivity2.wxCode, and otherwise redraws the buttons from the token.
 * Logging out and deleting the account both blank the token, vip_flag and union id, then open
 * MainActivity2. Deletion does this only after the server replies with code 0.
 */
package com.lanbero.yxydjwsyxj.protocol

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.lanbero.yxydjwsyxj.MainActivity2
import com.lanbero.yxydjwsyxj.R
import com.lanbero.yxydjwsyxj.RegisterActivity
import com.lanbero.yxydjwsyxj.SpUtil
import com.lanbero.yxydjwsyxj.api.ApiClient
import com.lanbero.yxydjwsyxj.api.ApiResponse
import com.lanbero.yxydjwsyxj.api.ApiService
import com.lanbero.yxydjwsyxj.api.WxApiWrapper
import com.lanbero.yxydjwsyxj.databinding.ActivityMeBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MeActivity : AppCompatActivity() {

    companion object {
        fun forward(context: Context) {
            context.startActivity(Intent(context, MeActivity::class.java))
        }
    }

    private lateinit var binding: ActivityMeBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.backIv.setOnClickListener { finish() }
        binding.contactBtn.setOnClickListener {
            val builder = MaterialAlertDialogBuilder(this)
            builder.setMessage("客服微信：support_example01")
            builder.create()
            builder.show()
        }
        binding.privacyBtn.setOnClickListener { ProtocolActivity.forward(this, 2) }
        binding.feedbackBtn.setOnClickListener { FeedbackActivity.forward(this) }
        binding.loginBtn.setOnClickListener {
            RegisterActivity.forward(this)
        }
        // Logout touches only local values and makes no server call.
        binding.exitBtn.setOnClickListener {
            Toast.makeText(this, "退出成功", Toast.LENGTH_SHORT).show()
            SpUtil.putStringValue(SpUtil.TOKEN, "")
            SpUtil.putIntValue("vip_flag", 0)
            // 退出登录要清除UnioID
            SpUtil.putStringValue(SpUtil.WX_UNION_ID, "");
            MainActivity2.forward(this)
        }
        binding.cancelTv.setOnClickListener {
            val builder = MaterialAlertDialogBuilder(this)
            builder.setMessage("注销账户会连同VIP资格一起清除，确认注销账户吗？")
            // logoff runs only from the positive button. The negative button has a null listener,
            // so it just closes the dialog.
            builder.setPositiveButton("确认注销", DialogInterface.OnClickListener { _, _ ->
                logoff()
            })
            builder.setNegativeButton("取消", null)
            builder.create()
            builder.show()
        }

        // Sets only the name and icon here. Button visibility is set in onResume, which runs after
        // onCreate.
        if (SpUtil.getStringValue(SpUtil.TOKEN) != "") {
            if (SpUtil.getStringValue(SpUtil.WX_UNION_ID) != "") {
                binding.userNameTv.text = SpUtil.getStringValue(SpUtil.WX_NICK_NAME)
                binding.userIconIv.setImageResource(R.drawable.ic_login)
            } else {
                binding.userIconIv.setImageResource(R.drawable.ic_login)
                binding.userNameTv.text = SpUtil.getStringValue("phone")
            }
        }
        // Blanks only the DING_WEI and "weather" values, so the token and login state survive.
        binding.cleanCachBtn.setOnClickListener {
            SpUtil.putStringValue(SpUtil.DING_WEI, "");
            SpUtil.putStringValue("weather", "")
            Toast.makeText(this, "缓存清理成功", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onResume() {
        super.onResume();
        // A non-empty wxCode means a WeChat login returned and still needs user info.
        if (!MainActivity2.wxCode.equals("")) {
            binding.progressLayoutBg.visibility = View.VISIBLE
            // The callback clears wxCode before checking the result, so a later onResume will not
            // fetch again. On a null result only the progress layer is hidden, and the buttons
            // keep their current state.
            WxApiWrapper.wxUserInfo(MainActivity2.wxCode) {
                MainActivity2.wxCode = ""
                if (it != null) {
                    Toast.makeText(this, "登录成功", Toast.LENGTH_SHORT).show()
                    // 拉取VIP信息
                    SpUtil.getVip(null)
                    binding.userNameTv.text = SpUtil.getStringValue(SpUtil.WX_NICK_NAME)
                    binding.userIconIv.setImageResource(R.drawable.ic_login)
                    binding.loginBtn.visibility = View.GONE
                    binding.exitBtn.visibility = View.VISIBLE
                    binding.cancelTv.visibility = View.VISIBLE
                }
                binding.progressLayoutBg.visibility = View.GONE
            };
        } else {
            val token = SpUtil.getStringValue(SpUtil.TOKEN);
            // An empty token shows the logged-out layout: login button visible, exit and delete
            // hidden.
            if (token == "") {
                binding.loginBtn.visibility = View.VISIBLE
                binding.exitBtn.visibility = View.GONE
                binding.cancelTv.visibility = View.GONE
                binding.userIconIv.setImageResource(R.drawable.ic_no_login)
                binding.userNameTv.text = "未登录"
            } else {
                binding.loginBtn.visibility = View.GONE
                binding.exitBtn.visibility = View.VISIBLE
                binding.cancelTv.visibility = View.VISIBLE
                if (SpUtil.getStringValue(SpUtil.WX_UNION_ID) != "") {
                    binding.userNameTv.text = SpUtil.getStringValue(SpUtil.WX_NICK_NAME)
                    binding.userIconIv.setImageResource(R.drawable.ic_login)
                } else {
                    binding.userIconIv.setImageResource(R.drawable.ic_login)
                    binding.userNameTv.text = SpUtil.getStringValue("phone")
                }
            }
        }
    }

    /**
     * Sends the delete request asynchronously through Retrofit's enqueue, whose Android callbacks
     * run on the main thread, so they can touch views and show toasts.
     */
    fun logoff() {
        val logoffCall = ApiClient.retrofit.create(ApiService::class.java)
                .logoff("https://api.example/app/member/delete");
        logoffCall.enqueue(object : Callback<ApiResponse<Boolean>> {
            override fun onResponse(call: Call<ApiResponse<Boolean>>, response: Response<ApiResponse<Boolean>>) {
                println("Logoff onResponse: $response")
                // A non-2xx response is only printed, and the user sees no message.
                if (response.isSuccessful) {
                    // A missing body makes code null, which is not 0, so it takes the else branch.
                    if (response.body()?.code == 0) {
                        Toast.makeText(this@MeActivity, "注销成功", Toast.LENGTH_SHORT).show()
                        // 注销成功
                        SpUtil.putStringValue(SpUtil.TOKEN, "");
                        SpUtil.putIntValue("vip_flag", 0)
                        SpUtil.putStringValue(SpUtil.WX_UNION_ID, "")
                        MainActivity2.forward(this@MeActivity)
                    } else {
                        Toast.makeText(this@MeActivity, response.body()?.msg, Toast.LENGTH_SHORT).show()
                    }
                }
            }

            // Network failure is only logged, and the stored login values are kept.
            override fun onFailure(call: Call<ApiResponse<Boolean>>, t: Throwable) {
                println("Logoff onFailure: ${t.localizedMessage}")
            }
        })
    }
}

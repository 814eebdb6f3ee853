/*
 * Shows the membership purchase screen. Tapping a plan in the list stores it as the selection. The
 * pay button posts an order request, or opens registration when no token is stored. When the
 * request returns code 0 and a prepay id, the id goes to WxApiWrapper.pay and a flag is saved in
 * SpUtil. Each onResume asks SpUtil for the VIP state and closes the screen when it reports 1.
 * Back shows a retention overlay whose two buttons either finish the screen or hide the overlay.
 */
package com.lanbero.yxydjwsyxj

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.lanbero.yxydjwsyxj.adapter.VipTypeAdapter
import com.lanbero.yxydjwsyxj.api.ApiClient
import com.lanbero.yxydjwsyxj.api.ApiResponse
import com.lanbero.yxydjwsyxj.api.ApiService
import com.lanbero.yxydjwsyxj.api.WxApiWrapper
import com.lanbero.yxydjwsyxj.bean.OrderBean
import com.lanbero.yxydjwsyxj.databinding.ActivityVipBinding
import com.lanbero.yxydjwsyxj.protocol.ProtocolActivity

import java.util.UUID

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class VipActivity : AppCompatActivity() {
    private lateinit var binding: ActivityVipBinding

    /**
     * Defaults to YEAR, so paying works before any plan is tapped; the adapter's click callback
     * replaces it.
     */
    private var vipType: VipTypes = VipTypes.YEAR

    /**
     * Span for the agreement text; it opens ProtocolActivity with argument 1, the same as tapping
     * anywhere on the text view.
     */
    private val userSpan = object : ClickableSpan() {
        override fun onClick(widget: View) {
            ProtocolActivity.forward(this@VipActivity, 1)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVipBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The back icon does not close the screen; it only reveals the retention overlay.
        binding.backIv.setOnClickListener {
            binding.vipWanliuLayoutBg.visibility = View.VISIBLE
        }

        binding.protocolTv.setOnClickListener {
            ProtocolActivity.forward(this, 1)
        }

        setProtocolText()

        binding.payBtn.setOnClickListener {
            // An empty stored token means the user is not logged in, so the order request is
            // skipped and registration opens instead.
            if (SpUtil.getStringValue("token") != "") {
                prepare()
            } else {
                RegisterActivity.forward(this)
            }
        }

        val typeRv = binding.typeRv
        val adapter = VipTypeAdapter()
        adapter.itemClickListener = object : OnItemClickListener<VipTypes> {
            override fun onItemClick(data: VipTypes) {
                vipType = data
            }
        }
        typeRv.adapter = adapter

        binding.crjjCloseAb.setOnClickListener {
            finish()
        }
        binding.zkkHideAb.setOnClickListener {
            binding.vipWanliuLayoutBg.visibility = View.GONE
        }
    }

    private fun setProtocolText() {
        val builder = SpannableStringBuilder()

        builder.append("\u5f00\u901a\u524d\u8bf7\u9605\u8bfb")
        // start and end bracket only the second appended piece, so only that piece is clickable.
        var start = builder.length
        builder.append("\u300a\u4f1a\u5458\u670d\u52a1\u534f\u8bae\u300b")
        var end = builder.length
        builder.setSpan(userSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding.protocolTv.text = builder

        // Without LinkMovementMethod the ClickableSpan would not receive taps.
        binding.protocolTv.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so coming back from payment or registration rechecks VIP state and
        // finishes the screen when the callback gives 1.
        SpUtil.getVipFlag2(object : ResultCallback<Int> {
            override fun onResult(data: Int) {
                if (data == 1) {
                    this@VipActivity.finish()
                }
            }
        })
    }

    private fun prepare() {
        val desc: String = vipType.title
        // Keeps one decimal of the plan price and scales the total by 100: for 9.8, 9.8 × 10
        // truncates to 98, then × 10 gives 980.
        val price = (vipType.price * 10).toInt() * 10
        System.out.println("price: $price")
        // Order number is the first 20 hex characters of a dash-free random UUID, a dash, then
        // Unix time in seconds.
        val outTradeNo =
            UUID.randomUUID().toString().replace("-", "")
                .substring(startIndex = 0, endIndex = 20) + "-" + System.currentTimeMillis() / 1000
        System.out.println("orderNo: $outTradeNo")
        val androidID =
            Settings.System.getString(contentResolver, "android_id")
        System.out.println("androidID: $androidID")

        val params2 = JSONObject()
        params2.put("appCode", "yxydjwsyxj")
        params2.put("platform", "vivo")
        params2.put("productTimeType", vipType.timeType)
        params2.put("outTradeNo", outTradeNo)
        params2.put("description", desc)
        params2.put("clientIp", "1234")
        params2.put("phone", SpUtil.getStringValue("phone"))
        params2.put("deviceId", androidID)
        params2.put("total", price)

        // The JSON body is posted to the absolute URL given to createOrder.
        val body = params2.toString().toRequestBody("application/json".toMediaTypeOrNull())
        val service: ApiService = ApiClient.retrofit.create(ApiService::class.java)
        service.createOrder("https://pay-api.example/app/pay/unifiedOrder", body)
            .enqueue(object : Callback<ApiResponse<OrderBean>> {
                override fun onResponse(
                    call: Call<ApiResponse<OrderBean>>,
                    response: Response<ApiResponse<OrderBean>>
                ) {
                    System.out.println("CreateOrder onResponse: $response")
                    if (response.isSuccessful) {
                        // Payment starts only for code 0 with a non-null prepayId, and
                        // HAVE_PAY_INVOKED is set only after pay is called. A non-zero code shows
                        // msg as a toast. An HTTP error status or onFailure is only logged.
                        if (response.body()?.code == 0) {
                            System.out.println("CreateOrder onResponse: " + response.body()?.data?.prepayId)
                            response.body()?.data?.prepayId?.let {
                                WxApiWrapper.pay(it)
                                SpUtil.putBooleanValue("HAVE_PAY_INVOKED", true)
                            }
                        } else {
                            Toast.makeText(this@VipActivity, response.body()?.msg, Toast.LENGTH_SHORT)
                                .show()
                        }
                    }
                }


                override fun onFailure(call: Call<ApiResponse<OrderBean>>, t: Throwable) {
                    System.out.println("CreateOrder onFailure: " + t.localizedMessage)
                }
            })
    }

    private fun dpToPx(context: Context, dp: Int): Int {
        val density = context.resources.displayMetrics.density
        // Multiplies by the display density and truncates: 10 dp at density 2.75 gives 27 px.
        return (dp * density).toInt()
    }

    private fun getVip() {
        // SpUtil.getVip is called only when the stored vip_flag is not 1.
        if (SpUtil.getIntValue("vip_flag") != 1) {
            SpUtil.getVip(object : ResultCallback<Int> {
                override fun onResult(data: Int) {
                    SpUtil.getIntValue("vip_flag")
                }
            })
        }
    }

    companion object {
        /**
         * Starts the screen with a plain intent and no extras.
         */
        fun forward(context: Context) {
            context.startActivity(Intent(context, VipActivity::class.java))
        }
    }
}

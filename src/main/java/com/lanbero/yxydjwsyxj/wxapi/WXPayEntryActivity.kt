/*
 * Same wiring as the login entry: handleIntent in onCreate and onNewIntent routes WeChat's
 * callback to onResp, which reads nothing from the payment result, errCode included.
 */
package com.lanbero.yxydjwsyxj.wxapi

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.lanbero.yxydjwsyxj.api.WxApiWrapper
import com.lanbero.yxydjwsyxj.databinding.ActivityWxPayBinding
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

/**
 * WeChat returns here after a payment. It only closes: VipActivity.onResume asks the server again.
 */
class WXPayEntryActivity : AppCompatActivity(), IWXAPIEventHandler {
    private val binding by lazy { ActivityWxPayBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        WxApiWrapper.api.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Keeps getIntent in step with the callback being handled.
        setIntent(intent)
        WxApiWrapper.api.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq) {
    }

    override fun onResp(resp: BaseResp) {
        // Closes on success, failure and cancel alike.
        finish()
    }
}

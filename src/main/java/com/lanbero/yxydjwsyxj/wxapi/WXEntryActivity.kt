/*
 * handleIntent in onCreate and onNewIntent passes WeChat's callback to onReq or onResp; onResp is
 * the only place the screen closes itself.
 */
package com.lanbero.yxydjwsyxj.wxapi

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.lanbero.yxydjwsyxj.MainActivity2
import com.lanbero.yxydjwsyxj.api.WxApiWrapper
import com.lanbero.yxydjwsyxj.databinding.ActivityWxentryBinding
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

/**
 * WeChat returns here after a login. An accepted login leaves its code in MainActivity2.wxCode,
 * which the resumed screen exchanges with WxApiWrapper.wxUserInfo.
 */
class WXEntryActivity : AppCompatActivity(), IWXAPIEventHandler {
    private val binding by lazy { ActivityWxentryBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        WxApiWrapper.api.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so later getIntent calls see the new callback rather than the
        // first one.
        setIntent(intent)
        WxApiWrapper.api.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq) {
    }

    override fun onResp(resp: BaseResp) {
        // Denied or cancelled logins, and responses that are not SendAuth, leave wxCode as it was;
        // AppTest resets it to an empty string before each test.
        if (resp is SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            MainActivity2.wxCode = resp.code
        }
        // Finishes for every response, success or not.
        finish()
    }
}

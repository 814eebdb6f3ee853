/*
 * Runs the WeChat login end to end under Robolectric. installWechat adds a package signed with the
 * signature the SDK expects, the app's login buttons send an auth request to that package, and
 * wechatAnswers plays WeChat's reply through the SDK's MMessageActV2, so the app's WXEntryActivity
 * receives a SendAuth response. The entry activity stores the code in MainActivity2.wxCode and
 * finishes. When the calling screen resumes, the code is exchanged with the test server and wxCode
 * is cleared. The tests cover success on the account and camera screens, a cancelled login, and a
 * WeChat login after a phone logout.
 */
package com.lanbero.yxydjwsyxj

import android.app.Activity
import android.content.ContextWrapper
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.os.Bundle
import android.view.View
import com.lanbero.yxydjwsyxj.api.WxApiWrapper
import com.lanbero.yxydjwsyxj.protocol.MeActivity
import com.lanbero.yxydjwsyxj.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WxLoginTest : MemberFlows() {
    /** WeChat on the phone: signed as the SDK expects. */
    private fun installWechat() {
        // Reads the SDK's WX_APP_SIGNATURE field by reflection, so the SDK's signature check
        // accepts this package as WeChat.
        val signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm")
            .getDeclaredField("WX_APP_SIGNATURE").apply { isAccessible = true }.get(null) as String
        shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(PackageInfo().apply {
            packageName = "com.tencent.mm"
            signatures = arrayOf(Signature(signature))
            applicationInfo = ApplicationInfo().apply {
                packageName = "com.tencent.mm"
                metaData = Bundle().apply { putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", 0x28000000) }
            }
        })
    }

    /** The login request the app sent to WeChat. */
    private fun assertAskedWechat(from: Activity) {
        // Takes the next started activity: it must target the WeChat package and ask for the
        // snsapi_userinfo scope.
        val request = shadowOf(from).nextStartedActivity
        assertEquals("com.tencent.mm", request.component?.packageName)
        assertEquals("snsapi_userinfo", request.getStringExtra("_wxapi_sendauth_req_scope"))
    }

    /** WeChat answers a login request: it starts the app's WXEntryActivity with the signed response. */
    private fun wechatAnswers(me: Activity, errCode: Int, code: String?): WXEntryActivity {
        // A context that reports WeChat's package name, so the message appears to come from
        // WeChat.
        val wechat = object : ContextWrapper(me) {
            override fun getPackageName() = "com.tencent.mm"
        }
        val resp = SendAuth.Resp().apply {
            this.errCode = errCode
            this.code = code
            state = "yxydjwsyxj_login"
        }
        // MMessageActV2.send starts the target app's entry activity with this bundle; next then
        // picks up the WXEntryActivity.
        MMessageActV2.send(wechat, MMessageActV2.Args().apply {
            targetPkgName = me.packageName
            content = "weixin://sendresp?appid=${WxApiWrapper.APP_ID}"
            launchMode = 1
            bundle = Bundle().also {
                resp.toBundle(it)
                it.putString("wx_token_key", "com.tencent.mm.openapi.token")
            }
        })
        return next(me, WXEntryActivity::class.java)
    }

    /**
     * Login goes through RegisterActivity's WeChat button, which sends the request and closes the
     * register screen.
     */
    private fun startLogin(me: MeActivity) {
        me.findViewById<View>(R.id.login_btn).performClick()
        val register = next(me, RegisterActivity::class.java)
        register.findViewById<View>(R.id.wx_login_btn).performClick()
        assertTrue(register.isFinishing)
        assertAskedWechat(register)
    }

    @Test
    fun wechatCodeExchangedOnReturnShowsName() {
        installWechat()
        val me = openMe()
        startLogin(me)
        val entry = wechatAnswers(me, BaseResp.ErrCode.ERR_OK, "wx-code-14")
        // The code is stored for the calling screen, and the entry activity finishes.
        assertEquals("wx-code-14", MainActivity2.wxCode)
        assertTrue(entry.isFinishing)

        // Returning to the account screen starts the exchange; the progress layout is shown until
        // the server answers, and wxCode is cleared afterwards.
        returnTo(me)
        assertTrue(visible(me, R.id.progress_layout_bg))
        awaitServer()
        assertEquals("微信用户", text(me, R.id.user_name_tv))
        assertEquals("登录成功", toast)
        assertEquals("", MainActivity2.wxCode)
        assertFalse(visible(me, R.id.progress_layout_bg))
        assertFalse(visible(me, R.id.login_btn))
        assertTrue(visible(me, R.id.exit_btn))
        val unionid = SpUtil.getStringValue(SpUtil.WX_UNION_ID)!!
        // The stored unionid must be one the server issued, which starts with "o", and markVip
        // finding both it and the token shows that both refer to an existing member.
        assertTrue(unionid.startsWith("o") && server.markVip(unionid))
        assertTrue(server.markVip(token))
    }

    @Test
    fun cancelledWechatLoginStaysLoggedOut() {
        installWechat()
        val me = openMe()
        startLogin(me)
        // A cancelled reply stores no code, so the return shows no progress, stays logged out and
        // leaves token empty.
        val entry = wechatAnswers(me, BaseResp.ErrCode.ERR_USER_CANCEL, null)
        assertEquals("", MainActivity2.wxCode)
        assertTrue(entry.isFinishing)

        returnTo(me)
        assertFalse(visible(me, R.id.progress_layout_bg))
        assertEquals("未登录", text(me, R.id.user_name_tv))
        assertEquals("", token)
    }

    @Test
    fun cameraScreenLoginOverlayOnlyWithWechat() {
        // Without WeChat installed, the camera screen's login overlay stays hidden; with it, the
        // overlay shows, and its button hides it and sends the request.
        assertEquals(View.GONE, launch(MainActivity2::class.java).binding.loginLayoutBg.visibility)

        installWechat()
        val main = launch(MainActivity2::class.java)
        assertEquals(View.VISIBLE, main.binding.loginLayoutBg.visibility)
        main.binding.mainLoginBtn.performClick()
        assertEquals(View.GONE, main.binding.loginLayoutBg.visibility)
        assertAskedWechat(main)
        wechatAnswers(main, BaseResp.ErrCode.ERR_OK, "wx-code-main")

        returnTo(main)
        assertEquals(View.VISIBLE, main.binding.progressLayoutBg.visibility)
        awaitServer()
        assertEquals("登录成功", toast)
        assertEquals("", MainActivity2.wxCode)
        assertEquals(View.GONE, main.binding.progressLayoutBg.visibility)
        assertTrue(server.markVip(token))
    }

    @Test
    fun wechatLoginAfterPhoneLogoutGetsItsOwnVip() {
        installWechat()
        val main = launch(MainActivity2::class.java)
        val me = openMe(main)
        register(me, "17612000114", "pw")
        // The phone member is made VIP before the logout, so the WeChat login below must not
        // inherit that status: VIP_FLAG reads 0.
        server.markVip("17612000114")
        me.findViewById<View>(R.id.exit_btn).performClick()

        val me2 = openMe(main)
        startLogin(me2)
        wechatAnswers(me2, BaseResp.ErrCode.ERR_OK, "wx-code-114")
        returnTo(me2)
        awaitServer()
        assertEquals("微信用户", text(me2, R.id.user_name_tv))
        assertEquals(0, SpUtil.getIntValue(SpUtil.VIP_FLAG))
    }
}

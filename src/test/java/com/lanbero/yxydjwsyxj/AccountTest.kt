/*
 * MemberFlows drives the member screens only through clicks and typed text. Each step that reaches
 * the server is followed by awaitServer, so toasts and SpUtil values settle before assertions.
 * AccountTest covers registration, login, input checks, the account page's states, logout, account
 * deletion, cache clearing and the contact dialog. Preferences are cleared before each test, but
 * the stub server lives for the whole run. Each test therefore registers its own phone number;
 * reusing one would get "该手机号已注册".
 */
package com.lanbero.yxydjwsyxj

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.test.platform.app.InstrumentationRegistry
import com.lanbero.yxydjwsyxj.protocol.MeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The member screens as a user reaches them: camera screen → setting_iv → MeActivity → login_btn. */
abstract class MemberFlows : AppTest() {
    /**
     * Text of the most recent toast, or null if none has been shown.
     */
    val toast: String? get() = ShadowToast.getTextOfLatestToast()?.toString()
    val token: String get() = SpUtil.getStringValue(SpUtil.TOKEN)!!

    /**
     * Launches a new camera screen unless one is passed in, which lets a test open the account
     * page twice from the same MainActivity2.
     */
    fun openMe(main: MainActivity2 = launch(MainActivity2::class.java)): MeActivity {
        main.binding.settingIv.performClick()
        // next fails unless the last activity started from main was MeActivity.
        return next(main, MeActivity::class.java)
    }

    /** Types phone and password into a login or register screen and presses its button. */
    fun submit(screen: Activity, phone: String, password: String, button: Int) {
        screen.findViewById<EditText>(R.id.phone_et).setText(phone)
        screen.findViewById<EditText>(R.id.password_et).setText(password)
        screen.findViewById<View>(button).performClick()
        // Waits until the server reply's callbacks have run, so the caller can read the toast and
        // stored values.
        awaitServer()
    }

    /** Registers from the account page: login_btn → RegisterActivity. */
    fun register(me: MeActivity, phone: String, password: String): RegisterActivity {
        me.findViewById<View>(R.id.login_btn).performClick()
        val register = next(me, RegisterActivity::class.java)
        submit(register, phone, password, R.id.register_btn)
        return register
    }

    /** The screen was covered by another one and comes back to the front. */
    fun returnTo(screen: Activity) {
        val instrumentation = InstrumentationRegistry.getInstrumentation()
        // Pausing and then resuming runs the screen's onResume again, which is where VipActivity
        // asks the server again.
        instrumentation.callActivityOnPause(screen)
        instrumentation.callActivityOnResume(screen)
    }

    /** Pays on VipActivity and returns to it once the stub server (markVip) made the member VIP. */
    fun buyVip(from: Activity) {
        VipActivity.forward(from)
        val vip = next(from, VipActivity::class.java)
        vip.findViewById<View>(R.id.pay_btn).performClick()
        awaitServer()
        // The stub server marks the member VIP by token after the pay click. Other tests pass a
        // phone instead and read the Boolean result as whether that member exists.
        server.markVip(token)
        returnTo(vip)
        awaitServer()
        // On resume, VipActivity must have closed itself and stored VIP_FLAG 1; otherwise the flow
        // stops here.
        check(vip.isFinishing && SpUtil.getIntValue(SpUtil.VIP_FLAG) == 1)
    }

    fun text(screen: Activity, id: Int) = screen.findViewById<TextView>(id).text.toString()
    fun visible(screen: Activity, id: Int) = screen.findViewById<View>(id).visibility == View.VISIBLE

    fun confirmLatestDialog() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        awaitServer()
    }
}

@RunWith(RobolectricTestRunner::class)
class AccountTest : MemberFlows() {
    @Test
    fun registerStoresServerToken() {
        val me = openMe()
        val register = register(me, "17612000013", "pw13")

        assertEquals("登录成功", toast)
        assertEquals("17612000013", SpUtil.getStringValue(SpUtil.PHONE))
        // A 32-character token that the stub server recognises as a member.
        assertTrue(token.length == 32 && server.markVip(token))
        assertTrue(register.isFinishing)
    }

    @Test
    fun registerRejectsInvalidPhoneEmptyPasswordAndTakenPhone() {
        val me = openMe()
        // Registers once so this phone is already taken for the last check.
        register(me, "17612000113", "pw")
        val first = token
        me.findViewById<View>(R.id.login_btn).performClick()
        val register = next(me, RegisterActivity::class.java)

        for (phone in listOf("12812345678", "1,812345678")) {
            submit(register, phone, "pw", R.id.register_btn)
            // The phone is the assertion message, so a failure names which input slipped through.
            assertEquals(phone, "请输入正确的手机号码", toast)
        }
        submit(register, "17612000213", "", R.id.register_btn)
        assertEquals("请输入登录密码", toast)
        submit(register, "17612000113", "other", R.id.register_btn)
        assertEquals("该手机号已注册", toast)
        // The rejected attempt leaves the first token in place and the screen open.
        assertEquals(first, token)
        assertFalse(register.isFinishing)
    }

    @Test
    fun loginAfterRegisterAndLogout() {
        val main = launch(MainActivity2::class.java)
        val me = openMe(main)
        register(me, "17612000012", "right")
        val registered = token
        // Logging out clears the token, which the wrong-password check below relies on.
        me.findViewById<View>(R.id.exit_btn).performClick()
        val me2 = openMe(main)
        me2.findViewById<View>(R.id.login_btn).performClick()
        val register = next(me2, RegisterActivity::class.java)
        register.findViewById<View>(R.id.login_tv).performClick()
        val login = next(register, LoginActivity::class.java)
        // Marked VIP by phone before logging in, so the login itself must pick up VIP_FLAG, as
        // checked below.
        server.markVip("17612000012")

        submit(login, "17612000012", "wrong", R.id.login_btn)
        assertEquals("密码错误", toast)
        assertEquals("", token)
        assertFalse(login.isFinishing)

        submit(login, "17612000012", "right", R.id.login_btn)
        assertEquals("登录成功", toast)
        assertEquals("17612000012", SpUtil.getStringValue(SpUtil.PHONE))
        // Each login issues a fresh token, distinct from the one registration gave.
        assertTrue(token.length == 32 && token != registered && server.markVip(token))
        assertEquals(1, SpUtil.getIntValue(SpUtil.VIP_FLAG))
        assertTrue(login.isFinishing)
    }

    @Test
    fun loginRejectsInvalidPhoneAndEmptyPasswordAndClosesWhenLoggedIn() {
        val main = launch(MainActivity2::class.java)
        LoginActivity.forward(main)
        val login = next(main, LoginActivity::class.java)
        for (phone in listOf("12812345678", "1,812345678")) {
            submit(login, phone, "pw", R.id.login_btn)
            assertEquals(phone, "请输入正确的手机号码", toast)
        }
        submit(login, "13812345678", "", R.id.login_btn)
        assertEquals("请输入登录密码", toast)
        assertFalse(login.isFinishing)

        // A stored token, even one the server never issued, makes LoginActivity close at once.
        SpUtil.putStringValue(SpUtil.TOKEN, "logged-in")
        LoginActivity.forward(main)
        assertTrue(next(main, LoginActivity::class.java).isFinishing)
    }

    @Test
    fun accountPageShowsLoginStateAndLogsOut() {
        val me = openMe()
        assertEquals("未登录", text(me, R.id.user_name_tv))
        assertTrue(visible(me, R.id.login_btn))
        assertFalse(visible(me, R.id.exit_btn))

        register(me, "17612000016", "pw")
        // The register screen covered the account page; coming back refreshes its labels.
        returnTo(me)
        assertEquals("17612000016", text(me, R.id.user_name_tv))
        assertFalse(visible(me, R.id.login_btn))
        assertTrue(visible(me, R.id.exit_btn) && visible(me, R.id.cancel_tv))

        // VIP is bought first so the logout below is seen to reset VIP_FLAG too.
        buyVip(me)
        me.findViewById<View>(R.id.exit_btn).performClick()
        assertEquals("退出成功", toast)
        assertEquals("", token)
        assertEquals(0, SpUtil.getIntValue(SpUtil.VIP_FLAG))
        assertEquals(MainActivity2::class.java.name, shadowOf(me).nextStartedActivity.component?.className)
        returnTo(me)
        assertEquals("未登录", text(me, R.id.user_name_tv))
    }

    @Test
    fun accountDeletionRemovesMemberAndVip() {
        val me = openMe()
        register(me, "17612000116", "pw")
        returnTo(me)
        buyVip(me)

        // cancel_tv asks for confirmation in an AlertDialog before deleting.
        me.findViewById<View>(R.id.cancel_tv).performClick()
        confirmLatestDialog()
        assertEquals("注销成功", toast)
        assertEquals("", token)
        // False means the stub server no longer knows this phone.
        assertFalse(server.markVip("17612000116"))
        assertEquals(0, SpUtil.getIntValue(SpUtil.VIP_FLAG))
        assertEquals(MainActivity2::class.java.name, shadowOf(me).nextStartedActivity.component?.className)

        // A second deletion after logging out is refused with "未登录".
        me.findViewById<View>(R.id.cancel_tv).performClick()
        confirmLatestDialog()
        assertEquals("未登录", toast)
    }

    @Test
    fun cleanCacheAndContact() {
        val me = openMe()
        // Seeds both cached values so clearing is seen to empty each of them.
        SpUtil.putStringValue(SpUtil.DING_WEI, "[\"北京\"]")
        SpUtil.putStringValue("weather", "25℃ 晴 东南风 3级")
        me.findViewById<View>(R.id.clean_cach_btn).performClick()
        assertEquals("缓存清理成功", toast)
        assertEquals("", SpUtil.getStringValue(SpUtil.DING_WEI))
        assertEquals("", SpUtil.getStringValue("weather"))

        me.findViewById<View>(R.id.contact_btn).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals("客服微信：support_example01", dialog.findViewById<TextView>(android.R.id.message).text.toString())
    }
}

/*
 * Checks that ProtocolActivity opens with the right title and text from both the VIP page's
 * agreement link and the account page's privacy button. It also checks that FeedbackActivity
 * refuses an empty submission, and that once content is entered it thanks the user and closes.
 * Each step follows, through next, the activity started by the previous click, so the screens are
 * reached the way the app links them.
 */
package com.lanbero.yxydjwsyxj

import android.view.View
import android.widget.EditText
import com.lanbero.yxydjwsyxj.protocol.FeedbackActivity
import com.lanbero.yxydjwsyxj.protocol.ProtocolActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ScreensTest : MemberFlows() {
    @Test
    fun agreementScreensFromVipAndAccountPages() {
        val main = launch(MainActivity2::class.java)
        // VipActivity.forward starts the VIP page from main, and next picks up that start.
        VipActivity.forward(main)
        val vip = next(main, VipActivity::class.java)
        vip.findViewById<View>(R.id.protocol_tv).performClick()
        val service = next(vip, ProtocolActivity::class.java)
        assertEquals("会员服务协议", text(service, R.id.title_tv))
        // Only the opening words of the agreement are checked.
        assertTrue(text(service, R.id.content_tv).startsWith("尊敬的用户，欢迎您使用原道经纬水印相机软件"))
        service.findViewById<View>(R.id.back_iv).performClick()
        assertTrue(service.isFinishing)

        val me = openMe(main)
        me.findViewById<View>(R.id.privacy_btn).performClick()
        val privacy = next(me, ProtocolActivity::class.java)
        assertEquals("隐私政策", text(privacy, R.id.title_tv))
        assertTrue(text(privacy, R.id.content_tv).contains("和风天气AndroidSDK"))
    }

    @Test
    fun feedbackRejectsEmptyAndThanksOnSubmit() {
        val me = openMe()
        me.findViewById<View>(R.id.feedback_btn).performClick()
        val feedback = next(me, FeedbackActivity::class.java)
        feedback.findViewById<View>(R.id.commit_btn).performClick()
        // An empty submission only shows a toast and leaves the screen open.
        assertEquals("内容为空", toast)
        assertFalse(feedback.isFinishing)

        feedback.findViewById<EditText>(R.id.content_et).setText("水印时间不准")
        feedback.findViewById<View>(R.id.commit_btn).performClick()
        assertEquals("提交成功，感谢您的反馈", toast)
        assertTrue(feedback.isFinishing)
    }
}

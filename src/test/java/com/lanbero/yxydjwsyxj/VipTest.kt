/*
 * Tests VipActivity and SpUtil.getVipFlag2 against the test server, through the MemberFlows
 * helpers. Paying needs a login: without one the register screen opens and HAVE_PAY_INVOKED stays
 * false, and with one an order is placed and the flag is set. After that, each return to the VIP
 * page waits for the server, and the page finishes once the server reports the member as VIP.
 * getVipFlag2 answers at once from the stored VIP_FLAG unless a payment was started, in which case
 * it waits for the server.
 */
package com.lanbero.yxydjwsyxj

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VipTest : MemberFlows() {
    private fun openVip(from: android.app.Activity): VipActivity {
        VipActivity.forward(from)
        return next(from, VipActivity::class.java)
    }

    @Test
    fun payWithoutLoginOpensRegister() {
        val vip = openVip(launch(MainActivity2::class.java))
        vip.findViewById<View>(R.id.pay_btn).performClick()
        assertEquals(RegisterActivity::class.java.name, shadowOf(vip).nextStartedActivity.component?.className)
        assertFalse(SpUtil.getBooleanValue(SpUtil.HAVE_PAY_INVOKED))
    }

    @Test
    fun payWhenLoggedInPlacesOrderAndClosesOnceVip() {
        val me = openMe()
        register(me, "17612000015", "pw")
        val vip = openVip(me)
        vip.findViewById<View>(R.id.pay_btn).performClick()
        awaitServer()
        assertTrue(SpUtil.getBooleanValue(SpUtil.HAVE_PAY_INVOKED))
        assertEquals("登录成功", toast)
        assertEquals(0, SpUtil.getIntValue(SpUtil.VIP_FLAG))

        // Returning before the member is VIP: the server says no, so the page stays open.
        returnTo(vip)
        awaitServer()
        assertFalse(vip.isFinishing)

        // markVip by the login token marks this member, so the next return stores VIP_FLAG 1 and
        // finishes the page.
        server.markVip(token)
        returnTo(vip)
        awaitServer()
        assertEquals(1, SpUtil.getIntValue(SpUtil.VIP_FLAG))
        assertTrue(vip.isFinishing)
    }

    @Test
    fun plansAndRetentionOverlay() {
        val vip = openVip(launch(MainActivity2::class.java))
        val rows = vip.findViewById<RecyclerView>(R.id.type_rv)
        fun row(i: Int) = rows.findViewHolderForAdapterPosition(i)!!.itemView
        // Rows 0 to 2 must show the VipTypes titles in declaration order.
        assertEquals(VipTypes.values().map { it.title }, (0..2).map { row(it).findViewById<TextView>(R.id.duration_tv).text.toString() })
        // Row 2 is preselected, with price 38.8 and a visible discount badge.
        assertEquals("38.8", row(2).findViewById<TextView>(R.id.price_tv).text.toString())
        assertTrue(row(2).isSelected && row(2).findViewById<View>(R.id.youhui_iv).visibility == View.VISIBLE)
        assertEquals(View.VISIBLE, row(0).findViewById<View>(R.id.desc_tv).visibility)
        row(0).performClick()
        // Forces a layout pass, so the change made after the click reaches the view holders before
        // isSelected is read.
        rows.measure(0, 0)
        rows.layout(0, 0, 1080, 800)
        assertTrue(row(0).isSelected)
        assertFalse(row(2).isSelected)

        val overlay = vip.findViewById<View>(R.id.vip_wanliu_layout_bg)
        // The first back press shows the retention overlay instead of closing; hiding it keeps the
        // page, and a second back press followed by the overlay's close button finishes it.
        vip.findViewById<View>(R.id.back_iv).performClick()
        assertEquals(View.VISIBLE, overlay.visibility)
        vip.findViewById<View>(R.id.zkk_hide_ab).performClick()
        assertEquals(View.GONE, overlay.visibility)
        assertFalse(vip.isFinishing)
        vip.findViewById<View>(R.id.back_iv).performClick()
        vip.findViewById<View>(R.id.crjj_close_ab).performClick()
        assertTrue(vip.isFinishing)
    }

    @Test
    fun getVipFlag2AsksServerOnlyAfterPay() {
        register(openMe(), "17612000020", "pw")
        server.markVip("17612000020")
        var result: Int? = null
        val callback = object : ResultCallback<Int> {
            override fun onResult(data: Int) {
                result = data
            }
        }

        // HAVE_PAY_INVOKED is unset, so the callback runs at once with the stored 0, even though
        // the server already knows this member as VIP.
        SpUtil.getVipFlag2(callback)
        assertEquals(0, result)

        result = null
        SpUtil.putBooleanValue(SpUtil.HAVE_PAY_INVOKED, true)
        // With the flag set, the answer waits for the server: null until awaitServer, then 1,
        // which is also stored.
        SpUtil.getVipFlag2(callback)
        assertNull(result)
        awaitServer()
        assertEquals(1, result)
        assertEquals(1, SpUtil.getIntValue(SpUtil.VIP_FLAG))

        result = null
        SpUtil.putBooleanValue(SpUtil.HAVE_PAY_INVOKED, false)
        // With the flag cleared again, the stored 1 comes back at once.
        SpUtil.getVipFlag2(callback)
        assertEquals(1, result)
    }
}

/*
 * Tests three helpers on their own under Robolectric: the confirm path of SimpleInputDialog,
 * YuvUtil's 90-degree rotation of NV21 frames, and the provider check in LocationUtils. The dialog
 * is built directly with a KEY and VALUE bundle and a listener that records each confirmed text.
 */
package com.lanbero.yxydjwsyxj

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import com.lanbero.yxydjwsyxj.dialog.SimpleInputDialog
import com.lanbero.yxydjwsyxj.utils.LocationUtils
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class HelpersTest : WatermarkScreenTest() {
    @Test
    fun simpleInputDialogGivesTextAndRejectsEmpty() {
        val activity = launchCamera()
        val confirmed = mutableListOf<String>()
        SimpleInputDialog().apply {
            // KEY becomes the title and the end of the hint; VALUE becomes the starting text.
            arguments = Bundle().apply {
                putString(SimpleInputDialog.KEY, "车牌号")
                putString(SimpleInputDialog.VALUE, "京A")
            }
            onConfirmListener = object : SimpleInputDialog.OnConfirmListener {
                override fun onConfirm(content: String) {
                    confirmed += content
                }
            }
        }.show(activity.supportFragmentManager, "SimpleInputDialog")
        idle()
        val dialog = dialog(activity, "SimpleInputDialog")!!
        assertEquals("车牌号", dialog.find<TextView>(R.id.title_tv).text.toString())
        val field = dialog.find<EditText>(R.id.content_et)
        assertEquals("请输入车牌号", field.hint.toString())
        assertEquals("京A", field.text.toString())

        // Empty text shows a toast, calls no listener and keeps the dialog open.
        field.setText("")
        click(dialog.find(R.id.confirm_tv))
        assertEquals("内容为空", ShadowToast.getTextOfLatestToast())
        assertEquals(emptyList<String>(), confirmed)
        assertNotNull(dialog(activity, "SimpleInputDialog"))

        field.setText("京A12345")
        click(dialog.find(R.id.confirm_tv))
        assertEquals(listOf("京A12345"), confirmed)
        assertNull(dialog(activity, "SimpleInputDialog"))
    }

    @Test
    fun yuvFrameRotatesClockwise() {
        // 4x4 NV21: Y rows 0..15, then two rows of interleaved V,U pairs.
        val frame = ByteArray(24) { it.toByte() }
        // Clockwise: output row r, column c takes input row height-1-c, column r, so the first
        // output row is column 0 read bottom-up: 12, 8, 4, 0. The chroma plane turns the same way
        // as a 2x2 grid of V,U pairs.
        val rotated = YuvUtil.rotateYUVDegree90(frame, 4, 4)
        val y = byteArrayOf(12, 8, 4, 0, 13, 9, 5, 1, 14, 10, 6, 2, 15, 11, 7, 3)
        // Chroma pairs (V,U) at (col, row): (0,0)=16,17 (1,0)=18,19 (0,1)=20,21 (1,1)=22,23.
        val vu = byteArrayOf(20, 21, 16, 17, 22, 23, 18, 19)
        assertArrayEquals(y + vu, rotated)

        // 4 wide, 2 high: the result is 2 wide, 4 high.
        val wide = ByteArray(12) { it.toByte() }
        // Y rows 0..3 and 4..7 become 4,0 / 5,1 / 6,2 / 7,3; the single chroma row of two pairs
        // becomes one column, which keeps bytes 8..11 in order.
        assertArrayEquals(byteArrayOf(4, 0, 5, 1, 6, 2, 7, 3, 8, 9, 10, 11), YuvUtil.rotateYUVDegree90(wide, 4, 2))
    }

    @Test
    fun locationUtilsNeedsGpsOrNetworkProvider() {
        val app = app
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val manager = shadowOf(app.getSystemService(LocationManager::class.java))
        manager.setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        manager.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false)
        // With both providers off, the lookup returns null even though permission is granted.
        assertNull(LocationUtils.getInstance().getLocationAll(app))

        // Only the network provider is on now, so the result must come from its last known fix.
        manager.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        manager.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, Location(LocationManager.NETWORK_PROVIDER).apply {
            latitude = 22.54
            longitude = 114.06
            time = System.currentTimeMillis()
        })
        val found = LocationUtils.getInstance().getLocationAll(app)!!
        assertEquals(22.54, found.latitude, 1e-9)
        assertEquals(114.06, found.longitude, 1e-9)
    }
}

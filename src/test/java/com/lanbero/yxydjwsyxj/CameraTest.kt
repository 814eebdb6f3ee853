/*
 * JpegCamera replaces Camera.takePicture so a shot delivers an 80x40 red JPEG straight to the jpeg
 * callback. CameraTest runs MainActivity2 under that shadow, with camera permission granted and
 * the shadow's camera list emptied before each test. It fires surfaceCreated on the preview's
 * holder by hand. Tests cover capture and preview, the self-timer, torch, camera switch, pinch
 * zoom, tap, VIP gating of watermark choice, option rows, manual time, and the on-site badge and
 * guide. Watermark views live in the Watermarks2 constants and outlast each test, so tests that
 * change one put it back.
 */
package com.lanbero.yxydjwsyxj

import android.Manifest
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.hardware.Camera
import android.net.Uri
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanbero.yxydjwsyxj.dialog.WatermarkDialog
import com.lanbero.yxydjwsyxj.model.WatermarkConfig2
import com.lanbero.yxydjwsyxj.model.Watermarks2
import java.io.ByteArrayOutputStream
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowSurfaceView

/** The device's camera: hands back a landscape JPEG as a real one does. */
@Implements(Camera::class)
class JpegCamera : ShadowCamera() {
    /**
     * Shutter and raw callbacks are never called; only jpeg receives data, synchronously on the
     * caller's thread.
     */
    @Implementation
    override fun takePicture(shutter: Camera.ShutterCallback?, raw: Camera.PictureCallback?, jpeg: Camera.PictureCallback?) {
        val photo = Bitmap.createBitmap(80, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        val out = ByteArrayOutputStream()
        photo.compress(Bitmap.CompressFormat.JPEG, 90, out)
        // The Camera argument is null, so code under test must not rely on it.
        jpeg?.onPictureTaken(out.toByteArray(), null)
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [JpegCamera::class])
class CameraTest : AppTest() {
    private val looper get() = shadowOf(Looper.getMainLooper())

    @Before
    fun grantCamera() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        // Empties the camera list; of these tests, only the torch test fills it.
        ShadowCamera.clearCameraInfo()
    }

    /** The camera screen with its preview surface created, as the device does once it is shown. */
    private fun cameraScreen(): MainActivity2 {
        val activity = launch(MainActivity2::class.java)
        // The fake holder keeps the callbacks the activity registered, so each one is told the
        // surface exists.
        val holder = shadowOf(activity.binding.preview).fakeSurfaceHolder as ShadowSurfaceView.FakeSurfaceHolder
        holder.callbacks.forEach { it.surfaceCreated(holder) }
        return activity
    }

    /**
     * Reads the private field named "camera" by reflection; renaming that field breaks these
     * tests.
     */
    private fun camera(activity: MainActivity2): Camera =
        MainActivity2::class.java.getDeclaredField("camera").apply { isAccessible = true }.get(activity) as Camera

    /**
     * Polls for the started PreviewActivity up to 250 times, 20 ms apart, about five seconds,
     * running the main looper each time. Peeking leaves the intent in place so next can still take
     * it.
     */
    private fun awaitPreview(activity: MainActivity2): Uri {
        repeat(250) {
            looper.idle()
            shadowOf(activity).peekNextStartedActivity()?.let { return it.getParcelableExtra("IMG_URI")!! }
            Thread.sleep(20)
        }
        error("preview was not opened")
    }

    @Test
    fun captureSavesUprightPhotoAndOpensPreview() {
        val activity = cameraScreen()
        activity.binding.captureBtn.performClick()
        val uri = awaitPreview(activity)

        assertTrue(activity.binding.captureBtn.isEnabled)
        val saved = BitmapFactory.decodeFile(uri.path)
        // An 80x40 landscape frame is decoded at a quarter and turned upright.
        assertEquals(10, saved.width)
        assertEquals(20, saved.height)
        // The watermark leaves the camera screen so that the preview can show it.
        assertFalse(WatermarkConfig2.curWatermark.view.isAdded)
        val preview = next(activity, PreviewActivity::class.java)
        // Once PreviewActivity is built, the current watermark's view is resumed there.
        assertTrue(WatermarkConfig2.curWatermark.view.isResumed)
        assertEquals(uri, preview.intent.getParcelableExtra("IMG_URI"))
    }

    @Test
    fun selfTimerCountsDownThenShoots() {
        val activity = cameraScreen()
        // One click sets a three-second delay.
        activity.binding.timerIv.performClick()
        assertEquals(3, SpUtil.getIntValue(SpUtil.DELAY_TIME))

        activity.binding.captureBtn.performClick()
        val counts = mutableListOf<String>()
        // Each second the countdown shows and no preview has started yet; then the clock moves one
        // second forward.
        repeat(3) {
            looper.idle()
            assertEquals(View.VISIBLE, activity.binding.delayTimeTv.visibility)
            counts.add(activity.binding.delayTimeTv.text.toString())
            assertNull(shadowOf(activity).peekNextStartedActivity())
            looper.idleFor(Duration.ofSeconds(1))
        }
        assertEquals(listOf("3", "2", "1"), counts)
        awaitPreview(activity)
        assertEquals(View.GONE, activity.binding.delayTimeTv.visibility)

        // The delay cycles 3, 5, 10 and back to none.
        repeat(3) { activity.binding.timerIv.performClick() }
        assertEquals(0, SpUtil.getIntValue(SpUtil.DELAY_TIME))
    }

    @Test
    fun torchSwitchZoomAndFocus() {
        // Camera 0 faces back and camera 1 faces front, so switching opens id 1.
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
        ShadowCamera.addCameraInfo(1, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_FRONT })
        val activity = cameraScreen()
        val binding = activity.binding

        binding.torchIv.performClick()
        assertTrue(binding.torchIv.isSelected)
        // The torch is set through the camera's flash mode and is off again after the second
        // click.
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera(activity).parameters.flashMode)
        binding.torchIv.performClick()
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera(activity).parameters.flashMode)

        binding.switchIv.performClick()
        assertEquals(1, ShadowCamera.getLastOpenedCameraId())

        val cam = camera(activity)
        // Gives the camera zoom support, with max-zoom 2 and ratios 100, 150 and 200 in
        // hundredths, so a pinch has something to change.
        cam.parameters = cam.parameters.apply {
            set("zoom-supported", "true")
            set("max-zoom", "2")
            set("zoom-ratios", "100,150,200")
        }
        // A 600x800 layout puts the pinch centre at 300,400 and the tap inside the view.
        binding.preview.layout(0, 0, 600, 800)
        // The fingers move apart from 250 to 550 pixels, which must raise the zoom above 0.
        pinch(binding.preview, 250f, 550f)
        assertEquals(View.VISIBLE, binding.zoomIndicator.visibility)
        assertTrue(cam.parameters.zoom > 0)
        assertTrue(binding.zoomIndicator.text.endsWith("x"))
        binding.resetZoomButton.performClick()
        assertEquals(0, cam.parameters.zoom)
        assertEquals(View.GONE, binding.resetZoomButton.visibility)

        val children = binding.root.childCount
        // A tap adds one view to the root, which is removed again after two seconds.
        tap(binding.preview, 150f, 200f)
        assertEquals(children + 1, binding.root.childCount)
        looper.idleFor(Duration.ofSeconds(2))
        assertEquals(children, binding.root.childCount)
    }

    private fun tap(view: View, x: Float, y: Float) {
        // Down and up 50 ms apart at the same point, with no movement between.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0))
    }

    private fun pinch(view: View, from: Float, to: Float) {
        val ids = intArrayOf(0, 1)
        // Builds an event whose pointers sit either side of x=300 at y=400: span 250 puts them at
        // 175 and 425, and a one-pointer event uses only the first.
        fun event(time: Long, action: Int, span: Float, count: Int): MotionEvent {
            val coords = Array(count) { i ->
                MotionEvent.PointerCoords().apply { x = 300f + if (i == 0) -span / 2 else span / 2; y = 400f }
            }
            val props = Array(count) { i -> MotionEvent.PointerProperties().apply { id = ids[i]; toolType = MotionEvent.TOOL_TYPE_FINGER } }
            return MotionEvent.obtain(0, time, action, count, props, coords, 0, 0, 1f, 1f, 0, 0, 0, 0)
        }
        view.dispatchTouchEvent(event(0, MotionEvent.ACTION_DOWN, from, 1))
        // The second finger lands at pointer index 1, encoded into the action.
        view.dispatchTouchEvent(event(10, MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), from, 2))
        // Five moves widen the span in equal steps, 310, 370, 430, 490 and 550, at 30 to 110 ms.
        for (step in 1..5) view.dispatchTouchEvent(event(10L + step * 20, MotionEvent.ACTION_MOVE, from + (to - from) * step / 5, 2))
        view.dispatchTouchEvent(event(130, MotionEvent.ACTION_POINTER_UP or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), to, 2))
        view.dispatchTouchEvent(event(140, MotionEvent.ACTION_UP, to, 1))
        looper.idle()
    }

    @Test
    fun choosingWatermarkNeedsVipThenShowsIt() {
        val activity = cameraScreen()
        fun chooseInAllTab(position: Int) {
            activity.binding.watermarkBtn.performClick()
            looper.idle()
            val dialog = activity.supportFragmentManager.findFragmentByTag("WatermarkDialog") as WatermarkDialog
            val pager = dialog.requireView().findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.viewPager)
            // Opens the ALL tab, whose page index is its CategoryTypes ordinal.
            pager.setCurrentItem(CategoryTypes.ALL.ordinal, false)
            looper.idle()
            // Of the tab pages built so far, takes the one whose list holds every watermark.
            val list = dialog.childFragmentManager.fragments.map { it.requireView().findViewById<RecyclerView>(R.id.tab_rv) }
                .first { it.adapter!!.itemCount == Watermarks2.values().size }
            // Measuring and laying out the list makes it bind view holders; otherwise
            // findViewHolderForAdapterPosition returns null.
            list.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 900, 2000)
            list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
            // Choosing may ask the server for the VIP state.
            awaitServer()
        }

        chooseInAllTab(Watermarks2.WORK3.ordinal)
        // Without VIP the choice opens VipActivity, and the current watermark stays at the first,
        // as AppTest reset it.
        assertEquals(VipActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals(Watermarks2.TIME_SHANGBAN, WatermarkConfig2.curWatermark)

        becomeVip()
        chooseInAllTab(Watermarks2.WORK3.ordinal)
        assertEquals(Watermarks2.WORK3, WatermarkConfig2.curWatermark)
        // The ordinal is stored as "editFlag", which WatermarkConfig2 reads at start-up.
        assertEquals(Watermarks2.WORK3.ordinal.toString(), SpUtil.getStringValue("editFlag"))
        assertEquals(1, SpUtil.getIntValue(SpUtil.VIP_FLAG))
        val shown = activity.supportFragmentManager.findFragmentById(R.id.container_fcv)
        assertEquals(Watermarks2.WORK3.view, shown)
        assertTrue(shown!!.isResumed)
        assertNotNull(activity.binding.containerFcv.findViewWithTag<View>("备注："))
    }

    @Test
    fun watermarkRowsFollowOptionsAndTimeStopsAfterManualEdit() {
        // Set before launch so the camera screen shows WORK3.
        WatermarkConfig2.curWatermark = Watermarks2.WORK3
        val activity = cameraScreen()
        val container = activity.binding.containerFcv
        // A missing row yields the string "null", since toString is called on a null text.
        fun value(key: String) = container.findViewWithTag<View>(key)?.findViewById<TextView>(R.id.value_tv)?.text.toString()

        // After one tick the time row holds a date and time in yyyy.MM.dd HH:mm form.
        looper.idleFor(Duration.ofSeconds(1))
        assertTrue(value("时间：").matches(Regex("\\d{4}\\.\\d{2}\\.\\d{2} \\d{2}:\\d{2}")))
        assertEquals("点击此处可修改", value("备注："))
        assertEquals(View.VISIBLE, container.findViewWithTag<View>("备注：").findViewById<View>(R.id.key_tv).visibility)

        val view = Watermarks2.WORK3.view
        val remark = view.options.first { it.key == "备注：" }
        remark.isShow = false
        // Hiding an option removes its row on the next rebuild.
        view.onOptionsChange()
        assertNull(container.findViewWithTag<View>("备注："))
        remark.isShow = true

        // With auto time off, two more ticks leave the typed time as it is.
        view.setTimeAutoChanged(false)
        view.options.first { it.key == "时间：" }.value = "2020.01.01 08:00"
        view.onOptionsChange()
        looper.idleFor(Duration.ofSeconds(2))
        assertEquals("2020.01.01 08:00", value("时间："))
        // Clears the typed time on the shared view; AppTest turns auto time back on before the
        // next test.
        view.options.first { it.key == "时间：" }.value = ""
        view.onOptionsChange()
    }

    @Test
    fun onSiteBadgeIsKeptForPreviewAndGuideShowsOnce() {
        val activity = cameraScreen()
        assertEquals(View.GONE, activity.binding.xcpzFl.visibility)
        // The badge starts hidden; one click shows it and stores XCPZ_FLAG 1.
        activity.binding.xcpzIv.performClick()
        assertEquals(View.VISIBLE, activity.binding.xcpzFl.visibility)
        assertEquals(1, SpUtil.getIntValue(SpUtil.XCPZ_FLAG))

        assertEquals(View.VISIBLE, activity.binding.firstFingerBg.visibility)
        // The guide stays shown until snapFingerBtn is pressed.
        activity.binding.snapFingerBtn.performClick()
        assertEquals(View.GONE, activity.binding.firstFingerBg.visibility)

        activity.forwardPreview(Uri.parse("file:///none.jpg"))
        val preview = next(activity, PreviewActivity::class.java)
        assertEquals(View.VISIBLE, preview.findViewById<View>(R.id.xcpz_fl).visibility)

        // A fresh camera screen reads the stored flags: the guide is hidden and the badge shown.
        val again = launch(MainActivity2::class.java)
        assertEquals(View.GONE, again.binding.firstFingerBg.visibility)
        assertEquals(View.VISIBLE, again.binding.xcpzFl.visibility)
    }
}

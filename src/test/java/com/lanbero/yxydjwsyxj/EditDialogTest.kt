/*
 * Drives the camera activity under Robolectric to check the watermark edit dialog. It covers
 * hiding a row, typing values through the input dialog, the location-permission path of the place
 * row, and picking an image for an image option. The abstract base snapshots every watermark's
 * option list before each test and puts it back afterwards, because the tests change those shared
 * options in place. Its helpers find dialogs by fragment tag and run the paused main looper after
 * each click so posted work finishes. They also read values back from the rendered watermark by
 * row tag, and answer the image picker with a generated PNG or a cancel.
 */
package com.lanbero.yxydjwsyxj

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.lanbero.yxydjwsyxj.model.Option
import com.lanbero.yxydjwsyxj.model.WatermarkConfig2
import com.lanbero.yxydjwsyxj.model.Watermarks2
import org.junit.After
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
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/** Helpers for the screen tests: watermark options restored after each test, views, waits, photos. */
abstract class WatermarkScreenTest : AppTest() {
    /**
     * For each watermark this holds the option list object itself plus each option's value and
     * visibility, so both a swapped list and edited options can be undone.
     */
    private lateinit var saved: List<Triple<Watermarks2, List<Option>, List<Pair<String, Boolean>>>>
    val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun saveOptions() {
        // Values are copied into pairs because the Option objects are changed later; keeping only
        // the list would keep their changed state.
        saved = Watermarks2.values().map { w -> Triple(w, w.view.options, w.view.options.map { it.value to it.isShow }) }
    }

    @After
    fun restoreOptions() {
        // Reassigning the list first undoes tests that swap in a longer list, such as the image
        // option appended in imageOptionIsSetFromPicker; then each option gets its saved value and
        // isShow back by index.
        saved.forEach { (w, list, values) ->
            w.view.options = list
            list.forEachIndexed { i, o -> o.value = values[i].first; o.isShow = values[i].second }
        }
    }

    /**
     * Runs the tasks queued on the main looper; without it, work the app posts after a click would
     * not have happened when the assertions run.
     */
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun click(v: View) {
        // performClick returns false when the view has no click listener, so a wrong view fails
        // here instead of leaving state unchanged.
        assertTrue(v.performClick())
        idle()
    }

    /**
     * For work that finishes off the main thread: checks up to 400 times, idling before each check
     * and sleeping 20 ms after a miss, so it gives up after about 8 seconds plus idle time and
     * throws with the given label.
     */
    fun waitUntil(what: String, cond: () -> Boolean) {
        repeat(400) {
            idle()
            if (cond()) return
            Thread.sleep(20)
        }
        error("timed out: $what")
    }

    /**
     * Camera is always granted; any extra permissions passed in are granted along with it.
     */
    fun launchCamera(vararg permissions: String): MainActivity2 {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, *permissions)
        return launch(MainActivity2::class.java)
    }

    /**
     * Null when no fragment holds that tag, which is how the tests check that a dialog was
     * dismissed.
     */
    fun dialog(activity: FragmentActivity, tag: String) =
        activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment?

    fun <T : View> DialogFragment.find(id: Int): T = requireView().findViewById(id)

    /**
     * Depth-first search that includes the receiver itself and returns matches in layout order;
     * the cast is unchecked, so a wrong T fails only where a result is used.
     */
    fun <T : View> View.all(id: Int): List<T> =
        (if (this.id == id) listOf(this as T) else emptyList()) +
            (if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).all<T>(id) } else emptyList())

    /**
     * Throws when the position has no bound holder, for example a row outside the laid-out area.
     */
    fun RecyclerView.row(position: Int): View = findViewHolderForAdapterPosition(position)!!.itemView

    /** The value shown in the current watermark's row for this key, or null without such a row. */
    fun watermarkValue(key: String): String? =
        WatermarkConfig2.curWatermark.view.view?.findViewWithTag<View>(key)?.findViewById<TextView>(R.id.value_tv)?.text?.toString()

    /**
     * Null both when no popup window was shown and when the latest one is no longer showing.
     */
    fun latestPopupTitle(): String? = shadowOf(app).latestPopupWindow
        ?.takeIf { it.isShowing }?.contentView?.findViewById<TextView>(R.id.title_tv)?.text?.toString()

    /** A PNG photo in the cache dir: left half one colour, right half another. */
    fun photo(name: String, width: Int, height: Int, left: Int, right: Int = left): Uri {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        Canvas(bitmap).apply {
            drawColor(left)
            // The right half starts at width / 2, so for the 40-pixel photo below, columns 20 to
            // 39 take the right colour; with right left at its default, both halves match.
            drawRect(width / 2f, 0f, width.toFloat(), height.toFloat(), Paint().apply { color = right })
        }
        val file = File(app.cacheDir, name)
        // PNG is lossless, so the quality argument does not change the pixels written.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }

    fun pickResult(activity: Activity, uri: Uri?) {
        // Fails unless the last activity started for a result was an image pick, so the app must
        // have asked for the picker before this answers.
        val request = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_PICK, request.action)
        assertEquals("image/*", request.type)
        // A null uri answers as a cancel with no data intent; otherwise the uri goes back as the
        // intent data with RESULT_OK.
        shadowOf(activity).receiveResult(request, if (uri == null) Activity.RESULT_CANCELED else Activity.RESULT_OK,
            uri?.let { Intent().setData(it) })
        idle()
    }
}

@RunWith(RobolectricTestRunner::class)
class EditDialogTest : WatermarkScreenTest() {
    /**
     * WORK3's view object; the tests read its options and isTimeAutoChanged through it.
     */
    private val work3 = Watermarks2.WORK3.view

    /** watermark_btn, then edit_btn in the list: the edit dialog of the current watermark. */
    private fun openEditDialog(activity: MainActivity2): RecyclerView {
        click(activity.binding.watermarkBtn)
        val list = dialog(activity, "WatermarkDialog")!!
        // Only the first edit_btn found in the list dialog's view tree is clicked.
        click(list.requireView().all<View>(R.id.edit_btn).first())
        return dialog(activity, "EditDialog")!!.find(R.id.option_rv)
    }

    private fun type(activity: MainActivity2, text: String) {
        // Fails unless an InputDialog is open, so callers must open one first.
        val input = dialog(activity, "InputDialog")!!
        input.find<EditText>(R.id.content_et).setText(text)
        click(input.find(R.id.confirm_tv))
    }

    @Test
    fun dialogsComeBackAfterRotation() {
        var activity = launchCamera(Manifest.permission.ACCESS_FINE_LOCATION)
        // Opens the edit, watermark-list and location dialogs together, so the recreated activity
        // has three stacked dialogs to bring back.
        activity.showEditDialog()
        click(activity.binding.watermarkBtn)
        click(activity.binding.locationBtn)
        // All later lookups go through the returned activity, not the one recreated.
        activity = recreate(activity)
        idle()
        listOf("EditDialog", "WatermarkDialog", "LocationDialog").forEach { assertTrue(it, dialog(activity, it)!!.dialog!!.isShowing) }
        val tab = dialog(activity, "WatermarkDialog")!!.requireView().all<RecyclerView>(R.id.tab_rv).first()
        // After rebuilding, the tab list should hold only the watermarks whose hotFlag is "1".
        assertEquals(Watermarks2.values().count { it.hotFlag == "1" }, tab.adapter!!.itemCount)
        click(dialog(activity, "EditDialog")!!.find(R.id.close_iv))
        // Closing removes the fragment itself, not just its window.
        assertNull(dialog(activity, "EditDialog"))
    }

    @Test
    fun editDialogHidesRowAndShowsTypedValue() {
        WatermarkConfig2.curWatermark = Watermarks2.WORK3
        val activity = launchCamera()
        val rows = openEditDialog(activity)
        assertEquals(work3.options.size, rows.adapter!!.itemCount)
        // Row positions follow the order of WORK3's options: row 3 is weather and row 6 the note;
        // in later tests row 1 is the time and row 2 the place.
        assertEquals("天气：", rows.row(3).findViewById<TextView>(R.id.key_tv).text.toString())
        assertNotNull(watermarkValue("天气："))

        // Toggling off removes the weather row from the watermark itself, so no view with that tag
        // is found.
        click(rows.row(3).findViewById(R.id.toggle_iv))
        assertNull(watermarkValue("天气："))
        assertFalse(rows.row(3).findViewById<View>(R.id.toggle_iv).isSelected)

        // The forward area opens InputDialog, titled with the key without its colon and filled
        // with the current value.
        click(rows.row(6).findViewById(R.id.forward_ll))
        val input = dialog(activity, "InputDialog")!!
        assertEquals("备注", input.find<TextView>(R.id.title_tv).text.toString())
        assertEquals("点击此处可修改", input.find<EditText>(R.id.content_et).text.toString())
        type(activity, "线路巡检完成")
        assertEquals("线路巡检完成", watermarkValue("备注："))
        assertEquals("线路巡检完成", rows.row(6).findViewById<TextView>(R.id.value_tv).text.toString())
        // Confirming non-empty text closes the input dialog.
        assertNull(dialog(activity, "InputDialog"))
    }

    @Test
    fun inputRejectsEmptyAndTimeEditStopsAutoTime() {
        WatermarkConfig2.curWatermark = Watermarks2.WORK3
        val activity = launchCamera()
        val rows = openEditDialog(activity)

        click(rows.row(6).findViewById(R.id.forward_ll))
        // Empty input shows a toast and leaves both the dialog and the watermark unchanged, so the
        // next type call still finds the dialog.
        type(activity, "")
        assertEquals("内容为空", ShadowToast.getTextOfLatestToast())
        assertNotNull(dialog(activity, "InputDialog"))
        assertEquals("点击此处可修改", watermarkValue("备注："))
        type(activity, "复查")
        assertEquals("复查", watermarkValue("备注："))
        // Editing a row other than the time leaves automatic time updates on.
        assertTrue(work3.isTimeAutoChanged)

        click(rows.row(1).findViewById(R.id.forward_ll))
        assertEquals("时间", dialog(activity, "InputDialog")!!.find<TextView>(R.id.title_tv).text.toString())
        type(activity, "2020.01.01 08:00")
        // Typing a time by hand switches automatic time updates off.
        assertFalse(work3.isTimeAutoChanged)
        // Moves the paused clock three seconds ahead so any scheduled time refresh would have run;
        // the typed time must survive it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals("2020.01.01 08:00", watermarkValue("时间："))
    }

    @Test
    fun placeRowAsksLocationPermissionThenAllowsTyping() {
        WatermarkConfig2.curWatermark = Watermarks2.WORK3
        val activity = launchCamera()
        val rows = openEditDialog(activity)

        // Without location permission, the place row shows an explanation popup and requests
        // permission instead of opening the input dialog.
        click(rows.row(2).findViewById(R.id.forward_ll))
        assertEquals("位置权限使用说明", latestPopupTitle())
        assertNull(dialog(activity, "InputDialog"))
        val request = shadowOf(activity).lastRequestedPermission
        assertTrue(Manifest.permission.ACCESS_FINE_LOCATION in request.requestedPermissions)
        // -1 is PackageManager.PERMISSION_DENIED, given for every requested permission; the denial
        // closes the popup and still opens no input dialog.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { -1 })
        idle()
        assertNull(latestPopupTitle())
        assertNull(dialog(activity, "InputDialog"))

        // Denied before: the rationale is shown and the place can still be typed by hand.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true)
        click(rows.row(2).findViewById(R.id.forward_ll))
        assertEquals("地点", dialog(activity, "InputDialog")!!.find<TextView>(R.id.title_tv).text.toString())
        type(activity, "三号变电站")
        assertEquals("三号变电站", watermarkValue("地点："))

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        click(rows.row(2).findViewById(R.id.forward_ll))
        // With permission granted, the input dialog opens prefilled with the place typed by hand
        // before.
        assertEquals("三号变电站", dialog(activity, "InputDialog")!!.find<EditText>(R.id.content_et).text.toString())
    }

    @Test
    fun imageOptionIsSetFromPicker() {
        WatermarkConfig2.curWatermark = Watermarks2.WORK3
        // Appends an image-type option with an empty value; the base class restores the original
        // list after the test.
        work3.options = work3.options + Option(key = "现场图：", value = "", valueType = "TYPE_IMAGE")
        val activity = launchCamera()
        val rows = openEditDialog(activity)
        val last = work3.options.size - 1
        val image = rows.row(last).findViewById<ImageView>(R.id.card_iv)
        // The image slot is visible but empty while the value is empty.
        assertEquals(View.VISIBLE, image.visibility)
        assertNull(image.drawable)

        click(rows.row(last).findViewById(R.id.forward_ll))
        // An image row opens the system picker instead of InputDialog.
        assertNull(dialog(activity, "InputDialog"))
        pickResult(activity, null)
        // A cancelled pick leaves the value empty.
        assertEquals("", work3.options[last].value)

        click(rows.row(last).findViewById(R.id.forward_ll))
        // The hex literal is a Long, hence toInt for the ARGB colour argument.
        val uri = photo("card.png", 40, 40, 0xFF00AA00.toInt())
        pickResult(activity, uri)
        // The uri string itself becomes the option value and the watermark text.
        assertEquals(uri.toString(), work3.options[last].value)
        assertEquals(uri.toString(), watermarkValue("现场图："))
        val shown = rows.row(last).findViewById<ImageView>(R.id.card_iv).drawable
        assertNotNull(shown)
        // Width 40 matches the generated photo.
        assertEquals(40, shown.intrinsicWidth)
        // For an image row, the edit list shows the picture and leaves the text value empty.
        assertEquals("", rows.row(last).findViewById<TextView>(R.id.value_tv).text.toString())
    }
}

/*
 * Drives PreviewActivity under Robolectric, both from the camera screen's album import and opened
 * directly on generated photos, and checks what it shows, which permission it asks for, what it
 * starts and what it writes to MediaStore. The controllers that openPreview and runCrop build are
 * kept in started, so closeStarted can close them after each test, newest first. runCrop passes
 * the preview's crop request to a real UCropActivity and hands its result code and intent back
 * through receiveResult, so the preview handles the result as it would in the app. savedImages
 * reads back every image row, so the save tests can check the file name, the size and the pixels.
 */
package com.lanbero.yxydjwsyxj

import android.Manifest
import android.content.ContentUris
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import java.io.File
import kotlin.math.abs

@RunWith(RobolectricTestRunner::class)
class PreviewTest : WatermarkScreenTest() {
    private val started = mutableListOf<ActivityController<*>>()
    /**
     * Two distinct solid colours, so one pixel read tells which photo or which half is shown, and
     * the save test can count every non-blue pixel as watermark.
     */
    private val red = Color.rgb(220, 30, 30)
    private val blue = Color.rgb(30, 60, 220)
    /**
     * Passed to launchCamera in the import test, and expected to be the only permission the
     * preview requests.
     */
    private val readImages = Manifest.permission.READ_MEDIA_IMAGES

    /**
     * Reversed so that activities started later, such as a UCropActivity launched from a preview,
     * are closed before the activities that started them.
     */
    @After
    fun closeStarted() = started.reversed().forEach { it.close() }

    /**
     * The controller is registered before setup, so closeStarted still closes it if setup throws;
     * idle() lets work posted during setup run before the test reads any views.
     */
    private fun openPreview(uri: Uri): PreviewActivity =
        Robolectric.buildActivity(PreviewActivity::class.java, PreviewActivity.createIntent(app, uri))
            .also { started.add(it) }.setup().get().also { idle() }

    /**
     * Casts to BitmapDrawable, so a null drawable or any other drawable type fails the test here.
     */
    private fun shown(preview: PreviewActivity): Bitmap =
        (preview.findViewById<ImageView>(R.id.img_iv).drawable as BitmapDrawable).bitmap

    /**
     * Returns the input Uri of the uCrop request, which is the image the next crop would start
     * from, without launching UCropActivity.
     */
    private fun cropInput(preview: PreviewActivity): Uri? {
        click(preview.findViewById(R.id.ucrop_btn))
        // nextStartedActivityForResult removes the recorded start, so a later call only sees
        // starts made after this one.
        val request = shadowOf(preview).nextStartedActivityForResult.intent
        assertEquals(UCropActivity::class.java.name, request.component!!.className)
        return request.getParcelableExtra(UCrop.EXTRA_INPUT_URI)
    }

    /** Runs uCrop's own activity on the request the preview made and hands its result back. */
    private fun runCrop(preview: PreviewActivity, action: (UCropActivity) -> Unit) {
        click(preview.findViewById(R.id.ucrop_btn))
        val request = shadowOf(preview).nextStartedActivityForResult.intent
        // The preview's own request intent launches uCrop, so uCrop gets the same input Uri,
        // output Uri and options that the preview set.
        val crop = Robolectric.buildActivity(UCropActivity::class.java, request).also { started.add(it) }.setup().get()
        action(crop)
        // Waits until uCrop has finished, so the resultCode and resultIntent read below are the
        // ones it set.
        waitUntil("uCrop finished") { crop.isFinishing }
        // Delivers uCrop's result to the preview with the request it made, as the system would
        // when the preview comes back to the front.
        shadowOf(preview).receiveResult(request, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)
        idle()
    }

    /**
     * Queries with no selection, so every image row is returned; a test that expects exactly one
     * save relies on nothing else being inserted earlier in that test.
     */
    private fun savedImages(): List<Pair<String, Bitmap>> {
        val collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        return app.contentResolver.query(collection, arrayOf(MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME),
            null, null, null)!!.use { c ->
            generateSequence { if (c.moveToNext()) c else null }.map {
                // Columns 0 and 1 are _ID and DISPLAY_NAME, following the order of the projection.
                val uri = ContentUris.withAppendedId(collection, it.getLong(0))
                it.getString(1) to app.contentResolver.openInputStream(uri)!!.use(BitmapFactory::decodeStream)
            }.toList()
        }
    }

    @Test
    fun albumImportOpensPreviewWithPhoto() {
        val activity = launchCamera(readImages)
        click(activity.binding.albumBtn)
        pickResult(activity, photo("album.png", 300, 400, red))

        val preview = next(activity, PreviewActivity::class.java)
        idle()
        // The 300x400 red photo is sampled at its centre, (150, 200).
        assertEquals(red, shown(preview).getPixel(150, 200))
        assertNotNull(preview.findViewById<ViewGroup>(R.id.container_fcv).findViewById<View>(R.id.option_ll))
    }

    @Test
    fun previewAlbumAsksPermissionAndReplacesThePhotoToEdit() {
        val first = photo("first.png", 300, 400, red)
        val preview = openPreview(first)
        click(preview.findViewById(R.id.album_btn))
        // The explanation popup appears before the system permission request.
        assertEquals("读取存储权限使用说明", latestPopupTitle())
        val request = shadowOf(preview).lastRequestedPermission
        assertEquals(readImages, request.requestedPermissions.single())
        // Answering with -1 (PERMISSION_DENIED) still closes the popup and starts the picker with
        // the same request code; the peek below then proves that this was the only start.
        preview.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(-1))
        idle()
        assertNull(latestPopupTitle())
        assertEquals(request.requestCode, shadowOf(preview).nextStartedActivityForResult.requestCode)
        assertNull(shadowOf(preview).peekNextStartedActivityForResult())

        // After the grant, picking the blue photo must both replace the shown image and become the
        // input of the next crop.
        shadowOf(app).grantPermissions(readImages)
        click(preview.findViewById(R.id.album_btn))
        val second = photo("second.png", 300, 400, blue)
        pickResult(preview, second)
        assertEquals(blue, shown(preview).getPixel(150, 200))
        assertEquals(second, cropInput(preview))
    }

    @Test
    fun saveWithoutVipOpensVipScreen() {
        val preview = openPreview(photo("plain.png", 300, 400, red))
        click(preview.findViewById(R.id.save_btn))
        // With no payment started, the save goes straight to VipActivity without waiting for the
        // server.
        assertEquals(VipActivity::class.java.name, shadowOf(preview).nextStartedActivity.component!!.className)

        // Once a payment was started the server is asked: a phone it doesn't know as VIP is sent there too.
        SpUtil.putBooleanValue(SpUtil.HAVE_PAY_INVOKED, true)
        SpUtil.putStringValue(SpUtil.PHONE, "13000000000")
        click(preview.findViewById(R.id.save_btn))
        awaitServer()
        assertEquals(VipActivity::class.java.name, shadowOf(preview).nextStartedActivity.component!!.className)
        // The server does not know this phone as VIP, so VIP_FLAG is stored as 0 and no image is
        // written.
        assertEquals(0, SpUtil.getIntValue(SpUtil.VIP_FLAG))
        assertEquals(emptyList<String>(), savedImages().map { it.first })
    }

    @Test
    fun saveAsVipStoresPhotoWithWatermarkAtBottomLeft() {
        becomeVip()
        val preview = openPreview(photo("vip.png", 640, 940, blue))
        click(preview.findViewById(R.id.save_btn))
        awaitServer()
        waitUntil("saved") { ShadowToast.getTextOfLatestToast() == "保存成功" }
        // Null means the VIP save did not redirect to any other screen.
        assertNull(shadowOf(preview).nextStartedActivity)
        assertEquals(1, SpUtil.getIntValue(SpUtil.VIP_FLAG))

        val (name, image) = savedImages().single()
        assertTrue(name, name.endsWith(".png"))
        assertEquals(640, image.width)
        assertEquals(940, image.height)
        // Samples every 4th pixel in both directions, 160 x 235 = 37,600 points, and keeps the
        // ones that are not plain blue, that is, the drawn watermark.
        val marked = (0 until 640 step 4).flatMap { x -> (0 until 940 step 4).map { y -> x to y } }
            .filter { (x, y) -> image.getPixel(x, y) != blue }
        // More than 100 marked samples, all left of x=600 and below y=470, which is half of 940,
        // put the watermark in the lower left.
        assertTrue(marked.size > 100)
        assertTrue(marked.all { (x, y) -> x < 600 && y > 470 })
        // The corner pixel (2, 937) is covered and the top-right pixel (637, 2) is untouched,
        // which pins the mark to the bottom-left corner.
        assertTrue(image.getPixel(2, 937) != blue)
        assertEquals(blue, image.getPixel(637, 2))
    }

    @Test
    fun saveOfUnreadablePhotoStoresCaptureOfPreview() {
        becomeVip()
        val gone = photo("gone.png", 640, 940, blue)
        val preview = openPreview(gone)
        // Deleting the file after the preview has shown it leaves the save unable to read the
        // original, so the stored image must match preview_fl's laid-out size instead of 640x940.
        File(gone.path!!).delete()
        click(preview.findViewById(R.id.save_btn))
        awaitServer()
        waitUntil("saved") { ShadowToast.getTextOfLatestToast() == "保存成功" }
        val image = savedImages().single().second
        val frame = preview.findViewById<View>(R.id.preview_fl)
        assertEquals(frame.width, image.width)
        assertEquals(frame.height, image.height)
    }

    @Test
    fun cropShowsCroppedImageAndSecondCropStartsFromIt() {
        // The checks below expect red on the left of the crop and blue on the right.
        val original = photo("wide.png", 200, 100, red, blue)
        val preview = openPreview(original)
        runCrop(preview) { crop ->
            waitUntil("photo loaded") { crop.findViewById<ImageView>(com.yalantis.ucrop.R.id.image_view_crop).drawable != null }
            // Picks the first aspect-ratio option; the checks below expect a square result.
            click(crop.findViewById<ViewGroup>(com.yalantis.ucrop.R.id.layout_aspect_ratio).getChildAt(0))
            shadowOf(crop).clickMenuItem(com.yalantis.ucrop.R.id.menu_crop)
        }
        val image = shown(preview)
        // Allows 1 to 2 px of rounding: a square crop of the 200x100 photo is about 100x100.
        assertTrue("${image.width}x${image.height}", abs(image.width - image.height) <= 1 && abs(image.width - 100) <= 2)
        assertEquals(red, image.getPixel(image.width / 4, image.height / 2))
        assertEquals(blue, image.getPixel(image.width * 3 / 4, image.height / 2))

        // The next crop must start from the cropped file, not the original, and that file's width
        // must match the bitmap on screen.
        val output = cropInput(preview)!!
        assertNotEquals(original, output)
        assertEquals(image.width, BitmapFactory.decodeFile(output.path).width)
    }

    @Test
    fun cancelledCropKeepsPhotoAndFailedCropShowsError() {
        val original = photo("keep.png", 200, 100, red, blue)
        val preview = openPreview(original)
        val before = preview.findViewById<ImageView>(R.id.img_iv).drawable
        // A back press cancels uCrop: the same drawable instance must remain, and the next crop
        // still starts from the original.
        runCrop(preview) { it.onBackPressedDispatcher.onBackPressed() }
        assertSame(before, preview.findViewById<ImageView>(R.id.img_iv).drawable)
        assertEquals(original, cropInput(preview))

        // With the source file deleted, uCrop finishes with an error even though nothing is done
        // in it; the preview shows a non-empty toast and keeps its image.
        File(original.path!!).delete()
        runCrop(preview) { }
        assertFalse(ShadowToast.getTextOfLatestToast().isNullOrEmpty())
        assertSame(before, preview.findViewById<ImageView>(R.id.img_iv).drawable)
    }
}

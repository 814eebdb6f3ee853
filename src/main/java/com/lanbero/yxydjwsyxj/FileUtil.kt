package com.lanbero.yxydjwsyxj

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import java.io.File
import java.io.FileNotFoundException

object FileUtil {
    /**
     * From Android 10 on, the shared Pictures collection needs no storage permission.
     */
    fun isSdkHigherThan28(): Boolean = Build.VERSION.SDK_INT > Build.VERSION_CODES.P

    /**
     * Turns a landscape camera frame upright (90° clockwise).
     */
    fun rotateBitmap(bitmap: Bitmap): Bitmap? {
        val matrix = Matrix()
        matrix.postRotate(90f)
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    /**
     * A new image entry in the shared Pictures collection, or null when none can be made.
     */
    fun getImgUri(context: Context, name: String): Uri? {
        val values = ContentValues()
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name)
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png")
        if (isSdkHigherThan28()) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
        } else {
            val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            values.put(MediaStore.Images.Media.DATA, File(dir, name).absolutePath)
        }
        return context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
    }

    fun captureView(view: View): Bitmap {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }

    /**
     * The photo at uri with watermarkView drawn at its bottom left, scaled by the photo's width over
     * the preview's; null when the photo can't be read.
     */
    fun addWatermarkToBottomLeft(context: Context, uri: Uri, watermarkView: View, previewWidth: Int, previewHeight: Int): Bitmap? {
        val photo = try {
            context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
        } catch (e: FileNotFoundException) {
            null
        } ?: return null
        val result = photo.copy(Bitmap.Config.ARGB_8888, true)
        val watermark = captureView(watermarkView)
        val scale = if (previewWidth > 0) result.width.toFloat() / previewWidth else 1f
        val bottom = result.height.toFloat()
        Canvas(result).drawBitmap(watermark, null, RectF(0f, bottom - watermark.height * scale, watermark.width * scale, bottom), null)
        return result
    }
}

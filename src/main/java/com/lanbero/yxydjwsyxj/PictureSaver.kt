/*
 * Decodes the captured JPEG bytes at reduced size, rotates landscape images through
 * FileUtil.rotateBitmap, and writes the result into the app's external pictures folder under a
 * millisecond timestamp name. Decoding and writing run on the caller's dispatcher; only the final
 * step moves to the main thread to re-enable capture and open the preview of the saved file.
 */
package com.lanbero.yxydjwsyxj

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Environment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream

suspend fun savePicture(activity:MainActivity2,data: ByteArray) {
        val timeStamp = System.currentTimeMillis().toString()
        val fileName = "$timeStamp.JPEG"
        val file = File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), fileName)

        val options = BitmapFactory.Options()
        // A sample size of 4 keeps one pixel in four per side, so a 4000x3000 capture decodes to
        // 1000x750, about a sixteenth of the memory.
        options.inSampleSize = 4
        val bitmap = BitmapFactory.decodeByteArray(data, 0, data.size, options)
        System.out.println("bitmap width = ${bitmap.width}, height = ${bitmap.height}, count = ${bitmap.byteCount}")
        //横图先旋转再保存
        if(bitmap.width > bitmap.height){
            val rotateBitmap = FileUtil.rotateBitmap(bitmap)!!
            FileOutputStream(file).use { fos ->
                rotateBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                fos.flush()
            }
            rotateBitmap.recycle() // 回收rotateBitmap
            System.out.println("Image saved to: ${file.absolutePath}")
            // Views may only be touched on the main thread, so the switch is needed before
            // enabling the button and navigating to the preview.
            withContext(Dispatchers.Main) {
                activity.binding.captureBtn.isEnabled = true
                activity.forwardPreview(Uri.fromFile(file))
            }
        }else{
            FileOutputStream(file).use { fos ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                fos.flush()
            }
            bitmap.recycle()
            System.out.println("Image saved to: ${file.absolutePath}")
            withContext(Dispatchers.Main) {
                activity.binding.captureBtn.isEnabled = true
                activity.forwardPreview(Uri.fromFile(file))
            }
        }

    }

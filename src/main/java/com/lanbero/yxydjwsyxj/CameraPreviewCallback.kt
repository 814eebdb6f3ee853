/*
 * Camera preview callback whose frame handler does nothing; isCompleted starts true.
 */
package com.lanbero.yxydjwsyxj

import android.hardware.Camera

class CameraPreviewCallback : Camera.PreviewCallback {
    var isCompleted: Boolean = true

    override fun onPreviewFrame(data: ByteArray?, camera: Camera?) {
    }
}

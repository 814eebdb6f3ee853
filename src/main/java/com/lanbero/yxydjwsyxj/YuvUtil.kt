/*
 * Rotates a semi-planar YUV 4:2:0 frame 90 degrees clockwise into a new buffer of the same size.
 */
package com.lanbero.yxydjwsyxj

object YuvUtil {
    fun rotateYUVDegree90(data: ByteArray, imageWidth: Int, imageHeight: Int): ByteArray {
        val yuv = ByteArray(imageWidth * imageHeight * 3 / 2)
        var i = 0
        var x = 0
        while (x < imageWidth) {
            // Each output row is one input column read from bottom to top, so the output width
            // equals imageHeight.
            for (y in imageHeight - 1 downTo 0) {
                yuv[i] = data[y * imageWidth + x]
                i++
            }
            x++
        }
        x = 0
        while (x < imageWidth) {
            // Chroma rows are half as many. Bytes are copied in pairs, x and x+1, so each
            // interleaved chroma pair stays together.
            for (y in imageHeight / 2 - 1 downTo 0) {
                yuv[i] = data[imageWidth * imageHeight + y * imageWidth + x]
                i++
                yuv[i] = data[imageWidth * imageHeight + y * imageWidth + (x + 1)]
                i++
            }
            x += 2
        }
        return yuv
    }
}

/*
 * Blurs a bitmap in place with RenderScript's intrinsic blur and returns that same bitmap. Each
 * call creates its own RenderScript context, input and output allocations and script, then
 * releases them all after copying the result back.
 */
package com.lanbero.yxydjwsyxj

import android.content.Context
import android.graphics.Bitmap
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur

object RsBlur {
    fun blur(context: Context, bitmap: Bitmap, radius: Int): Bitmap {
        val rsContext = RenderScript.create(context)//创建RenderScript
        val input = Allocation.createFromBitmap(
            rsContext,
            bitmap,
            Allocation.MipmapControl.MIPMAP_NONE,
            Allocation.USAGE_SCRIPT
        )//创建用于输入的脚本类型
        val output = Allocation.createTyped(rsContext, input.type)//创建用于输出的脚本类型
        val scriptIntrinsicBlur = ScriptIntrinsicBlur.create(rsContext, Element.U8_4(rsContext))
        scriptIntrinsicBlur.setInput(input)//设置模糊效果的输入
        // ScriptIntrinsicBlur accepts radii greater than 0 and up to 25; values outside that range
        // throw.
        scriptIntrinsicBlur.setRadius(radius.toFloat())//设置模糊效果的半径
        scriptIntrinsicBlur.forEach(output)//将脚本运行在输出脚本类型上
        output.copyTo(bitmap)//将输出内存中的数据复制到bitmap中
        // Releases every RenderScript context in the process, not only the one created above.
        RenderScript.releaseAllContexts()//释放所有
        input.destroy()
        output.destroy()
        scriptIntrinsicBlur.destroy()

        return bitmap
    }

}

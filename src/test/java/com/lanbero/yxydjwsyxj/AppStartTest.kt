/*
 * Gets the launch intent from the package manager, builds MainActivity2 with it, and prints the
 * title and every visible non-empty TextView. It then sets a fixed ANDROID_ID and calls
 * App.onCreate again by hand, because the app ran it before the value existed. It checks that the
 * ID was stored, TTAdSdk started, and the current watermark is resumed inside the camera screen's
 * container.
 */
package com.lanbero.yxydjwsyxj

import android.Manifest
import android.provider.Settings
import android.view.View
import com.bytedance.sdk.openadsdk.TTAdSdk
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.lanbero.yxydjwsyxj.model.WatermarkConfig2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Starts the app as Android does: the launcher activity named in the manifest, in the application
 * the manifest names. Prints what the started screen shows (the README's start command).
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest : AppTest() {
    @Test
    fun launcherShowsCameraScreenWithWatermark() {
        val app = RuntimeEnvironment.getApplication()
        // Granted before launch so the camera screen starts with the permission already given.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // Throws unless the manifest declares a launcher activity for this package.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(MainActivity2::class.java, intent).setup().get()
        println("== ${activity.title}: ${activity.javaClass.simpleName}")
        printTexts(activity.window.decorView)

        assertEquals(app, App.sInstance)
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123abcd")
        (app as App).onCreate()
        assertEquals("0123abcd", SpUtil.getStringValue(SpUtil.ANDROID_ID))
        assertTrue(TTAdSdk.isInitSuccess())
        assertTrue(WatermarkConfig2.curWatermark.view.isResumed)
        assertNotNull(activity.binding.containerFcv.findViewById<View>(R.id.option_ll))
    }

    private fun printTexts(view: View) {
        // Hidden views and everything under them are skipped.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotEmpty()) println("  [${view.javaClass.simpleName}] ${view.text}")
        if (view is ViewGroup) (0 until view.childCount).forEach { printTexts(view.getChildAt(it)) }
    }
}

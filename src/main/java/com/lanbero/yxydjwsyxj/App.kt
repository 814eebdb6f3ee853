/*
 * At startup, stores the application in sInstance, which WxApiWrapper's lazy api reads, saves the
 * device's Android ID through SpUtil, and initialises TTAdManager.
 */
package com.lanbero.yxydjwsyxj

import android.app.Application
import android.provider.Settings

class App : Application() {
    companion object {
        lateinit var sInstance: App
    }

    override fun onCreate() {
        super.onCreate()
        sInstance = this
        // SpUtil.getVip sends this id as deviceId.
        SpUtil.putStringValue(SpUtil.ANDROID_ID, Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID))
        TTAdManager.init(this)
    }
}

package com.lanbero.yxydjwsyxj

import android.app.Activity
import android.content.SharedPreferences
import android.os.Looper
import com.lanbero.yxydjwsyxj.api.ApiClient
import com.lanbero.yxydjwsyxj.api.ApiService
import com.lanbero.yxydjwsyxj.model.WatermarkConfig2
import com.lanbero.yxydjwsyxj.model.Watermarks2
import com.lanbero.yxydjwsyxj.stub.StubServer
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Shared set-up: the stub server with the app's server setting pointed at it, state the app keeps
 * in statics reset before each test, and every started activity closed after it.
 */
abstract class AppTest {
    companion object {
        val server: StubServer by lazy {
            StubServer(0).also {
                it.start()
                System.setProperty("yxydjwsyxj.server", it.url())
                System.setProperty("qweather.server", it.url())
            }
        }
    }

    private val controllers = mutableListOf<ActivityController<*>>()

    @Before
    fun resetState() {
        server
        val field = SpUtil::class.java.getDeclaredField("sharedPreferences").apply { isAccessible = true }
        (field.get(SpUtil) as SharedPreferences).edit().clear().commit()
        WatermarkConfig2.curWatermark = Watermarks2.values()[0]
        Watermarks2.values().forEach { it.view.setTimeAutoChanged(true) }
        MainActivity2.wxCode = ""
    }

    @After
    fun closeActivities() {
        controllers.reversed().forEach { it.close() }
    }

    fun <T : Activity> launch(type: Class<T>): T =
        Robolectric.buildActivity(type).also { controllers.add(it) }.setup().get()

    /** Rebuilds the activity from its saved state, as a rotation does, and returns the new one. */
    fun <T : Activity> recreate(activity: T): T =
        (controllers.first { it.get() === activity } as ActivityController<T>).recreate().get()

    /** Starts the activity that the given one started last, as Android would. */
    fun <T : Activity> next(from: Activity, type: Class<T>): T {
        val intent = shadowOf(from).nextStartedActivity
        check(intent.component?.className == type.name) { "started ${intent.component}" }
        return Robolectric.buildActivity(type, intent).also { controllers.add(it) }.setup().get()
    }

    /**
     * Registers a new member through the app's API, logs it in, and has the stub server (a test's
     * own call) mark it VIP; SpUtil.getVipFlag2 then asks the server. Returns the phone.
     */
    fun becomeVip(): String {
        val phone = "139" + (10000000..99999999).random()
        val body = JSONObject().put("phone", phone).put("password", "secret").toString()
            .toRequestBody("application/json".toMediaTypeOrNull())
        val user = ApiClient.retrofit.create(ApiService::class.java)
            .register("https://api.example/app/member/registerMember", body).execute().body()!!.data!!
        SpUtil.putStringValue(SpUtil.PHONE, phone)
        SpUtil.putStringValue(SpUtil.TOKEN, user.token)
        SpUtil.putBooleanValue(SpUtil.HAVE_PAY_INVOKED, true)
        check(server.markVip(phone))
        return phone
    }

    /** Waits until no server call is running and their callbacks have run on the main thread. */
    fun awaitServer() {
        val dispatcher = (ApiClient.retrofit.callFactory() as OkHttpClient).dispatcher
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() == 0) {
                shadowOf(Looper.getMainLooper()).idle()
                return
            }
            Thread.sleep(20)
        }
        error("server call did not finish")
    }
}

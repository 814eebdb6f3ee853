package com.lanbero.yxydjwsyxj.api

import android.os.Handler
import android.os.Looper
import com.lanbero.yxydjwsyxj.SpUtil
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * One Retrofit for all calls. Every request carries the stored token in a "token" header. When the
 * system property "yxydjwsyxj.server" is set (e.g. "http://127.0.0.1:8089"), every request goes to
 * its scheme, host and port, keeping its own path.
 */
object ApiClient {
    private val client = OkHttpClient.Builder().addInterceptor { chain ->
        val request = chain.request()
        val server = System.getProperty("yxydjwsyxj.server")?.toHttpUrl()
        val url = server?.let {
            request.url.newBuilder().scheme(it.scheme).host(it.host).port(it.port).build()
        } ?: request.url
        chain.proceed(
            request.newBuilder().url(url)
                .header("token", SpUtil.getStringValue(SpUtil.TOKEN) ?: "").build()
        )
    }.build()

    val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl("https://api.example/")
        .client(client)
        .addConverterFactory(GsonConverterFactory.create())
        // Callbacks touch views and toasts; Retrofit finds no Android platform under Robolectric.
        .callbackExecutor(Handler(Looper.getMainLooper())::post)
        .build()
}

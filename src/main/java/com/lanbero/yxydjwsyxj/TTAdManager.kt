/*
 * Initializes TTAdSdk at most once: it returns early when isInitSuccess is already true, otherwise
 * configures the SDK and starts it. The start outcome is only logged, so callers get no signal of
 * failure.
 */
package com.lanbero.yxydjwsyxj

import android.content.Context
import android.util.Log
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk

object TTAdManager {
    /**
     * 初始化穿山甲SDK，已初始化成功时直接返回。
     */
    fun init(context: Context) {
        if (TTAdSdk.isInitSuccess()) {
            return
        }

        // Passing the application context keeps the SDK from holding on to whatever Activity
        // called init.
        TTAdSdk.init(
            context.applicationContext,
            TTAdConfig.Builder()
                // [必填]设置访问穿山甲平台资源时的appId。
                .appId("YOUR_CSJ_APP_ID")
                .useTextureView(true)
                .allowShowNotify(true)
                // [可选]设置SDK的调试模式
                .debug(false)
                // 允许直接下载的网络类型
                .directDownloadNetworkType(4)
                .supportMultiProcess(false)
                .build(),
        )
        // start is called after init in the same call, and its callback only writes to the log.
        TTAdSdk.start(object : TTAdSdk.Callback {
            override fun success() {
                Log.d("CSJAdSdk", "start success.")
            }

            override fun fail(code: Int, msg: String?) {
                Log.e("CSJAdSdk", "start fail. code = $code, msg = $msg.")
            }
        })
    }
}

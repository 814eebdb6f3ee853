// Stand-in for the ad SDK's entry point (not the real SDK): init always succeeds, start reports success.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {
    private static boolean initSuccess;

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    public static boolean isInitSuccess() {
        return initSuccess;
    }

    public static void init(Context context, TTAdConfig config) {
        initSuccess = true;
    }

    public static void start(Callback callback) {
        callback.success();
    }
}

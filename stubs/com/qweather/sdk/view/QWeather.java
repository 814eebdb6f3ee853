// Stand-in for the weather SDK's entry point, as LocationDialog calls it (not the real SDK). It
// fetches /v7/weather/now from the host in the system property "qweather.server" on a background
// thread and answers on the main looper.
package com.qweather.sdk.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.qweather.sdk.bean.base.Code;
import com.qweather.sdk.bean.weather.WeatherNowBean;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.json.JSONObject;

public class QWeather {
    public interface OnResultWeatherNowListener {
        void onError(Throwable e);

        void onSuccess(WeatherNowBean weatherNowBean);
    }

    public static void getWeatherNow(Context context, String location, OnResultWeatherNowListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            String host = System.getProperty("qweather.server", "https://devapi.qweather.com");
            try (InputStream in = new URL(host + "/v7/weather/now?location=" + location).openStream()) {
                JSONObject json = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                JSONObject now = json.optJSONObject("now");
                WeatherNowBean bean = new WeatherNowBean("200".equals(json.optString("code")) ? Code.OK : Code.ERROR,
                        now == null ? null : new WeatherNowBean.NowBaseBean(now.optString("temp"),
                                now.optString("text"), now.optString("windDir"), now.optString("windScale")));
                main.post(() -> listener.onSuccess(bean));
            } catch (Exception e) {
                main.post(() -> listener.onError(e));
            }
        }).start();
    }
}

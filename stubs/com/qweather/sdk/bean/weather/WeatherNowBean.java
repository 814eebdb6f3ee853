// Stand-in for the weather SDK's current-weather answer (not the real SDK).
package com.qweather.sdk.bean.weather;

import com.qweather.sdk.bean.base.Code;

/**
 * Current-weather answer: a result code and nested temperature, text, wind direction and wind
 * scale strings.
 */
public class WeatherNowBean {
    private final Code code;
    private final NowBaseBean now;

    public WeatherNowBean(Code code, NowBaseBean now) {
        this.code = code;
        this.now = now;
    }

    public Code getCode() {
        return code;
    }

    public NowBaseBean getNow() {
        return now;
    }

    public static class NowBaseBean {
        private final String temp, text, windDir, windScale;

        public NowBaseBean(String temp, String text, String windDir, String windScale) {
            this.temp = temp;
            this.text = text;
            this.windDir = windDir;
            this.windScale = windScale;
        }

        public String getTemp() {
            return temp;
        }

        public String getText() {
            return text;
        }

        public String getWindDir() {
            return windDir;
        }

        public String getWindScale() {
            return windScale;
        }
    }
}

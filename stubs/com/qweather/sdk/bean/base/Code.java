// Stand-in for the weather SDK's answer codes (not the real SDK): "200" is OK, anything else ERROR.
package com.qweather.sdk.bean.base;

public enum Code {
    OK, ERROR
}

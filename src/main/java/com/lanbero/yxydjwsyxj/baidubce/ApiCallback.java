/*
 * Callback contract that delivers a title string and a result string together.
 */
package com.lanbero.yxydjwsyxj.baidubce;

public interface ApiCallback {
    void onSuccess(String title, String result);
}

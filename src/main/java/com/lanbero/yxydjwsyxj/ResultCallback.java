package com.lanbero.yxydjwsyxj;

/**
 * 结果回调接口
 */
public interface ResultCallback<T> {
    /**
     * 结果回调
     *
     * @param result 回调结果
     */
    void onResult(T result);
}

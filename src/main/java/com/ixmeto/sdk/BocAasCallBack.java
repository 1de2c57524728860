/*
 * Receives one payment's result as a JSON string; WechatPayEntryActivity calls it once per WeChat
 * response.
 */
package com.ixmeto.sdk;

/**
 * 支付结果回调：result 为 PayResult.build() 的 JSON
 */
public interface BocAasCallBack {
    void callback(String result);
}

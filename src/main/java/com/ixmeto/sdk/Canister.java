/*
 * A plain mutable holder with no checks: each getter returns null until its setter runs.
 * WechatPayEntryActivity therefore works only after the IWXAPI, the PayResult and the callback
 * have been stored here.
 */
package com.ixmeto.sdk;

import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * Holds what one payment needs across activities: the WeChat app id, the result being built,
 * the bank callback and the IWXAPI that TransferActivity created.
 */
public class Canister {
    private String wechatAppId;
    /**
     * The result that WechatPayEntryActivity completes and builds when the WeChat response
     * arrives.
     */
    private PayResult payResult;
    private BocAasCallBack bankCallBack;
    /**
     * WechatPayEntryActivity passes its launching intent to this instance.
     */
    private IWXAPI iwxapi;

    public String getWechatAppId() {
        return wechatAppId;
    }

    public void setWechatAppId(String wechatAppId) {
        this.wechatAppId = wechatAppId;
    }

    public PayResult getPayResult() {
        return payResult;
    }

    public void setPayResult(PayResult payResult) {
        this.payResult = payResult;
    }

    public BocAasCallBack getBankCallBack() {
        return bankCallBack;
    }

    public void setBankCallBack(BocAasCallBack bankCallBack) {
        this.bankCallBack = bankCallBack;
    }

    public IWXAPI getIwxapi() {
        return iwxapi;
    }

    public void setIwxapi(IWXAPI iwxapi) {
        this.iwxapi = iwxapi;
    }
}

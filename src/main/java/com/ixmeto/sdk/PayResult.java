/*
 * Collects the outcome of a payment as a result code, pay type, mode and a label derived from
 * mode, and serializes it to JSON. Each channel's native code is translated into shared codes by
 * its transfor method. For example, WeChat 0, Alipay "9000" and BocPay "000000" all become "1000".
 * Setters return this so calls chain, and build ends the chain.
 */
package com.ixmeto.sdk;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.Gson;

public class PayResult {
    private String resultCode;
    private String payType;
    private String accessMethod;
    private String mode;


    public String getPayType() {
        return payType;
    }

    public PayResult setPayType(String payType) {
        this.payType = payType;
        return this;
    }

    public String getAccessMethod() {
        return accessMethod;
    }

    private void setAccessMethod(String accessMethod) {
        this.accessMethod = accessMethod;
    }

    public String getResultCode() {
        return resultCode;
    }

    public PayResult setResultCode(String resultCode) {
        this.resultCode = resultCode;
        return this;
    }
    /**
     * Codes outside the listed cases leave resultCode as it was, so an unset result stays null.
     */
    public PayResult transforWeChatResultCode(int resultCode) {
        switch (resultCode) {
            case 0:
                this.resultCode = "1000";
                break;
            case -2:
                this.resultCode = "1001";
                break;
            case -4:
                this.resultCode = "1005";
                break;
            case -5:
                this.resultCode = "1007";
                break;
            case -99:
                this.resultCode = "1009";
                break;
        }

        return this;
    }

    /**
     * A switch on a null String throws NullPointerException, so the argument must not be null;
     * unlisted codes keep the previous value.
     */
    public PayResult transforAlipayResultCode(String resultCode) {
        switch (resultCode) {
            case "9000":
                this.resultCode = "1000";
                break;
            case "6001":
                this.resultCode = "1001"; // 用戶中途取消
                break;
            case "8000":
                this.resultCode = "1002"; // 訂單正在處理中
                break;
            case "4000":
                this.resultCode = "1003";// 訂單支付失敗
                break;
            case "6002":
                this.resultCode = "1004"; //網絡連接出錯
                break;
            case "6004":
            case "5000":
                this.resultCode = "1008"; //訂單狀態未知
                break;
        }

        return this;
    }

    /**
     * Returns true after transforBocPayResultCode("999999") or setResultCode("3001").
     */
    public boolean isNotInstallApp(){
        return TextUtils.equals(resultCode, "3001");
    }
    /**
     * Like the Alipay mapping, this needs a non-null argument and leaves unlisted codes unchanged.
     */
    public PayResult transforBocPayResultCode(String resultCode){
        switch (resultCode) {
            case "000000":
                this.resultCode = "1000";
                break;
            case "999997":
                this.resultCode = "3002";
                break;
            case "999996":
                this.resultCode = "3003";
                break;
            case "999999":
                this.resultCode = "3001";
                break;
            case "999998":
                this.resultCode = "3004";
                break;
        }
        return this;
    }

    public String getMode() {
        return mode;
    }

    /**
     * mode must not be null, because a switch on a null String throws NullPointerException. Modes
     * other than the two listed set mode but leave accessMethod unchanged.
     */
    public PayResult setMode(String mode) {
        this.mode = mode;
        switch (mode){
            case "Polymeric":
                setAccessMethod("聚合模式");
                break;
            case "Payment":
                setAccessMethod("收银台模式");
                break;

        }
        return this;
    }

    @NonNull
    public String build() {
        // Each call also dismisses the pay view through BocAasPayManager.manager before
        // serializing. Gson omits null fields by default, so an unset accessMethod or resultCode
        // does not appear in the JSON.
        BocAasPayManager.manager.dismissPayView();
        return new Gson().toJson(this);
    }
}

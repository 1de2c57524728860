/*
 * Receives the WeChat pay response. onCreate hands the launching intent to the IWXAPI held in the
 * Canister, which calls back onResp on this handler. onResp sets the pay type, converts errCode,
 * sends the built JSON to the stored bank callback and then closes the activity.
 */
package com.ixmeto.sdk;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * fun:wechatPay entryActivity
 */

public class WechatPayEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Precondition: the Canister already holds the IWXAPI when this activity starts.
        BocAasPayManager.getCanister().getIwxapi().handleIntent(getIntent(), this);
    }

    /**
     * Incoming requests are ignored; only the response matters here.
     */
    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp resp) {
        BocAasPayManager.getCanister().getBankCallBack().callback(BocAasPayManager.getCanister().getPayResult().setPayType("WECHATPAY").transforWeChatResultCode(resp.errCode).build());
        // Finishing only after the callback returns keeps the activity alive until the result has
        // been handed over.
        finish();
    }
}

/*
 * Receives the result the bank app hands back through DocPay, turns its reject code into a result
 * code, reports it through the shared callback and closes.
 */
package com.ixmeto.sdk;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.Toast;

import com.mo.doc.pay.util.DocPay;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * fun:bocPay entryActivity
 */

public class BocPayEntryActivity extends AppCompatActivity {
    protected String bocPayResult;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bocPayResult = DocPay.getInstance().getPayResult(this);
        onResp(bocPayResult);
    }


    public void onResp(String string) {
        // Starts at 1003, so unparsable input, or a missing OutTradeNo or _REJCODE that makes
        // getString throw, reports failure; only _REJCODE 000000 gives 1000.
        String orderState = "1003";
        try {
            JSONObject jsonObject = new JSONObject(string);
            String outTradeNo = jsonObject.getString("OutTradeNo");
            if (TextUtils.isEmpty(outTradeNo)) {
                Toast.makeText(this, "没有找到字段OutTradeNo：" + string, Toast.LENGTH_LONG).show();
            }
            if (TextUtils.equals(jsonObject.getString("_REJCODE"), "000000")) {
                orderState = "1000";
            } else {
                orderState = "1003";
            }
        } catch (JSONException e) {
        }
        // A new PayResult is built here instead of reusing the Canister's current one.
        BocAasPayManager.getCanister().getBankCallBack().callback(new PayResult().setPayType("BocPay").setResultCode(orderState).build());
        finish();
    }
}

/*
 * Acts as a short-lived, translucent host screen that starts a payment from the extras of its
 * launching Intent. In onCreate it reads the "mode" extra and builds the payment-choice dialog
 * only for "Payment". It then registers itself and a fresh WeChat API object with
 * BocAasPayManager. After 400 ms on the main thread, payAction either passes a ready
 * payType/payData pair to BocAasPayManager.manager.toPay ("Polymeric") or shows the dialog
 * ("Payment"). Picking a channel in the dialog calls requestAppTrade, whose server reply becomes a
 * second toPay call, while request errors go to the bank callback.
 */
package com.ixmeto.sdk;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;

import com.ixmeto.sdk.config.Config;
import com.ixmeto.sdk.config.DefaultResponse;
import com.ixmeto.sdk.model.appTrade;
import com.ixmeto.sdk.util.ActivityCollector;
import com.ixmeto.sdk.util.HttpUtils;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Random;

public class TransferActivity extends FragmentActivity {
    /**
     * Launch mode read from the Intent; it is kept non-null so the switch in payAction can run on
     * it.
     */
    private String mode = "";

    //传递支付方式和营销信息给控件显示
    private ArrayList<String> payment;
    /**
     * These lists and payment are read from the Intent in initDialog and handed unchanged to the
     * dialog; in any mode but "Payment" they stay null.
     */
    private ArrayList<String> paymentMarketing;
    private ArrayList<String> paymentMarketingAmount;
    /**
     * Created only in "Payment" mode, which is why onResume and finish check it for null.
     */
    private BocmacauPayDialog payDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //半透明状态栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        mode=getIntent().getStringExtra("mode");
        // A switch on a null String throws NullPointerException, so a missing extra becomes "",
        // and payAction then matches no case and does nothing.
        mode=mode==null?"":mode;
        if (TextUtils.equals(mode,"Payment"))
            initDialog();//传递支付方式和营销信息给控件显示
        // The call is posted with a delay, so payAction runs only after the rest of onCreate has
        // registered this activity and the WeChat API below.
        onPayAction();

        //获取IWXAPI
        BocAasPayManager.manager.setTransferActivity(TransferActivity.this);
        // A new WeChat API object is created on every onCreate, using the app id held by the
        // canister.
        BocAasPayManager.getCanister().setIwxapi(WXAPIFactory.createWXAPI(this, BocAasPayManager.getCanister().getWechatAppId()));
    }
    private void onPayAction(){
        new Handler().postDelayed(this::payAction, 400);
    }
    /**
     * Any mode other than the two cases below does nothing.
     */
    public void payAction(){
        switch(mode)
        {
            //调用申请支付接口
            case "Polymeric":
                String payType = getIntent().getStringExtra("payType");
                String payData = getIntent().getStringExtra("payData");
                BocAasPayManager.manager.toPay(payType, payData);
                break;

            //传递支付方式和营销信息给控件显示
            case "Payment":
                payDialog.setData(payment,paymentMarketing,paymentMarketingAmount);
                payDialog.show(getSupportFragmentManager(), "pay", Config.LOCALES);
                break;
        }
    }
    //传递支付方式和营销信息给控件显示
    private void initDialog() {
        payDialog = new BocmacauPayDialog();

        payment= getIntent().getStringArrayListExtra("payment");
        paymentMarketing= getIntent().getStringArrayListExtra("paymentMarketing");
        paymentMarketingAmount= getIntent().getStringArrayListExtra("paymentMarketingAmount");
        // Dismissing the dialog by any route tells the manager to close its pay view.
        payDialog.setOnDismissListener(dialog -> BocAasPayManager.manager.dismissPayView());
        payDialog.setOnSelectPayTypeListener(channel -> {
            // The channel request is sent only while ActivityCollector reports an AdActivity;
            // otherwise the selection is ignored.
            if (ActivityCollector.isActivityExist(AdActivity.class))
                requestAppTrade(channel);
        });
    }

    private void requestAppTrade(String payment) {

        String payToken = getIntent().getStringExtra("payToken");
        String publicKey = getIntent().getStringExtra("publicKey");
        // Two random strings of 168 and 8 characters are joined into the 176-character nonce sent
        // with the public key, and are kept so they can be passed separately to getInfo when the
        // reply arrives.
        final String uuid = getRandomString(168);
        final String iv = getRandomString(8);

        HttpUtils.requestMode(this, new appTrade().request
                        .setSub_appid(BocAasPayManager.getCanister().getWechatAppId())
                        .setPay_token(payToken)
                        .setNonce_str(uuid + iv, publicKey)
                        .setChannel(payment)
                        .shot(),
                new DefaultResponse<appTrade>() {
                    @Override
                    public void onSuccess(appTrade model) {
                        //请求成功后，按返回的渠道和解密后的信息调起支付
                        BocAasPayManager.manager.toPay(
                                model.request.getChannelByName(), model.response.getInfo(uuid, iv)
                        );
                    }

                    @Override
                    public void onError(String returnCode, String returnMessage) {
                        super.onError(returnCode, returnMessage);
                        Log.e("TransferActivity请求", returnCode);
                        Log.e("TransferActivity请求", returnMessage);
                        // Errors reach the bank callback with returnCode as the result code and
                        // returnMessage in the pay type field; with no callback set, only the log
                        // lines remain.
                        BocAasCallBack callBack = BocAasPayManager.getCanister().getBankCallBack();
                        if (callBack != null)
                            callBack.callback(BocAasPayManager.getCanister().getPayResult()
                                    .setResultCode(returnCode)
                                    .setPayType(returnMessage)
                                    .build());
                    }
                });

    }

    /**
     * Builds a string of the given length from 62 letters and digits, each chosen by SecureRandom;
     * a length of 0 gives "".
     */
    public static String getRandomString(int length){ //length表示生成字符串的长度
        String base = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        Random random = new SecureRandom();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < length; i++) {
            int number = random.nextInt(base.length());
            sb.append(base.charAt(number));
        }
        return sb.toString();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the dialog's selection each time the activity returns to the foreground.
        if (payDialog != null)
            payDialog.onClearSelect();
    }

    @Override
    public void finish() {
        super.finish();
        // Dismissing while allowing state loss avoids an exception when finish runs after the
        // activity state has been saved.
        if (payDialog != null)
            payDialog.dismissAllowingStateLoss();

        // Replaces the default exit transition with a fade.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR)
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

}

/*
 * Entry point of the payment SDK. A static singleton holds the calling Activity, the two pay
 * screens and the marketing lists, while a static Canister holds the WeChat app id, the merchant
 * callback and the current PayResult that the activities also read. A caller gets the instance
 * through getInstence, registers channels and a callback, then calls showPayView or pay.
 * showPayView builds channel and marketing lists and opens TransferActivity in Payment mode; pay
 * opens it in Polymeric mode with a ready payment. toPay sends the chosen channel's data to that
 * channel's SDK and reports outcomes through the Canister's callback.
 */
package com.ixmeto.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.ixmeto.sdk.config.Config;
import com.ixmeto.sdk.config.DefaultResponse;
import com.ixmeto.sdk.model.getInstallUrl;
import com.ixmeto.sdk.util.HttpUtils;
import com.ixmeto.sdk.util.Util;
import com.mo.doc.pay.callback.OnPayCallBack;
import com.mo.doc.pay.util.DocPay;
import com.mr.http.init.MR_ApplicationController;
import com.tencent.mm.opensdk.modelpay.PayReq;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BocAasPayManager {
    /** The order in which setMarketInformation fills the marketing lists, one entry per channel. */
    static final List<String> MARKETING_ORDER = Arrays.asList("WECHATPAY", "ALIPAY", "BOCPAY");
    /**
     * Set by getInstence and read directly by AdActivity; it stays null until getInstence is first
     * called.
     */
    static BocAasPayManager manager;
    /**
     * Activity from the latest showPayView or pay call; toPay uses it to check for WeChat, run the
     * Alipay task and open the install URL.
     */
    private Activity context;
    /**
     * Static so AdActivity and BocPayEntryActivity reach the same state through getCanister; each
     * showPayView or pay call replaces its PayResult.
     */
    private static Canister canister;
    private TransferActivity transferActivity;
    private AdActivity adActivity;
    /**
     * These three lists are rebuilt on every showPayView and passed to TransferActivity in the
     * Bundle; the two marketing lists hold one slot per channel of MARKETING_ORDER.
     */
    private ArrayList<String> paymentType;
    private ArrayList<String> paymentMarketing;
    private ArrayList<String> paymentMarketingAmount;

    public static BocAasPayManager getInstence(Application application) {
        // Manager and Canister are created lazily and separately, but the HTTP controller is
        // initialised again, in debug mode, on every call.
        if (manager == null) {
            manager = new BocAasPayManager();
        }
        if (canister == null) {
            canister = new Canister();
        }
        MR_ApplicationController.initData(application, null);//context Application的上下文
        MR_ApplicationController.isDebug = true;
        return manager;
    }

    public void registerWechatPay(String appId) {
        canister.setWechatAppId(appId);
    }

    public void registerBocPay(Context context, String appid) {
        DocPay.getInstance().init(context, appid);
        // The UAT flag is on for every environment URL except the one production value compared
        // here, so it follows whatever Config holds at registration time; setEnvironment repeats
        // the same test.
        if (!TextUtils.equals(Config.CONFIG_WEB_URL,"https://aas.bocmacau.com/w/"))
            DocPay.getInstance().setIsUAT(true);
        else
            DocPay.getInstance().setIsUAT(false);
    }


    public void showPayView(Activity context, String token, String publicKey, String paymentTypeJson, String merchantMarketInformation, String language) {
        this.context = context;
        // The locale is stored before the marketing lists are built, so marketing names and any
        // screen reading Config.LOCALES see the new language.
        setLocales(language);
        setMarketInformation(paymentTypeJson, merchantMarketInformation,language);
        Intent intent = new Intent(context, TransferActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("mode", "Payment");
        // After a JSON or decoding error these lists may be empty or partly filled, and the screen
        // is still launched.
        bundle.putStringArrayList("payment", paymentType);
        bundle.putStringArrayList("paymentMarketing", paymentMarketing);
        bundle.putStringArrayList("paymentMarketingAmount", paymentMarketingAmount);
        bundle.putString("payToken", token);
        bundle.putString("publicKey", publicKey);
        intent.putExtras(bundle);
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        // A fresh Payment-mode PayResult replaces the previous flow's; the mode check at the end
        // of toPay reads it.
        canister.setPayResult(new PayResult().setMode("Payment"));
    }


    /**
     * 聚合支付
     */
    public void pay(Activity context, @NonNull String type, @NonNull String signStr) {
        this.context = context;
        Intent intent = new Intent(context, TransferActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("mode", "Polymeric");
        bundle.putString("payType", type);
        bundle.putString("payData", signStr);
        intent.putExtras(bundle);
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        // Polymeric mode makes toPay call dismissPayView as soon as the payment is dispatched.
        canister.setPayResult(new PayResult().setMode("Polymeric"));
    }

    /**
     * 设置支付结果回调
     */
    public void BocAasHandleUrl(BocAasCallBack callBack) {
        // Every outcome path reads this callback from the Canister, so it has to be set before
        // paying; several paths skip reporting when it is null.
        canister.setBankCallBack(callBack);
    }

    /**
     * 关闭支付页面
     */
    public void dismissPayView() {
        // References are cleared after finishing, so a repeated call, such as from
        // AdActivity.onStop, does nothing more.
        if (transferActivity != null) {
            transferActivity.finish();
            transferActivity = null;
        }
        if (adActivity != null) {
            adActivity.finish();
            adActivity = null;
        }
    }

    static Canister getCanister() {
        return canister;
    }

    TransferActivity getTransferActivity() {
        return transferActivity;
    }

    public AdActivity getAdActivity() {
        return adActivity;
    }

    public BocAasPayManager setAdActivity(AdActivity adActivity) {
        this.adActivity = adActivity;
        return this;
    }

    BocAasPayManager setTransferActivity(TransferActivity transferActivity) {
        this.transferActivity = transferActivity;
        return this;
    }

    /**
     * 配置连接环境
     * @param environment
     */
    public void setEnvironment(String environment) {
        // The URL is stored first because the UAT test below and later registerBocPay calls read
        // it from Config.
        Config.CONFIG_WEB_URL = environment;
        if (!TextUtils.equals(Config.CONFIG_WEB_URL,"https://aas.bocmacau.com/w/"))
            DocPay.getInstance().setIsUAT(true);
        else
            DocPay.getInstance().setIsUAT(false);
    }

    /**
     * 获取环境
     */
    public String getEnvironment(){
        return Config.CONFIG_WEB_URL;
    }

    /**
     * 配置语言
     * @param locales
     */
    public void setLocales(String locales) {
       Config.LOCALES = locales;
    }


    void toPay(String payType, String payData) {
        // An unknown payType matches no case, so nothing is sent or reported; only the Polymeric
        // dismissal at the end still runs.
        switch (payType) {
            case "WECHATPAY":
                // Without WeChat installed, code -99 is translated into the result and reported,
                // and no request is built.
                if (!Util.isWeixinAvilible(context)) {
                    BocAasCallBack callBack = getCanister().getBankCallBack();
                    if (callBack != null) {
                        getCanister().getBankCallBack().callback(getCanister().getPayResult().setPayType("WECHATPAY").transforWeChatResultCode(-99).build());
                    }
                    break;
                }
                // getString throws when any of the six keys is missing, and catching Exception
                // also covers a failing sendReq; both are reported as result code 1003.
                try {
                    JSONObject json = new JSONObject(payData);
                    PayReq req = new PayReq();
                    req.appId = getCanister().getWechatAppId();
                    req.partnerId = json.getString("partnerId");
                    req.prepayId = json.getString("prepayId");
                    req.nonceStr = json.getString("payNoncestr");
                    req.timeStamp = json.getString("payTimestamp");
                    req.packageValue = json.getString("package");
                    req.sign = json.getString("paySign");

                    getCanister().getIwxapi().sendReq(req);
                } catch (Exception e) {
                    e.printStackTrace();
                    BocAasCallBack callBack = getCanister().getBankCallBack();
                    if (callBack != null) {
                        callBack.callback(getCanister().getPayResult().setPayType("WECHATPAY").setResultCode("1003").build());
                    }
                }
                break;
            case "ALIPAY":
                // payV2 blocks until the Alipay flow ends, so it runs on an io thread, and its
                // result status is translated and reported on the main thread.
                Observable.create((ObservableOnSubscribe<com.ixmeto.sdk.alibaba.PayResult>) emitter -> {
                    PayTask alipay = new PayTask(context);
                    Map<String, String> result = alipay.payV2(payData, true);

                    emitter.onNext(new com.ixmeto.sdk.alibaba.PayResult(result));
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<com.ixmeto.sdk.alibaba.PayResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(com.ixmeto.sdk.alibaba.PayResult value) {
                        BocAasCallBack callBack = getCanister().getBankCallBack();
                        if (callBack != null) {
                            getCanister().getBankCallBack().callback(getCanister().getPayResult().setPayType("ALIPAY").transforAlipayResultCode(value.getResultStatus()).build());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });
                break;
            case "BOCPAY":
                try {
                    // optString returns an empty string for missing keys, so only payData that is
                    // not a JSON object reaches the catch below, which reports 1003.
                    JSONObject payDataJson = new JSONObject(payData);
                    JSONObject orderData = new JSONObject();
                    orderData.put("SdkTempPrepayId", payDataJson.optString("prepayId"));
                    orderData.put("Sign", payDataJson.optString("paySign"));

                    // onSuccess reports nothing in this callback; only failures are turned into
                    // results here.
                    DocPay.getInstance().doPay(orderData, new OnPayCallBack() {
                        @Override
                        public void onSuccess(Object o) {
                        }

                        @Override
                        public void onFailure(Object o) {
                            BocAasCallBack callBack = getCanister().getBankCallBack();
                            JSONObject jsonObject = null;
                            // A failure payload that is not a JSONObject is logged and dropped
                            // without any callback.
                            if (o instanceof JSONObject) {
                                jsonObject = (JSONObject) o;
                            }
                            if (jsonObject == null) {
                                Log.e("Sdk", "BosSdk CallBack Err" + o);
                                return;
                            }
                            if (callBack != null) {
                                // The _REJCODE value is translated into the shared PayResult; when
                                // it marks the app as missing, reporting waits until the install
                                // URL has been fetched.
                                PayResult payResult = getCanister().getPayResult().setPayType("BOCPAY").transforBocPayResultCode(jsonObject.optString("_REJCODE"));
                                //未安装APP时获取下载地址
                                if (getCanister().getPayResult().isNotInstallApp()) {
                                    requestAdUrl();
                                } else {
                                    callBack.callback(payResult.build());
                                }
                            }
                        }

                        private void requestAdUrl() {
                            getInstallUrl getInstallUrl = new getInstallUrl();
                            HttpUtils.requestUrlMode(context, getInstallUrl, ".do", new DefaultResponse<getInstallUrl>() {
                                @Override
                                public void onSuccess(getInstallUrl model) {
                                    // An empty install_url reports the held result at once. A
                                    // non-empty one posts a sticky BocEvent for AdActivity when
                                    // the access method equals the value tested; otherwise it
                                    // reports the result and opens the URL through the stored
                                    // context.
                                    if (TextUtils.isEmpty(model.response.install_url)) {
                                        getCanister().getBankCallBack().callback(canister.getPayResult().build());
                                    } else {
                                        if (TextUtils.equals(getCanister().getPayResult().getAccessMethod(),"收银台模式")){
                                            EventBus.getDefault().postSticky(new BocEvent().setInstall_url(model.response.install_url));
                                        }else{
                                            getCanister().getBankCallBack().callback(canister.getPayResult().build());
                                            Intent intent = new Intent();
                                            intent.setAction(Intent.ACTION_VIEW);
                                            intent.setData(Uri.parse(model.response.install_url));
                                            context.startActivity(intent);
                                        }
                                    }
                                }

                                @Override
                                public void onError(String returnCode, String returnMessage) {
                                    // A failed URL request still reports the held result, so this
                                    // path also ends in a callback.
                                    getCanister().getBankCallBack().callback(canister.getPayResult().build());
                                }
                            });
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                    BocAasCallBack callBack = getCanister().getBankCallBack();
                    if (callBack != null) {
                        callBack.callback(getCanister().getPayResult().setPayType("BOCPAY").setResultCode("1003").build());
                    }
                }
                break;
        }
        // This runs right after dispatch, before the asynchronous Alipay and BOCPAY results
        // arrive, so in Polymeric mode the pay screens are finished without waiting for the
        // outcome.
        if (TextUtils.equals(canister.getPayResult().getMode(), "Polymeric")) {
            dismissPayView();
        }
    }

    /**
     * Fills three lists: payment types copied in array order, and marketing names and amounts with
     * one slot per MARKETING_ORDER channel, empty where a channel has no offer. Both inputs are
     * URL-decoded as UTF-8 before parsing. Names come from marketEnName when language is EN,
     * otherwise from marketCnName.
     */
    private void setMarketInformation(String paymentTypeJson, String marketInformation,String language) {
        try {
            paymentType = new ArrayList<>();
            paymentMarketing = new ArrayList<>();
            paymentMarketingAmount = new ArrayList<>();
            paymentTypeJson = URLDecoder.decode(paymentTypeJson, "UTF-8");
            JSONArray paymentTypeArr = new JSONArray(paymentTypeJson);
            marketInformation = URLDecoder.decode(marketInformation, "UTF-8");
            JSONArray array = new JSONArray(marketInformation);

            int paymentLen = paymentTypeArr.length();
            int infoLen = array.length();

            for (int j = 0; j < paymentLen; j++) {
                paymentType.add(paymentTypeArr.optString(j));
            }

            switch (infoLen) {
                // No marketing entries gives three empty slots in each marketing list.
                case 0:
                    for (int i = 0; i < 3; i++) {
                        paymentMarketing.add("");
                        paymentMarketingAmount.add("");
                    }
                    break;
                case 1:
                    JSONObject object1 = array.getJSONObject(0);
                    // A single entry goes to slot 0, 1 or 2 by its payChannel; any channel other
                    // than WECHATPAY or ALIPAY lands in slot 2.
                    if (TextUtils.equals("WECHATPAY", object1.optString("payChannel"))) {
                        paymentMarketing.add(object1.optString(TextUtils.equals(language,"EN")?"marketEnName":"marketCnName"));
                        paymentMarketing.add("");
                        paymentMarketing.add("");
                        paymentMarketingAmount.add(object1.optString("preferentialAmount"));
                        paymentMarketingAmount.add("");
                        paymentMarketingAmount.add("");
                    } else if (TextUtils.equals("ALIPAY", object1.optString("payChannel"))) {
                        paymentMarketing.add("");
                        paymentMarketing.add(object1.optString(TextUtils.equals(language,"EN")?"marketEnName":"marketCnName"));
                        paymentMarketing.add("");
                        paymentMarketingAmount.add("");
                        paymentMarketingAmount.add(object1.optString("preferentialAmount"));
                        paymentMarketingAmount.add("");
                    } else {
                        paymentMarketing.add("");
                        paymentMarketing.add("");
                        paymentMarketing.add(object1.optString(TextUtils.equals(language,"EN")?"marketEnName":"marketCnName"));
                        paymentMarketingAmount.add("");
                        paymentMarketingAmount.add("");
                        paymentMarketingAmount.add(object1.optString("preferentialAmount"));
                    }
                    break;
                case 2:
                    JSONObject object2 = array.getJSONObject(0);
                    JSONObject object3 = array.getJSONObject(1);
                    // The branches below take the two channels in MARKETING_ORDER.
                    if (MARKETING_ORDER.indexOf(object2.optString("payChannel")) > MARKETING_ORDER.indexOf(object3.optString("payChannel"))) {
                        object2 = array.getJSONObject(1);
                        object3 = array.getJSONObject(0);
                    }
                    if (TextUtils.equals("WECHATPAY", object2.optString("payChannel"))
                            && TextUtils.equals("ALIPAY", object3.optString("payChannel"))) {

                        paymentMarketing.add(object2.optString(TextUtils.equals(language,"EN")?"marketEnName":"marketCnName"));
                        paymentMarketing.add(object3.optString(TextUtils.equals(language,"EN")?"marketEnName":"marketCnName"));
                        paymentMarketing.add("");
                        paymentMarketingAmount.add(object2.optString("preferentialAmount"));
                        paymentMarketingAmount.add(object3.optString("preferentialAmount"));
                        paymentMarketingAmount.add("");
                    } else if (TextUtils.equals("WECHATPAY", object2.optString("payChannel"))
                            && TextUtils.equals("BOCPAY", object3.optString("payChannel"))) {
                        paymentMarketing.add(object2.optString(TextUtils.equals(language,"EN")?"marketEnName":"marketCnName"));
                        paymentMarketing.add("");
                        paymentMarketing.add(object3.optString(TextUtils.equals(language,"EN")?"marketEnName":"marketCnName"));
                        paymentMarketingAmount.add(object2.optString("preferentialAmount"));
                        paymentMarketingAmount.add("");
                        paymentMarketingAmount.add(object3.optString("preferentialAmount"));
                    } else if (TextUtils.equals("ALIPAY", object2.optString("payChannel"))
                            && TextUtils.equals("BOCPAY", object3.optString("payChannel"))) {
                        paymentMarketing.add("");
                        paymentMarketing.add(object2.optString(TextUtils.equals(language,"EN")?"marketEnName":"marketCnName"));
                        paymentMarketing.add(object3.optString(TextUtils.equals(language,"EN")?"marketEnName":"marketCnName"));
                        paymentMarketingAmount.add("");
                        paymentMarketingAmount.add(object2.optString("preferentialAmount"));
                        paymentMarketingAmount.add(object3.optString("preferentialAmount"));
                    }

                    break;
                case 3:
                    // Three entries are taken in the array's own order without sorting; more than
                    // three match no case and leave the marketing lists empty.
                    for (int i = 0; i < infoLen; i++) {
                        JSONObject object4 = array.getJSONObject(i);
                        paymentMarketing.add(object4.optString(TextUtils.equals(language,"EN")?"marketEnName":"marketCnName"));
                        paymentMarketingAmount.add(object4.optString("preferentialAmount"));
                    }
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }
}

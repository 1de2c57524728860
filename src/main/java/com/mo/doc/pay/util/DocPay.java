/*
 * Starts a separate payment app for an order and reports the outcome through OnPayCallBack. init
 * must run first to store the context and app id in static fields. doPay then checks those fields,
 * the order and the target app's presence before toPayByAction sends an intent addressed to that
 * package. Each failure reaches onFailure as a JSON object whose _REJCODE holds one of the code
 * fields, while success only means the intent was started. getPayResult reads a result string from
 * a given activity's intent.
 */
package com.mo.doc.pay.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.mo.doc.pay.callback.OnPayCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付入口类（单例）
 *
 */
public class DocPay {
    /**
     * These fields are static, so they are shared by every DocPay object and set by init even
     * though init is an instance method.
     */
    private static Context context;
    
    private static String appId = null;

    /**
     * These values are put in _REJCODE on failure; success uses "000000" instead.
     */
    private String appNotInstalledCode = "999999";
    private String payErrorCode = "999998";
    private String emptyOrderCode = "999997";
    private String notInitCode = "999996";

    private static DocPay instance = null;


    /**
     * DocPay类的单例化
     *
     */
    public static DocPay getInstance() {
        // The instance is created lazily on the first call, and later calls return the same
        // object.
        if (instance == null) {
            instance = new DocPay();
        }
        return instance;
    }

    /**
     * 调用支付
     *
     * @param orderData 订单数据
     * @param onPayCallBack 支付回调
     */
    public void doPay(final JSONObject orderData, final OnPayCallBack onPayCallBack) {

        // This check comes first, so an uninitialised SDK reports notInitCode even when the order
        // is also empty. An appId of only spaces counts as missing because init trims it to "".
        if (context == null || TextUtils.isEmpty(appId)) {
            callFailure(onPayCallBack, notInitCode);
            return;
        }

        if (orderData == null || orderData.length() == 0) {
            callFailure(onPayCallBack, emptyOrderCode);
            return;
        }

        // Looks up whichever package setIsUAT last chose, so setIsUAT must be called before doPay
        // to target the other build.
        boolean isInstallApp = AppUtil.isInstallApp(context, Contant.pakageName);
        if (isInstallApp) {
            toPayByAction(orderData, onPayCallBack);
        }else{
            callFailure(onPayCallBack, appNotInstalledCode);
            return;
        }
    }

    /**
     * 获取支付结果
     *
     * @param activity 获取支付结果的 Activity
     * @return 支付结果
     */
    public String getPayResult(Activity activity) {
        if (activity == null) {
            throw new RuntimeException("activity==null in the function DocPay.getInstance(context).getPayResult(activity)");
        }
        // Returns null when the intent carries no payResult extra.
        return activity.getIntent().getStringExtra("payResult");
    }

    /**
     * A null appId stays null and any other value is trimmed; for example, " abc " is stored as
     * "abc".
     */
    public void init(Context context, String appId) {
        this.context = context;
        if (appId == null) {
            this.appId = null;
        } else {
            this.appId = appId.trim();
    }
    }

    public void setIsUAT(boolean isUAT) {
        Contant.isUAT = isUAT;
        if (isUAT) {
            Contant.pakageName = Contant.pakageName_uat;
        } else {
            Contant.pakageName = Contant.pakageName_pro;
        }
    }

    /**
     * 跳转到支付应用的 Activity.
     *
     * @param orderData 订单数据
     * @param onPayCallBack 支付回调
     */
    public void toPayByAction(final JSONObject orderData, final OnPayCallBack onPayCallBack) {
        try {
            Intent sdkIntent = new Intent();
            // The action plus setPackage limit the intent to one app; if nothing there handles it,
            // startActivity throws and the catch reports payErrorCode.
            sdkIntent.setAction("com.bocmacau.com.pay");
            sdkIntent.setPackage(Contant.pakageName);
            sdkIntent.putExtra("packageName", context.getPackageName());
            sdkIntent.putExtra("appId", appId);
            sdkIntent.putExtra("orderData", orderData.toString());
            // Sends the calling app's package name, app id, order JSON and the SHA-256 signature
            // value from SignUtil alongside the order.
            sdkIntent.putExtra("app_sha256", SignUtil.getSHA256Sign(context));
            // This flag is needed when context is not an Activity, because starting an activity
            // from any other context requires a new task.
            sdkIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(sdkIntent);


            JSONObject json = new JSONObject();
            try {
                // Success is reported as soon as the launch returns; this is not the payment
                // outcome, which getPayResult reads separately.
                json.put("_REJCODE", "000000");

            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (onPayCallBack != null) {
                onPayCallBack.onSuccess(json);
            }
        } catch (Exception e) {
            callFailure(onPayCallBack, payErrorCode);
        }
    }

    /**
     * Static and tolerant of a null callback: with no callback, the failure object is built and
     * then dropped.
     */
    private static void callFailure(OnPayCallBack onPayCallBack, String rejcode) {

        JSONObject json = new JSONObject();
        try {
            json.put("_REJCODE", rejcode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (onPayCallBack != null) {
            onPayCallBack.onFailure(json);
        }
    }

}

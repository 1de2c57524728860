/*
 * Exposes two script-callable payment entry points that pass order data to the shared
 * BocAasPayManager created by BocAasPayDelegate. Each entry runs on the UI thread. It answers with
 * an error object when the manager is missing or a required argument is empty. Otherwise it
 * registers a result callback on the manager before starting the payment UI, so the SDK's result
 * goes back to the same script call. Replies always carry a boolean status: failures add a msg,
 * and successes add the parsed result.
 */
package com.dorrobex.bocaaspay;

import android.text.TextUtils;
import android.util.Log;

import com.ixmeto.sdk.BocAasCallBack;
import com.ixmeto.sdk.BocAasPayManager;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BocAasPayModule extends UZModule{
	
	public BocAasPayModule(UZWebView webView) {
		super(webView);
	}

    /**
     * Starts a payment of the given type from the raw payOrderString; the type defaults to
     * "BOCPAY".
     */
    public void jsmethod_pay(final UZModuleContext moduleContext){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (BocAasPayDelegate.bocAasPayManager == null){
                    JSONObject ret = new JSONObject();
                    JSONObject err = new JSONObject();
                    setJSONObject(ret, "status", false);
                    setJSONObject(err, "msg", "sdk初始化失败");
                    moduleContext.error(ret, err, true);
                }else {
                    BocAasPayManager bocAasPayManager = BocAasPayDelegate.bocAasPayManager;
                    String type = moduleContext.optString("type","BOCPAY");
                    String payOrderString = moduleContext.optString("payOrderString");
                    if (TextUtils.isEmpty(payOrderString)){
                        JSONObject ret = new JSONObject();
                        JSONObject err = new JSONObject();
                        setJSONObject(ret, "status", false);
                        setJSONObject(err, "msg", "payOrderString is null");
                        moduleContext.error(ret, err, true);
                    }else {
                        Log.i("bocAasPay","bocAasPay接口接收数据 : " + payOrderString);
                        // The parse only feeds the log line below. A malformed string is printed
                        // and ignored, and pay receives the raw string, not the parsed object.
                        try {
                            JSONObject payOrder = new JSONObject(payOrderString);
                            Log.i("bocAasPay","bocAasPay转换测试 : " + payOrder.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The callback is set on the manager before pay starts, so the outcome of
                        // this payment reaches this moduleContext.
                        bocAasPayManager.BocAasHandleUrl(resultCallBack(moduleContext));
                        bocAasPayManager.pay(activity(), type, payOrderString);
                    }
                }
            }
        });
    }

    /**
     * Opens the SDK's payment sheet. payToken and publicKey are required; the method list,
     * information and language are optional, with language defaulting to "ZH".
     */
    public void jsmethod_showPayView(final UZModuleContext moduleContext){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (BocAasPayDelegate.bocAasPayManager == null){
                    JSONObject ret = new JSONObject();
                    JSONObject err = new JSONObject();
                    setJSONObject(ret, "status", false);
                    setJSONObject(err, "msg", "sdk初始化失败");
                    moduleContext.error(ret, err, true);
                }else {
                    BocAasPayManager bocAasPayManager = BocAasPayDelegate.bocAasPayManager;
                    String payToken = moduleContext.optString("payToken");
                    String publicKey = moduleContext.optString("publicKey");
                    JSONArray supportPaytype = moduleContext.optJSONArray("supportPaytype");
                    String information = moduleContext.optString("information","[]");
                    String language = moduleContext.optString("language","ZH");

                    if (TextUtils.isEmpty(payToken) || TextUtils.isEmpty(publicKey)){
                        JSONObject ret = new JSONObject();
                        JSONObject err = new JSONObject();
                        setJSONObject(ret, "status", false);
                        setJSONObject(err, "msg", "payToken or publicKey is null");
                        moduleContext.error(ret, err, true);
                    }else {
                        JSONArray payMethods = new JSONArray();
                        // An explicit list is copied entry by entry, and missing entries become
                        // "BOCPAY"; an absent or empty list falls back to all three methods. For
                        // example, ["ALIPAY"] becomes the JSON text ["ALIPAY"], which is then
                        // URL-encoded to %5B%22ALIPAY%22%5D.
                        if (supportPaytype!=null && supportPaytype.length()>0){
                            for (int i =0;i<supportPaytype.length();i++){
                                String type = supportPaytype.optString(i,"BOCPAY");
                                payMethods.put(type);
                            }
                        }else {
                            payMethods.put("BOCPAY");
                            payMethods.put("WECHATPAY");
                            payMethods.put("ALIPAY");
                        }
                        // Both JSON strings are sent URL-encoded, and an empty value is sent as an
                        // encoded empty array.
                        String payMethodsJson = URLEncoder(payMethods.toString(),"[]");
                        String informationJson = URLEncoder(information,"[]");
                        bocAasPayManager.BocAasHandleUrl(resultCallBack(moduleContext));
                        bocAasPayManager.showPayView(activity(), payToken, publicKey, payMethodsJson, informationJson, language);
                    }
                }
            }
        });
    }

	
    /**
     * Replies the SDK's payment result to this call.
     */
    private BocAasCallBack resultCallBack(final UZModuleContext moduleContext) {
        // The reply always reports status true. When the SDK result is not valid JSON, the parse
        // error is printed and the reply goes out without a result key.
        return new BocAasCallBack() {
            @Override
            public void callback(String result) {
                JSONObject ret = new JSONObject();
                setJSONObject(ret, "status", true);
                try {
                    setJSONObject(ret, "result", new JSONObject(result));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                moduleContext.success(ret, true);
            }
        };
    }

	/**
	 * Puts value under key but skips an empty key and discards any exception from put, so callers
	 * need no try block.
	 */
	private void setJSONObject(JSONObject data, String key, Object value){
		if (!TextUtils.isEmpty(key)){
			try {
				data.put(key, value);
			} catch (Exception e) {
			}
		}
	}

    /**
     * Encodes s as UTF-8, or encodes defaultValue instead when s is null or empty.
     */
    private String URLEncoder(String s, String defaultValue) {
        String s1;
        try {
            s1 = TextUtils.isEmpty(s) ? java.net.URLEncoder.encode(defaultValue, "UTF-8") : java.net.URLEncoder.encode(s, "UTF-8");
        } catch (Exception e) {
            // If encoding throws, the method calls itself with a null s so that defaultValue is
            // encoded instead.
            s1 = URLEncoder(null, defaultValue);
        }
        return s1;
    }
	
}

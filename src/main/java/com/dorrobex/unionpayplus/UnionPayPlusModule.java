/*
 * Bridges script calls to the UPPayAssistEx SDK. Payment launches are handed to
 * UnionPayTempActivity, whose reply only reports whether the payment screen started. The final
 * payment result is pushed later to the context stored by addEventListener. Secure element info
 * queries and the wallet check answer the caller directly.
 */
package com.dorrobex.unionpayplus;

import android.os.Bundle;

import com.unionpay.UPPayAssistEx;
import com.unionpay.UPQuerySEPayInfoCallback;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.ModuleResult;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.json.JSONObject;

public class UnionPayPlusModule extends UZModule{
	
	/**
	 * Shared with UnionPayTempActivity. Each registration overwrites the previous one, and while
	 * it is null, payment results are dropped.
	 */
	public static UZModuleContext onEventListener;

	public UnionPayPlusModule(UZWebView webView) {
		super(webView);
	}

	/**
	 * register event listener
	 */
	public void jsmethod_addEventListener(UZModuleContext moduleContext){
		onEventListener = moduleContext;
	}
	
	/**
	 * 银联支付
	 */
	public void jsmethod_startPay(UZModuleContext moduleContext){
		UnionPayTempActivity.startPay(moduleContext);
	}
	

	public void jsmethod_getSEPayInfo(final UZModuleContext moduleContext){
		// Both outcomes answer this call. onResult reports status true with the secure element
		// fields, and a null reserved Bundle ends up stored as an empty string through Utils.
		UPPayAssistEx.getSEPayInfo(activity(), new UPQuerySEPayInfoCallback() {
			@Override
			public void onResult(String SEName, String seType, int cardNumbers, Bundle reserved) {
				JSONObject ret=new JSONObject();
				Utils.setJSONObject(ret, "status", true);
				Utils.setJSONObject(ret, "SEName", SEName);
				Utils.setJSONObject(ret, "seType", seType);
				Utils.setJSONObject(ret,"cardNumbers",cardNumbers);
				Utils.setJSONObject(ret, "reserved", Utils.convertResult(reserved));
				moduleContext.success(ret, true);
			}
			@Override
			public void onError(String SEName, String seType, String errorCode, String errorDesc) {
				JSONObject ret=new JSONObject();
				JSONObject err=new JSONObject();
				Utils.setJSONObject(ret, "status", false);
				Utils.setJSONObject(err,"code",errorCode);
				Utils.setJSONObject(err,"msg",errorDesc);
				moduleContext.error(ret, err, true);
			}
		});
	}
	public void jsmethod_startSEPay(UZModuleContext moduleContext){
		UnionPayTempActivity.startSEPay(moduleContext);
	}
	
	/**
	 * 检查银行钱包是否安装(同步方法)
	 */
	public ModuleResult jsmethod_checkWalletInstalled_sync(UZModuleContext moduleContext){
		// Runs synchronously and returns the check result as status in the ModuleResult instead of
		// calling back.
		boolean isInstall = UPPayAssistEx.checkWalletInstalled(activity());
		JSONObject ret = new JSONObject();
		Utils.setJSONObject(ret, "status", isInstall);
		return new ModuleResult(ret);
	}
	
}

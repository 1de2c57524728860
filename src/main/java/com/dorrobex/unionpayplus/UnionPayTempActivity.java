/*
 * A static starter stores the request in static fields and starts this activity. onCreate then
 * reads those fields to call startPay or startSEPay with itself as host. onActivityResult forwards
 * the returned extras to UnionPayPlusModule.onEventListener before finishing. Because the request
 * lives in static fields, only the latest start call is kept, and a starter must run before the
 * activity is created.
 */
package com.dorrobex.unionpayplus;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.unionpay.UPPayAssistEx;
import com.unionpay.UPSEInfoResp;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.json.JSONObject;

public class UnionPayTempActivity extends Activity{
	
	private static UZModuleContext moduleContext;
	private static boolean isStartSE=false;
	private static String orderInfo;
	private static String mode;
	private static String seType;
	
	/**
	 * Fails with code -1 when orderInfo is empty. mode defaults to "00" both when absent and when
	 * given as an empty string, which the explicit check below covers.
	 */
	public static void startPay(UZModuleContext mContext){
		moduleContext = mContext;
		isStartSE = false;
		orderInfo = moduleContext.optString("orderInfo");
		mode = moduleContext.optString("mode","00");
		if (TextUtils.isEmpty(orderInfo)){
			JSONObject ret = new JSONObject();
			JSONObject err = new JSONObject();
			Utils.setJSONObject(ret, "status", false);
			Utils.setJSONObject(err, "code", -1);
			Utils.setJSONObject(err, "msg", "orderInfo is null");
			moduleContext.error(ret, err, true);
		}else {
			if (TextUtils.isEmpty(mode)){
				mode = "00";
			}
			Intent intent = new Intent(mContext.getContext(),UnionPayTempActivity.class);
			mContext.getContext().startActivity(intent);
		}
	}
	/**
	 * Same flow as startPay, but it also requires seType and marks the request as a secure element
	 * payment for onCreate.
	 */
	public static void startSEPay(UZModuleContext mContext){
		moduleContext = mContext;
		isStartSE = true;
		orderInfo = moduleContext.optString("orderInfo");
		mode = moduleContext.optString("mode","00");
		seType = moduleContext.optString("seType");
		if (TextUtils.isEmpty(orderInfo) || TextUtils.isEmpty(seType)){
			JSONObject ret = new JSONObject();
			JSONObject err = new JSONObject();
			Utils.setJSONObject(ret, "status", false);
			Utils.setJSONObject(err, "code", -1);
			Utils.setJSONObject(err, "msg", "orderInfo or seType is null");
			moduleContext.error(ret, err, true);
		}else {
			if (TextUtils.isEmpty(mode)){
				mode = "00";
			}
			Intent intent = new Intent(mContext.getContext(),UnionPayTempActivity.class);
			mContext.getContext().startActivity(intent);
		}

	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int retCode;
		if (isStartSE){
			retCode = UPPayAssistEx.startSEPay(this, null, null, orderInfo, mode, seType);
		}else {
			retCode = UPPayAssistEx.startPay(this, null, null, orderInfo, mode);
		}
		// On success the activity stays open to receive the payment result. Only a launch failure
		// finishes it here, and that failure reports the SDK's return code.
		if (retCode == UPSEInfoResp.SUCCESS){
			JSONObject ret = new JSONObject();
			Utils.setJSONObject(ret, "status", true);
			moduleContext.success(ret, true);
		}else {
			JSONObject ret = new JSONObject();
			JSONObject err = new JSONObject();
			Utils.setJSONObject(ret, "status", false);
			Utils.setJSONObject(err, "code", retCode);
			Utils.setJSONObject(err, "msg", "启动支付失败");
			moduleContext.error(ret, err, true);
			finish();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A null intent finishes the activity without any reply to the listener.
		if(data==null){
			finish();
		}
		else{
			Bundle resultData=data.getExtras();
			JSONObject result=Utils.convertResult(resultData);
			if (null!=UnionPayPlusModule.onEventListener)
				UnionPayPlusModule.onEventListener.success(result,false);
			finish();
		}
	}
}

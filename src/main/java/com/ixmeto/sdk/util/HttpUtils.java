/*
 * Sends POST requests through a shared request queue and routes the reply to a listener.
 * requestMode and requestUrlMode derive the endpoint from the model's simple class name and send
 * the fields of model.request. On success they replace model.response with a Gson parse of the
 * reply, then call the listener with the reply's result and error_msg. When no network is
 * detected, the listener's error path runs at once, before anything is queued. request is the
 * lower-level variant and takes a ready URL and parameter map.
 */
package com.ixmeto.sdk.util;

import android.app.Activity;
import android.util.Log;

import com.ixmeto.sdk.config.BaseModel;
import com.ixmeto.sdk.config.Config;
import com.ixmeto.sdk.config.IResponseListener;
import com.ixmeto.sdk.util.gson.NullStringToEmptyAdapterFactory;
import com.google.gson.GsonBuilder;
import com.mr.http.error.MR_VolleyError;
import com.mr.http.init.MR_ApplicationController;
import com.mr.http.request.MR_JsonObjectPostRequest;
import com.mr.http.util.IRequestListener;

import java.util.Map;

public class HttpUtils {

    private static Activity mActivity;

    /**
     * Wraps both callbacks so the listener also receives ServiceType, which lets one listener tell
     * calls apart; the request is queued under TAG.
     */
    public static void request(Activity mActivity, String ServiceType, IRequestListener mRequestListener, Map<String, String> hashMap, String webUrl, String TAG) {
        MR_ApplicationController.getRequestQueue();
        MR_JsonObjectPostRequest mJsonObjectRequest = new MR_JsonObjectPostRequest(webUrl, (jsonResponse, requestType) -> mRequestListener.onResponse(ServiceType, jsonResponse, requestType), (error, requestType) -> mRequestListener.onErrorResponse(ServiceType, error, requestType), hashMap);
        mJsonObjectRequest.setShouldCache(true);
        MR_ApplicationController.addToRequestQueue(mJsonObjectRequest, TAG);
    }

    public static <T extends BaseModel> void requestMode(Activity mActivity, T model, final IResponseListener<T> mResponseListener) {
        if (NetCheckUtil.checkNet(mActivity)) {
            // For a model of class appTrade, the URL is Config.CONFIG_WEB_URL + "appTrade" +
            // Config.CONFIG_WEB_URL_SUFFIX, so renaming a model class changes its endpoint.
            String ServiceType = model.getClass().getSimpleName();
            String webUrl = Config.CONFIG_WEB_URL + ServiceType + Config.CONFIG_WEB_URL_SUFFIX;
            Log.e("请求地址：", webUrl);
            MR_ApplicationController.getRequestQueue();
            MR_JsonObjectPostRequest mJsonObjectRequest = new MR_JsonObjectPostRequest(webUrl,
                    (jsonResponse, requestType) -> {
                        // The parse target comes from the current model.response, so that field
                        // must already be non-null; the model constructors ensure this.
                        model.response = new GsonBuilder().registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory())
                                .create().fromJson(jsonResponse.toString(), model.response.getClass());
                        // The fallbacks mean the listener always receives non-null strings, even
                        // when the reply lacks these keys.
                        String returnCode = jsonResponse.optString("result", "");
                        String returnMsg = jsonResponse.optString("error_msg", "");
                        Log.e("请求返回：", jsonResponse.toString());
                        mResponseListener.onResponse(mActivity, returnCode, returnMsg, model);
                    }, (error, requestType) -> mResponseListener.onErrorResponse(mActivity, model, error), BeanUtils.Bean2Map(model.request)) {
            };
            Log.e("请求上送：", String.valueOf(BeanUtils.Bean2Json(model.request)));
            mJsonObjectRequest.setShouldCache(true);
            MR_ApplicationController.addToRequestQueue(mJsonObjectRequest, ServiceType);
        } else {
            // Here the error callback runs synchronously on the caller's thread, with a locally
            // made error rather than one from the queue.
            mResponseListener.onErrorResponse(mActivity, model, new MR_VolleyError("network error"));
        }
    }

    /**
     * Follows the same flow as requestMode, except that the caller chooses the URL suffix and
     * nothing is logged.
     */
    public static <T extends BaseModel> void requestUrlMode(Activity mActivity, T model, String urlsuffix, final IResponseListener<T> mResponseListener) {
        if (NetCheckUtil.checkNet(mActivity)) {
            String ServiceType = model.getClass().getSimpleName();
            String webUrl = Config.CONFIG_WEB_URL + ServiceType + urlsuffix;
            MR_ApplicationController.getRequestQueue();
            MR_JsonObjectPostRequest mJsonObjectRequest = new MR_JsonObjectPostRequest(webUrl,
                    (jsonResponse, requestType) -> {
                        model.response = new GsonBuilder().registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory()).create().fromJson(jsonResponse.toString(), model.response.getClass());
                        String returnCode = jsonResponse.optString("result", "");
                        String returnMsg = jsonResponse.optString("error_msg", "");
                        mResponseListener.onResponse(mActivity, returnCode, returnMsg, model);
                    }, (error, requestType) -> mResponseListener.onErrorResponse(mActivity, model, error), BeanUtils.Bean2Map(model.request)) {
            };
            mJsonObjectRequest.setShouldCache(true);
            MR_ApplicationController.addToRequestQueue(mJsonObjectRequest, ServiceType);
        } else {
            mResponseListener.onErrorResponse(mActivity, model, new MR_VolleyError("network error"));
        }
    }
}

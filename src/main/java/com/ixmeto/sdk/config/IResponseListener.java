/*
 * Both callbacks receive the calling activity; success also gets the return code and message,
 * failure the Volley error.
 */
package com.ixmeto.sdk.config;

import android.app.Activity;

import com.mr.http.error.MR_VolleyError;

/**
 * HttpUtils 的请求回调
 */
public interface IResponseListener<T> {
    void onResponse(Activity act, String returnCode, String returnMessage, T response);

    void onErrorResponse(Activity act, T response, MR_VolleyError error);
}

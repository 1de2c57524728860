/*
 * Adapts IResponseListener to two callbacks. A return code of exactly "S" goes to onSuccess with
 * the parsed model, and any other code becomes onError("1003", message). A transport failure
 * becomes onError("1004", the error's message).
 */
package com.ixmeto.sdk.config;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.mr.http.error.MR_VolleyError;

//请求结果回调：返回码为S时回调onSuccess，否则回调onError
public abstract class DefaultResponse<T extends BaseModel> implements IResponseListener<T> {
    //当请求接口返回后，会回调此信息
    @Override
    public void onResponse(Activity act, String returnCode, String returnMessage, T response) {
        Log.e("DefaultResponse请求返回", returnCode);
        if (TextUtils.equals(returnCode, "S"))
            onSuccess(response);
        else
            onError("1003", returnMessage);
    }

    @Override
    public void onErrorResponse(Activity act, T response, MR_VolleyError error) {
        onError("1004", error.getMessage());
    }

    public abstract void onSuccess(T response);

    /**
     * Empty by default, so subclasses override it only when they handle errors.
     */
    public void onError(String returnCode, String returnMessage) {

    }
}

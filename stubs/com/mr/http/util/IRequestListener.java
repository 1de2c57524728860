/*
 * Replacement for the com.mr.http HTTP library's request listener.
 */
package com.mr.http.util;

import com.mr.http.error.MR_VolleyError;

import org.json.JSONObject;

public interface IRequestListener {
    void onResponse(String serviceType, JSONObject jsonResponse, int requestType);

    void onErrorResponse(String serviceType, MR_VolleyError error, int requestType);
}

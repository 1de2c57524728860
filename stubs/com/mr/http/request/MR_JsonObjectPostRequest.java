/*
 * Replacement for the com.mr.http HTTP library's JSON POST request, on Volley: posts its params as
 * a form and hands the JSON answer, or an MR_VolleyError, to its listeners on the main thread.
 */
package com.mr.http.request;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.mr.http.error.MR_VolleyError;

import org.json.JSONObject;

import java.util.Map;

public class MR_JsonObjectPostRequest extends Request<JSONObject> {
    private final ResponseListener listener;
    private final ErrorListener errorListener;
    private final Map<String, String> params;

    public MR_JsonObjectPostRequest(String url, ResponseListener listener, ErrorListener errorListener,
                                    Map<String, String> params) {
        super(Method.POST, url, null);
        this.listener = listener;
        this.errorListener = errorListener;
        this.params = params;
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            String body = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            return Response.success(new JSONObject(body), HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        listener.onResponse(response, getMethod());
    }

    @Override
    public void deliverError(VolleyError error) {
        errorListener.onErrorResponse(error instanceof MR_VolleyError ? (MR_VolleyError) error
                : new MR_VolleyError(error), getMethod());
    }

    /** requestType: the request's Volley method. */
    public interface ResponseListener {
        void onResponse(JSONObject jsonResponse, int requestType);
    }

    public interface ErrorListener {
        void onErrorResponse(MR_VolleyError error, int requestType);
    }
}

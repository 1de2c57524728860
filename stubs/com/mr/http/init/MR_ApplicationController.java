/*
 * Replacement for the com.mr.http HTTP library (not served by any registry): its request queue,
 * handing on to Volley.
 */
package com.mr.http.init;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BaseHttpStack;
import com.android.volley.toolbox.Volley;

public class MR_ApplicationController {
    public static boolean isDebug = false;
    private static Application application;
    private static BaseHttpStack httpStack;
    private static RequestQueue requestQueue;

    /** httpStack: Volley's HTTP stack, or null for its default. */
    public static void initData(Application app, BaseHttpStack stack) {
        application = app;
        httpStack = stack;
    }

    public static RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = httpStack == null ? Volley.newRequestQueue(application)
                    : Volley.newRequestQueue(application, httpStack);
        }
        return requestQueue;
    }

    public static <T> void addToRequestQueue(Request<T> request, String tag) {
        request.setTag(tag);
        getRequestQueue().add(request);
    }
}

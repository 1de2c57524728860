/*
 * Stand-in for the APICloud engine's UZModule: a module object made on a page's UZWebView,
 * whose jsmethod_NAME methods the page's JavaScript calls.
 */
package com.uzmap.pkg.uzcore.uzmodule;

import android.app.Activity;

import com.uzmap.pkg.uzcore.UZWebView;

public class UZModule {
    private final UZWebView webView;

    public UZModule(UZWebView webView) {
        this.webView = webView;
    }

    public Activity activity() {
        return webView.getActivity();
    }

    public void runOnUiThread(Runnable action) {
        activity().runOnUiThread(action);
    }
}

/*
 * Stand-in for the APICloud engine's UZWebView (the engine is not served by any registry).
 * Here it only carries the host activity that the page runs in.
 */
package com.uzmap.pkg.uzcore;

import android.app.Activity;

public class UZWebView {
    private final Activity activity;

    public UZWebView(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }
}

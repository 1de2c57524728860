/*
 * Stand-in for the APICloud engine's ApplicationDelegate: the engine calls a module's delegate at
 * app start with the app's feature config, and on its activities' life-cycle events.
 */
package com.uzmap.pkg.uzcore.uzmodule;

import android.app.Activity;
import android.content.Context;

public abstract class ApplicationDelegate {
    public abstract void onApplicationCreate(Context context, AppInfo info);

    public abstract void onActivityResume(Activity activity, AppInfo info);

    public abstract void onActivityPause(Activity activity, AppInfo info);

    public abstract void onActivityFinish(Activity activity, AppInfo info);

    public boolean supportMulti() {
        return false;
    }
}

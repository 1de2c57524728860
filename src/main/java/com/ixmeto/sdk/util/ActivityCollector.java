/*
 * A static registry that maps each activity class to the activity last registered for it; callers
 * add an activity when it opens and later ask whether that class still has a live instance.
 */
package com.ixmeto.sdk.util;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * 记录每个类最近打开的 Activity
 */
public class ActivityCollector {
    private static final Map<Class<?>, Activity> activities = new HashMap<>();

    public static void addActivity(Activity activity, Class<?> clz) {
        // A second activity of the same class replaces the first, so only the latest one is
        // checked.
        activities.put(clz, activity);
    }

    /**
     * 该类的 Activity 已打开，且未 finish、未销毁
     */
    public static boolean isActivityExist(Class<?> clz) {
        Activity activity = activities.get(clz);
        // A class that was never added gives null, and so false.
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}

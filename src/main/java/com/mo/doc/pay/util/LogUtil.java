/*
 * Forwards error messages to Android's Log only while the private enabled flag is true; it starts
 * false, and the class itself has no setter.
 */
package com.mo.doc.pay.util;

import android.util.Log;

/**
 * 日志输出
 */
public class LogUtil {

    /**
     * 是否输出日志
     */
    private static boolean enabled = false;

    public static void e(String tag, String msg) {
        if (enabled) {
            Log.e(tag, msg);
        }
    }
}

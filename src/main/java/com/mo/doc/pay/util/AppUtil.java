/*
 * Reports whether a package is installed by asking the package manager for its application info.
 */
package com.mo.doc.pay.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * app相关工具类.
 *
 */
public class AppUtil {
    /**
     * 判断app是否已经安装.
     *
     * @param context 上下文
     * @param packageName 安装包名
     * @return boolean
     */
    public static boolean isInstallApp(Context context, String packageName) {
        if (context == null) {
            throw new RuntimeException("context==null in function isInstallApp()");

        }
        boolean isInstallApp = false;
        try {
            PackageManager pm = context.getPackageManager();
            // Only the outcome matters here: if the lookup throws, for example because the package
            // is absent, the flag stays false.
            pm.getApplicationInfo(packageName,
                    0);
            isInstallApp = true;
        } catch (Exception e) {

        }
        return isInstallApp;
    }
}

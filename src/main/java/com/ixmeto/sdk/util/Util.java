/*
 * Checks whether one fixed app package is installed on the device.
 */
package com.ixmeto.sdk.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class Util {
    /**
     * 判断微信是否安装
     */
    public static boolean isWeixinAvilible(Context context) {
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent, and that
            // exception is turned into false.
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}

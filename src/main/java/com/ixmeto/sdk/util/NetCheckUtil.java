/*
 * Reports whether the device has a connected active network, using the system ConnectivityManager.
 */
package com.ixmeto.sdk.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetCheckUtil {
    /**
     * 当前网络是否已连接
     */
    public static boolean checkNet(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // With no active network, getActiveNetworkInfo returns null, which is reported as not
        // connected.
        return info != null && info.isConnected();
    }
}

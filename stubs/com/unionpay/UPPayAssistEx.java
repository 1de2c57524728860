/*
 * Stand-in for the UnionPay SDK (a payment service, not served by any registry). It starts the
 * UnionPay pay screen for a result and never reports a payment by itself: the outcome comes back
 * to the starting activity's onActivityResult. The wallet and SE wallets are looked up in the
 * PackageManager.
 */
package com.unionpay;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class UPPayAssistEx {
    public static final String ACTION_PAY = "com.unionpay.uppay.PAY";
    public static final String WALLET_PACKAGE = "com.unionpay";
    public static final int REQUEST_CODE = 10;
    private static final int START_FAILED = -1;
    /** SE wallets: package, SE name, seType. */
    private static final String[][] SE_WALLETS = {
            {"com.samsung.android.spay", "Samsung Pay", "02"},
            {"com.huawei.wallet", "Huawei Pay", "04"},
            {"com.mipay.wallet", "Mi Pay", "25"},
    };

    public static int startPay(Activity activity, String spId, String sysProvider, String orderInfo, String mode) {
        return start(activity, new Intent(ACTION_PAY).putExtra("orderInfo", orderInfo).putExtra("mode", mode));
    }

    public static int startSEPay(Activity activity, String spId, String sysProvider, String orderInfo, String mode,
                                 String seType) {
        return start(activity, new Intent(ACTION_PAY).putExtra("orderInfo", orderInfo).putExtra("mode", mode)
                .putExtra("seType", seType));
    }

    private static int start(Activity activity, Intent intent) {
        try {
            activity.startActivityForResult(intent, REQUEST_CODE);
            return UPSEInfoResp.SUCCESS;
        } catch (ActivityNotFoundException e) {
            return START_FAILED;
        }
    }

    public static boolean checkWalletInstalled(Context context) {
        return packageInfo(context, WALLET_PACKAGE) != null;
    }

    /** Answers with the first SE wallet installed; the cards in it are not visible here (0). */
    public static void getSEPayInfo(Context context, UPQuerySEPayInfoCallback callback) {
        for (String[] wallet : SE_WALLETS) {
            PackageInfo info = packageInfo(context, wallet[0]);
            if (info != null) {
                Bundle reserved = new Bundle();
                reserved.putString("packageName", info.packageName);
                reserved.putString("versionName", info.versionName);
                callback.onResult(wallet[1], wallet[2], 0, reserved);
                return;
            }
        }
        callback.onError(null, null, "01", "no SE wallet installed");
    }

    private static PackageInfo packageInfo(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}

/*
 * Fingerprints the app's own signing certificate: it reads the package's signatures, hashes the
 * first one with SHA-256 and renders the digest as uppercase hex.
 */
package com.mo.doc.pay.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.security.MessageDigest;

/**
 * 应用签名工具类.
 *
 */
public class SignUtil {
    /**
     * 获取本应用签名证书的 SHA-256 摘要（十六进制大写）.
     *
     * @param context 上下文
     * @return 摘要，获取失败时为 ""
     */
    public static String getSHA256Sign(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            // Only the first signature is hashed, so a package with several signers yields the
            // fingerprint of the first one alone.
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(info.signatures[0].toByteArray());
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // %02X keeps leading zeros, so each byte gives two characters and the 32-byte
                // digest gives 64.
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (Exception e) {
            // Any failure, including a missing signature array, is logged and gives "", which
            // never equals a real 64-character fingerprint.
            LogUtil.e("SignUtil", "getSHA256Sign: " + e);
            return "";
        }
    }
}

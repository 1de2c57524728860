/*
 * Thin wrappers over android.util.Base64, shared by RSAUtil and RSA_Utils.
 */
package com.ixmeto.sdk.util.rsa;

import android.util.Base64;

/**
 * Base64，不换行
 */
public class Base64Utils {
    public static String encode(byte[] data) {
        // NO_WRAP drops line breaks but keeps the padding, so the result is always a single line.
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decode(String base64) {
        return Base64.decode(base64, Base64.DEFAULT);
    }
}

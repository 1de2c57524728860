/*
 * Chains string-to-bytes conversion, block-wise RSA encryption and one-line Base64 for a public
 * key given in Base64.
 */
package com.ixmeto.sdk.util;

import com.ixmeto.sdk.util.rsa.Base64Utils;
import com.ixmeto.sdk.util.rsa.RSA_Utils;

public class RSAUtil {
    /**
     * 公钥（Base64）加密，返回 Base64
     */
    public static String encryptByPublicKey(String publicKey, String data) throws Exception {
        // getBytes uses the platform default charset, which is UTF-8 on Android.
        return Base64Utils.encode(RSA_Utils.encryptByPublicKey(data.getBytes(), publicKey));
    }
}

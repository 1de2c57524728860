/*
 * Encrypts and decrypts strings with Triple DES in CBC mode with PKCS5 padding, taking the key and
 * IV as strings and carrying ciphertext as Base64 text. Both methods build a fresh cipher on each
 * call, so no state is kept between calls. Both turn any failure into an IllegalArgumentException
 * with the cause attached.
 */
package com.ixmeto.sdk.util;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * 3DES（或称为Triple DES）是三重数据加密算法（TDEA，Triple Data Encryption Algorithm）块密码的通称。它相当于是对每个数据块应用三次DES加密算法。由于计算机运算能力的增强，原版DES密码的密钥长度变得容易被暴力破解；3DES即是设计用来提供一种相对简单的方法，即通过增加DES的密钥长度来避免类似的攻击，而不是设计一种全新的块密码算法,官方建议三轮密钥都不一样才认可为3des
 */
public class TripleDESUtil {


    /**
     * This charset is used for key, IV and data alike, so a key must be at least 24 bytes once
     * UTF-8 encoded; DESedeKeySpec uses only its first 24 bytes.
     */
    private static final Charset charset = Charset.forName("UTF-8");
    private static final String type = "DESede";
    private static final String mode = "CBC";
    private static final String padding = "PKCS5Padding";

    /**
     * Resolves to "DESede/CBC/PKCS5Padding".
     */
    private static final String result = String.format("%s/%s/%s", type, mode, padding);

    public static String encrypt(String key, String iv, String data) {
        try {
            byte[] bytes = data.getBytes(charset);

            // CBC with this cipher needs an 8-byte IV; any other length makes init throw, which
            // surfaces as an IllegalArgumentException.
            AlgorithmParameterSpec ips = new IvParameterSpec(iv.getBytes(charset));
            DESedeKeySpec deSedeKeySpec = new DESedeKeySpec(key.getBytes(charset));

            SecretKeyFactory factory = SecretKeyFactory.getInstance(type);
            SecretKey secretKey = factory.generateSecret(deSedeKeySpec);
            Cipher ci = Cipher.getInstance(result);
            ci.init(Cipher.ENCRYPT_MODE, secretKey, ips);
            byte[] bytes1 = ci.doFinal(bytes);
            // Base64.DEFAULT inserts line breaks into long output, and decrypt accepts that same
            // form.
            return Base64.encodeToString(bytes1, Base64.DEFAULT);
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }


    public static String decrypt(String key, String iv, String data) {
        try {
            // The input must be the Base64 text that encrypt produced with the same key and IV; a
            // wrong key usually fails the padding check in doFinal.
            byte[] bytes2 = Base64.decode(data, Base64.DEFAULT);

            AlgorithmParameterSpec ips = new IvParameterSpec(iv.getBytes(charset));
            DESedeKeySpec deSedeKeySpec = new DESedeKeySpec(key.getBytes(charset));

            SecretKeyFactory factory = SecretKeyFactory.getInstance(type);
            SecretKey secretKey = factory.generateSecret(deSedeKeySpec);
            Cipher ci = Cipher.getInstance(result);
            ci.init(Cipher.DECRYPT_MODE, secretKey, ips);

            byte[] bytes1 = ci.doFinal(bytes2);
            return new String(bytes1, charset);
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }
}

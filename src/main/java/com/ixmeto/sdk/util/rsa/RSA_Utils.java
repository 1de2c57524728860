/*
 * Encrypts bytes with an X.509 public key given as Base64, splits input that does not fit in one
 * RSA block, and joins the ciphertext blocks in order.
 */
package com.ixmeto.sdk.util.rsa;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RSA_Utils {
    private static final String RSA = "RSA";
    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    /**
     * 公钥加密（X.509，Base64）；超过单块长度时分块加密
     */
    public static byte[] encryptByPublicKey(byte[] data, String publicKey) throws Exception {
        // The key string is Base64-decoded first; a malformed or non-RSA key makes generatePublic
        // or the cast throw.
        RSAPublicKey key = (RSAPublicKey) KeyFactory.getInstance(RSA)
                .generatePublic(new X509EncodedKeySpec(Base64Utils.decode(publicKey)));
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, key);
        // PKCS1 填充占 11 字节
        int maxBlock = (key.getModulus().bitLength() + 7) / 8 - 11;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // For a 2048-bit key, maxBlock is (2048 + 7) / 8 - 11 = 245. An input of 300 bytes is
        // encrypted as 245 and 55 bytes, each becoming 256 bytes, for 512 in total. Empty input
        // skips the loop and returns an empty array.
        for (int offset = 0; offset < data.length; offset += maxBlock) {
            out.write(cipher.doFinal(data, offset, Math.min(maxBlock, data.length - offset)));
        }
        return out.toByteArray();
    }
}

/*
 * Decrypts Base64 ciphertext from the server with the RSA public key stored here and returns the
 * plaintext decoded as UTF-8.
 */
package com.brivivia.framework.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA 工具：用平台公钥解密服务器下发的加密字段
 */
public class RSAUtil {

    /**
     * 平台公钥（X.509，Base64）
     */
    public static final String PUBLIC_KEY =
            "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCOrwKCS4h/kkFZ/tq+JwNJSGAk" +
            "vC8PJAKyazmAxMNfzx0EQBOLOnNR/zuLHZ6cKct05dSjzQ9mwymyD1+uMU3i7M5S" +
            "+OAqN7oIwh96GYWukE240dLUeZ9dAV7cLhZedzOC9SAFPuWyaOFanqpBUYewmJkn" +
            "hxnuPbN8hxwJ15J5LwIDAQAB";

    /**
     * 公钥解密：Base64 密文 -> UTF-8 明文
     */
    public static String decryptWithPublicKey(String data) throws Exception {
        // The key is decoded and parsed again on every call.
        byte[] keyBytes = Base64.decode(PUBLIC_KEY, Base64.DEFAULT);
        PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
        // PKCS#1 v1.5 padding in ECB mode decrypts a single RSA block, so the ciphertext must fit
        // in one block; doFinal throws on a wrong length or bad padding, and the exception goes to
        // the caller.
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, publicKey);
        byte[] plain = cipher.doFinal(Base64.decode(data, Base64.DEFAULT));
        return new String(plain, StandardCharsets.UTF_8);
    }
}

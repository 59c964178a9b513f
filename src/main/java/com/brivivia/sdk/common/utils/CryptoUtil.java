/*
 * Encrypts and decrypts strings with AES in CBC mode using the fixed KEY and IV, carrying the
 * ciphertext as single-line Base64 text. Both directions report failure by returning an empty
 * string instead of throwing.
 */
package com.brivivia.sdk.common.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 用户文件加解密（AES/CBC/PKCS5Padding + Base64）
 */
public class CryptoUtil {

    public static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    /**
     * AES accepts only 16, 24 or 32 byte keys and CBC needs a 16 byte IV, so any change to these
     * strings must keep those byte lengths.
     */
    public static final byte[] KEY = "bRv7Kq2Lx9Zt4Wm1".getBytes(StandardCharsets.UTF_8);
    public static final byte[] IV = "p3Nc8Ys0Hd6Ue5Ja".getBytes(StandardCharsets.UTF_8);

    /**
     * 加密，返回 Base64 文本；失败返回空串
     */
    public static String encrypt(String text) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
            byte[] data = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(data, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 解密 Base64 文本；不是本类加密的内容返回空串
     */
    public static String decrypt(String text) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
            // trim drops surrounding whitespace, such as a trailing newline read from a file,
            // before Base64 decoding. Bad Base64, wrong padding and null input all land in the
            // catch.
            byte[] data = cipher.doFinal(Base64.decode(text.trim(), Base64.NO_WRAP));
            return new String(data, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }
}

/*
 * encrypt turns UTF-8 text into AES/ECB/PKCS5 ciphertext and then into Base64 without line breaks;
 * decrypt undoes both steps in reverse order. Each call builds a fresh Cipher and key, so the
 * methods share no state.
 */
package com.misarex.younixiaoyuan.utils;

import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the "data" parameter of every request (encipher=1) with AES, and decrypts what the
 * server sends back the same way. The key is a setting shared with the server (system property
 * aes.key), not a secret.
 */
public class AesCrypto {
    private static final String ALGORITHM = "AES/ECB/PKCS5Padding";
    private static final Charset UTF8 = Charset.forName("UTF-8");

    private static SecretKeySpec key() {
        // The property's UTF-8 bytes are the key, so they must be 16, 24 or 32 bytes long, or init
        // throws.
        return new SecretKeySpec(System.getProperty("aes.key", "campus-service16").getBytes(UTF8), "AES");
    }

    public static String encrypt(String plain) throws Exception {
        Cipher cipher = Cipher.getInstance(ALGORITHM);
        cipher.init(Cipher.ENCRYPT_MODE, key());
        return Base64.encodeToString(cipher.doFinal(plain.getBytes(UTF8)), Base64.NO_WRAP);
    }

    public static String decrypt(String encrypted) throws Exception {
        Cipher cipher = Cipher.getInstance(ALGORITHM);
        cipher.init(Cipher.DECRYPT_MODE, key());
        return new String(cipher.doFinal(Base64.decode(encrypted, Base64.NO_WRAP)), UTF8);
    }
}

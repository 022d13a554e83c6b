/*
 * Encrypts and decrypts byte arrays with a javax.crypto Cipher. Its transformation and algorithm
 * names are kept Base64-encoded in the constants below, and its key and IV come Base64-encoded
 * from NativeSDK. Both methods work in Base64 at their boundary: decrypt takes Base64 bytes and
 * encrypt returns them, so encrypt's output can be fed straight to decrypt.
 */
package com.galvatro.domain.util;

import android.util.Base64;

import com.galvatro.domain.nativesdk.NativeSDK;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class EKU {
    public static final String ENCODED_TRANSFORMATION = "QUVTL0NCQy9QS0NTNVBhZGRpbmc=";
    public static final String ENCODED_ALGORITHM = "QUVT";

    // Expects Base64 input and returns the raw decrypted bytes
    public static byte[] decrypt(byte[] cipherText) throws Exception {
        String transformation = new String(Base64.decode(ENCODED_TRANSFORMATION, Base64.NO_WRAP), StandardCharsets.UTF_8);
        // A new Cipher is built on each call, so the methods share no mutable state. Lookup, key
        // and padding failures propagate to the caller as exceptions.
        Cipher cipher = Cipher.getInstance(transformation);
        SecretKeySpec key = new SecretKeySpec(Base64.decode(NativeSDK.getInstance().gek(), Base64.NO_WRAP),
            new String(Base64.decode(ENCODED_ALGORITHM, Base64.NO_WRAP), StandardCharsets.UTF_8));
        // Key and IV are fetched on every call, and encrypt uses the same pair, which is what lets
        // the two methods round-trip.
        cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(Base64.decode(NativeSDK.getInstance().geiv(), Base64.NO_WRAP)));
        return cipher.doFinal(Base64.decode(cipherText, Base64.NO_WRAP));
    }

    // Returns the encrypted bytes as Base64
    public static byte[] encrypt(byte[] plainBytes) throws Exception {
        String transformation = new String(Base64.decode(ENCODED_TRANSFORMATION, Base64.NO_WRAP), StandardCharsets.UTF_8);
        Cipher cipher = Cipher.getInstance(transformation);
        SecretKeySpec key = new SecretKeySpec(Base64.decode(NativeSDK.getInstance().gek(), Base64.NO_WRAP),
            new String(Base64.decode(ENCODED_ALGORITHM, Base64.NO_WRAP), StandardCharsets.UTF_8));
        cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(Base64.decode(NativeSDK.getInstance().geiv(), Base64.NO_WRAP)));
        return Base64.encode(cipher.doFinal(plainBytes), Base64.NO_WRAP);
    }
}

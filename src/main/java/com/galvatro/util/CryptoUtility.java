/*
 * Derives AES keys from a passphrase and salt with PBKDF2 (HMAC-SHA1 or HMAC-SHA512) and uses them
 * to encrypt or decrypt byte arrays in CBC mode with a caller-supplied IV. Separately, it encrypts
 * strings with an RSA public key read as Base64 text from NativeSDK.getInstance().glppk(). The
 * PBKDF2 methods keep no state and share only the constants, so a round trip needs the same
 * passphrase, salt, IV and variant on both sides. The PBKDF2 methods throw on failure, while RSA
 * encryption logs the failure and returns an empty string.
 */
package com.galvatro.util;

import android.util.Base64;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.nativesdk.NativeSDK;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import timber.log.Timber;

public class CryptoUtility {
    private static final String pbkdf2Sha1Algorithm = "PBKDF2WithHmacSHA1";
    private static final String pbkdf2Sha512Algorithm = "PBKDF2WithHmacSHA512";
    private static final String rsaTransformation = "RSA/ECB/PKCS1Padding";
    private static final String aesAlgorithm = "AES";
    private static final String aesCbcTransformation = "AES/CBC/PKCS5Padding";

    private static final int pbkdf2IterationCount = 1024;
    /**
     * Lengths are in bits: 128 gives a 16-byte AES-128 key on the SHA1 path, and 256 gives a
     * 32-byte AES-256 key on the SHA512 path. All three PBKDF2 methods share the iteration count.
     */
    private static final int sha1KeyLength = 128;
    private static final int sha512KeyLength = 256;

    /**
     * Decrypts output of encryptWithPbkdf2Sha1 only with the same passphrase, salt and IV. A wrong
     * key usually surfaces as a padding error from doFinal, which is thrown to the caller.
     */
    public static byte[] decryptWithPbkdf2Sha1(byte[] encryptedContent, String passKey, byte[] secretIvKey,
                                               byte[] secretSaltKey) throws Exception {
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(pbkdf2Sha1Algorithm);
        PBEKeySpec keySpec = new PBEKeySpec(
                passKey.toCharArray(), secretSaltKey, pbkdf2IterationCount, sha1KeyLength);
        SecretKey passKeySecret = keyFactory.generateSecret(keySpec);
        SecretKeySpec filePassKey = new SecretKeySpec(passKeySecret.getEncoded(), aesAlgorithm);
        // AES in CBC mode needs a 16-byte IV, and any other length makes init throw.
        IvParameterSpec secretIvParams = new IvParameterSpec(secretIvKey);
        Cipher cipherInstance = Cipher.getInstance(aesCbcTransformation);
        cipherInstance.init(Cipher.DECRYPT_MODE, filePassKey, secretIvParams);
        return cipherInstance.doFinal(encryptedContent);
    }

    /**
     * Same steps as the SHA1 variant but with HMAC-SHA512 and a 256-bit key, so data encrypted for
     * one variant cannot be decrypted by the other.
     */
    public static byte[] decryptWithPbkdf2Sha512(byte[] encryptedContent, String passKey, byte[] secretIvKey,
                                                 byte[] secretSaltKey) throws Exception {
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(pbkdf2Sha512Algorithm);
        PBEKeySpec keySpec = new PBEKeySpec(
                passKey.toCharArray(), secretSaltKey, pbkdf2IterationCount, sha512KeyLength);
        SecretKey passKeySecret = keyFactory.generateSecret(keySpec);
        SecretKeySpec filePassKey = new SecretKeySpec(passKeySecret.getEncoded(), aesAlgorithm);
        IvParameterSpec secretIvParams = new IvParameterSpec(secretIvKey);
        Cipher cipherInstance = Cipher.getInstance(aesCbcTransformation);
        cipherInstance.init(Cipher.DECRYPT_MODE, filePassKey, secretIvParams);
        return cipherInstance.doFinal(encryptedContent);
    }

    public static String encrypt(String message) {
        String encryptedMessage = "";
        try {
            PublicKey publicKey = getRSAPublicKey();
            Cipher cipher = Cipher.getInstance(rsaTransformation);
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            // PKCS#1 padding takes 11 bytes, so a 2048-bit key accepts at most 256 - 11 = 245
            // UTF-8 bytes. Longer input throws, and the method then returns an empty string.
            byte[] encryptedBytes = cipher.doFinal(message.getBytes(StandardCharsets.UTF_8));
            encryptedMessage = new String(Base64.encode(encryptedBytes, Base64.DEFAULT));
        } catch (Exception e) {
            // Failures are logged only once settings have loaded. Either way the caller gets an
            // empty string, not an exception.
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in CryptoUtility#encrypt %s", e.getMessage());
        }
        // Base64.DEFAULT wraps lines every 76 characters and ends with a newline, so CR and LF are
        // stripped to give a single-line string.
        return encryptedMessage.replaceAll("(\\r|\\n)", "");
    }

    private static PublicKey getRSAPublicKey() throws Exception {
        // The key text is trimmed so surrounding whitespace does not reach the decoder, and the
        // bytes are then parsed as an X.509 encoded public key.
        byte[] keyBytes = Base64.decode(NativeSDK.getInstance().glppk().trim().getBytes(), Base64.DEFAULT);
        X509EncodedKeySpec spec = new X509EncodedKeySpec(keyBytes);
        KeyFactory kf = KeyFactory.getInstance("RSA");
        return kf.generatePublic(spec);
    }

    /**
     * Counterpart of decryptWithPbkdf2Sha1: the first argument is the plaintext, and the same
     * passphrase, salt and 16-byte IV must be kept to decrypt the result.
     */
    public static byte[] encryptWithPbkdf2Sha1(byte[] encryptedByte, String initialPassKey, byte[] rndIvKey, byte[] rndSaltKey) throws Exception {
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(pbkdf2Sha1Algorithm);
        PBEKeySpec keySpec = new PBEKeySpec(
                initialPassKey.toCharArray(), rndSaltKey, pbkdf2IterationCount, sha1KeyLength);
        SecretKey passKeySecret = keyFactory.generateSecret(keySpec);
        SecretKeySpec filePassKey = new SecretKeySpec(passKeySecret.getEncoded(), aesAlgorithm);
        IvParameterSpec secretIvParams = new IvParameterSpec(rndIvKey);
        Cipher cipherInstance = Cipher.getInstance(aesCbcTransformation);
        cipherInstance.init(Cipher.ENCRYPT_MODE, filePassKey, secretIvParams);
        return cipherInstance.doFinal(encryptedByte);
    }
}

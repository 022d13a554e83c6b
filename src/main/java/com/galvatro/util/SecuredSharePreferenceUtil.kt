/*
 * Opens one encrypted preference store for the app and offers typed reads and writes that fall
 * back to the caller's default, or do nothing, when the store could not be opened. The store is
 * built once, on first use of the object, from an AES256-GCM master key. Two save methods take an
 * encrypted secret, split it into ciphertext, iv and salt, and decrypt it with a key from
 * FilestackUtil. They then store the plain text under a key scoped to the organisation, through
 * putData. Errors in setup, in putData and in the save methods are caught and logged only once
 * settings have loaded.
 */
package com.galvatro.util

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.galvatro.GalvaTroApplication
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.constant.EdDomainConstant
import timber.log.Timber
import java.nio.charset.StandardCharsets

object SecuredSharePreferenceUtil {

    /**
     * Stays null if setup threw, so every accessor uses safe calls and then returns its default or
     * writes nothing.
     */
    private var preferences: SharedPreferences? = null
    private var masterKey: MasterKey? = null

    init {

        try {
            // Runs once, when the object is first touched, so the application instance must
            // already be available by then.
            masterKey = MasterKey.Builder(GalvaTroApplication.getApplication())
                .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                .build()

            masterKey?.run {
                preferences = EncryptedSharedPreferences.create(
                    GalvaTroApplication.getApplication(),
                    EdDomainConstant.securedPreferencesName,
                    this,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
                )
            }

        } catch (e: Exception) {
            // Logging waits until settings have loaded, so early failures are swallowed silently.
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in SecuredSharePreferenceUtil init : ${e.message}")
            }
        }


    }

    @JvmStatic
    fun getBoolean(key: String, defValue: Boolean): Boolean {
        // Both a missing key and an unopened store give defValue.
        return preferences?.getBoolean(key, defValue) ?: defValue
    }

    @JvmStatic
    fun getLong(key: String, defValue: Long): Long {
        return preferences?.getLong(key, defValue) ?: defValue
    }

    @JvmStatic
    fun getString(key: String, defValue: String?): String? {
        return preferences?.getString(key, defValue) ?: defValue
    }

    /**
     * Turns each pair of hex characters into one byte: "0aff" gives [10, -1], since 0xff wraps to
     * -1 as a signed byte. An odd trailing character is dropped because the size is floored. A
     * non-hex pair throws NumberFormatException, which the calling save method catches.
     */
    private fun hexToBytes(hex: String): ByteArray {
        val result = ByteArray(hex.length / 2)
        for (i in 0..result.size - 1) {
            val index = i * 2
            val str = hex.substring(index, index + 2)
            result[i] = str.toInt(16).toByte()
        }
        return result
    }

    @JvmStatic
    fun putBoolean(key: String, value: Boolean) {
        // apply() writes to disk asynchronously and reports no failure.
        preferences?.edit()?.putBoolean(key, value)?.apply()

    }

    @JvmStatic
    fun putData(key: String, data: String?) {

        try {
            // Under the SharedPreferences Editor contract, passing null data removes the entry.
            preferences?.edit()?.putString(key, data)?.apply()

        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in SecuredSharePreferenceUtil#putData => ${e.message}")
            }
        }


    }


    @JvmStatic
    fun putLong2(key: String, value: Long) {

        preferences?.edit()?.putLong(key, value)?.apply()

    }

    @JvmStatic
    fun putString2(key: String, value: String?) {
        preferences?.edit()?.putString(key, value)?.apply()

    }

    @JvmStatic
    fun saveFileStackSecretKey(context: Context, fileStackApiKey: String?, orgId: Int) {
        // A non-positive orgId skips the whole save with no error.
        if (orgId > 0) {
            try {

                val encryptionKey = FilestackUtil.getFileStackDecryptionKey(context)
                fileStackApiKey?.let {

                    val cipherText = it

                    // Split the cipherText into three parts: encrypted data, iv and salt
                    val cipherTextParts = cipherText.split("--")
                    // The format is base64 parts joined by "--", in the order ciphertext, iv,
                    // salt. Any other part count is skipped silently.
                    if (cipherTextParts.size == 3) {
                        val salt = Base64.decode(cipherTextParts[2], Base64.DEFAULT)
                        val iv = Base64.decode(cipherTextParts[1], Base64.DEFAULT)
                        val ct = Base64.decode(cipherTextParts[0], Base64.DEFAULT)

                        val plainTextBytes = CryptoUtility.decryptWithPbkdf2Sha1(ct, encryptionKey, iv, salt)
                        val decryptedSecretKey = String(plainTextBytes, StandardCharsets.UTF_8)

                        // For orgId 42 the entry key becomes "42-" followed by the constant.
                        val key = "$orgId-${EdDataConstant.securedFileStackApiKey}"
                        putData(key, decryptedSecretKey)
                    }

                }


            } catch (e: Exception) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Exception caught in saveFileStackSecreteKey => ${e.message}")
                }
            }

        }
    }

    @JvmStatic
    fun saveFileStackV2SecretKey(context: Context, fileStackApiV2Key: String?, orgId: Int) {
        if (orgId > 0) {
            try {

                val encryptionKey = FilestackUtil.getFileStackDecryptionKey(context)
                fileStackApiV2Key?.let {

                    val cipherText = it

                    // Decrypt the secret key
                    val parts =
                        cipherText.split(":") // [0] is the hexadecimal of the cipherText, [1] of the iv, [2] of the salt

                    // This format uses hex parts split by ":" instead of base64 and "--", and the
                    // SHA-512 variant, but keeps the same ciphertext, iv, salt order.
                    if (parts.size == 3) {
                        val iv = hexToBytes(parts[1])
                        val salt = hexToBytes(parts[2])
                        val secret = hexToBytes(parts[0])
                        val plainTextBytes = CryptoUtility.decryptWithPbkdf2Sha512(
                            secret,
                            encryptionKey,
                            iv,
                            salt
                        )
                        val decryptedSecretKey = String(plainTextBytes, StandardCharsets.UTF_8)

                        val key = "$orgId-${EdDataConstant.securedFileStackApiV2Key}"
                        putData(key, decryptedSecretKey)
                    }

                }


            } catch (e: Exception) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Exception caught in saveFileStackV2SecreteKey => ${e.message}")
                }
            }

        }
    }
}

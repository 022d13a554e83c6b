/*
 * Converts the text fields of a User in place between stored and readable form, using EKU.encrypt
 * and EKU.decrypt. decryptUser and encryptUser walk email, firstName, lastName, name, handle and
 * jwtToken, then the jwtToken inside onBoardingInitialData, and change only fields that are
 * non-null and non-empty. Reading goes through decryptString, which applies ten EKU.decrypt
 * passes, and writing goes through encryptToBytes, which applies one EKU.encrypt pass per field.
 * Nothing records whether a User is currently encrypted, so callers own the order of calls on each
 * object. No public method here lets an Exception reach its caller.
 */
package com.galvatro.domain.util

import com.galvatro.domain.constant.EdDomainConstant
import com.galvatro.domain.model.User
import com.galvatro.domain.util.EKU.decrypt
import com.galvatro.domain.util.EKU.encrypt
import java.nio.charset.StandardCharsets
import timber.log.Timber

/**
 * Has no instance state; every member lives in the companion object and mutates only the objects
 * passed to it.
 */
class EncryptionDecryptionObjectUtility {
    companion object {
        /**
         * Each pass turns the previous output into UTF-8 bytes and feeds them to EKU.decrypt.
         * Because the catch swallows Exceptions, a failure on a given pass returns the output of
         * the pass before it. For example, a failure on the third pass returns the twice-decrypted
         * string, and a failure on the first pass returns text unchanged. Within this class, only
         * non-empty strings are passed in.
         */
        @JvmStatic
        @Throws(Exception::class)
        fun decryptString(text: String?): String? {
            // Starts as the input, so the return below still has a value when the first pass
            // fails.
            var data: String? = text
            try {
                // The stored value is decrypted ten times in a row, each pass on the previous result
                data = String(decrypt(data?.toByteArray(StandardCharsets.UTF_8)), StandardCharsets.UTF_8)
                data =
                    String(decrypt(data?.toByteArray(StandardCharsets.UTF_8)), StandardCharsets.UTF_8)
                data =
                    String(decrypt(data?.toByteArray(StandardCharsets.UTF_8)), StandardCharsets.UTF_8)
                data =
                    String(decrypt(data?.toByteArray(StandardCharsets.UTF_8)), StandardCharsets.UTF_8)
                data =
                    String(decrypt(data?.toByteArray(StandardCharsets.UTF_8)), StandardCharsets.UTF_8)
                data =
                    String(decrypt(data?.toByteArray(StandardCharsets.UTF_8)), StandardCharsets.UTF_8)
                data =
                    String(decrypt(data?.toByteArray(StandardCharsets.UTF_8)), StandardCharsets.UTF_8)
                data =
                    String(decrypt(data?.toByteArray(StandardCharsets.UTF_8)), StandardCharsets.UTF_8)
                data =
                    String(decrypt(data?.toByteArray(StandardCharsets.UTF_8)), StandardCharsets.UTF_8)
                data =
                    String(decrypt(data?.toByteArray(StandardCharsets.UTF_8)), StandardCharsets.UTF_8)
            } catch (ex: Exception) {
                // Logging depends on EdDomainConstant.isCacheEnabled; when that flag is false, a
                // failed pass leaves no trace and the partial result is returned silently.
                if(EdDomainConstant.isCacheEnabled)
                    Timber.e("Exception caught in getDecryptedString ==>> %s ", ex.message)
            }

            return data
        }

        private fun decryptOnBoardingUser(user: User?) {
            try {
                try {
                    if (user!=null){
                        if(isNotEmpty(user.email)) {
                            user.email = decryptString(user.email)
                        }
                    }
                } catch (th: Throwable) {
                    if(EdDomainConstant.isCacheEnabled){
                        Timber.e("Exception caught in decryptUserObject email ==>> %s", th.message)
                    }
                }
                try {
                    if (user!=null){
                        if(isNotEmpty(user.firstName)){
                            user.firstName = decryptString(user.firstName)
                        }
                    }
                } catch (th: Throwable) {
                    if(EdDomainConstant.isCacheEnabled){
                        Timber.e("Exception caught in decryptUserObject firstName ==>> %s", th.message)
                    }
                }
                try {
                    if (user!=null){
                        if(isNotEmpty(user.lastName)){
                            user.lastName = decryptString(user.lastName)
                        }
                    }
                } catch (th: Throwable) {
                    if(EdDomainConstant.isCacheEnabled){
                        Timber.e("Exception caught in decryptUserObject lastName ==>> %s", th.message)
                    }
                }
                try {
                    if (user != null) {
                        if(isNotEmpty(user.name)){
                            user.name = decryptString(user.name)
                        }
                    }
                } catch (th: Throwable) {
                    if(EdDomainConstant.isCacheEnabled){
                        Timber.e("Exception caught in decryptUserObject name ==>> %s", th.message)
                    }
                }
                try {
                    if (user != null) {
                        if(isNotEmpty(user.handle)){
                            user.handle = decryptString(user.handle)
                        }

                    }
                } catch (th: Throwable) {
                    if(EdDomainConstant.isCacheEnabled){
                        Timber.e("Exception caught in decryptUserObject handle ==>> %s", th.message)
                    }
                }
                try {
                    if (user != null) {
                        if (isNotEmpty(user.jwtToken)){
                            user.jwtToken = decryptString(user.jwtToken)
                        }

                    }
                } catch (th: Throwable) {
                    if(EdDomainConstant.isCacheEnabled){
                        Timber.e("Exception caught in decryptUserObject jwtToken ==>> %s", th.message)
                    }
                }

            } catch (th: Throwable) {
                if(EdDomainConstant.isCacheEnabled){
                    Timber.e("Exception caught in decryptOnBoardingUserObject ==>> %s", th.message)
                }
            }
        }

        private fun encryptOnBoardingUser(user: User?) {
            try {
                if (user!=null){
                    if (isNotEmpty(user.email)){
                        user.email = String(encryptToBytes(user.email), StandardCharsets.UTF_8)
                    }
                    if (isNotEmpty(user.firstName)){
                        user.firstName = String(encryptToBytes(user.firstName), StandardCharsets.UTF_8)
                    }
                    if (isNotEmpty(user.lastName)){
                        user.lastName = String(encryptToBytes(user.lastName), StandardCharsets.UTF_8)
                    }
                    if (isNotEmpty(user.name)){
                        user.name = String(encryptToBytes(user.name), StandardCharsets.UTF_8)
                    }
                    if (isNotEmpty(user.handle)){
                        user.handle = String(encryptToBytes(user.handle), StandardCharsets.UTF_8)
                    }
                    if (isNotEmpty(user.jwtToken)){
                        user.jwtToken = String(encryptToBytes(user.jwtToken), StandardCharsets.UTF_8)
                    }
                }
            } catch (th: Throwable) {
                if(EdDomainConstant.isCacheEnabled){
                    Timber.e(
                        "Exception caught in encryptOnBoardingUserObject ==>> %s",
                        th.message
                    )
                }

            }
        }

        /**
         * Encrypts the UTF-8 bytes of data once. It returns an empty array for null input or when
         * EKU.encrypt throws, so a caller that wraps the result in a String stores "" in that
         * case. An email whose encryption fails therefore becomes an empty string instead of
         * keeping its readable value.
         */
        private fun encryptToBytes(data: String?): ByteArray {
            var bytes = byteArrayOf()
            try {
                if (data != null) {
                    bytes = encrypt(data.toByteArray(StandardCharsets.UTF_8))
                }
            } catch (e: Exception) {
                if(EdDomainConstant.isCacheEnabled){
                    Timber.e("Exception caught in encryptString ==>> %s ", e.message)
                }

            }
            return bytes
        }

        private fun isNotNull(obj: Any?): Boolean {
            return obj != null
        }

        /**
         * Guards every field update, so null and "" values are left untouched in both directions.
         */
        private fun isNotEmpty(str: String?): Boolean {
            return str != null && str.isNotEmpty()
        }

        /**
         * Decrypts the listed fields in place and returns nothing; a null user leaves nothing to
         * do. Each field has its own try, so a Throwable that escapes decryptString skips only
         * that field and the next one is still tried. decryptString already catches Exceptions, so
         * only other Throwables reach these catches. Running this on a User whose fields are
         * already readable applies ten more decrypt passes to each of them.
         */
        fun decryptUser(user: User?) {
            try {
                try {
                    if (user!=null){
                        if(isNotEmpty(user.email)) {
                            user.email = decryptString(user.email)
                        }
                    }
                } catch (th: Throwable) {
                    if(EdDomainConstant.isCacheEnabled){
                        Timber.e("Exception caught in decryptUserObject email ==>> %s", th.message)
                    }
                }
                try {
                    if (user!=null){
                        if(isNotEmpty(user.firstName)){
                            user.firstName = decryptString(user.firstName)
                        }
                    }
                } catch (th: Throwable) {
                    if(EdDomainConstant.isCacheEnabled){
                        Timber.e("Exception caught in decryptUserObject firstName ==>> %s", th.message)
                    }
                }
                try {
                    if (user!=null){
                        if(isNotEmpty(user.lastName)){
                            user.lastName = decryptString(user.lastName)
                        }
                    }
                } catch (th: Throwable) {
                    if(EdDomainConstant.isCacheEnabled){
                        Timber.e("Exception caught in decryptUserObject lastName ==>> %s", th.message)
                    }
                }
                try {
                    if (user != null) {
                        if(isNotEmpty(user.name)){
                            user.name = decryptString(user.name)
                        }
                    }
                } catch (th: Throwable) {
                    if(EdDomainConstant.isCacheEnabled){
                        Timber.e("Exception caught in decryptUserObject name ==>> %s", th.message)
                    }
                }
                try {
                    if (user != null) {
                        if(isNotEmpty(user.handle)){
                            user.handle = decryptString(user.handle)
                        }

                    }
                } catch (th: Throwable) {
                    if(EdDomainConstant.isCacheEnabled){
                        Timber.e("Exception caught in decryptUserObject handle ==>> %s", th.message)
                    }
                }
                try {
                    if (user != null) {
                        if (isNotEmpty(user.jwtToken)){
                            user.jwtToken = decryptString(user.jwtToken)
                        }

                    }
                } catch (th: Throwable) {
                    if(EdDomainConstant.isCacheEnabled){
                        Timber.e("Exception caught in decryptUserObject handle ==>> %s", th.message)
                    }
                }
                // The nested token is handled after the top-level fields. It is reached even when
                // every field above failed, because each of those failures was caught separately.
                val onBoardingInitialData = user?.onBoardingInitialData
                if (onBoardingInitialData != null) {
                    try {
                        if (isNotEmpty(onBoardingInitialData.jwtToken)){
                            onBoardingInitialData.jwtToken = decryptString(onBoardingInitialData.jwtToken)
                        }

                    } catch (th: Throwable) {
                        if(EdDomainConstant.isCacheEnabled){
                            Timber.e(
                                "Exception caught in decryptUserObject onBoardingData ==>> %s",
                                th.message
                            )
                        }
                    }

                }
            } catch (th: Throwable) {
                // Covers the read of onBoardingInitialData itself; the per-field catches above
                // handle the rest. Logging here also depends on EdDomainConstant.isCacheEnabled.
                if(EdDomainConstant.isCacheEnabled){
                    Timber.e("Exception caught in decryptUserObject ==>> %s", th.message)
                }
            }

        }

        /**
         * Replaces each non-empty field with the UTF-8 string of one EKU.encrypt pass. Unlike
         * decryptUser, all fields share one try. A Throwable escaping encryptToBytes therefore
         * leaves earlier fields encrypted and later ones readable, while Exceptions are already
         * caught inside encryptToBytes. Each call transforms whatever values are present, so a
         * second call on the same User encrypts text that is already encrypted.
         */
        fun encryptUser(user: User?) {
            try {
                if (user!=null){
                    if (isNotEmpty(user.email)){
                        user.email = String(encryptToBytes(user.email), StandardCharsets.UTF_8)
                    }
                    if (isNotEmpty(user.firstName)){
                        user.firstName = String(encryptToBytes(user.firstName), StandardCharsets.UTF_8)
                    }
                    if (isNotEmpty(user.lastName)){
                        user.lastName = String(encryptToBytes(user.lastName), StandardCharsets.UTF_8)
                    }
                    if (isNotEmpty(user.name)){
                        user.name = String(encryptToBytes(user.name), StandardCharsets.UTF_8)
                    }
                    if (isNotEmpty(user.handle)){
                        user.handle = String(encryptToBytes(user.handle), StandardCharsets.UTF_8)
                    }
                    if (isNotEmpty(user.jwtToken)){
                        user.jwtToken = String(encryptToBytes(user.jwtToken), StandardCharsets.UTF_8)
                    }
                }
                // Runs after the top-level fields; with a null user the safe call yields null, so
                // this step is skipped as well.
                val onBoardingInitialData = user?.onBoardingInitialData
                if (onBoardingInitialData != null && isNotEmpty(
                        onBoardingInitialData.jwtToken
                    )
                ) {
                    onBoardingInitialData.jwtToken = String(encryptToBytes(onBoardingInitialData.jwtToken), StandardCharsets.UTF_8)
                }
            } catch (th: Throwable) {
                // The method returns normally whether or not this logs, since logging depends on
                // EdDomainConstant.isCacheEnabled.
                if(EdDomainConstant.isCacheEnabled){
                    Timber.e("Exception caught in encryptUserObject ==>> %s", th.message)
                }

            }

        }
    }
}

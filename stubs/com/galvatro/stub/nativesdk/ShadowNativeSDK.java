/*
 * Stands in for the app's own native library behind com.galvatro.domain.nativesdk.NativeSDK
 * (libgalvatro-lib1 / libgalvatro-lib2, which are missing). A Robolectric shadow, registered for every
 * run in src/test/resources/robolectric.properties (shadows=..., and instrumentedPackages=
 * com.galvatro.domain.nativesdk so that the native methods can be shadowed).
 *
 * Device checks look at the host the way a device check would, so KP and SDS stay in force:
 * isSu() is 0 (KP reads 0 as rooted) only when an su binary is in one of the usual places.
 *
 * The keys are made for this stand-in (generated once with openssl; see stubs/server/make-services-properties.sh),
 * never the product's: gek()/geiv() encrypt src/main/assets/services.properties; the private half of
 * glppk() is stubs/server/password-key.pk8 (Base64 PKCS#8) for the stand-in server.
 */
package com.galvatro.stub.nativesdk;

import com.galvatro.domain.nativesdk.NativeSDK;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;

@Implements(NativeSDK.class)
public class ShadowNativeSDK {

    /** Base64 AES-256 key, made for this stand-in (openssl rand -base64 32). */
    public static final String AES_KEY = "rVWLpTJ0dxEso8Z9Sp7J0DDxGoaFSDE7ncRrLMgF6YA=";
    /** Base64 16-byte IV, made for this stand-in (openssl rand -base64 16). */
    public static final String AES_IV = "1L9V4D5VU+3nIrEmKJ+F9A==";
    /** Base64 X.509 RSA-2048 public key for login passwords; its private half is stubs/server/password-key.pk8. */
    public static final String PASSWORD_PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAnl/Cqo8t0K9SYEP3YvU/2BoJTn+yUXRIaBbG5PRufjHfIEhwJet4f7p02ZsHR5CqL0UPX5mntR4Q3OuR+jQYdAi0oZVukwLE/FFa5HQoaXbVVFIw9mScnE8nhFLM+gwg3nmSaC0QcJjFGldt0a4TwwoPu0sHOGfWWNRPLgaIgnVLnrLuoTi3lFLm9Y/nO4MYl3Y2wceccQN96JjEVaRD3pxP/XtUPM9XPMT6g08Cuhqpw0sdJrWHq5NUpwlLjjuIwM7Qe6uajVxZuitMr7Jj+vqfnEYHT1EF2CdvkXwFyzVUL7/nDzzcK+rPRjwJvdYWSH7We65aVHxZ1IqIFfR/7QIDAQAB";
    /** Base64 of "standin-jci-client". */
    public static final String JCI_CLIENT_ID = "c3RhbmRpbi1qY2ktY2xpZW50";
    /** Base64 of a random client secret made for this stand-in. */
    public static final String JCI_CLIENT_SECRET = "c3RhbmRpbi1qY2ktc2VjcmV0LTUzZjFhMWE2MGE3ZDZhYTlhMWFjMDgyNA==";

    static final String[] SU_PATHS = {
            "/system/bin/su", "/system/xbin/su", "/sbin/su", "/su/bin/su", "/data/local/xbin/su",
            "/data/local/bin/su", "/data/local/su", "/system/sd/xbin/su", "/system/bin/failsafe/su",
            "/vendor/bin/su"};

    /** Files of a hooking framework (Xposed) or of Magisk: the flagged state gXS reports as 1. */
    static final String[] HOOK_PATHS = {
            "/system/framework/XposedBridge.jar", "/system/lib/libxposed_art.so", "/data/adb/magisk", "/sbin/.magisk"};

    @Implementation
    protected String gek() {
        return AES_KEY;
    }

    @Implementation
    protected String geiv() {
        return AES_IV;
    }

    @Implementation
    protected String glppk() {
        return PASSWORD_PUBLIC_KEY;
    }

    @Implementation
    protected String gjcicidk() {
        return JCI_CLIENT_ID;
    }

    @Implementation
    protected String gjcicsk() {
        return JCI_CLIENT_SECRET;
    }

    /** Unused by the app. */
    @Implementation
    protected String getJumbo() {
        return null;
    }

    /** 0 = an su binary is present (KP reads this as rooted), 1 = none. */
    @Implementation
    protected static int isSu() {
        return anyExists(SU_PATHS) ? 0 : 1;
    }

    /**
     * 0 = clean. KP and SDS flag 1 and 2, but the app does not say what they stand for; this stand-in
     * returns 1 when a hooking framework's files are present.
     */
    @Implementation
    protected static int gXS() {
        return anyExists(HOOK_PATHS) ? 1 : 0;
    }

    /** Mock location: this host has no location provider at all, so none is mocked. */
    @Implementation
    protected static boolean isMP() {
        return false;
    }

    @Implementation
    protected static int isMM() {
        return 0;
    }

    @Implementation
    protected static int isRD() {
        return 0;
    }

    private static boolean anyExists(String[] paths) {
        for (String path : paths) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}

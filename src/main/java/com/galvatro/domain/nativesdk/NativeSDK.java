/*
 * Exposes native methods. The instance methods are reached through one lazily created shared
 * object, and the static ones are called directly on the class.
 */
package com.galvatro.domain.nativesdk;

public class NativeSDK {

    private static NativeSDK instance;

    /**
     * Double-checked creation. The outer null test skips locking once the object exists, and the
     * inner test, run under the class lock, stops two threads that both saw null from each
     * creating one.
     */
    public static NativeSDK getInstance() {
        if (instance == null) {
            synchronized (NativeSDK.class) {
                if (instance == null) {
                    instance = new NativeSDK();
                }
            }
        }
        return instance;
    }

    public native String gjcicidk();

    public native String geiv();

    public native String getJumbo();

    public native String gjcicsk();

    public native String glppk();

    public native String gek();

    public static native int gXS();

    public static native int isMM();

    public static native int isRD();

    public static native int isSu();

    public static native boolean isMP();
}

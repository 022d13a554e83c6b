/*
 * Stand-in for com.filestack.android.internal.Util from filestack-android (not served here): holds
 * the client configuration that the upload service uses.
 */
package com.galvatro.feature.filestack;

import com.filestack.Config;

public final class Util {

    private static Config config;
    private static String sessionToken;

    private Util() {
    }

    public static void initializeClient(Config config, String sessionToken) {
        Util.config = config;
        Util.sessionToken = sessionToken;
    }

    public static Config getConfig() {
        return config;
    }
}

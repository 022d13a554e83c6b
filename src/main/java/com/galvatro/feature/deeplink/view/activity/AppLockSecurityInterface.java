package com.galvatro.feature.deeplink.view.activity;

/**
 * Told when the app lock (device credential check) has been passed, so the deep link can go on.
 */
public interface AppLockSecurityInterface {

    void onUnlocked();
}

/*
 * An Android bound service that hands clients a binder built on SDSA.Stub; each of the binder's
 * three methods returns the result of one static NativeSDK call. Any Throwable from the native
 * call, a link error included, is caught and logged through Timber, but only when
 * EdDomainConstant.isCacheEnabled is true. It is then replaced by a fixed fallback of 0 or false.
 */
package com.galvatro.domain.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.galvatro.domain.SDSA;
import com.galvatro.domain.constant.EdDomainConstant;
import com.galvatro.domain.nativesdk.NativeSDK;

import timber.log.Timber;

public class SDS extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        // Returns the same binder for every bind request, whatever the Intent says.
        return securityBinder;
    }

    private final SDSA.Stub securityBinder = new SDSA.Stub() {
        @Override
        public int getCount() {
            try {
                return NativeSDK.gXS();
            } catch (Throwable throwable) {
                if (EdDomainConstant.isCacheEnabled) {
                    Timber.e("Exception caught in SDS gXS ==>> %s", throwable.getMessage());
                }
            }
            return 0;
        }

        @Override
        public boolean isEnabled() {
            try {
                // Gives true only when isSu returns exactly 0; any other value gives false.
                return NativeSDK.isSu() == 0;
            } catch (Throwable throwable) {
                if (EdDomainConstant.isCacheEnabled) {
                    Timber.e("Exception caught in SDS isSu ==>> %s", throwable.getMessage());
                }
            }
            // Failure reports false, the same answer as a passed check.
            return false;
        }

        @Override
        public boolean isActive() {
            try {
                return NativeSDK.isMP();
            } catch (Throwable throwable) {
                if (EdDomainConstant.isCacheEnabled) {
                    Timber.e("Exception caught in SDS isMP ==>> %s", throwable.getMessage());
                }
            }
            return false;
        }
    };
}

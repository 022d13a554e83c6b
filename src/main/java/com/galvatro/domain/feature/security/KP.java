/*
 * Checks at startup whether the device is rooted and, when a check matches, reports error codes
 * and ends the app process. kp stores the context and callback, then after two seconds takes one
 * of three paths. It acts on an earlier grd flag, or runs native checks, or binds a status service
 * whose answers may add more codes. Every positive path goes through kA, which passes the
 * collected codes to the callback, shows them in a toast, stops the service and kills the process
 * two seconds later. Error codes accumulate in one static list shared by all paths.
 */
package com.galvatro.domain.feature.security;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Process;
import android.os.RemoteException;
import android.text.TextUtils;
import android.widget.Toast;

import com.galvatro.domain.SDSA;
import com.galvatro.domain.constant.EdDomainConstant;
import com.galvatro.domain.nativesdk.NativeSDK;
import com.galvatro.domain.service.SDS;

import java.util.ArrayList;

import timber.log.Timber;

public class KP {
    /**
     * Both must be set by kp before bindSecurityService, kA or stopSDS use them.
     */
    private static KPInterface callback;
    private static Context appContext;

    /**
     * Codes added by setErrorCode are never removed here, so a repeated run keeps earlier entries.
     */
    public static ArrayList<String> sErrorCodeList = new ArrayList<>();
    /**
     * Set by grd. kp's delayed task checks it first and then goes straight to kA without running
     * any root checks.
     */
    public static boolean sKP = false;

    public static boolean isDeviceRooted(Context context) {
        return checkRootStatus(context);
    }

    public static void startSecurityService() {
        bindSecurityService();
    }

    private static boolean checkRootStatus(Context context) {
        try {
            // A native result of 0 records 'k'. Otherwise a gXS value of 1 or 2 records 'm'.
            // Either match returns true, and the method returns false only when neither matches.
            if ((NativeSDK.isSu() == 0))
                setErrorCode('k');

            else if (NativeSDK.gXS() == 1 || NativeSDK.gXS() == 2)
                setErrorCode('m');
            else
                return false;
            return true;

        } catch (Throwable t) {
            // A failure in the native calls is logged when the flag allows and is treated as not
            // rooted.
            if (EdDomainConstant.isCacheEnabled)
                Timber.e("Exception caught in cMD ==>> " + t.getMessage());
        }
        return false;
    }

    private static final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The three checks are exclusive: only the first matching condition records its code
            // and calls kA.
            SDSA remoteStatusService = SDSA.Stub.asInterface(service);
            try {
                if (remoteStatusService.isEnabled()) {
                    setErrorCode('g');
                    kA();
                } else if (remoteStatusService.isActive()) {
                    setErrorCode('h');
                    kA();
                } else if (remoteStatusService.getCount() == 1 || remoteStatusService.getCount() == 2) {
                    setErrorCode('i');
                    kA();
                }
            } catch (RemoteException e) {
                // A failed remote call leaves the list unchanged, and the app keeps running.
                e.printStackTrace();
            }
        }

        @Override
        public void onNullBinding(ComponentName name) {

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    private static void bindSecurityService() {
        try {
            Intent intent = new Intent(appContext, SDS.class);

            // BIND_AUTO_CREATE starts the service if needed. A false return is only logged, so no
            // service check result will arrive.
            if (!appContext.bindService(intent, serviceConnection, appContext.BIND_AUTO_CREATE))
                Timber.e("Exception caught in bind service ==>>");

        } catch (Throwable t) {
            if (EdDomainConstant.isCacheEnabled)
                Timber.e("Exception caught in startSDSS ==>> " + t.getMessage());
        }
    }

    // Flags the device for shutdown and returns the given value offset by nine.
    public static int grd(int i) {
        sKP = true;
        return i + 9;
    }

    public static void kA() {
        try {
            // With no codes, as after a grd flag alone, no event or toast is shown, but the
            // service is still stopped and the process killed.
            if (!sErrorCodeList.isEmpty()) {
                callback.pushDeviceRootedEvent(sErrorCodeList);
                String errors = TextUtils.join(",", sErrorCodeList);
                Toast.makeText(appContext, "Device Rooted:Error Codes: " + errors, Toast.LENGTH_LONG).show();
            }
            stopSDS();
            // Handler() uses the calling thread's looper, so kA must run on a thread that has one.
            // The kill runs two seconds later.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Process.killProcess(Process.myPid());
                }
            }, 2000L);
        } catch (Throwable t) {
            if (EdDomainConstant.isCacheEnabled)
                Timber.e("Exception caught in kA ==>> " + t.getMessage());
        }
    }

    public static void kp(final Context context, KPInterface cb) {
        try {
            appContext = context;
            callback = cb;

            // The check runs two seconds after kp returns, on the caller's looper. The order is
            // grd flag first, then native checks, then the bound service.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (sKP) {
                            kA();
                        } else {
                            if (isDeviceRooted(context)) {
                                kA();
                            } else {
                                startSecurityService();
                            }
                        }
                    } catch (Throwable t) {
                        if (EdDomainConstant.isCacheEnabled)
                            Timber.e("Exception caught in kp run ==>> " + t.getMessage());
                    }
                }
            }, 2000L);
        } catch (Throwable t) {
            if (EdDomainConstant.isCacheEnabled)
                Timber.e("Exception caught in kp ==>> " + t.getMessage());
        }
    }


    // '0' marks a passed check and is not recorded.
    public static void setErrorCode(char code) {
        if (code != '0')
            sErrorCodeList.add(String.valueOf(code));
    }

    /**
     * Receives the codes before the process ends. The list passed is the shared static list
     * itself.
     */
    public interface KPInterface {
        void pushDeviceRootedEvent(ArrayList<String> list);
    }

    public static void stopSDS() {
        try {
            Intent intent = new Intent(appContext, SDS.class);
            appContext.stopService(intent);
        } catch (Throwable t) {
            if (EdDomainConstant.isCacheEnabled)
                Timber.e("Exception caught in stopSDS ==>> " + t.getMessage());
        }

    }

}

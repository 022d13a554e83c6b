/*
 * A Timber tree appends every log call as an HTML fragment to a file in app-private storage, but
 * only while the "system_logs" preference is true. Static helpers plant or remove the tree, switch
 * two global flags together, delete the file and share it. All of them rely on the static
 * appContext, which is set only when a tree is constructed, normally through plantTree. Almost
 * every method swallows its own exceptions, so a failure leaves state unchanged without any signal
 * to the caller.
 */
package com.galvatro;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.constant.EdDomainConstant;
import com.galvatro.domain.model.User;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SystemUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import timber.log.Timber;

public class DiagnosisLoggingTree extends Timber.Tree {
    /**
     * Static and overwritten by each construction, so the most recently built tree decides which
     * context every static helper uses; before any construction it is null.
     */
    private static Context appContext;
    private static String logFileName = "galvatro_debugging_logs.html";
    /**
     * Weekday, month, day, year, 12-hour time with milliseconds, AM/PM marker and zone offset,
     * formatted in the default locale.
     */
    public static final String DATE_FORMAT = "E MMM dd yyyy 'at' hh:mm:ss:SSS aaa Z";

    public DiagnosisLoggingTree(Context context) {
        appContext = context;
    }

    /**
     * Returns the result of File.delete, so a missing file gives false. A null appContext throws
     * inside the try and also ends in false, and the error is logged only when hasLoadedSettings
     * is true.
     */
    public static boolean deleteLogFile() {
        try {
            return new File(appContext.getFilesDir(), logFileName).delete();
        } catch (Throwable th) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in deleteLogFile ==>> " + th.getMessage());
                return false;
            }
            return false;
        }
    }

    /**
     * Clears the same two flags as uninstall but leaves the planted trees in place.
     */
    public static void disableDebugFlags() {
        try {
            EdDomainConstant.isCacheEnabled = false;
            EdDataConstant.hasLoadedSettings = false;
        } catch (Throwable ignored) {
        }
    }

    /**
     * The context is cast to Activity, so a non-Activity context throws there and the request is
     * silently skipped; a null user sends organization id 0.
     */
    public static void requestStoragePermission(Context context, User user) {
        try {
            SystemUtil.requestPermission(context, (Activity) context, "android.permission.READ_EXTERNAL_STORAGE", SystemUtil.STORAGE_PERMISSION_REQUEST_CODE, context.getResources().getString(R.string.permission_denied_message), context.getResources().getString(R.string.external_storage_permission_denied), context.getResources().getString(R.string.grant), context.getResources().getString(R.string.cancel), user != null ? user.organizationId : 0);
        } catch (Exception ignored) {
        }
    }

    public static void enableDebugFlags() {
        try {
            EdDomainConstant.isCacheEnabled = true;
            EdDataConstant.hasLoadedSettings = true;
        } catch (Throwable ignored) {
        }
    }

    /**
     * Acts only on Q and later; older versions do nothing. If read permission is missing it asks
     * for it and returns, so the share must be started again after the grant. The authority is the
     * package name plus ".provider" and must match the app's FileProvider declaration, or
     * getUriForFile throws and the share is dropped.
     */
    private static void shareLogFile(Context context, Activity activity, User user) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (ContextCompat.checkSelfPermission(appContext, "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                    requestStoragePermission(activity, user);
                    return;
                }
                Uri uri = FileProvider.getUriForFile(appContext, appContext.getApplicationContext().getPackageName() + ".provider", new File(appContext.getFilesDir(), logFileName));
                if (uri != null) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.SEND");
                    // Lets the receiving app read the private file.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // The MIME type comes from the content resolver for the provider URI and may
                    // be null.
                    intent.setDataAndType(uri, appContext.getContentResolver().getType(uri));
                    intent.putExtra("android.intent.extra.STREAM", uri);
                    intent.putExtra("android.intent.extra.SUBJECT", "title");
                    context.startActivity(Intent.createChooser(intent, "Share using"));
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Uprooting first means only this tree receives later log calls, then both flags are turned on
     * so code that checks them starts logging.
     */
    public static void plantTree(Context context) {
        try {
            // Timber.uprootAll() runs before the new tree is planted.
            Timber.uprootAll();
            Timber.plant(new DiagnosisLoggingTree(context));
            EdDomainConstant.isCacheEnabled = true;
            EdDataConstant.hasLoadedSettings = true;
        } catch (Throwable ignored) {
        }
    }

    /**
     * Flags are cleared before setupLogging runs, so that setup sees logging turned off.
     */
    public static void uninstall() {
        try {
            EdDomainConstant.isCacheEnabled = false;
            EdDataConstant.hasLoadedSettings = false;
            GalvaTroApplication.setupLogging();
        } catch (Throwable ignored) {
        }
    }

    @Override // timber.log.Timber.Tree
    public void log(int priority, String tag, String message, Throwable t) {
        try {
            if (PresentationUtility.getPreferenceBoolean(appContext, "system_logs", false)) {
                // A new formatter is built on every call, so no formatter state is shared between
                // threads that log at once.
                String format = new SimpleDateFormat(DATE_FORMAT, Locale.getDefault()).format(new Date());
                FileOutputStream openFileOutput = appContext.openFileOutput(logFileName, Context.MODE_APPEND);
                if (openFileOutput != null) {
                    try {
                    // Background colour of the entry depends on the log priority
                    String htmlPrefix = "<p style=\"background:lightblue;\"><strong style=\"background:lightblue;\">&nbsp&nbsp";
                    // Priorities follow the android.util.Log constants: 2 VERBOSE green, 3 DEBUG
                    // yellow, 4 INFO keeps lightblue, 5 WARN orange, 6 ERROR red, 7 ASSERT black;
                    // any other value also keeps lightblue.
                    if (priority == 2) {
                        htmlPrefix = "<p style=\"background:green;\"><strong style=\"background:green;\">&nbsp&nbsp";
                    } else if (priority == 3) {
                        htmlPrefix = "<p style=\"background:yellow;\"><strong style=\"background:yellow;\">&nbsp&nbsp";
                    } else if (priority != 4) {
                        if (priority == 5) {
                            htmlPrefix = "<p style=\"background:orange;\"><strong style=\"background:orange;\">&nbsp&nbsp";
                        } else if (priority == 6) {
                            htmlPrefix = "<p style=\"background:red;\"><strong style=\"background:red;\">&nbsp&nbsp";
                        } else if (priority == 7) {
                            htmlPrefix = "<p style=\"background:black;\"><strong style=\"background:black;\">&nbsp&nbsp";
                        }
                    }
                    // Each entry is the prefix, timestamp, separator, tag, " - " and message, in
                    // that order, encoded with the platform default charset; a null tag or message
                    // leaves its slot empty.
                    openFileOutput.write(htmlPrefix.getBytes());
                    if (format != null) {
                        openFileOutput.write(format.getBytes());
                    }
                    openFileOutput.write(" :&nbsp&nbsp</strong><strong>&nbsp&nbsp".getBytes());
                    if (tag != null) {
                        openFileOutput.write(tag.getBytes());
                    }
                    openFileOutput.write("</strong> - ".getBytes());
                    if (message != null) {
                        openFileOutput.write(message.getBytes());
                    }
                    // The stream is opened and closed on every log call. If a write throws, the
                    // stream is still closed and the exception is dropped silently.
                    } finally {
                        openFileOutput.close();
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }
}

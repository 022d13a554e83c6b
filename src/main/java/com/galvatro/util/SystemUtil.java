/*
 * Static Android helpers for runtime permissions, the soft keyboard, system settings screens,
 * document pickers, screen size and connectivity or service checks. The two request methods share
 * one flow: if the permission is granted they do nothing; otherwise they either ask the system
 * directly or show a dialog that leads to the app's details settings page, and then update a
 * per-permission preference flag. Dialog button callbacks are routed to the private helpers. The
 * request code constants connect those requests to getPermissionResultMessage, which turns the
 * code and grant results back into a user-facing string. Every keyboard hider passes a window
 * token to InputMethodManager.hideSoftInputFromWindow.
 */
package com.galvatro.util;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.SearchView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.constant.EdDomainConstant;
import com.galvatro.feature.agoraLiveSteamViewer.view.AgoraDialogListener;

import timber.log.Timber;

public class SystemUtil {

    /**
     * Callers pass these to the request methods and get them back in onRequestPermissionsResult.
     * getPermissionResultMessage handles codes 2 to 5; code 6 gets its generic message.
     */
    public static final int STORAGE_PERMISSION_REQUEST_CODE = 2;
    public static final int CAMERA_PERMISSION_REQUEST_CODE = 3;
    public static final int RECORD_AUDIO_PERMISSION_REQUEST_CODE = 5;
    public static final int READ_STORAGE_PERMISSION_REQUEST_CODE = 4;
    public static final int OTHER_PERMISSION_REQUEST_CODE = 6;

    /**
     * Opens app settings and dismisses dialog
     */
    private static void openAppSettingsAndDismiss(Context context, Activity activity, int requestCode, DialogInterface dialog, int which) {

        try {

            // The dialog is cancelled before the settings screen is launched and is dismissed
            // again afterwards; an exception in between skips the dismiss.
            dialog.cancel();

            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
            // The result comes back to this activity's onActivityResult with the caller's request
            // code.
            activity.startActivityForResult(intent, requestCode);

            dialog.dismiss();

        } catch (Exception e) {

            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in onClick Positive Button ==>> " + e.getMessage());
            }
        }
    }


    /**
     * Finishes the activity if requested, notifies the listener and dismisses the dialog
     */
    private static void onPermissionDialogConfirmed(Activity activity, boolean finish, AgoraDialogListener listener, DialogInterface dialog, int which) {

        // The activity is finished only when the flag is set and an activity was given; the
        // listener, if any, is told before the dialog is dismissed.
        if (activity != null && finish) {
            activity.finish();
        }

        if (listener != null) {
            listener.onClickPositiveButton(dialog);
        }

        dialog.dismiss();
    }


    /**
     * The activity must be non-null whenever the permission is not yet granted, because both the
     * rationale check and the request use it. A null context returns early.
     */
    public static void requestPermission(Context context, Activity activity, String permission, int permissionRequestCode,
                                         String title, String rationale, String negativeButtonText, String positiveButtonText, int imageResId) {

        if (context == null) {
            return;
        }

        int permissionCheck = ContextCompat.checkSelfPermission(context, permission);

        // A permission that is already granted skips everything, including the preference update.
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {

            // Android returns true here when the user has denied this permission before but can
            // still be asked, so the system prompt is shown again.
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {

                ActivityCompat.requestPermissions(activity, new String[]{permission}, permissionRequestCode);

            } else {

                // With no rationale the stored flag decides the path. When it is set, the dialog
                // offers the app settings page, because a permanently denied permission no longer
                // shows the system prompt; when it is not set, the system is asked directly.
                if (PreferenceUtil.getInstance(context).getBoolean(permission)) {

                    // One button opens the app details settings for a result under the same
                    // request code; the other only dismisses the dialog.
                    DialogBuilderUtil.showAlertDialog(context, title,
                            rationale, negativeButtonText,
                            positiveButtonText, (dialog, which) -> openAppSettingsForResult(context, activity, permissionRequestCode, dialog, which),
                            (dialog, which) -> dismissDialog(dialog, which),
                            true, imageResId);

                } else {

                    ActivityCompat.requestPermissions(activity, new String[]{permission}, permissionRequestCode);
                }
            }

            // Runs after every attempt while the permission is missing, once the branch above has
            // already read the flag.
            PreferenceUtil.getInstance(context).setTrueIfValid(permission);
        }
    }


    /**
     * Same flow as requestPermission, but the rationale check and the request go through the
     * fragment, so the result reaches the fragment's onRequestPermissionsResult. The fragment must
     * be non-null. The activity is still used to start settings and, when finish is true, is
     * closed from the second dialog button.
     */
    public static void requestPermissionFromFragment(Context context, Activity activity, Fragment fragment, String permission, int permissionRequestCode, String title,
                                                     String rationale, String negativeButtonText, String positiveButtonText, int imageResId, boolean finish, AgoraDialogListener listener) {

        if (context == null) {
            return;
        }

        int permissionCheck = ContextCompat.checkSelfPermission(context, permission);

        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {

            if (fragment.shouldShowRequestPermissionRationale(permission)) {

                fragment.requestPermissions(new String[]{permission}, permissionRequestCode);

            } else {

                if (PreferenceUtil.getInstance(context).getBoolean(permission)) {

                    DialogBuilderUtil.showAlertDialog(context, title,
                            rationale, negativeButtonText,
                            positiveButtonText, (dialog, which) -> openAppSettingsAndDismiss(context, activity, permissionRequestCode, dialog, which),
                            (dialog, which) -> onPermissionDialogConfirmed(activity, finish, listener, dialog, which),
                            false, imageResId);

                } else {

                    fragment.requestPermissions(new String[]{permission}, permissionRequestCode);
                }
            }

            PreferenceUtil.getInstance(context).setTrueIfValid(permission);
        }
    }


    /**
     * Asks without checking the current grant; the result arrives with
     * READ_STORAGE_PERMISSION_REQUEST_CODE.
     */
    public static void requestReadExternalStoragePermission(Activity activity) {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, READ_STORAGE_PERMISSION_REQUEST_CODE);
    }


    /**
     * Request focus and show soft keyboard
     */
    public static void showSoftKeyboard(Context context, View view) {

        // Focus is requested even when the context is null; only the keyboard call is skipped
        // then.
        view.requestFocus();

        if (context != null) {

            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

            if (inputMethodManager != null) {
                inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
            }
        }
    }


    /**
     * Opens the settings activity of the mobile
     */
    public static void openSettings(Context context) {

        if (context != null) {

            try {

                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                // FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);

            } catch (Exception e) {

                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Exception Caught ==>> " + e.getMessage());
                }
            }
        }
    }


    /**
     * Hide keyboard, fragment activity
     */
    public static void hideKeyboard(FragmentActivity activity) {
        // Acts only on the view that currently has focus, so nothing happens when no view is
        // focused.
        hideSoftKeyboard(activity); // force close with InputManager
    }


    /**
     * Returns true if the user has given permission for camera
     */
    public static boolean hasCameraPermission(Activity activity) {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }


    public static boolean hasRecordAudioPermission(Activity activity) {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
    }


    public static void openAudioPicker(AppCompatActivity activity) {

        try {

            // The caller's onActivityResult must match this local code of 100; the wildcard type
            // is narrowed to audio by EXTRA_MIME_TYPES.
            final int PICK_AUDIO = 100;
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"audio/*"});
            activity.startActivityForResult(intent, PICK_AUDIO);

        } catch (Exception e) {

            if (EdDomainConstant.isCacheEnabled) {
                Timber.e("Exception :" + e.getMessage());
            }
        }
    }


    public static void openImagePicker(AppCompatActivity activity) {

        try {

            // The caller's onActivityResult must match this local code of 200; EXTRA_MIME_TYPES
            // limits the picker to images.
            final int PICK_IMAGE = 200;
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*"});
            activity.startActivityForResult(intent, PICK_IMAGE);

        } catch (Exception e) {

            if (EdDomainConstant.isCacheEnabled) {
                Timber.e("Exception :" + e.getMessage());
            }
        }
    }


    public static float dpToPx(Context context, float dp) {
        // Scales by the display density, so 16dp at density 2.0 gives 32px.
        return dp * context.getResources().getDisplayMetrics().density;
    }


    /**
     * Returns the appropriate message for the permission result
     */
    public static String getPermissionResultMessage(Context context, int requestCode, int[] grantResults) {

        // Default for any code not listed below, such as OTHER_PERMISSION_REQUEST_CODE.
        String message = context.getString(R.string.something_went_wrong);

        switch (requestCode) {

            case CAMERA_PERMISSION_REQUEST_CODE: {

                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    message = context.getString(R.string.camera_permission_granted);

                } else {
                    message = context.getString(R.string.camera_permission_required);
                }

                break;
            }


            // Only the first grant result is read in each case, and an empty array counts as a
            // denial.
            case STORAGE_PERMISSION_REQUEST_CODE: {

                message = (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) ?
                        context.getString(R.string.storage_permission_granted) : context.getString(R.string.storage_permission_required);

                break;
            }

            case READ_STORAGE_PERMISSION_REQUEST_CODE: {

                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    message = context.getString(R.string.read_storage_permission_granted);

                } else {
                    message = context.getString(R.string.read_storage_permission_required);
                }

                break;
            }

            case RECORD_AUDIO_PERMISSION_REQUEST_CODE: {

                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    message = context.getString(R.string.record_audio_permission_granted);

                } else {
                    message = context.getString(R.string.record_audio_permission_required);
                }

                break;
            }
        }

        return message;
    }


    /**
     * Gets the screen height of device
     */
    public static int getScreenHeight(Activity activity) {

        int screenHeight = 0;

        try {

            DisplayMetrics displayMetricsDashboard = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetricsDashboard);
            // Stays 0 if reading the display metrics throws.
            screenHeight = displayMetricsDashboard.heightPixels;

        } catch (Exception e) {

            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in getScreenHeight ==> %s ", e.getMessage());
            }
        }

        return screenHeight;
    }


    /**
     * Hide the keyboard for auto complete text
     */
    public static void hideKeyboardFromAutoComplete(Context context, AutoCompleteTextView autoCompleteTextView) {

        // Has no null checks, so the context, the manager and the view must all be present.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(autoCompleteTextView.getWindowToken(), 0);
    }


    /**
     * Hides the soft keyboard shown for the view's window.
     */
    public static void hideKeyboard(Context context, View view) {
        // The null-tolerant general form: it does nothing if the context, the view or the manager
        // is missing.
        if (context != null && view != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    /**
     * Hide the keyboard for edit text
     */
    public static void hideKeyboardFromEditText(Context context, AppCompatEditText editText) {

        if (context != null) {

            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

            if (imm != null) {
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            }
        }
    }


    /**
     * Hide keyboard for search view
     */
    public static void hideKeyboardFromSearchView(Context context, SearchView searchView) {

        if (context != null) {

            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

            if (imm != null) {
                imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
            }
        }
    }


    /**
     * RichEditor is used without an import, so it resolves within this package.
     */
    public static void hideKeyboardFromRichEditor(Context context, RichEditor richEditor) {

        if (context != null) {

            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(richEditor.getWindowToken(), 0);
            }
        }
    }


    /**
     * Set up an onTouchListener for all non text input views to hide keyboard
     */
    public static void setupHideKeyboardOnTouch(@NonNull final View view, final FragmentActivity activity) {

        // Set up touch listener for non-text box views to hide keyboard.
        if (!(view instanceof EditText)) {

            // A view holds only one touch listener, so this replaces any listener already set on a
            // view that is not an EditText.
            view.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    hideKeyboard(activity);
                    // Returning false leaves the touch unconsumed, so clicks and scrolling still
                    // reach the view.
                    return false;
                }
            });
        }

        // If a layout container, iterate over children and seed recursion.
        if (view instanceof ViewGroup) {

            // Recurses depth-first through every descendant, so calling this once on a root covers
            // the whole tree.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {

                View innerView = ((ViewGroup) view).getChildAt(i);

                setupHideKeyboardOnTouch(innerView, activity);
            }
        }
    }


    /**
     * Ensures keyboard is not shown whenever activity window is shown
     */
    public static void setKeyboardAlwaysHidden(@NonNull Context context) {

        // this will hide the keyboard immediately
        if (context instanceof Activity) {
            ((Activity) context).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
    }


    /**
     * Negative-button callback used by requestPermission.
     */
    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }


    private static void hideSoftKeyboard(FragmentActivity activity) {

        try {

            InputMethodManager inputMethodManager = (InputMethodManager) activity
                    .getSystemService(Activity.INPUT_METHOD_SERVICE);

            View view = activity.getCurrentFocus();

            // No focused view means there is no window token to use, so nothing is hidden.
            if (inputMethodManager != null && view != null) {
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }

        } catch (NullPointerException e) {

            if (EdDataConstant.hasLoadedSettings) {
                Timber.d("NullPointerException when try to hide soft keyboard: " + e);
            }
        }
    }


    /**
     * Hides the status bar of a given activity
     */
    public static void setLowProfileUi(Activity activity) {

        if (activity != null) {

            try {

                // Sets this single flag and so clears any other system UI visibility flags on the
                // decor view.
                int uiFlags = View.SYSTEM_UI_FLAG_FULLSCREEN;
                activity.getWindow().getDecorView().setSystemUiVisibility(uiFlags);

            } catch (Exception exception) {
                Timber.e("Exception Caught ==>> " + exception.getMessage());
            }
        }
    }


    /**
     * Checks if the device has internet connection or not.
     */
    public static boolean hasInternetConnection(Context context) {

        // Without the INTERNET permission the method returns false without querying connectivity.
        boolean hasInternetPermission = context.checkCallingOrSelfPermission(Manifest.permission.INTERNET)
                == PackageManager.PERMISSION_GRANTED;

        boolean isConnected = false;

        if (hasInternetPermission) {

            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // getActiveNetworkInfo returns null when there is no default network, and that is
            // treated as offline.
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnected();
        }

        return isConnected;
    }


    /**
     * Returns true if the permission is granted otherwise returns false
     */
    public static boolean isPermissionGranted(@NonNull String[] permissions, @NonNull int[] grantResults, String expectedPermission) {

        // The arrays are read in parallel and the first matching entry decides. For example, with
        // permissions {CAMERA, RECORD_AUDIO}, grants {GRANTED, DENIED} and RECORD_AUDIO expected,
        // the result is false. A permission that is absent also gives false.
        for (int i = 0; i < permissions.length; i++) {

            if (expectedPermission.equals(permissions[i])) {
                return grantResults[i] == PackageManager.PERMISSION_GRANTED;
            }
        }

        return false;
    }


    public static boolean isServiceRunning(Context context, Class<?> serviceClass) {

        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        if (manager != null && manager.getRunningServices(Integer.MAX_VALUE) != null) {

            // Matches on the fully qualified class name of each running service.
            for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {

                if (serviceClass.getName().equals(service.service.getClassName())) {
                    return true;
                }
            }
        }

        return false;
    }


    public static boolean isKeyboardActive(Context context) {

        InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // There is no null check on the manager, and the context must be non-null.
        return inputManager.isActive();
    }


    /**
     * Opens app settings
     */
    private static void openAppSettingsForResult(Context context, Activity activity, int requestCode, DialogInterface dialog, int which) {

        // Unlike openAppSettingsAndDismiss, this only cancels the dialog before launching
        // settings.
        try {

            dialog.cancel();
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
            activity.startActivityForResult(intent, requestCode);

        } catch (Exception e) {

            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in onClick Positive Button ==>> " + e.getMessage());
            }
        }
    }

}

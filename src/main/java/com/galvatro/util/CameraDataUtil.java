/*
 * Starts camera, gallery and document-picker activities and prepares their URIs. Most launchers
 * cast the Context to an Activity and call startActivityForResult, so the result comes back in
 * that activity's onActivityResult under the request code used here (113 for video capture, 117
 * for PDFs, 200 for images and the rest). createVideoUri makes a FileProvider URI in the external
 * cache for the camera app to write into, and records it through PresentationUtility.
 * createSourceChooserIntent merges the capture intent with the gallery intents into one chooser.
 */
package com.galvatro.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.galvatro.R;
import com.galvatro.feature.perfectPitch.view.camera.CameraUtil;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

public class CameraDataUtil {

    public static Uri createVideoUri(Context context) {
        Uri videoUri = null;
        // getExternalCacheDir returns null when external storage is unavailable, and then the
        // method returns null without building a file name.
        File externalCacheDir = context.getExternalCacheDir();
        if (externalCacheDir != null) {
            Date date = new Date();
            SimpleDateFormat dateFormat = new SimpleDateFormat(DateTimeUtil.fileTimestampFormat, Locale.getDefault());
            // The name comes from the current time, e.g. "VID_<timestamp>.mp4"; only the File
            // object is made here, and the camera app creates the file.
            String imageFileName = "VID_" + dateFormat.format(date.getTime()) +".mp4";
            File file = new File(externalCacheDir.getPath(), imageFileName);
            // The authority must match a FileProvider declared as "<package>.provider", or
            // getUriForFile throws.
            videoUri = FileProvider.getUriForFile(
                    context,
                    context.getApplicationContext()
                            .getPackageName() + ".provider",
                    file);
            // Records the content URI next to the real file path so later code can go from the
            // camera's returned URI back to the file.
            PresentationUtility.saveLiveSessionNames(context,videoUri.toString(), file.getAbsolutePath());
        }
        return videoUri;
    }

    private static void onMediaScanCompleted(String path, Uri uri) {
    }

    public static void scanMediaFile(Context context, String path) {
        String[] paths = new String[1];

        paths[0] = path;
        // No MIME types are passed, so the scanner infers them; the callback does nothing.
        MediaScannerConnection.scanFile(context, paths, null, CameraDataUtil::onMediaScanCompleted);
    }

    public static Intent createSourceChooserIntent(Context context) {
        List<Intent> allIntents = new ArrayList<>();

        PackageManager packageManager = context.getPackageManager();

        // add the camera intent
        Intent captureIntent = CameraUtil.createImageCaptureIntent(context);
        allIntents.add(captureIntent);

        // collect all gallery intents
        List<Intent> galleryIntent = CropImage.getGalleryIntents(packageManager, Intent.ACTION_GET_CONTENT, false);
        // Falls back to ACTION_PICK only when no app answers ACTION_GET_CONTENT.
        if (galleryIntent.size() == 0) {
            // if no intents found for get-content try pick intent action
            galleryIntent = CropImage.getGalleryIntents(packageManager, Intent.ACTION_PICK, false);
        }
        allIntents.addAll(galleryIntent);

        // the last intent becomes the chooser's main intent
        Intent mainIntent;
        if (allIntents.isEmpty()){
            mainIntent = new Intent();
        }else {
            // The capture intent is added first, so the last gallery intent becomes the chooser's
            // main entry when one exists; otherwise the capture intent itself does.
            mainIntent = allIntents.get(allIntents.size() - 1);
            allIntents.remove(allIntents.size() - 1);
        }

        // Create a chooser from the main intent
        Intent chooserIntent = Intent.createChooser(mainIntent, "Select Source");
        // Add all other intents
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, allIntents.toArray(new Parcelable[allIntents.size()]));


        return chooserIntent;
    }

    public static void startImageCrop(Context context, Uri fileUri){
        // The crop is locked at 4:3, and the cast requires the context to be an AppCompatActivity,
        // or a ClassCastException is thrown.
        CropImage.activity(fileUri)
                .setAspectRatio(4, 3)
                .setGuidelines(CropImageView.Guidelines.ON)
                .setFixAspectRatio(true)
                .start((AppCompatActivity)context);
    }

    public static Intent createVideoCaptureIntent(Context context){
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // If createVideoUri returned null, the output extra is null and the camera app picks its
        // own location.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, createVideoUri(context));
        return intent;
    }

    public static void openVideoCamera(Context context) {
        if(CameraUtil.hasCamera(context)) {
            try {
                // The Activity cast and the launch sit inside the try, so failures here are logged
                // instead of thrown.
                Intent capturerIntent = createVideoCaptureIntent(context);
                ((Activity)context).startActivityForResult(capturerIntent, 113);
            } catch (Exception e) {
                Timber.e("Exception caught on openVideoCamera :"+e.getMessage());
            }
        } else {
            Toast.makeText(context, context.getString(R.string.camera_is_not_available_error_msg), Toast.LENGTH_SHORT).show();
        }
    }

    public static void openCamera(Context context) {
        if(CameraUtil.hasCamera(context)) {
            try {
                Intent capturerIntent = CameraUtil.createImageCaptureIntent(context);
                ((Activity)context).startActivityForResult(capturerIntent, 200);
            } catch (Exception e) {
                Timber.e("Exception caught on openCamera :"+e.getMessage());
            }
        } else {
            Toast.makeText(context, context.getString(R.string.camera_is_not_available_error_msg), Toast.LENGTH_SHORT).show();
        }
    }

    public static void openSourceChooser(Context context) {
        // Unlike the camera launchers, this and the picker methods below (except the PDF and file
        // pickers) have no try, so a bad cast or a missing handler propagates to the caller.
        Intent intent = createSourceChooserIntent(context);
        ((Activity)context).startActivityForResult(intent, 200);
    }

    public static void openImagePicker(Context context, boolean onlyImages) {

        Intent galleryIntent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        galleryIntent.addCategory(Intent.CATEGORY_OPENABLE);
        // The wildcard type together with EXTRA_MIME_TYPES lets the document UI show only the
        // listed types; with onlyImages false it accepts both images and video.
        galleryIntent.setType("*/*");
        String[] mimeTypes;
        if (!onlyImages) {
            mimeTypes = new String[] {"image/*", "video/*"};
        } else {
            mimeTypes = new String[] {"image/*"};
        }
        galleryIntent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        ((Activity)context).startActivityForResult(galleryIntent, 200);
    }

    public static void openVideoPicker(Context context) {
        Intent galleryIntent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        galleryIntent.addCategory(Intent.CATEGORY_OPENABLE);
        galleryIntent.setType("*/*");
        String[] mimeTypes = new String[] {"video/*"};
        galleryIntent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        ((Activity)context).startActivityForResult(galleryIntent, 200);
    }

    public static void openPdfPicker(Context context) {
        try {
            Intent galleryIntent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            galleryIntent.addCategory(Intent.CATEGORY_OPENABLE);
            // OPEN_DOCUMENT returns a document URI from the system picker, whereas openFilePicker
            // uses GET_CONTENT, which any content app may answer.
            galleryIntent.setType("application/pdf");
            String[] mimeTypes = new String[] {"application/pdf"};
            galleryIntent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
            ((Activity)context).startActivityForResult(galleryIntent, 117);
        } catch (Exception e) {
            Timber.e("Exception caught on openFiles :"+e.getMessage());
        }
    }

    public static void openFilePicker(Context context){
        try {
            // Uses the same request code 117 as openPdfPicker, so both report back through the
            // same result path.
            Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
            galleryIntent.addCategory(Intent.CATEGORY_OPENABLE);
            galleryIntent.setType("*/*");
            String[] mimeTypes = new String[] {"application/pdf"};
            galleryIntent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
            ((Activity)context).startActivityForResult(galleryIntent, 117);
        } catch (Exception e) {
            Timber.e("Exception caught on openFiles :"+e.getMessage());
        }
    }
}

/*
 * Static helpers for the legacy android.hardware.Camera API. They check for a camera feature, pick
 * a camera id by facing, open that camera with a fixed preview rotation, and build an
 * image-capture intent that writes into the external cache through a FileProvider Uri.
 * createImageCaptureIntent relies on createOutputUri, which builds the Uri and grants each
 * activity that can handle the intent access to it. videoMediaType is passed to StorageUtility by
 * CameraView when it creates a recording file.
 */
package com.galvatro.feature.perfectPitch.view.camera;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.hardware.Camera;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.galvatro.data.constant.EdDataConstant;

import java.io.File;
import java.util.List;

import timber.log.Timber;

public class CameraUtil {

    public static final String imageFilePrefix = "IMG_";
    public static final String videoFilePrefix = "VID_";
    public static final String jpegExtension = ".jpg";
    public static final String wavExtension = ".wav";
    public static final String mp4Extension = ".mp4";
    public static final String dateFormatPattern = "yyyyMMdd_HHmmss";
    public static final int imageMediaType = 1;
    public static final int videoMediaType = 2  ;

    public static boolean hasCamera(Context context) {
        PackageManager pckManager = context.getPackageManager();
        return pckManager.hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }

    /**
     * Scans every camera and keeps the last back-facing index, not the first. With cameras 0 back,
     * 1 front and 2 back it returns 2. It returns -1 when no camera faces back or there are no
     * cameras.
     */
    private static int findBackCameraId() {
        int cameraId = -1;
        int numberOfCameras = Camera.getNumberOfCameras();
        Camera.CameraInfo info = new Camera.CameraInfo();

        for (int i = 0; i < numberOfCameras; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                cameraId = i;
            }
        }
        return cameraId;
    }

    /**
     * Mirror of findBackCameraId for front-facing cameras: the last match wins, and -1 means none.
     */
    private static int findFrontCameraId() {
        int cameraId = -1;
        int numberOfCameras = Camera.getNumberOfCameras();
        Camera.CameraInfo info = new Camera.CameraInfo();

        for (int i = 0; i < numberOfCameras; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                cameraId = i;
            }
        }
        return cameraId;
    }

    /**
     * Opens the camera that matches the facing constant and rotates its preview, 90 degrees for
     * front and 270 for back. Any other facing value returns null. Exceptions thrown by
     * Camera.open are swallowed and also yield null, so callers must null-check the result.
     */
    public static Camera openCamera(int facing) {
        Camera cam = null;
        try {
            if (facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                //front
                cam = Camera.open(findFrontCameraId());
                if (cam != null) {
                    cam.setDisplayOrientation(90);
                }
            } else if (facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                //back
                cam = Camera.open(findBackCameraId());
                if (cam != null) {
                    cam.setDisplayOrientation(270);
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Open camera failed ==>> " + e.getMessage());
            }
        }
        return cam;
    }

    /**
     * EXTRA_OUTPUT is set to null when createOutputUri finds no external cache directory.
     */
    public static Intent createImageCaptureIntent(Context context) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri uri = createOutputUri(context, intent);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        return intent;
    }

    /**
     * Each call points at the same file name in the external cache, so a new capture targets the
     * file the previous one used. The intent is used only to find which activities to grant access
     * to.
     */
    public static Uri createOutputUri(Context context, Intent intent) {
        //do we have a valid cache to write to?
        File cacheDir = context.getExternalCacheDir();
        Uri outputFileUri = null;

        if (cacheDir != null) {
            outputFileUri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", new File(cacheDir.getPath(), "pickImageResult.jpeg"));
        }

        if (outputFileUri == null) {
            return null;
        }

        // Read and write access is granted to every package that resolves the intent with
        // MATCH_DEFAULT_ONLY, because the capturing app writes the image through the content Uri
        // and not through a file path.
        final List<ResolveInfo> listCam = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo res : listCam) {
            final String packageName = res.activityInfo.packageName;
            context.grantUriPermission(packageName, outputFileUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        return outputFileUri;
    }
}

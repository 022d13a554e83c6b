/*
 * Builds the app's local storage paths under the internal files directory and reports free space
 * there. getStorageDirectory resolves a subfolder named after a StorageDirectory constant and
 * creates it if needed. createMediaFile uses that folder to create an empty, uniquely named image
 * or video file. Failures are caught and logged only when EdDataConstant.hasLoadedSettings is set.
 */
package com.galvatro.util;

import android.annotation.SuppressLint;
import android.content.Context;

import com.galvatro.GalvaTroApplication;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.enums.StorageDirectory;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import timber.log.Timber;

public class StorageUtility {

    @SuppressLint("UsableSpace")
    public static long getAvailableStorageMb(Context context) {

        if(context != null) {
            // Integer division of usable bytes down to whole mebibytes, so 1,572,864,000 bytes
            // gives 1500 and any remainder is dropped.
            return (context.getFilesDir().getUsableSpace() / 1024L / 1024L);
        }

        // A null context reports 0 rather than failing.
        return 0;
    }


    /**
     * Creates media file
     * @param type    1 for an image, 2 for a video
     * @return a new File object
     */
    public static File createMediaFile(Context context, StorageDirectory directory, int type) {

        File mediaFile = null;

        try {

            File mediaStorageDir = getStorageDirectory(context, directory);

            // Names have second resolution; a call that meets an existing name within the same
            // second gets a numeric suffix below.
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());

            // Any type other than 1 or 2 leaves mediaFile null, so no file is created and null is
            // returned.
            switch (type) {

                case 1: {

                    mediaFile = new File(mediaStorageDir.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
                    break;
                }

                case 2: {

                    mediaFile = new File(mediaStorageDir.getPath() + File.separator + "VID_" + timeStamp + ".mp4");
                    break;
                }
            }

            // createNewFile returns false when the name is already taken, which starts the suffix
            // loop below.
            boolean fileCreated = mediaFile != null && mediaFile.createNewFile();

            // Tries IMG_<stamp>_1.jpg, then _2 and so on, until a name is free or the existing
            // check fails.
            for (int i = 1; mediaFile != null && !fileCreated && mediaFile.exists(); i++) {
                String name = (type == 1 ? "IMG_" : "VID_") + timeStamp + "_" + i + (type == 1 ? ".jpg" : ".mp4");
                mediaFile = new File(mediaStorageDir.getPath() + File.separator + name);
                fileCreated = mediaFile.createNewFile();
            }

            if (EdDataConstant.hasLoadedSettings) {
                Timber.d("File Created ==>> " + fileCreated);
            }

        } catch (Exception e) {

            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in getOutputMediaFile ==>> %s ", e.getMessage());
            }
        }

        // If an exception was caught, this may be a File that was never created on disk, or null
        // if it came before a name was built.
        return mediaFile;
    }


    /**
     * Creates and returns the storage directory
     *
     * @return the file object of the storage path
     */
    public static File getStorageDirectory(Context context, StorageDirectory storageDirectory) {

        File file = null;

        try {

            if (storageDirectory == null) {
                // A null directory falls back to the others subfolder.
                storageDirectory = StorageDirectory.others;
            }

            if (context != null) {
                file = new File(context.getFilesDir(), storageDirectory.name());

            } else {
                // A null context falls back to the application instance's files directory.
                file = new File(GalvaTroApplication.getApplication().getFilesDir(), storageDirectory.name());
            }


            // Create the storage directory if it does not exist
            if (!file.exists()) {

                // The result of mkdirs is only logged; the File is returned whether or not the
                // folder was made.
                boolean isCreated = file.mkdirs();

                if (EdDataConstant.hasLoadedSettings) {
                    Timber.d("Storage Directory Created? ==>> %s ", isCreated);
                }
            }

        } catch (Exception exception) {

            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in getStorageDirectory ==>> %s ", exception.getMessage());

            }
        }

        // Null only if an exception was thrown before the File was built.
        return file;
    }

}

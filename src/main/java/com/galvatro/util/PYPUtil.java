package com.galvatro.util;

import android.content.Context;

import com.arthenica.mobileffmpeg.FFmpeg;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.feature.perfectPitch.service.SpeechService;
import com.google.auth.oauth2.AccessToken;
import com.google.auth.oauth2.GoogleCredentials;
import com.google.auth.oauth2.OAuth2Credentials;
import com.google.auth.oauth2.ServiceAccountCredentials;
import com.google.cloud.storage.BlobId;
import com.google.cloud.storage.BlobInfo;
import com.google.cloud.storage.BucketInfo;
import com.google.cloud.storage.Storage;
import com.google.cloud.storage.StorageClass;
import com.google.cloud.storage.StorageException;
import com.google.cloud.storage.StorageOptions;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.Date;

import rx.Single;
import rx.SingleSubscriber;

import timber.log.Timber;

public class PYPUtil {
    /**
     * Set only by uploadFileToBucket and read by deleteBlob; it stays null until the first
     * successful upload.
     */
    private static BlobId uploadedBlobId;

    private static final String GS_PREFIX = "gs://";

    public static Single<File> convertToFlac(final String filePath) {
        // Single.create defers the conversion until subscription, and it runs on the subscribing
        // thread unless subscribeOn moves it.
        return Single.create((Single.OnSubscribe<File>) singleSubscriber -> convertVideoToFlac(filePath, singleSubscriber));
    }

    public static Single<Boolean> deleteUploadedBlob(final String accessToken, final long accessTokenExpirationTime, final String projectId) {
        return Single.create((Single.OnSubscribe<Boolean>) singleSubscriber -> deleteBlob(accessToken, accessTokenExpirationTime, projectId, singleSubscriber));
    }

    public static Single<String> uploadFile(final String accessToken, final long accessTokenExpirationTime, final String projectId, final File file) {
        return Single.create((Single.OnSubscribe<String>) singleSubscriber -> uploadFileToBucket(accessToken, accessTokenExpirationTime, projectId, file, singleSubscriber));
    }

    public static Single<AccessToken> fetchAccessToken(final Context context, final InputStream serviceAccountJsonStream) {
        // When the cached token is still fresh, the stream is not read at all.
        return Single.create((Single.OnSubscribe<AccessToken>) singleSubscriber -> fetchGoogleAuthAccessToken(serviceAccountJsonStream, singleSubscriber));
    }

    /**
     * Get a pre-existing or create a new bucket.
     */
    private static String getBucketName(Storage storage) {
        String bucketName = "perfect_pitch_bucket";
        try {
            BucketInfo bucketInfo = BucketInfo.newBuilder(bucketName)
                    .setStorageClass(StorageClass.MULTI_REGIONAL)
                    .setLocation("asia")
                    .build();

            // Every upload first tries to create the bucket. A 409 conflict means the bucket
            // already exists and its name is used, while any other failure yields null, which
            // uploadFileToBucket reports as an error.
            BucketInfo bucket = storage.create(bucketInfo);
            if (bucket != null) {
                return bucket.getName();
            }
        } catch (StorageException e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.d("inside storageException : " + e.getCode());
            }
            // Bucket name already exists
            if (e.getCode() == HttpURLConnection.HTTP_CONFLICT) {
                return bucketName;
            }
        } catch (Exception ex) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception inside getBucketName : " + ex.getMessage());
            }
        }
        return null;
    }

    /**
     * Replaces only the last occurrence of the last dot-separated segment in the path; a path
     * without a dot has its whole text replaced.
     */
    private static File replaceExtension(File file, String ext) {
        // Example: "/data/rec.mp4" splits into "/data/rec" and "mp4", lastIndexOf finds "mp4" at
        // 10, and the result is "/data/rec.flac".
        String path = file.getPath();
        String[] ext_arr = path.split("\\.");
        String len = ext_arr[ext_arr.length - 1];
        int idx = path.lastIndexOf(len);
        return new File(path.substring(0, idx) + ext + path.substring(idx + len.length()));
    }

    private static void convertVideoToFlac(String filePath, SingleSubscriber<? super File> singleSubscriber) {
        try {
            File inputFile = new File(filePath);
            File outputFile = replaceExtension(inputFile, "flac");

            // -y overwrites an existing output, -ar 16000 resamples to 16 kHz, -ac 1 mixes down to
            // one channel and -f flac sets the format; the output sits beside the input.
            int rc = FFmpeg.execute(new String[]{
                    "-y",
                    "-i", inputFile.getPath(),
                    "-ar", "16000",
                    "-ac", "1",
                    "-f", "flac",
                    outputFile.getPath()
            });

            // FFmpeg returns 0 on success; any other code becomes an error carrying that code.
            if (rc == 0) {
                //success
                singleSubscriber.onSuccess(outputFile);
            } else {
                //error
                singleSubscriber.onError(new Exception("ffmpeg return code " + rc));
            }
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception inside convertVideoToFlac");
            }
            singleSubscriber.onError(e);
        }
    }

    private static void deleteBlob(String accessToken, long accessTokenExpirationTime, String projectId, SingleSubscriber<? super Boolean> singleSubscriber) {
        try {
            // The expiry is an epoch-millisecond time, as stored by fetchGoogleAuthAccessToken;
            // credentials built from a bare token have no way to get a new one.
            AccessToken myToken = new AccessToken(accessToken, new Date(accessTokenExpirationTime));

            Storage storage = StorageOptions.newBuilder()
                    .setCredentials(GoogleCredentials.create(myToken))
                    .setProjectId(projectId)
                    .build()
                    .getService();

            // Storage.delete returns false rather than throwing when the blob does not exist, so
            // false arrives as a normal success value.
            boolean deleted = storage.delete(uploadedBlobId);
            singleSubscriber.onSuccess(deleted);
        } catch (Exception ex) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception inside makeFileUploadRequest : " + ex.toString());
            }
            // The exception itself is forwarded.
            singleSubscriber.onError(ex);
        }
    }

    private static void uploadFileToBucket(String accessToken, long accessTokenExpirationTime, String projectId, File file, SingleSubscriber<? super String> subscriber) {
        try {
            AccessToken myToken = new AccessToken(accessToken, new Date(accessTokenExpirationTime));

            Storage storage = StorageOptions.newBuilder()
                    .setCredentials(GoogleCredentials.create(myToken))
                    .setProjectId(projectId)
                    .build()
                    .getService();

            String bucketName = getBucketName(storage);
            if (bucketName != null) {
                BlobInfo blobInfo;
                // The blob is named after the file alone, so uploading another file with the same
                // name replaces the earlier object. Try-with-resources closes the stream even if
                // the upload throws.
                try (InputStream fileStream = new FileInputStream(file)) {
                    blobInfo = storage.create(BlobInfo.newBuilder(bucketName, file.getName())
                            .build(), fileStream);
                }

                String gcsUri = GS_PREFIX + blobInfo.getBucket() + File.separator + file.getName();
                // Recorded only after the upload succeeds, so a failed upload keeps the previous
                // id.
                uploadedBlobId = blobInfo.getBlobId();

                subscriber.onSuccess(gcsUri);
            } else {
                subscriber.onError(new Exception("Bucket Name is Empty"));
            }
        } catch (Exception ex) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception inside makeFileUploadRequest : " + ex.toString());
            }
            subscriber.onError(ex);
        }
    }

    private static void fetchGoogleAuthAccessToken(InputStream stream, SingleSubscriber<? super AccessToken> subscriber) {
        try {
            String accessTokenFromPreference = SecuredSharePreferenceUtil.getString(PreferenceUtil.ACCESS_TOKEN_VALUE_KEY, null);
            // The default -1 marks a missing expiry, which the check below treats as needing a
            // refresh.
            long expirationTimeFromPreference = SecuredSharePreferenceUtil.getLong(PreferenceUtil.ACCESS_TOKEN_EXPIRATION_TIME_KEY, -1);

            String tokenValue;
            AccessToken accessToken;
            long expiresAt;

            // Reuse the cached token only while it stays valid for more than 30 minutes
            if (accessTokenFromPreference == null || expirationTimeFromPreference <= 0 || expirationTimeFromPreference <= (System.currentTimeMillis() + (30 * 60 * 1000))) {
                // Example: with an expiry 20 minutes ahead the refresh runs; with one 45 minutes
                // ahead the cached token is reused.
                OAuth2Credentials myCredentials = GoogleCredentials.fromStream(stream)
                        .createScoped(SpeechService.SCOPES);

                accessToken = myCredentials.refreshAccessToken();

                tokenValue = accessToken.getTokenValue();
                SecuredSharePreferenceUtil.putString2(PreferenceUtil.ACCESS_TOKEN_VALUE_KEY, tokenValue);
                expiresAt = accessToken.getExpirationTime().getTime();
                SecuredSharePreferenceUtil.putLong2(PreferenceUtil.ACCESS_TOKEN_EXPIRATION_TIME_KEY, expiresAt);
                // The cast requires the stream to hold service-account JSON; other credential
                // types throw ClassCastException, which is reported through onError.
                SecuredSharePreferenceUtil.putString2(PreferenceUtil.GOOGLE_CLOUD_PROJECT_ID_KEY, ((ServiceAccountCredentials) myCredentials).getProjectId());
            } else {
                // This path rebuilds the token from the stored value and expiry and leaves the
                // stored project id as an earlier refresh wrote it.
                accessToken = new AccessToken(accessTokenFromPreference, new Date(expirationTimeFromPreference));
            }

            subscriber.onSuccess(accessToken);
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.d("Exception inside fetchGoogleAuthAccessToken : " + e.getMessage());
            }
            subscriber.onError(e);
        }
    }
}

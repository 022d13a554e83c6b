/*
 * Downloads course content items for offline use. downloadCourseContent picks a URL from the item
 * and queues it with Android's DownloadManager into an external per-course folder; on completion
 * it copies the file into the app's private files directory and deletes the external copy.
 * getDownloadedFile and deleteDownloadedCourseContent build the item's name without the course
 * prefix, then find the private file either under that exact name or as digits, an underscore and
 * the name. The static set of download ids lets cancelAllDownloads remove every tracked download,
 * and that method also deletes the entries of the private files directory.
 */
package com.galvatro.service.impl;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.widget.Toast;

import com.galvatro.R;
import com.galvatro.domain.model.CourseContentItem;
import com.galvatro.service.DownloadManagerService;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;

import rx.SingleSubscriber;

import timber.log.Timber;

public class DownloadManagerServiceImpl implements DownloadManagerService {

    /**
     * Overwritten by each public method with the context it was given; the completion receiver and
     * findDownloadedFile read this field, so they use whichever context was set last.
     */
    private Context context;
    // Ids of the course downloads still queued or running, shared by every instance of the service.
    private static final Set<Long> courseDownloadIds = new HashSet<>();

    @Inject
    public DownloadManagerServiceImpl() {

    }

    /**
     * Picks the first URL present in this order: urls.hls, urls.sd, the first of pdfs,
     * studentViewUrl, videoUrl. It returns null for a null item or when none is set; for example,
     * an item with no urls and pdfs ["a.pdf"] returns "a.pdf" straight away.
     */
    private String resolveDownloadUrl(CourseContentItem entity) {

        String url = null;

        if (entity != null) {

            if (entity.urls != null && entity.urls.hls != null) {
                url = entity.urls.hls;
            }

            if (url == null) {
                if (entity.urls != null && entity.urls.sd != null) {
                    url = entity.urls.sd;
                }
            }

            if (url == null) {

                if (entity.pdfs != null && entity.pdfs.size() > 0) {
                    return entity.pdfs.get(0);
                }

                if (url == null) {
                    if (entity.studentViewUrl != null) {
                        url = entity.studentViewUrl;
                    }
                }

                if (url == null) {
                    if (entity.videoUrl != null) {
                        url = entity.videoUrl;
                    }
                }
            }
        }

        return url;
    }

    /**
     * Queues one item and reports to async only after the copy into private storage finishes;
     * unsupported types and items already stored privately return at once without calling async.
     */
    @Override
    public void downloadCourseContent(Context activityContext, int courseId, CourseContentItem courseContentItem, SingleSubscriber async) {

        context = activityContext;

        String downloadURL = resolveDownloadUrl(courseContentItem);

        String downloadFileName = "";

        // The file name is CourseUtil's: the course id, "_" and the id after the last "@" (or the
        // whole id if there is none); for example course 9's "card@123" gives "9_123".
        downloadFileName = courseId + "_" + courseContentItem.id.substring(courseContentItem.id.lastIndexOf("@") + 1);
        // A pdf type or any pdf links give .pdf, and vimeo or s3 types give .mp4, compared without
        // case; any other type is not downloaded. For example, type "S3" with no pdfs, in course 9
        // with id "card@123", gives "9_123.mp4".
        if (courseContentItem.type.equalsIgnoreCase("pdf") || (courseContentItem.pdfs != null && courseContentItem.pdfs.size() > 0)) {
            downloadFileName = downloadFileName + ".pdf";
        } else if (courseContentItem.type.equalsIgnoreCase("vimeo") || courseContentItem.type.equalsIgnoreCase("s3")) {
            downloadFileName = downloadFileName + ".mp4";
        } else {
            return;
        }

        // Where DownloadManager writes: the app's external files folder named after the course id,
        // the same place setDestinationInExternalFilesDir targets below.
        File downloadedFile = new File(context.getExternalFilesDir(String.valueOf(courseId)), downloadFileName);
        // Only a private copy under the full prefixed name counts as already downloaded; a
        // leftover external copy does not stop a new download.
        File file = new File(context.getFilesDir(), downloadFileName);
        if (file.exists()) {
            return;
        }

        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadURL));
        request.setDestinationInExternalFilesDir(context, String.valueOf(courseId), downloadFileName);
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);

        String finalDownloadFileName = downloadFileName;
        // A one-element array lets the receiver, which is built before enqueue, read the id
        // assigned afterwards.
        final long[] downloadId = new long[1];

        // Once the download completes, move the file from external storage into private app storage
        BroadcastReceiver onComplete = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                // Completion broadcasts of other downloads are ignored; the receiver unregisters
                // once its own download completes.
                if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != downloadId[0]) {
                    return;
                }
                // Dropping the id here keeps cancelAllDownloads from removing a download that has
                // already finished.
                courseDownloadIds.remove(downloadId[0]);
                context.unregisterReceiver(this);
                String destinationPath = downloadedFile.getAbsolutePath();

                try (FileInputStream inputStream = new FileInputStream(destinationPath);
                     // The private file is written under the same name that
                     // getDownloadedFile and the delete methods look up.
                     FileOutputStream outputStream = DownloadManagerServiceImpl.this.context.openFileOutput(finalDownloadFileName, Context.MODE_PRIVATE)) {
                    Timber.d("Inside inputStream:" + inputStream);
                    // Copies in 1024-byte chunks until read returns -1.
                    byte[] buffer = new byte[1024];
                    int length;
                    while ((length = inputStream.read(buffer)) != -1) {
                        outputStream.write(buffer, 0, length);
                    }
                } catch (Exception e) {
                    Timber.d("Exception inside private:" + e.toString());
                    // The partial private file is deleted so the exists check above does not treat
                    // it as complete; the external copy is kept.
                    DownloadManagerServiceImpl.this.context.deleteFile(finalDownloadFileName);
                    if (async != null) {
                        async.onError(e);
                    }
                    return;
                }
                // The external copy is deleted and success is reported once copying succeeded.
                downloadedFile.delete();
                if (async != null) {
                    async.onSuccess(true);
                }
                // Uses the stored context field, because the receiver's own context parameter
                // shadows it.
                Toast.makeText(DownloadManagerServiceImpl.this.context,
                        DownloadManagerServiceImpl.this.context.getString(R.string.download_offline_data_successful_message),
                        Toast.LENGTH_LONG).show();
            }
        };
        // Registered before enqueue so that a fast completion broadcast cannot arrive before
        // anything listens for it.
        this.context.registerReceiver(onComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        downloadId[0] = downloadManager.enqueue(request);
        // Recorded so cancelAllDownloads can remove it while it is still pending.
        courseDownloadIds.add(downloadId[0]);
    }

    /**
     * Deletes the private copy of one item; null arguments or an unsupported type do nothing.
     */
    @Override
    public void deleteDownloadedCourseContent(Context activityContext, CourseContentItem courseContentItem) {

        if (activityContext == null || courseContentItem == null) {
            return;
        }

        context = activityContext;

        String downloadFileName = "";

        // The name has no course prefix, so course 9's "card@123" of type pdf gives "123.pdf",
        // which findDownloadedFile then matches against "9_123.pdf".
        downloadFileName = courseContentItem.id.substring(courseContentItem.id.lastIndexOf("@") + 1);
        if (courseContentItem.type.equalsIgnoreCase("pdf") || (courseContentItem.pdfs != null && courseContentItem.pdfs.size() > 0)) {
            downloadFileName = downloadFileName + ".pdf";
        } else if (courseContentItem.type.equalsIgnoreCase("vimeo") || courseContentItem.type.equalsIgnoreCase("s3")) {
            downloadFileName = downloadFileName + ".mp4";
        } else {
            return;
        }

        // Only the first file found is deleted.
        File file = findDownloadedFile(downloadFileName);
        if (file != null) {
            file.delete();
        }
    }

    /**
     * Returns the private copy for the item, or null for an unsupported type or when no file
     * matches; it builds the same unprefixed name as the delete method.
     */
    @Override
    public File getDownloadedFile(Context activityContext, CourseContentItem courseContentItem) {
        context = activityContext;
        resolveDownloadUrl(courseContentItem);
        String downloadFileName = "";
        downloadFileName = courseContentItem.id.substring(courseContentItem.id.lastIndexOf("@") + 1);
        if (courseContentItem.type.equalsIgnoreCase("pdf") || (courseContentItem.pdfs != null && courseContentItem.pdfs.size() > 0)) {
            downloadFileName = downloadFileName + ".pdf";
        } else if (courseContentItem.type.equalsIgnoreCase("vimeo") || courseContentItem.type.equalsIgnoreCase("s3")) {
            downloadFileName = downloadFileName + ".mp4";
        } else {
            return null;
        }
        return findDownloadedFile(downloadFileName);
    }

    private File findDownloadedFile(String downloadFileName) {
        // Files saved without the course id prefix are found under the name itself.
        File exactFile = new File(context.getFilesDir(), downloadFileName);
        if (exactFile.exists()) {
            return exactFile;
        }
        // Otherwise a file named digits, an underscore and the name matches. With "123.pdf",
        // "9_123.pdf" gives separator 9 - 7 - 1 = 1 and prefix "9", so it is returned;
        // "ab_123.pdf" fails the digit check and "_123.pdf" gives separator 0.
        File[] files = context.getFilesDir().listFiles();
        if (files != null) {
            for (File file : files) {
                String name = file.getName();
                int separator = name.length() - downloadFileName.length() - 1;
                if (separator > 0 && name.endsWith("_" + downloadFileName)
                        && name.substring(0, separator).matches("-?\\d+")) {
                    // The first match in listFiles order is returned.
                    return file;
                }
            }
        }
        return null;
    }

    /**
     * Stops each tracked download and empties the private files directory, so finished downloads
     * are lost too.
     */
    @Override
    public void cancelAllDownloads(Context activityContext) {

        if (activityContext == null) {
            return;
        }

        context = activityContext;

        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // Each id still in the shared set is removed from DownloadManager before the set is
        // cleared.
        for (Long id : courseDownloadIds) {
            downloadManager.remove(id);
        }
        courseDownloadIds.clear();

        // An empty child path makes this the files directory itself; each direct entry is deleted,
        // and a null listing is skipped.
        File dir = new File(context.getFilesDir(), "");
        if (dir.isDirectory()) {
            File[] files = dir.listFiles();
            if (files != null) {
                for (File file : files) {
                    file.delete();
                }
            }
        }
    }
}

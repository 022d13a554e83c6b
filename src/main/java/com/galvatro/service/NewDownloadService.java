/*
 * Downloads course content items one at a time into app-private storage, reports progress by
 * broadcast and chains to the next queued item. onHandleIntent wraps the intent's item in a
 * DownloadTask, submits it to a single-thread executor and blocks until it finishes. The task
 * streams the body to a temp file, checks free space, renames the file on completion and
 * broadcasts each status change. A receiver registered in onCreate sets cancel flags, which the
 * copy loop checks between chunks. In onDestroy, startNextDownload stores the current status,
 * fetches the next "In Queue" item and restarts the service with it, or broadcasts
 * STATUS_COMPLETE_ALL.
 */
package com.galvatro.service;

import android.app.IntentService;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.Nullable;

import com.galvatro.GalvaTroApplication;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.DownloadableCourseContentItem;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.exception.OutOfStorageException;
import com.galvatro.util.CourseUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletionService;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorCompletionService;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.SingleSubscriber;

import timber.log.Timber;

public class NewDownloadService extends IntentService {


    /**
     * Set by onHandleIntent and handed to the DownloadTask as the same object. The status the task
     * writes into it is what startNextDownload stores from onDestroy.
     */
    private DownloadableCourseContentItem currentItem;
    /**
     * From the "user_id" extra, 0 when absent. It builds the key
     * "content_item_download_key_<userId>" and is passed on when the next item is started.
     */
    private int userId;

    public NewDownloadService() {
        super("NewDownloadService");
    }

    public static final String ACTION_PROGRESS_UPDATE = NewDownloadService.class.getName() + ".progress_update";
    public static final String ACTION_CANCEL_DOWNLOAD = NewDownloadService.class.getName() + "action_cancel_download";

    public static final String DOWNLOADABLE_CONTENTS = "downloadable_contents";
    public static final String DOWNLOAD_PROGRESS_ITEM = "download_progress_item";
    /**
     * Outgoing broadcasts carry one of the STATUS_ values below under RESULT_STATUS. Incoming
     * cancel intents use RESULT_STATUS to ask for STATUS_CANCEL_ALL.
     */
    public static final String RESULT_STATUS = "result_status";
    public static final String STATUS_DOWNLOAD_START = "download_start";
    public static final String STATUS_OK = "ok";
    public static final String STATUS_CANCEL = "cancel";
    public static final String STATUS_CANCEL_ALL = "cancel_all";
    public static final String STATUS_COMPLETE = "complete";
    public static final String STATUS_COMPLETE_ALL = "complete_all";
    public static final String STATUS_EXCEPTION = "exception";
    public static final String STATUS_OUT_OF_STORAGE = "out_of_storage";
    /**
     * Read from cancel intents and compared with each task item's courseContentItemId.
     */
    public static final String ITEM_ID = "item_id";

    private Context context = this;
    private List<DownloadTask> tasks = new ArrayList<>();

    /**
     * A single thread runs tasks one after another in submission order, and the completion service
     * hands them back as each finishes.
     */
    private ExecutorService executor = Executors.newFixedThreadPool(1);
    private CompletionService<NoResultType> completionService = new ExecutorCompletionService<>(executor);

    @Inject
    public SessionManagerService mSessionManagerService;

    /**
     * Synchronized on the service, so calls from the executor thread and from the receiver send
     * one at a time.
     */
    private synchronized void sendProgressBroadcast(DownloadableCourseContentItem item, String status) {
        Intent intent = new Intent(ACTION_PROGRESS_UPDATE);
        intent.putExtra(DOWNLOAD_PROGRESS_ITEM, item);
        intent.putExtra(RESULT_STATUS, status);
        context.sendBroadcast(intent);
    }

    /**
     * Builds the same ACTION_PROGRESS_UPDATE intent as sendProgressBroadcast; the two names only
     * separate callers.
     */
    private synchronized void sendStatusBroadcast(DownloadableCourseContentItem item, String status) {
        Intent intent = new Intent(ACTION_PROGRESS_UPDATE);
        intent.putExtra(DOWNLOAD_PROGRESS_ITEM, item);
        intent.putExtra(RESULT_STATUS, status);
        context.sendBroadcast(intent);
    }

    /**
     * The cancel receiver registered here must be unregistered in onDestroy. The injection that
     * follows fills mSessionManagerService.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        registerReceiver(cancelReceiver, new IntentFilter(ACTION_CANCEL_DOWNLOAD));
        GalvaTroApplication.getApplicationComponent().injectNewDownloadService(this);
    }

    /**
     * Does nothing without a session manager or a current item. performLogin is given the key, the
     * "courseId_courseContentItemId" pair and the current status. Its success and its error both
     * lead to fetchByPair for the key with "In Queue".
     */
    private void startNextDownload(int userId) {
        if(mSessionManagerService != null && currentItem != null) {
            mSessionManagerService.performLogin(new SingleSubscriber<Boolean>() {
                @Override
                public void onSuccess(Boolean aBoolean) {
                    mSessionManagerService.fetchByPair(new SingleSubscriber<DownloadableCourseContentItem>() {
                                                           @Override
                                                           public void onSuccess(@Nullable DownloadableCourseContentItem downloadableCourseContentItem) {
                                                               if (downloadableCourseContentItem != null) {
                                                                   // The next item starts a new intent with the same
                                                                   // userId, so the chain continues through each run's
                                                                   // onDestroy.
                                                                   Intent mIntent = new Intent(getContext(NewDownloadService.this), NewDownloadService.class);
                                                                   mIntent.putExtra(DOWNLOADABLE_CONTENTS, downloadableCourseContentItem);
                                                                   mIntent.putExtra("user_id", userId);
                                                                   getContext(NewDownloadService.this).startService(mIntent);
                                                               } else {
                                                                   // With no item left, STATUS_COMPLETE_ALL is
                                                                   // broadcast with a null item extra.
                                                                   broadcastStatus(NewDownloadService.this, downloadableCourseContentItem, STATUS_COMPLETE_ALL);
                                                               }
                                                           }

                                                           @Override
                                                           public void onError(Throwable error) {
                                                               if (EdDataConstant.hasLoadedSettings) {
                                                                   Timber.d("inside onError getCurrentDownloadItem() : " + error);
                                                               }
                                                           }

                                                       }
                            , "content_item_download_key_" + userId, "In Queue");
                }
                @Override
                public void onError(Throwable error) {
                    // An error is routed to onSuccess, so the next item is looked up whether or
                    // not the status call worked.
                    onSuccess(false);
                }
            }, "content_item_download_key_" + userId, currentItem.courseId + "_" + currentItem.courseContentItemId, currentItem.downloadStatus);
        }
    }

    /**
     * Makes the same performLogin call as startNextDownload but ignores its outcome. The task
     * calls it at start, when the status is "In Progress".
     */
    private void persistItemStatus(DownloadableCourseContentItem item) {
        if (mSessionManagerService != null && item != null) {
            mSessionManagerService.performLogin(new SingleSubscriber<Boolean>() {
                @Override
                public void onSuccess(Boolean aBoolean) {
                    // do nothing
                }
                @Override
                public void onError(Throwable error) {
                    // do nothing
                }
            }, "content_item_download_key_" + userId, item.courseId + "_" + item.courseContentItemId, item.downloadStatus);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EdDataConstant.hasLoadedSettings) {
            Timber.e("inside onDestroy() -> ");
        }
        // Unregistering before startNextDownload pairs with onCreate. The chained restart creates
        // a fresh receiver registration.
        unregisterReceiver(cancelReceiver);
        startNextDownload(userId);
    }

    private BroadcastReceiver cancelReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String cancelId = intent.getStringExtra(ITEM_ID);
            String cancelAction = intent.getStringExtra(RESULT_STATUS);
            // Cancel-all flags every known task. Each one stops at its next loop check.
            if (cancelAction != null && cancelAction.equals(STATUS_CANCEL_ALL)) {
                DownloadableCourseContentItem courseContentItem = new DownloadableCourseContentItem();
                courseContentItem.progress = -1;
                for (DownloadTask task : (List<DownloadTask>) getTasks(NewDownloadService.this)) {
                    if (task != null) {
                        task.cancel();
                    }
                }
            } else if (cancelId != null) {
                // Cancels the first task whose item id equals cancelId.
                boolean cancelled = false;
                for (DownloadTask task : (List<DownloadTask>) getTasks(NewDownloadService.this)) {
                    if (task != null && DownloadTask.getItem(task) != null && DownloadTask.getItem(task).courseContentItemId != null && DownloadTask.getItem(task).courseContentItemId.equals(cancelId)) {
                        task.cancel();
                        cancelled = true;
                        break;
                    }
                }
                // With no matching task, a stub item with progress -1 and that id is still
                // broadcast as STATUS_CANCEL, so listeners hear about the cancel.
                if (!cancelled) {
                    DownloadableCourseContentItem courseContentItem2 = new DownloadableCourseContentItem();
                    courseContentItem2.progress = -1;
                    courseContentItem2.courseContentItemId = cancelId;
                    NewDownloadService.broadcastStatus(NewDownloadService.this, courseContentItem2, STATUS_CANCEL);
                }
            }
        }
    };

    public interface CourseDownloadAPI {
        @Streaming
        @GET
        Call<ResponseBody> downloadFile(@Url String url);
    }

    public Retrofit createRetrofit() {
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .connectTimeout(10 * 60, TimeUnit.SECONDS)
                .readTimeout(10 * 60, TimeUnit.SECONDS)
                .writeTimeout(10 * 60, TimeUnit.SECONDS)
                .build();

        final Properties properties = EdDomainUtility.loadAssetProperties(getApplicationContext(), EdDomainUtility.getServicesFileName(getApplicationContext()));
        final String apiEndPoint = (String) properties.get("api.endpoint.key");

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(apiEndPoint)
                .client(httpClient)
                .build();
        return retrofit;
    }

    /**
     * This is a Class used to deal with Callable Task Completor
     */
    public class NoResultType {
    }

    public class DownloadTask implements Callable<NoResultType> {
        private final DownloadableCourseContentItem item;
        /**
         * Volatile because the receiver writes it on another thread while the copy loop reads it
         * on the executor thread.
         */
        private volatile boolean cancelled;

        public DownloadTask(DownloadableCourseContentItem item) {
            this.item = item;
        }


        @Override
        public NoResultType call() throws Exception {
            // Marks the item started, broadcasts STATUS_DOWNLOAD_START and stores the "In
            // Progress" status before any network work.
            item.progress = 0;
            item.downloadStatus = "In Progress";
            broadcastProgress(NewDownloadService.this, item, NewDownloadService.STATUS_DOWNLOAD_START);
            saveItemStatus(NewDownloadService.this, this.item);
            InputStream inputStream = null;
            FileOutputStream fos = null;
            try {

                Retrofit retrofit = createRetrofit();
                CourseDownloadAPI courseDownloadAPI = retrofit.create(CourseDownloadAPI.class);
                Call<ResponseBody> request = courseDownloadAPI.downloadFile(item.url);
                // Runs synchronously on the executor thread. For a non-2xx reply Retrofit's body()
                // is null, which takes the failure path below.
                Response<ResponseBody> response = request.execute();
                ResponseBody responseBody = response.body();
                if (responseBody == null) {
                    throw new Exception("Unable to get body from the response");
                } else {
                    // contentLength is -1 when the server sends no length.
                    long size = responseBody.contentLength();
                    inputStream = responseBody.byteStream();
                    String fileName = CourseUtil.getContentItemFileName(item);
                    // The temp name is the extracted content id plus "_temp" plus the extension.
                    // openFileOutput writes it under getFilesDir, the same path as tempFile below.
                    String tempFileName = CourseUtil.extractContentId(item.courseContentItemId) + "_temp" + CourseUtil.getFileExtension(item.type, item.url);
                    fos = openFileOutput(tempFileName, Context.MODE_PRIVATE);

                    // Check if the storage space is enough before downloading.
                    File tempFile = new File(NewDownloadService.getContext(NewDownloadService.this).getFilesDir()
                            + File.separator
                            + tempFileName);

                    // Worked example: total 64 GB, free 10 GB, size 2 GB gives (10 - 2) / 64 * 100
                    // = 12.5, which passes. Free 7 GB gives 7.8 and throws. The negated test also
                    // rejects NaN.
                    long totalSpace = tempFile.getTotalSpace();
                    long availableSpace = tempFile.getFreeSpace();
                    double remaining = ((double) (availableSpace - size) / (double) totalSpace) * 100;
                    if(!(remaining >= 10)){
                        throw new OutOfStorageException("Low Storage");
                    }
                    byte[] buffer = new byte[1024];
                    // Starting at 1 puts progress one byte ahead; with an unknown (-1) or zero
                    // length, progress stays 0.
                    long total = 1;
                    int progress_temp = 0;
                    int downloadRead;
                    while ((downloadRead = inputStream.read(buffer)) != -1) {
                        if (!cancelled) {
                            total += (long) downloadRead;
                            // Example: size 1000; after a 400-byte read total is 401, giving 40.
                            // After the last read total is 1001, giving 100 by integer division.
                            item.progress = size > 0 ? (int) (total * 100 / size) : 0;
                            fos.write(buffer, 0, downloadRead);
                            // Broadcasts only when the percent changes, so a large file sends
                            // about one update per percent rather than one per 1 KB chunk.
                            if (progress_temp != this.item.progress) {
                                broadcastProgress(NewDownloadService.this, this.item, STATUS_OK);
                                progress_temp = this.item.progress;
                            }
                        } else {
                            // The cancel path closes the streams, marks the item "Cancelled" with
                            // progress -1, broadcasts STATUS_CANCEL and returns. The finally
                            // block's second close is ignored.
                            if (EdDataConstant.hasLoadedSettings) {
                                Timber.d("inside cancel : ");
                            }
                            fos.flush();
                            fos.close();
                            inputStream.close();
                            this.item.progress = -1;
                            this.item.downloadStatus = "Cancelled";
                            broadcastProgress(NewDownloadService.this, this.item, STATUS_CANCEL);
                            return new NoResultType();
                        }
                    }

                    File file2 = new File(NewDownloadService.getContext(NewDownloadService.this).getFilesDir()
                            + File.separator
                            + fileName);
                    // Moves the finished temp file to its final name from CourseUtil in the same
                    // files directory.
                    tempFile.renameTo(file2);
                    fos.flush();
                    fos.close();
                    inputStream.close();
                    item.progress = 1;
                    item.downloadStatus = "Completed";
                    broadcastStatus(NewDownloadService.this, item, STATUS_COMPLETE);
                }
            } catch (SocketTimeoutException e) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Exception inside Socket" + " " + "NewDownloadService " + e.toString());
                }
                markFailed();
            } catch (IOException e) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Exception inside IO :" + "NewDownloadService" + " " + e.toString());
                }
                markFailed();
            } catch(OutOfStorageException e){
                item.progress = -1;
                item.downloadStatus = "Failed";
                broadcastProgress(NewDownloadService.this, this.item, STATUS_OUT_OF_STORAGE);
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Exception inside OutOfStorage :" + "NewDownloadService" + " " + e.toString());
                }
            } catch (Exception e) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Exception inside Parent :" + "NewDownloadService" + " " + e.toString());
                }
                markFailed();
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException closeError) {
                        // already closed or unusable
                    }
                }
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException closeError) {
                        // already closed or unusable
                    }
                }
            }

            return new NoResultType();
        }

        /**
         * Sets progress -1 and "Failed", then broadcasts STATUS_EXCEPTION.
         */
        private void markFailed() {
            item.progress = -1;
            item.downloadStatus = "Failed";
            broadcastProgress(NewDownloadService.this, this.item, STATUS_EXCEPTION);
        }

        public static DownloadableCourseContentItem getItem(DownloadTask task) {
            return task.item;
        }

        public void cancel() {
            // Only sets the flag. The download stops when the loop next reads a chunk, not
            // immediately.
            cancelled = true;
        }

        public void resume() {
            cancelled = false;
        }
    }

    @Override
    public void onHandleIntent(@Nullable Intent intent) {

        // A null intent throws here and is caught below, so nothing is downloaded and only a log
        // line results.
        try {
            currentItem = (DownloadableCourseContentItem) intent.getSerializableExtra(DOWNLOADABLE_CONTENTS);
            userId = intent.getIntExtra("user_id", 0);

            DownloadableCourseContentItem myItem = currentItem;
            if (currentItem != null) {
                NewDownloadService.DownloadTask latest = new NewDownloadService.DownloadTask(myItem);
                tasks.add(latest);
            }

            for (NewDownloadService.DownloadTask task : tasks) {
                completionService.submit(task);
            }

            int taskCount = tasks.size();

            // Each take blocks until a task finishes, so onHandleIntent, and the chaining in
            // onDestroy, wait for the download. get rethrows task exceptions as
            // ExecutionException.
            for (int index = 0; index < taskCount; ++index) {
                try {
                    NewDownloadService.NoResultType noResultType = completionService.take().get();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                }
            }

            executor.shutdown();
        } catch (Throwable e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception inside onHandleIntent of NewDownloadService", e);
            }
        }
    }

    /**
     * These static helpers route to the instance members. getTasks returns the raw list, which
     * callers cast to List<DownloadTask>.
     */
    public static Context getContext(NewDownloadService service) {
        return service.context;
    }

    public static void broadcastStatus(NewDownloadService service, DownloadableCourseContentItem courseContentItem, String result) {
        service.sendStatusBroadcast(courseContentItem, result);
    }

    public static void broadcastProgress(NewDownloadService service, DownloadableCourseContentItem courseContentItem, String result) {
        service.sendProgressBroadcast(courseContentItem, result);
    }

    public static void saveItemStatus(NewDownloadService service, DownloadableCourseContentItem courseContentItem) {
        service.persistItemStatus(courseContentItem);
    }

    public static List getTasks(NewDownloadService service) {
        return service.tasks;
    }
}

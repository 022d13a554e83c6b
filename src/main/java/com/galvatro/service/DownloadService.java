/*
 * Downloads one file per intent and reports the outcome by broadcast. onHandleIntent reads the
 * URL, the target File and the name from the intent. It builds a Retrofit client whose base URL
 * comes from the services asset properties, then runs the streaming GET synchronously. The
 * response goes to a Callback that is invoked directly: a successful body is copied into the file,
 * and success, HTTP error and failure each end in a SERVICE_RECEIVER broadcast. That broadcast
 * holds the file path, the name, RESULT and an HTTP code, or 0 where no code applies.
 */
package com.galvatro.service;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.IntentService;
import android.content.Intent;
import android.os.AsyncTask;

import com.galvatro.domain.util.EdDomainUtility;
import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import timber.log.Timber;

/**
 * IntentService that downloads one URL from the intent into the file the intent names and
 * reports the outcome by broadcasting on the SERVICE_RECEIVER action.
 */
public class DownloadService extends IntentService {

    /**
     * Intent extra keys. URL_PATH, FILE_NAME and FILE are read from the start intent. FILE_PATH,
     * FILE_NAME, RESULT and RESPONSE_CODE are written to the result broadcast, whose action string
     * is SERVICE_RECEIVER.
     */
    public static final String URL_PATH = "urlpath";
    public static final String FILE_NAME = "filename";
    public static final String FILE_PATH = "filepath";
    public static final String RESULT = "result";
    public static final String SERVICE_RECEIVER = "service receiver";
    public static final String FILE = "file";
    public static final String RESPONSE_CODE = "response code";
    public static final String SHOW_PROGRESS = "show progress";
    /**
     * Shared with the callbacks and sent as RESULT: Activity.RESULT_OK after a full write, 0 on any
     * failure.
     */
    private int progress = 0;

    public DownloadService() {
        super("DownloadService");
    }

    /**
     * Sends an implicit broadcast with action SERVICE_RECEIVER, so any receiver registered for
     * that action string gets it.
     */
    private void sendResultBroadcast(String filePath, int result, String fileName, int responseCode) {
        Intent resultIntent = new Intent(SERVICE_RECEIVER);
        resultIntent.putExtra(FILE_PATH, filePath);
        resultIntent.putExtra(FILE_NAME, fileName);
        resultIntent.putExtra(RESULT, result);
        resultIntent.putExtra(RESPONSE_CODE, responseCode);
        sendBroadcast(resultIntent);
    }

    @Override
    public void onHandleIntent(final Intent intent) {
        // FILE is the file to write, and broadcasts report its path.
        final String path = intent.getStringExtra(URL_PATH);
        final String filename = intent.getStringExtra(FILE_NAME);
        final File file = (File) intent.getSerializableExtra(FILE);
        final Properties properties = EdDomainUtility.loadAssetProperties(getApplicationContext(), EdDomainUtility.getServicesFileName(getApplicationContext()));
        final String apiEndPoint = (String) properties.get("api.endpoint.key");

        // Each timeout is 10 * 60 = 600 seconds, ten minutes.
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .connectTimeout(10 * 60, TimeUnit.SECONDS)
                .readTimeout(10 * 60, TimeUnit.SECONDS)
                .writeTimeout(10 * 60, TimeUnit.SECONDS)
                .build();

        // This build runs outside the try below: a null or malformed endpoint makes Retrofit's
        // baseUrl throw here, and no broadcast is sent.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(apiEndPoint)
                .client(httpClient)
                .build();
        RetrofitInterface retrofitInterface = retrofit.create(RetrofitInterface.class);
        // With @Url, a full URL replaces the base URL, so the endpoint only matters for relative
        // paths.
        Call<ResponseBody> request = retrofitInterface.downloadFile(path);

        // The request runs on this worker thread, so onHandleIntent ends, and the service stops,
        // only once the file is written; the result arrives by broadcast.
        Callback<ResponseBody> callback = new Callback<ResponseBody>() {

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable e) {
                e.printStackTrace();
                Timber.e(e.getMessage());
                progress = 0;
                // A failure before any HTTP response reports result 0 with response code 0.
                broadcastResult(file.getAbsolutePath(), progress, filename, 0);
            }

            @Override
            @SuppressLint("StaticFieldLeak")
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                // With @Streaming the body is not buffered, so it is read here, on this worker thread.
                if (response.isSuccessful()) {
                    AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {
                        @Override
                        protected Void doInBackground(Void... params) {
                            // Stream the response body to disk off the main thread
                            try (InputStream input = response.body().byteStream();
                                 OutputStream output = new FileOutputStream(file)) {
                                byte[] buffer = new byte[4096];
                                int read;
                                while ((read = input.read(buffer)) != -1) {
                                    output.write(buffer, 0, read);
                                }
                                // RESULT_OK is set only after read returns -1, the end of the
                                // stream.
                                progress = Activity.RESULT_OK;
                                broadcastResult(file.getAbsolutePath(), progress, filename, response.code());
                            } catch (IOException e) {
                                e.printStackTrace();
                                Timber.e(e.getMessage());
                                progress = 0;
                                // A read or write error after a successful response still reports
                                // code 0, not the HTTP code.
                                broadcastResult(file.getAbsolutePath(), progress, filename, 0);
                            }
                            return null;
                        }
                    };
                    // Running the task through the Runnable::run executor makes doInBackground run
                    // at once on this thread, so the copy finishes before onResponse returns.
                    AsyncTaskInstrumentation.executeOnExecutor(task, Runnable::run);
                } else {
                    progress = 0;
                    // An HTTP error keeps its status code, e.g. a 404 broadcasts RESULT 0 with
                    // RESPONSE_CODE 404, and the file is not opened.
                    broadcastResult(file.getAbsolutePath(), progress, filename, response.code());
                }
            }
        };
        try {
            // execute blocks until the response arrives. I/O errors and runtime exceptions from
            // the call or from onResponse are handed to onFailure.
            callback.onResponse(request, request.execute());
        } catch (IOException | RuntimeException e) {
            callback.onFailure(request, e);
        }
    }

    private void broadcastResult(String filePath, int progress, String filename, int rescode) {
        sendResultBroadcast(filePath, progress, filename, rescode);
    }

    public interface RetrofitInterface {
        @Streaming
        @GET
        Call<ResponseBody> downloadFile(@Url String fileUrl);
    }
}

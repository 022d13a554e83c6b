/*
 * Downloads a PDF with the system DownloadManager, copies it into the app's private files
 * directory and shows it in a PDFView. If the private copy already exists, it is opened without
 * downloading. loadPdf and loadPdfWithItem store the context, URL, view and dialog texts in
 * fields, then call downloadAndOpenPdf, which reads them. loadPdfWithItem also supplies a folder
 * id and content item, which change the file name and the external subfolder. A one-shot
 * BroadcastReceiver waits for the enqueued download, copies it to private storage, deletes the
 * external file and passes the private copy to loadPdfFromUri.
 */
package com.galvatro.service.impl;

import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.widget.Toast;

import butterknife.BindString;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.CourseContentItem;
import com.galvatro.service.PDFViewerService;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

import javax.inject.Inject;

import timber.log.Timber;

public class PDFViewerServiceImpl implements PDFViewerService, OnPageChangeListener, OnLoadCompleteListener {
    private Context context;
    private PDFView pdfView;
    private String displayName;
    private CourseContentItem contentItem;

    /**
     * downloadFolderId and contentItem select the item-based naming branch in downloadAndOpenPdf.
     * loadPdf does not reset them, so values from an earlier loadPdfWithItem call stay in effect.
     */
    private int downloadFolderId, contentIndex;
    public String dialogTitle, dialogMessage;

    /**
     * Filled by PDFViewerServiceImpl_ViewBinding, not by the Inject constructor, so it stays null
     * unless a binding is created for this instance.
     */
    @BindString(R.string.pdf_download_error_message)
    public String mPdfDownloadErrorMessage;

    /**
     * Updated by onPageChanged and passed to every fromUri load, so a later load opens at the page
     * last shown. It starts at 0.
     */
    private Integer defaultPage = 0;
    private String sourceUrl;

    @Inject
    public PDFViewerServiceImpl() {
    }//Do nothing

    @Override
    public void loadPdf(Context context, String sourceUrl, PDFView pdfView, String downloadTitle, String downloadMessage) {
        // These fields must be set before downloadAndOpenPdf runs, because it reads them instead
        // of taking parameters.
        this.context = context;
        this.sourceUrl = sourceUrl;
        this.pdfView = pdfView;
        this.dialogTitle = downloadTitle;
        this.dialogMessage = downloadMessage;
        downloadAndOpenPdf();
    }

    @Override
    public void loadPdfWithItem(Context context, String sourceUrl, PDFView pdfView, String downloadTitle, String downloadMessage, int downloadFolderId, CourseContentItem contentItem, int contentIndex) {
        this.context = context;
        this.sourceUrl = sourceUrl;
        this.pdfView = pdfView;
        this.dialogTitle = downloadTitle;
        this.dialogMessage = downloadMessage;
        this.contentItem = contentItem;
        this.downloadFolderId = downloadFolderId;
        this.contentIndex = contentIndex;
        downloadAndOpenPdf();
    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        this.defaultPage = page;
    }

    @Override
    public void loadPdfFromUri(Context context, PDFView pdfView, Uri uri) {
        try {
            this.context = context;
            this.pdfView = pdfView;
            // A null view or uri skips loading silently, but context and pdfView are still
            // replaced.
            if (null != this.pdfView && null != uri) {
                displayName = getDisplayName(uri);
                this.pdfView.fromUri(uri)
                        .defaultPage(defaultPage)
                        .onPageChange(this)
                        .enableAnnotationRendering(true)
                        .onLoad(this)
                        .scrollHandle(new DefaultScrollHandle(this.context))
                        .load();

            }
        } catch (Exception exception) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception in Displaying PDF from Uri: " + exception.getMessage());
        }
    }

    @Override
    public void loadComplete(int nbPages) {
    }

    public void downloadAndOpenPdf() {
        try {
            // An empty child name makes this the private files directory itself, the same place
            // openFileOutput writes the copied PDF.
            final File cacheDirPath = new File(context.getFilesDir(), "");
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(sourceUrl));
            final File outputFile;
            final String outFileName;
            // Item branch, taken only with a positive folder id and a content item. The file is
            // saved under an external subfolder named after the folder id.
            if (downloadFolderId > 0 && contentItem != null) {
                String typeafterid = contentItem.id;
                // Keeps the text after the last '@'; for example, an id "course@abc" gives
                // "abc.pdf". With no '@', lastIndexOf gives -1, so the whole id is kept.
                typeafterid = typeafterid.substring(typeafterid.lastIndexOf("@") + 1);
                // A non-pdf item continues only if it lists at least one pdf. Otherwise nothing is
                // downloaded and no dialog appears.
                if (!contentItem.type.equalsIgnoreCase("pdf")) {
                    if (contentItem.pdfs != null && contentItem.pdfs.size() > 0) {
                    } else {
                        return;
                    }
                }
                outFileName = typeafterid + ".pdf";
                outputFile = new File(context.getExternalFilesDir(String.valueOf(downloadFolderId)), outFileName);
                // The cache check looks in private storage, where finished downloads are copied,
                // not at the external download path.
                if (new File(cacheDirPath, outFileName).exists()) { //open if already downloaded
                    loadPdfFromUri(context, pdfView, Uri.fromFile(new File(cacheDirPath, outFileName)));
                    return;
                }
                request.setDestinationInExternalFilesDir(context, String.valueOf(downloadFolderId), outFileName);
            } else {
                // URL branch: the name is the text after the last '/', so a path ending
                // "/docs/a.pdf" gives "a.pdf".
                outFileName = sourceUrl.substring(sourceUrl.lastIndexOf("/") + 1);
                outputFile = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), outFileName);
                if (new File(cacheDirPath, outFileName).exists()) {//open if already downloaded
                    loadPdfFromUri(context, pdfView, Uri.fromFile(new File(cacheDirPath, outFileName)));
                    return;
                }
                request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, outFileName);
            }
            // Shown before enqueueing and dismissed by the receiver. While it is showing, the
            // receiver treats the result as still wanted.
            ProgressDialog progressDialog =
                    ProgressDialog.show(context, dialogTitle, dialogMessage,
                            true);//Download not complete, show progress dialog

            final DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            if (null != downloadManager) {
                // A one-element array lets the anonymous receiver read an id that is known only
                // after enqueue, since captured locals must be effectively final.
                final long[] enqueuedId = {-1};
                BroadcastReceiver onComplete = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context ctxt, Intent intent) {
                        // Broadcasts for other downloads, or without the extra, are ignored. The
                        // receiver unregisters itself on the first broadcast for its own download,
                        // so it runs at most once.
                        long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                        if (downloadId != enqueuedId[0]) {
                            return;
                        }
                        // Unregistering comes before the dialog check, so the receiver is removed
                        // even when the result is discarded.
                        ctxt.unregisterReceiver(this);
                        if (!progressDialog.isShowing()) { //nothing to handle once the progress dialog is gone
                            return;
                        }
                        progressDialog.dismiss();

                        Cursor c = downloadManager.query(new DownloadManager.Query().setFilterById(downloadId));

                        // An empty cursor skips all handling, including the error toast; the
                        // cursor is closed afterwards in either case.
                        if (c.moveToFirst()) {
                            int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
                            if (status == DownloadManager.STATUS_SUCCESSFUL) {
                                try {
                                    // Copies the external download in 1024-byte chunks into a
                                    // private file of the same name, which is the path the early
                                    // cache check looks for.
                                    InputStream in = new FileInputStream(outputFile.getAbsolutePath());
                                    Timber.d("Inside inputStream:" + in);
                                    FileOutputStream out = context.openFileOutput(outFileName, Context.MODE_PRIVATE);
                                    byte[] buf = new byte[1024];
                                    int len;
                                    while ((len = in.read(buf)) != -1) {
                                        out.write(buf, 0, len);
                                    }
                                    out.close();
                                    in.close();
                                    //delete the downloaded external file once it has been copied to private storage
                                    outputFile.delete();
                                    loadPdfFromUri(context, pdfView, Uri.fromFile(new File(cacheDirPath, outFileName)));
                                } catch (Exception ex) {
                                    Timber.d("Exception inside private:" + ex.toString());
                                    // Removes a partly written private copy, so a later cache
                                    // check cannot open a truncated file.
                                    new File(cacheDirPath, outFileName).delete();
                                    Toast.makeText(context, mPdfDownloadErrorMessage, Toast.LENGTH_LONG).show();
                                }
                            } else {
                                // Any status other than successful, such as a failed download,
                                // shows the same error message.
                                Toast.makeText(context, mPdfDownloadErrorMessage, Toast.LENGTH_LONG).show();
                            }
                        }
                        c.close();
                    }
                };
                // Registered before enqueue, so the receiver already exists when the completion
                // broadcast arrives.
                context.registerReceiver(onComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
                enqueuedId[0] = downloadManager.enqueue(request);
            }
        } catch (Exception exceptionMessage) {
            // Any failure while preparing the download is swallowed; it is logged only once
            // settings have loaded.
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception occured when  downloadAndOpenPDF : " + exceptionMessage.getMessage());
        }
    }

    /**
     * Uses the provider's display name for content: URIs and otherwise the last path segment; for
     * example, a file URI ending "/files/abc.pdf" gives "abc.pdf". It returns null when uri is
     * null.
     */
    public String getDisplayName(Uri uri) {
        String result = null;
        if (uri != null && uri.getScheme() != null && uri.getScheme().equals("content")) {
            Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        result = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                    }
                } finally {
                    // The finally block closes the cursor even if the column lookup throws.
                    cursor.close();
                }
            }
        }
        if (result == null && uri != null) {
            result = uri.getLastPathSegment();
        }
        return result;
    }
}

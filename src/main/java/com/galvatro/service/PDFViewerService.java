/*
 * Declares three ways to load a PDF into a PDFView: from a file path tagged with card id and
 * record type, the same plus course item, progress and position, or from a Uri.
 */
package com.galvatro.service;

import android.content.Context;
import android.net.Uri;

import com.galvatro.domain.model.CourseContentItem;
import com.github.barteksc.pdfviewer.PDFView;

public interface PDFViewerService {
    void loadPdf(Context mContext, String filePath, PDFView pdfView, String cardId, String recordType);

    void loadPdfWithItem(Context mContext, String filePath, PDFView pdfView,
                         String cardId, String recordType, int progress, CourseContentItem mContentItem,
                         int currentPosition);

    void loadPdfFromUri(Context context, PDFView pdfView, Uri uri);
}

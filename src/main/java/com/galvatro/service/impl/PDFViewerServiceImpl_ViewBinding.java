/*
 * Sets the PDF download error message on a PDFViewerServiceImpl from string resources, which gives
 * the annotated field its value. The View constructor delegates to the Context one, and unbind has
 * nothing to release.
 */
package com.galvatro.service.impl;

import android.content.Context;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.galvatro.R;

public class PDFViewerServiceImpl_ViewBinding implements Unbinder {
    @Deprecated
    @UiThread
    public PDFViewerServiceImpl_ViewBinding(PDFViewerServiceImpl target, View source) {
        this(target, source.getContext());
    }

    @UiThread
    public PDFViewerServiceImpl_ViewBinding(PDFViewerServiceImpl target, Context context) {
        target.mPdfDownloadErrorMessage = context.getResources().getString(R.string.pdf_download_error_message);
    }

    @Override
    @CallSuper
    public void unbind() {
    }
}

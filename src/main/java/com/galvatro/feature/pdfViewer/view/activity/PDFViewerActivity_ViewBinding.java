/*
 * Connects PDFViewerActivity's annotated fields to the inflated layout: it looks up the four views
 * by id and reads the two strings from resources. unbind sets the view fields back to null but
 * leaves the strings in place.
 */
package com.galvatro.feature.pdfViewer.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.github.barteksc.pdfviewer.PDFView;

public class PDFViewerActivity_ViewBinding implements Unbinder {
  private PDFViewerActivity target;

  @UiThread
  public PDFViewerActivity_ViewBinding(PDFViewerActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set
    // when binding runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PDFViewerActivity_ViewBinding(PDFViewerActivity target, View source) {
    this.target = target;

    // The description string names the field, so a missing or mistyped view id produces an error
    // that points to it.
    target.mPdfView = Utils.findRequiredViewAsType(source, R.id.pdf_view, "field 'mPdfView'", PDFView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_pdfViewer, "field 'mProgressBar'", ProgressBar.class);
    target.mTextViewProgress = Utils.findRequiredViewAsType(source, R.id.tv_pdfViewer_progressDescription, "field 'mTextViewProgress'", AppCompatTextView.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mStringLoading = res.getString(R.string.loading_the_file);
    target.mStringErrorLoadingFile = res.getString(R.string.error_loading_file);
  }

  @Override
  @CallSuper
  public void unbind() {
    PDFViewerActivity target = this.target;
    // A second unbind call throws, so the bindings can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPdfView = null;
    target.mToolbar = null;
    target.mProgressBar = null;
    target.mTextViewProgress = null;
  }
}

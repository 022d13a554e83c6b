/*
 * Binds a BrowseContentItemFragment to its inflated layout. The constructor looks up nine required
 * child views of source by id, casts each to the field's type and stores it on the fragment. It
 * then copies five strings from the source view's context resources into the fragment. unbind
 * later clears the nine view fields but leaves the strings set, and drops its own reference so
 * that a second call fails. The constructor needs a source whose layout already holds every listed
 * id.
 */
package com.galvatro.feature.newDetailCourse.view.fragment;

import android.content.res.Resources;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.github.barteksc.pdfviewer.PDFView;

public class BrowseContentItemFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private BrowseContentItemFragment target;

  @UiThread
  public BrowseContentItemFragment_ViewBinding(BrowseContentItemFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception rather than leaving a null field when source has no view
    // with the id or the view is of another type. The quoted field name is what the failure
    // reports.
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mProgressBarLayout = Utils.findRequiredViewAsType(source, R.id.progress_bar_layout, "field 'mProgressBarLayout'", RelativeLayout.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.content_item_webview, "field 'mWebView'", WebView.class);
    target.mPDFView = Utils.findRequiredViewAsType(source, R.id.pdf_view, "field 'mPDFView'", PDFView.class);
    target.mVideoUrlLayout = Utils.findRequiredViewAsType(source, R.id.video_player_layout, "field 'mVideoUrlLayout'", RelativeLayout.class);
    target.mVimeoVideo = Utils.findRequiredViewAsType(source, R.id.vimeo_video, "field 'mVimeoVideo'", VideoView.class);
    target.mEmptyViewContainer = Utils.findRequiredViewAsType(source, R.id.content_empty_view, "field 'mEmptyViewContainer'", RelativeLayout.class);
    target.mEmptyViewMessageTitle = Utils.findRequiredViewAsType(source, R.id.empty_message_title, "field 'mEmptyViewMessageTitle'", AppCompatTextView.class);
    target.mEmptyMessage = Utils.findRequiredViewAsType(source, R.id.empty_message, "field 'mEmptyMessage'", AppCompatTextView.class);

    // The strings are resolved once, from the source view's context, so they reflect the
    // configuration in force at bind time.
    Resources res = source.getContext().getResources();
    target.mContentUnavailableTitle = res.getString(R.string.content_unavailable_title);
    target.mContentUnavailableMessage = res.getString(R.string.content_unavailable_message);
    target.mNoInternetConnectionErrorLabel = res.getString(R.string.exception_message_no_connection_try_later);
    target.mVideoViewProgressiveErrorMessage = res.getString(R.string.VideoView_error_text_invalid_progressive_playback);
    target.mVideoViewUnknownMessage = res.getString(R.string.VideoView_error_text_unknown);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrowseContentItemFragment target = this.target;
    // Calling unbind a second time, or after the target is gone, throws IllegalStateException
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so any later call reaches the check above even
    // though the local copy is still used below.
    this.target = null;

    // Only the view references are released here. The five strings set in the constructor stay on
    // the fragment.
    target.mCoordinatorLayout = null;
    target.mProgressBarLayout = null;
    target.mWebView = null;
    target.mPDFView = null;
    target.mVideoUrlLayout = null;
    target.mVimeoVideo = null;
    target.mEmptyViewContainer = null;
    target.mEmptyViewMessageTitle = null;
    target.mEmptyMessage = null;
  }
}

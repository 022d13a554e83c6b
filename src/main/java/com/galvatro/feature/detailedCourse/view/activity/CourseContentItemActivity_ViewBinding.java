/*
 * Looks up the activity's views and resources under a given view root, assigns them to its fields,
 * and wires the previous and next navigation buttons to the activity's onClickPreviousBtn and
 * onClickNextBtn handlers. Construction must happen after the activity's layout is set, since
 * every view is found by id under the source root. A lookup that finds nothing, or finds a view of
 * another type, makes Utils fail with the quoted field name in its message. unbind reverses the
 * work by nulling the view fields and detaching both click listeners, and it may be called only
 * once.
 */
package com.galvatro.feature.detailedCourse.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.github.barteksc.pdfviewer.PDFView;

public class CourseContentItemActivity_ViewBinding implements Unbinder {
  /**
   * The activity receiving the bindings; unbind sets it to null, which is how a second unbind call
   * is detected.
   */
  private CourseContentItemActivity target;

  /**
   * The two button views are kept so that unbind can remove the listeners attached to them.
   */
  private View previousBtnView;

  private View nextBtnView;

  @UiThread
  public CourseContentItemActivity_ViewBinding(CourseContentItemActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be reached.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseContentItemActivity_ViewBinding(final CourseContentItemActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mVideoUrlLayout = Utils.findRequiredViewAsType(source, R.id.video_player_layout, "field 'mVideoUrlLayout'", RelativeLayout.class);
    target.mVimeoVideo = Utils.findRequiredViewAsType(source, R.id.vimeo_video, "field 'mVimeoVideo'", VideoView.class);
    target.mProgressBarLayout = Utils.findRequiredViewAsType(source, R.id.progress_bar_layout, "field 'mProgressBarLayout'", RelativeLayout.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.content_item_webview, "field 'mWebView'", WebView.class);
    target.mPDFView = Utils.findRequiredViewAsType(source, R.id.pdf_view, "field 'mPDFView'", PDFView.class);
    target.mBottomDivider = Utils.findRequiredViewAsType(source, R.id.bottom_navigation_divider, "field 'mBottomDivider'", AppCompatTextView.class);
    target.mNavigationLayout = Utils.findRequiredViewAsType(source, R.id.navigation_layout, "field 'mNavigationLayout'", RelativeLayout.class);
    // The button is first fetched as a plain View so the same reference serves both the field cast
    // and the listener registration.
    view = Utils.findRequiredView(source, R.id.navigation_previous_btn, "field 'mPreviousBtn' and method 'onClickPreviousBtn'");
    target.mPreviousBtn = Utils.castView(view, R.id.navigation_previous_btn, "field 'mPreviousBtn'", AppCompatTextView.class);
    previousBtnView = view;
    // DebouncingOnClickListener filters out rapid repeat taps, so a quick double tap does not step
    // the content twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickPreviousBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.navigation_next_btn, "field 'mNextBtn' and method 'onClickNextBtn'");
    target.mNextBtn = Utils.castView(view, R.id.navigation_next_btn, "field 'mNextBtn'", AppCompatTextView.class);
    nextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNextBtn();
      }
    });
    target.mPdfIconLayout = Utils.findRequiredViewAsType(source, R.id.pdf_icon, "field 'mPdfIconLayout'", FrameLayout.class);

    // Colors and strings are resolved once from the source view's context; they are plain values,
    // so unbind leaves them in place.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mDisableColor = ContextCompat.getColor(context, R.color.storm_grey_disable_state_color);
    target.mPrimaryTextColor = ContextCompat.getColor(context, R.color.text_primary_v2);
    target.mPreviousLabel = res.getString(R.string.course_webview_previous);
    target.mNextLabel = res.getString(R.string.course_webview_next);
    target.mNoInternetConnectionErrorLabel = res.getString(R.string.exception_message_no_connection_try_later);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseContentItemActivity target = this.target;
    // A second call fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mVideoUrlLayout = null;
    target.mVimeoVideo = null;
    target.mProgressBarLayout = null;
    target.mWebView = null;
    target.mPDFView = null;
    target.mBottomDivider = null;
    target.mNavigationLayout = null;
    target.mPreviousBtn = null;
    target.mNextBtn = null;
    target.mPdfIconLayout = null;

    // Removing the listeners drops the references that the buttons hold, through the anonymous
    // listeners, to the activity.
    previousBtnView.setOnClickListener(null);
    previousBtnView = null;
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
  }
}

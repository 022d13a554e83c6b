/*
 * Connects ReaderViewBrowserActivity's fields to the views and resources of its layout. Given the
 * activity and a root view, the constructor looks up each required view by id and sets click
 * listeners on the back, forward and close icons. It then loads drawables, a disabled color and
 * two strings. unbind() reverses only the view and listener part. The base binding is built first,
 * from the root's context alone, and the base unbind() runs last. The target field holds the
 * activity until unbind() clears it.
 */
package com.galvatro.feature.browser.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * ButterKnife binding for {@link ReaderViewBrowserActivity}, over its base class's binding.
 * Finds its annotated views, wires its listeners and reads its bound resources; unbind()
 * clears the views and detaches the listeners, and throws if called a second time.
 */
public final class ReaderViewBrowserActivity_ViewBinding extends WebBrowserSDKBaseActivity_ViewBinding {
  /**
   * Set to null by unbind(); a null here is what marks the bindings as cleared.
   */
  private ReaderViewBrowserActivity target;

  /**
   * Kept only so unbind() can remove its click listener; the typed field on the activity is
   * cleared separately.
   */
  private View ivBackArrowView;

  private View ivForwardArrowView;

  private View ivCloseView;

  @UiThread
  public ReaderViewBrowserActivity_ViewBinding(ReaderViewBrowserActivity target) {
    // Uses the window's decor view as root, so ids are searched in the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReaderViewBrowserActivity_ViewBinding(final ReaderViewBrowserActivity target, View source) {
    // The base binding receives only the context, not the root view.
    super(target, source.getContext());

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", RelativeLayout.class);
    target.mProgressBarLayout = Utils.findRequiredViewAsType(source, R.id.progress_bar_layout, "field 'mProgressBarLayout'", RelativeLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mMainContainerView = Utils.findRequiredViewAsType(source, R.id.main_container_view, "field 'mMainContainerView'", RelativeLayout.class);
    // The view is found as a plain View first, so the same reference gets the listener and is kept
    // for unbind; castView then checks its type.
    view = Utils.findRequiredView(source, R.id.iv_browserToolbar_backArrow, "field 'mIvBackArrow' and method 'onClickBackArrow'");
    target.mIvBackArrow = Utils.castView(view, R.id.iv_browserToolbar_backArrow, "field 'mIvBackArrow'", AppCompatImageView.class);
    ivBackArrowView = view;
    // ButterKnife's debouncing listener ignores a second click posted right after the first, so a
    // fast double tap calls onClickBackArrow once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBackArrow();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_browserToolbar_forwardArrow, "field 'mIvForwardArrow' and method 'onClickForwardArrow'");
    target.mIvForwardArrow = Utils.castView(view, R.id.iv_browserToolbar_forwardArrow, "field 'mIvForwardArrow'", AppCompatImageView.class);
    ivForwardArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickForwardArrow();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_browserToolbar_close, "field 'mIvClose' and method 'onClickClose'");
    target.mIvClose = Utils.castView(view, R.id.iv_browserToolbar_close, "field 'mIvClose'", AppCompatImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickClose();
      }
    });
    // Also required: a layout without this id makes the constructor throw.
    target.mCustomFrameLayoutViewContainer = Utils.findRequiredViewAsType(source, R.id.customViewContainer, "field 'mCustomFrameLayoutViewContainer'", FrameLayout.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.mDrawableBackArrow = ContextCompat.getDrawable(context, R.drawable.back_arrow);
    target.mDrawableForwardArrow = ContextCompat.getDrawable(context, R.drawable.ic_arrow_forward_white);
    target.mDrawableClose = ContextCompat.getDrawable(context, R.drawable.icon_close);
    // The disabled arrows come from the same drawable resources as the enabled ones; the only
    // disabled-specific resource loaded is mColorDisabled.
    target.mDrawableBackArrowDisabled = ContextCompat.getDrawable(context, R.drawable.back_arrow);
    target.mDrawableForwardArrowDisabled = ContextCompat.getDrawable(context, R.drawable.ic_arrow_forward_white);
    target.mColorDisabled = ContextCompat.getColor(context, R.color.button_background_color_disabled);
    // The strings are read through Resources in the root view's context.
    target.mNoInternetConnectionErrorLabel = res.getString(R.string.exception_message_no_connection_try_later);
    target.mBranchIoLinkDomain = res.getString(R.string.branch_io_link_domain);
  }

  @Override
  public void unbind() {
    ReaderViewBrowserActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any field, so a second call finds null and throws.
    this.target = null;

    target.mToolbar = null;
    target.mWebView = null;
    target.mContainer = null;
    target.mProgressBarLayout = null;
    target.mProgressBar = null;
    target.mMainContainerView = null;
    target.mIvBackArrow = null;
    target.mIvForwardArrow = null;
    target.mIvClose = null;
    // The drawable, color and string fields are left as set.
    target.mCustomFrameLayoutViewContainer = null;

    // The listeners are detached before the references are dropped; each anonymous listener holds
    // the final target, so otherwise the views would keep the activity reachable.
    ivBackArrowView.setOnClickListener(null);
    ivBackArrowView = null;
    ivForwardArrowView.setOnClickListener(null);
    ivForwardArrowView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;

    // The base class clears its own bindings last.
    super.unbind();
  }
}

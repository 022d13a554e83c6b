/*
 * Finds the announcement fragment's views under a root view and stores them in its fields. It also
 * attaches debounced click listeners on the two footer arrows that call the fragment's navigation
 * methods, and loads colors, drawables and a message string. The superclass binds before this
 * class and unbinds after it, so the shared LoadDataFragment fields are ready before these lookups
 * and cleared after them. unbind works once: it nulls every view field and detaches both
 * listeners, so neither the fragment nor the listeners keep the view tree alive.
 */
package com.galvatro.feature.announcement.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;
import com.galvatro.view.NonSwipeableViewPager;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class AnnouncementFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  private AnnouncementFragment target;
  /**
   * These keep their own references to the arrow views because unbind nulls the fragment's fields
   * before removing the listeners.
   */
  private View backArrowView;
  private View forwardArrowView;

  @UiThread
  public AnnouncementFragment_ViewBinding(final AnnouncementFragment target, View source) {
    // Runs first so the LoadDataFragment bindings exist before any field below is set.
    super(target, source);
    this.target = target;
    target.mCoordinatorLayoutParent = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout_announcementFragment_parent, "field 'mCoordinatorLayoutParent'", CoordinatorLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager_Announcement, "field 'mViewPager'", NonSwipeableViewPager.class);
    target.mFooterContainer = Utils.findRequiredViewAsType(source, R.id.announcement_footer_container, "field 'mFooterContainer'", ConstraintLayout.class);
    View view;
    // findRequiredView throws if the id is absent; the description names both the field and the
    // click method so the error shows which binding failed.
    view = Utils.findRequiredView(source, R.id.iv_footer_backArrow, "field 'mIvBackArrow' and method 'onClickBackArrow'");
    // castView then checks that the found view really is a FloatingActionButton before it is
    // stored.
    target.mIvBackArrow = Utils.castView(view, R.id.iv_footer_backArrow, "field 'mIvBackArrow'", FloatingActionButton.class);
    backArrowView = view;
    // The listener closes over target, which is why target is final here; it stays reachable
    // through the view until unbind clears the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBackArrow();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_footer_forwardArrow, "field 'mIvForwardArrow' and method 'onClickForwardArrow'");
    target.mIvForwardArrow = Utils.castView(view, R.id.iv_footer_forwardArrow, "field 'mIvForwardArrow'", FloatingActionButton.class);
    forwardArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickForwardArrow();
      }
    });
    // Each remaining lookup throws if its id is missing or has the wrong type, so a layout lacking
    // any of these views fails at bind time, not later.
    target.mCurrentPageNumber = Utils.findRequiredViewAsType(source, R.id.current_page_number, "field 'mCurrentPageNumber'", AppCompatTextView.class);
    target.mTotalPageNumber = Utils.findRequiredViewAsType(source, R.id.total_page_number, "field 'mTotalPageNumber'", AppCompatTextView.class);
    target.mEmptyResultContainer = Utils.findRequiredViewAsType(source, R.id.discover_empty_view_container, "field 'mEmptyResultContainer'", LinearLayout.class);
    target.mEmptyResultIcon = Utils.findRequiredViewAsType(source, R.id.empty_view_icon, "field 'mEmptyResultIcon'", AppCompatImageView.class);
    target.mTvEmptyResultMessage = Utils.findRequiredViewAsType(source, R.id.empty_view_message, "field 'mTvEmptyResultMessage'", AppCompatTextView.class);
    // Colors, drawables and strings are resolved once at bind time from the source view's context
    // and are not reset on unbind, since they hold no views.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mColorDisabled = ContextCompat.getColor(context, R.color.button_background_color_disabled);
    target.mDrawableBackArrow = ContextCompat.getDrawable(context, R.drawable.ic_backward_arrow);
    target.mDrawableForwardArrow = ContextCompat.getDrawable(context, R.drawable.ic_forward_arrow);
    target.mDrawableBackArrowDisabled = ContextCompat.getDrawable(context, R.drawable.ic_backward_arrow);
    target.mDrawableForwardArrowDisabled = ContextCompat.getDrawable(context, R.drawable.ic_forward_arrow);
    // The empty-list message is read here for the fragment's use alongside the empty-result views
    // bound above.
    target.mStringAnnouncementListEmptyMSG = res.getString(R.string.announcement_list_empty_msg);
  }

  @Override
  public void unbind() {
    AnnouncementFragment target = this.target;
    // Clearing target first means a second unbind throws instead of running the cleanup twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCoordinatorLayoutParent = null;
    target.mViewPager = null;
    target.mFooterContainer = null;
    target.mIvBackArrow = null;
    target.mIvForwardArrow = null;
    target.mCurrentPageNumber = null;
    target.mTotalPageNumber = null;
    target.mEmptyResultContainer = null;
    target.mEmptyResultIcon = null;
    target.mTvEmptyResultMessage = null;

    // The saved views are used here because the fragment's matching fields were already nulled
    // above.
    backArrowView.setOnClickListener(null);
    backArrowView = null;
    forwardArrowView.setOnClickListener(null);
    forwardArrowView = null;

    // Runs last, mirroring the constructor, so the superclass clears its bindings after this
    // class's.
    super.unbind();
  }
}

/*
 * Wires a JourneyConsumptionV2Activity to its layout. The constructor looks up each required view
 * in the source hierarchy, stores it on the activity's fields, attaches debounced click handlers
 * to the overflow-menu and back-arrow views, and then loads a color, a drawable and many strings
 * from resources into the activity. unbind() undoes the view part by nulling the view fields and
 * detaching both click listeners, and it may run only once per binding. The binding keeps the
 * activity and the two clickable views in its own fields so that unbind can reach them later, and
 * all of this runs on the UI thread.
 */
package com.galvatro.feature.journeyConsumptionV2;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.galvatro.R;
import com.galvatro.view.NonSwipeableViewPager;

/**
 * This class contains all butterknife-generated bindings.
 */
public final class JourneyConsumptionV2Activity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. It is set in the constructor and cleared by unbind, and a null value
   * here is what marks the binding as already cleared.
   */
  private JourneyConsumptionV2Activity target;

  /**
   * Held only so unbind can remove the overflow menu's click listener. The same view is also
   * stored on the activity as mThreeDotMenuTV.
   */
  private View overflowMenuView;

  /**
   * Held only so unbind can remove the back arrow's click listener. Unlike the overflow view, this
   * view is not stored on any activity field.
   */
  private View backArrowView;

  /**
   * Binds against the activity's window decor view, so the activity's content view must already be
   * set, or every required lookup fails.
   */
  @UiThread
  public JourneyConsumptionV2Activity_ViewBinding(JourneyConsumptionV2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against any given root view. Each required lookup throws IllegalStateException, using
   * its description string, when the id is missing or the view has another type, so a layout that
   * drops one of these ids fails here at bind time.
   */
  @UiThread
  public JourneyConsumptionV2Activity_ViewBinding(final JourneyConsumptionV2Activity target,
      View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.consumptionToolbarV2, "field 'mToolbar'", Toolbar.class);
    target.mTvPageIndex = Utils.findRequiredViewAsType(source, R.id.tv_consumptionToolbarV2_pageIndex, "field 'mTvPageIndex'", AppCompatTextView.class);
    target.mCardProgressContainer = Utils.findRequiredViewAsType(source, R.id.frameLayout_consumptionToolbarV2_progressBarContainer, "field 'mCardProgressContainer'", FrameLayout.class);
    target.mCardProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar_consumptionToolbarV2_sectionProgress, "field 'mCardProgressBar'", ProgressBar.class);
    // The overflow view is both a field and a click target. It is found once as a plain View, cast
    // separately to AppCompatImageView for the field, and then reused for the listener.
    view = Utils.findRequiredView(source, R.id.iv_consumptionToolbarV2_overflowMenu, "field 'mThreeDotMenuTV' and method 'onOverflowMenuClick'");
    target.mThreeDotMenuTV = Utils.castView(view, R.id.iv_consumptionToolbarV2_overflowMenu, "field 'mThreeDotMenuTV'", AppCompatImageView.class);
    overflowMenuView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click's reset has
    // run on the main thread, so a rapid double tap calls onOverflowMenuClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOverflowMenuClick();
      }
    });
    target.mJourneyConsumptionViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager_journeyConsumptionV2, "field 'mJourneyConsumptionViewPager'", NonSwipeableViewPager.class);
    target.mCustomSnackBarAnimationView = Utils.findRequiredViewAsType(source, R.id.creating_post_lottie_animation_view, "field 'mCustomSnackBarAnimationView'", LottieAnimationView.class);
    target.mCustomSnackBarMessageTV = Utils.findRequiredViewAsType(source, R.id.creating_post_acknowledgement_message_tv, "field 'mCustomSnackBarMessageTV'", AppCompatTextView.class);
    target.mCustomSnackBarNegativeTV = Utils.findRequiredViewAsType(source, R.id.creating_post_secondary_action_btn, "field 'mCustomSnackBarNegativeTV'", AppCompatTextView.class);
    target.mCustomSnackBarPositiveTV = Utils.findRequiredViewAsType(source, R.id.creating_post_primary_action_btn, "field 'mCustomSnackBarPositiveTV'", AppCompatTextView.class);
    // Stored as a plain View, so no type check is made for this container.
    target.mCustomSnackBarContainer = Utils.findRequiredView(source, R.id.layout_journeyConsumption_customSnackBar, "field 'mCustomSnackBarContainer'");
    // Looked up only for its click handler; no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.iv_consumptionToolbarV2_backArrow, "method 'onBackArrowClick'");
    backArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackArrowClick();
      }
    });

    // Resource values are read through the source view's context, which for the one-argument
    // constructor belongs to the activity itself.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mBackgroundV2Color = ContextCompat.getColor(context, R.color.cardBackgroundColor);
    target.mLockDrawable = ContextCompat.getDrawable(context, R.drawable.ic_lock_private_card);
    target.mCuratorChannelContentSuccessfulMessage = res.getString(R.string.curator_channel_content_successful_message);
    target.mOk = res.getString(R.string.ok);
    target.mPathwayDeleteSuccessfulStr = res.getString(R.string.pathway_delete_successfully_message);
    target.mPleaseNoteStr = res.getString(R.string.please_note);
    target.mMarkAsIncompleteMessageStr = res.getString(R.string.mark_as_incomplete_message_text);
    target.mConfirmStr = res.getString(R.string.assign_confirm_text);
    target.mCancelLabel = res.getString(R.string.cancel_label);
    target.mMarkAsCompleteString = res.getString(R.string.mark_as_complete);
    target.mWillDoThisLaterString = res.getString(R.string.will_do_tis_later);
    target.mJourneyCompleteMessage = res.getString(R.string.journey_complete_bottom_sheet_message);
    target.mLockDescriptionLabel = res.getString(R.string.lock_description_label);
    target.mGoBackLabel = res.getString(R.string.go_back_label);
    target.mAccessItOnDateLabel = res.getString(R.string.you_will_be_access_it_on);
    target.mToAccessThisContentLabel = res.getString(R.string.to_access_this_content);
    target.mDaysTimeLeftLabel = res.getString(R.string.date_time_label);
    target.mDayLabel = res.getString(R.string.day_label);
    target.mHrsLabel = res.getString(R.string.duration_unit_hr);
    target.mMinLabel = res.getString(R.string.duration_unit_min);
    target.mProgressiveLockLabel = res.getString(R.string.progressive_lock);
    target.mTwoStringBinder = res.getString(R.string.two_string_binder);
  }

  @Override
  public void unbind() {
    // The target is copied to a local so the field can be cleared before the view fields are
    // reset. A second call finds null and throws.
    JourneyConsumptionV2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view references are released; the color, drawable and strings set in the constructor
    // stay on the activity.
    target.mToolbar = null;
    target.mTvPageIndex = null;
    target.mCardProgressContainer = null;
    target.mCardProgressBar = null;
    target.mThreeDotMenuTV = null;
    target.mJourneyConsumptionViewPager = null;
    target.mCustomSnackBarAnimationView = null;
    target.mCustomSnackBarMessageTV = null;
    target.mCustomSnackBarNegativeTV = null;
    target.mCustomSnackBarPositiveTV = null;
    target.mCustomSnackBarContainer = null;

    // Removing the listeners drops the anonymous classes' hold on target, so the views no longer
    // reach the activity after unbind.
    overflowMenuView.setOnClickListener(null);
    overflowMenuView = null;
    backArrowView.setOnClickListener(null);
    backArrowView = null;
  }
}

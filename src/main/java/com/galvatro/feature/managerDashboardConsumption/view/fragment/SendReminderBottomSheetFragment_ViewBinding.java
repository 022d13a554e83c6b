/*
 * Connects a SendReminderBottomSheetFragment to its inflated layout through ButterKnife: the
 * constructor finds each required child of source, stores it in a fragment field, and attaches
 * debounced listeners that forward done, cancel and the two tab clicks to the fragment's handlers.
 * It then copies a color, a pixel size, two drawables and two strings from resources onto the
 * fragment. The four clickable views are held here so unbind, which may run only once, can detach
 * their listeners.
 */
package com.galvatro.feature.managerDashboardConsumption.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.galvatro.R;

public final class SendReminderBottomSheetFragment_ViewBinding implements Unbinder {
  private SendReminderBottomSheetFragment target;

  /**
   * Held so unbind can remove the listener; the same view is also stored as the fragment's
   * mDoneButton.
   */
  private View viewDoneActionButton;

  private View viewTabNameNotStarted;

  private View viewTabNameInProgress;

  /**
   * The cancel button has no fragment field, so this is the only reference unbind can use to clear
   * its listener.
   */
  private View viewCancelActionButton;

  @UiThread
  public SendReminderBottomSheetFragment_ViewBinding(final SendReminderBottomSheetFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the field and method if the id is
    // absent from source, so a layout without the button fails at bind time rather than on first
    // use.
    view = Utils.findRequiredView(source, R.id.done_action_button, "field 'mDoneButton' and method 'onBottomSheetDoneClicked'");
    // castView throws if the view is not an AppCompatTextView; the uncast view stays in view for
    // the listener below.
    target.mDoneButton = Utils.castView(view, R.id.done_action_button, "field 'mDoneButton'", AppCompatTextView.class);
    viewDoneActionButton = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables clicking after the
    // previous one, so rapid taps within that window reach the handler once; it captures target,
    // which is why unbind must clear it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBottomSheetDoneClicked();
      }
    });
    target.mIvBottomSheetBehaviorBar = Utils.findRequiredViewAsType(source, R.id.iv_bottom_sheet_behavior_bar, "field 'mIvBottomSheetBehaviorBar'", AppCompatImageView.class);
    target.mTvBottomSheetTopBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bottom_sheet_top_bar_title, "field 'mTvBottomSheetTopBarTitle'", AppCompatTextView.class);
    // Both tabs are bound like the done button: field first, then a listener calling the matching
    // tab handler.
    view = Utils.findRequiredView(source, R.id.tabName_not_started, "field 'mTabNameNotStarted' and method 'onBottomSheetNotStartedTabCLicked'");
    target.mTabNameNotStarted = Utils.castView(view, R.id.tabName_not_started, "field 'mTabNameNotStarted'", AppCompatTextView.class);
    viewTabNameNotStarted = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBottomSheetNotStartedTabCLicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tabName_in_progress, "field 'mTabNameInProgress' and method 'onBottomSheetInProgressTabCLicked'");
    target.mTabNameInProgress = Utils.castView(view, R.id.tabName_in_progress, "field 'mTabNameInProgress'", AppCompatTextView.class);
    viewTabNameInProgress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBottomSheetInProgressTabCLicked();
      }
    });
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mSendReminderMessage = Utils.findRequiredViewAsType(source, R.id.send_reminder_message, "field 'mSendReminderMessage'", AppCompatEditText.class);
    target.mLavEmptyViewIcon = Utils.findRequiredViewAsType(source, R.id.lav_empty_view_icon, "field 'mLavEmptyViewIcon'", LottieAnimationView.class);
    target.mEmptyViewMessage = Utils.findRequiredViewAsType(source, R.id.empty_view_message, "field 'mEmptyViewMessage'", AppCompatTextView.class);
    target.mEmptyViewContainer = Utils.findRequiredViewAsType(source, R.id.empty_view_container, "field 'mEmptyViewContainer'", ConstraintLayout.class);
    target.mSendMessageTitle = Utils.findRequiredViewAsType(source, R.id.message_title, "field 'mSendMessageTitle'", AppCompatTextView.class);
    // Only a method is named in the description, since this view is not stored on the fragment.
    view = Utils.findRequiredView(source, R.id.cancel_action_button, "method 'onBottomSheetCancel'");
    viewCancelActionButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBottomSheetCancel();
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    target.mUnSelectedColor = ContextCompat.getColor(context, R.color.create_button_unselected_color);
    // getDimensionPixelSize converts to whole pixels for the device density, e.g. a 250dp value at
    // density 2.0 yields 500.
    target.mBottomSheetPeakHeight = res.getDimensionPixelSize(R.dimen.dimen_250dp);
    target.mBottomSheetHorizontalBarDrawable = ContextCompat.getDrawable(context, R.drawable.ic_bottom_sheet_horizontal_bar);
    target.mBottomSheetDownArrowDrawable = ContextCompat.getDrawable(context, R.drawable.ic_bottom_sheet_down_arrow);
    target.mSendReminderLabel = res.getString(R.string.send_reminder_label);
    target.mNoUsersLabel = res.getString(R.string.search_label_no_users);
  }

  @Override
  public void unbind() {
    SendReminderBottomSheetFragment target = this.target;
    // A second unbind throws here because the first left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are nulled; the color, size, drawables and strings set in the constructor
    // stay on the fragment.
    target.mDoneButton = null;
    target.mIvBottomSheetBehaviorBar = null;
    target.mTvBottomSheetTopBarTitle = null;
    target.mTabNameNotStarted = null;
    target.mTabNameInProgress = null;
    target.mRvList = null;
    target.mSendReminderMessage = null;
    target.mLavEmptyViewIcon = null;
    target.mEmptyViewMessage = null;
    target.mEmptyViewContainer = null;
    target.mSendMessageTitle = null;

    // Removing each listener drops its captured reference to the fragment.
    viewDoneActionButton.setOnClickListener(null);
    viewDoneActionButton = null;
    viewTabNameNotStarted.setOnClickListener(null);
    viewTabNameNotStarted = null;
    viewTabNameInProgress.setOnClickListener(null);
    viewTabNameInProgress = null;
    viewCancelActionButton.setOnClickListener(null);
    viewCancelActionButton = null;
  }
}

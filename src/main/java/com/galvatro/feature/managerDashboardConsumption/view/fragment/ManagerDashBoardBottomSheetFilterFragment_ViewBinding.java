/*
 * Connects the filter bottom-sheet fragment to its layout. The constructor looks up views by id
 * and fills the fragment's view fields. It attaches debounced click listeners that route taps on
 * assigned-by, completion date, the two done controls and cancel to the matching fragment methods.
 * It also copies colors, dimensions, drawables and strings from the source view's resources into
 * fragment fields. The five clickable views are kept in private fields so that unbind() can null
 * the view fields, detach every listener and release those views. unbind may run only once.
 */
package com.galvatro.feature.managerDashboardConsumption.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.galvatro.R;

public final class ManagerDashBoardBottomSheetFilterFragment_ViewBinding implements Unbinder {
  private ManagerDashBoardBottomSheetFilterFragment target;

  /**
   * Each of these five fields holds a view that received a click listener, so unbind() can remove
   * that listener later. The cancel view has no fragment field and is held only for this purpose.
   */
  private View assignedByView;

  private View doneButtonView;

  private View completionDataView;

  private View filterDoneView;

  private View cancelButtonView;

  @UiThread
  public ManagerDashBoardBottomSheetFilterFragment_ViewBinding(
      final ManagerDashBoardBottomSheetFilterFragment target, View source) {
    this.target = target;

    View view;
    // Clickable views use findRequiredView and then castView, so one lookup serves both the typed
    // field and the listener. The description names both the field and the method for the error
    // message.
    view = Utils.findRequiredView(source, R.id.tv_managerDashBoardFilter_assignedBy, "field 'mAssignedBy' and method 'onClickAssignedUser'");
    target.mAssignedBy = Utils.castView(view, R.id.tv_managerDashBoardFilter_assignedBy, "field 'mAssignedBy'", AppCompatTextView.class);
    assignedByView = view;
    // DebouncingOnClickListener ignores further debounced clicks until the main thread has
    // processed a re-enable posted by the current one. A quick double tap therefore triggers
    // onClickAssignedUser at most once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The listener captures the final constructor parameter, not this.target. It would keep
        // calling into the fragment after unbind nulls the field, which is why unbind removes the
        // listener.
        target.onClickAssignedUser();
      }
    });
    target.mEmptyViewContainer = Utils.findRequiredViewAsType(source, R.id.discover_empty_view_container, "field 'mEmptyViewContainer'", RelativeLayout.class);
    target.mEmptyIcon = Utils.findRequiredViewAsType(source, R.id.empty_view_icon, "field 'mEmptyIcon'", LottieAnimationView.class);
    target.mEmptyMessage = Utils.findRequiredViewAsType(source, R.id.empty_view_message, "field 'mEmptyMessage'", AppCompatTextView.class);
    target.mAllTypeUser = Utils.findRequiredViewAsType(source, R.id.tv_managerDashBoardFilter_all, "field 'mAllTypeUser'", AppCompatTextView.class);
    target.mEtSearchUser = Utils.findRequiredViewAsType(source, R.id.et_search_user, "field 'mEtSearchUser'", AppCompatEditText.class);
    target.mSearchUserRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_searchUser_learning_history, "field 'mSearchUserRecyclerView'", RecyclerView.class);
    target.mLearningHistoryFilter = Utils.findRequiredViewAsType(source, R.id.cl_LearningHistoryFilter, "field 'mLearningHistoryFilter'", ConstraintLayout.class);
    target.mAssignedByFilterLayout = Utils.findRequiredViewAsType(source, R.id.cl_assignedByFilter, "field 'mAssignedByFilterLayout'", ConstraintLayout.class);
    target.mSearchCardView = Utils.findRequiredViewAsType(source, R.id.cv_search_user, "field 'mSearchCardView'", CardView.class);
    // This done button and the done_action_button bound below are separate views, routed to
    // different fragment methods: onBottomSheetDone and onClickDone.
    view = Utils.findRequiredView(source, R.id.button_managerDashBoardFilter_done, "field 'mDoneButton' and method 'onBottomSheetDone'");
    target.mDoneButton = Utils.castView(view, R.id.button_managerDashBoardFilter_done, "field 'mDoneButton'", AppCompatButton.class);
    doneButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBottomSheetDone();
      }
    });
    target.mIvBottomSheetBehaviorBar = Utils.findRequiredViewAsType(source, R.id.iv_bottom_sheet_behavior_bar, "field 'mIvBottomSheetBehaviorBar'", AppCompatImageView.class);
    target.mTvBottomSheetTopBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bottom_sheet_top_bar_title, "field 'mTvBottomSheetTopBarTitle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_managerDashBoardFilter_completionDate, "field 'mCompletionData' and method 'onClickCompletionDate'");
    target.mCompletionData = Utils.castView(view, R.id.tv_managerDashBoardFilter_completionDate, "field 'mCompletionData'", AppCompatTextView.class);
    completionDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCompletionDate();
      }
    });
    target.mCompletionDate = Utils.findRequiredViewAsType(source, R.id.tv_managerDashBoardFilter_completionDateLabel, "field 'mCompletionDate'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.done_action_button, "field 'mFilterDone' and method 'onClickDone'");
    target.mFilterDone = Utils.castView(view, R.id.done_action_button, "field 'mFilterDone'", AppCompatTextView.class);
    filterDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDone();
      }
    });
    // Cancel is bound only for its click; the fragment gets no field for this view.
    view = Utils.findRequiredView(source, R.id.cancel_action_button, "method 'onBottomSheetCancel'");
    cancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBottomSheetCancel();
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    // Colors and drawables go through ContextCompat, resolved with the source view's context.
    target.mDisableColor = ContextCompat.getColor(context, R.color.grey);
    target.mBlackColor = ContextCompat.getColor(context, R.color.black);
    // getDimensionPixelSize returns whole pixels, while getDimension keeps a float. For example,
    // with dimens of 250dp and 8dp at density 2.0, these fields read 500 and 16.0.
    target.mBottomSheetPeakHeight = res.getDimensionPixelSize(R.dimen.dimen_250dp);
    target.mDimen8Dp = res.getDimension(R.dimen.dimen_8dp);
    target.mBottomSheetHorizontalBarDrawable = ContextCompat.getDrawable(context, R.drawable.ic_bottom_sheet_horizontal_bar);
    target.mBottomSheetDownArrowDrawable = ContextCompat.getDrawable(context, R.drawable.ic_bottom_sheet_down_arrow);
    target.mFilterLabel = res.getString(R.string.search_filter_label);
    target.mCompletionDateLabel = res.getString(R.string.completion_date_label);
    target.mAssignedDateLabel = res.getString(R.string.assigned_date_label);
    target.mAssignedByLabel = res.getString(R.string.manager_assignment_assigned_by_label);
    target.mAddLabel = res.getString(R.string.add);
    target.mAllLabel = res.getString(R.string.all_label);
    target.mNotAssignedString = res.getString(R.string.not_assigned_label);
    target.mDashString = res.getString(R.string.minus_sign);
    target.mNoSearchResultFoundMessage = res.getString(R.string.no_search_results_for);
    target.mSearchUserHint = res.getString(R.string.search_user_hint);
    target.mNoUserString = res.getString(R.string.no_user_found_message);
    target.mDateRangeLabel = res.getString(R.string.date_range_label);
  }

  @Override
  public void unbind() {
    ManagerDashBoardBottomSheetFilterFragment target = this.target;
    // A null target means bindings were already cleared, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are nulled; the color, dimension, drawable and string fields keep their
    // values.
    target.mAssignedBy = null;
    target.mEmptyViewContainer = null;
    target.mEmptyIcon = null;
    target.mEmptyMessage = null;
    target.mAllTypeUser = null;
    target.mEtSearchUser = null;
    target.mSearchUserRecyclerView = null;
    target.mLearningHistoryFilter = null;
    target.mAssignedByFilterLayout = null;
    target.mSearchCardView = null;
    target.mDoneButton = null;
    target.mIvBottomSheetBehaviorBar = null;
    target.mTvBottomSheetTopBarTitle = null;
    target.mCompletionData = null;
    target.mCompletionDate = null;
    target.mFilterDone = null;

    // Listeners are detached before the view references are dropped. Otherwise those views would
    // keep invoking the fragment through the captured target.
    assignedByView.setOnClickListener(null);
    assignedByView = null;
    doneButtonView.setOnClickListener(null);
    doneButtonView = null;
    completionDataView.setOnClickListener(null);
    completionDataView = null;
    filterDoneView.setOnClickListener(null);
    filterDoneView = null;
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
  }
}

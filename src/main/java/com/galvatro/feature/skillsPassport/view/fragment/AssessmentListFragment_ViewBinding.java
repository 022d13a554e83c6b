/*
 * Binds an AssessmentListFragment to its inflated layout. The constructor looks up each required
 * view in the source tree by id and stores it in a fragment field, attaches debounced click
 * handlers to the back and add views, and copies colors and strings from resources into the
 * fragment. unbind undoes the view part: it nulls the view fields, detaches both click handlers
 * and then hands over to the parent binding. The binding holds the fragment and the two clickable
 * views only so that unbind can reach them, and it may be unbound just once.
 */
package com.galvatro.feature.skillsPassport.view.fragment;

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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public final class AssessmentListFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Fragment being bound; unbind sets it to null, and that null also marks the bindings as already
   * cleared.
   */
  private AssessmentListFragment target;

  /**
   * Back view kept so unbind can remove its click listener, which captures the fragment.
   */
  private View cancelButtonView;

  private View addButtonView;

  /**
   * The parent binding runs first, so its fields are set before these. A missing id or a view of
   * the wrong class makes a lookup throw IllegalStateException naming the field from the
   * description string, which leaves the fragment only partly bound.
   */
  @UiThread
  public AssessmentListFragment_ViewBinding(final AssessmentListFragment fragment, View source) {
    super(fragment, source);
    this.target = fragment;

    fragment.mMainContainer = Utils.findRequiredViewAsType(source, R.id.skill_main_container, "field 'mMainContainer'", ConstraintLayout.class);
    fragment.mHeaderLayoutContainer = Utils.findRequiredViewAsType(source, R.id.sp_header_container, "field 'mHeaderLayoutContainer'", ConstraintLayout.class);
    // One view feeds both the mCancelIV field and the click method, so it is found once and then
    // cast to the field's type.
    View view = Utils.findRequiredView(source, R.id.iv_back, "field 'mCancelIV' and method 'onClickCancelButton'");
    fragment.mCancelIV = Utils.castView(view, R.id.iv_back, "field 'mCancelIV'", AppCompatImageView.class);
    cancelButtonView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a quick double tap calls onClickCancelButton only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClickCancelButton();
      }
    });
    // The local view variable is reused for the add view, whose click goes to onClickMoreButton.
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'mAddTV' and method 'onClickMoreButton'");
    fragment.mAddTV = Utils.castView(view, R.id.tv_add, "field 'mAddTV'", AppCompatTextView.class);
    addButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClickMoreButton();
      }
    });
    fragment.mScreenTitle = Utils.findRequiredViewAsType(source, R.id.screen_title, "field 'mScreenTitle'", AppCompatTextView.class);
    fragment.mSwipeNotificationList = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeNotificationList'", SwipeRefreshLayout.class);
    fragment.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.skills_fragment_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    fragment.mAssessmentListRv = Utils.findRequiredViewAsType(source, R.id.skills_rv, "field 'mAssessmentListRv'", RecyclerView.class);
    fragment.mEmptyResultContainer = Utils.findRequiredViewAsType(source, R.id.discover_empty_view_container, "field 'mEmptyResultContainer'", LinearLayout.class);
    fragment.mEmptyResultIcon = Utils.findRequiredViewAsType(source, R.id.empty_view_icon, "field 'mEmptyResultIcon'", AppCompatImageView.class);
    fragment.mTvEmptyResultMessage = Utils.findRequiredViewAsType(source, R.id.empty_view_message, "field 'mTvEmptyResultMessage'", AppCompatTextView.class);
    // Colors and strings are read once here as plain values, so later theme or locale changes do
    // not reach these fields, and unbind has nothing of theirs to clear.
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat.getColor goes through the Context so the color can resolve against its theme,
    // which a bare Resources lookup would not do.
    fragment.mPrimaryTextColor = ContextCompat.getColor(context, R.color.text_primary_v2);
    fragment.mThemeDefaultPrimaryColor = ContextCompat.getColor(context, R.color.themeDefaultPrimaryColor);
    fragment.mColorWhite = ContextCompat.getColor(context, R.color.white);
    fragment.mColorChipStroke = ContextCompat.getColor(context, R.color.border_color);
    fragment.mStringAssessmentListEmptyMSG = res.getString(R.string.assessment_list_empty_msg);
    fragment.mStringAssessmentTitle = res.getString(R.string.assessment_label);
    fragment.mBeginnerRadioStr = res.getString(R.string.beginner_radio_text);
    fragment.mIntermediateRadioStr = res.getString(R.string.intermediate_radio_text);
    fragment.mAdvancedRadioStr = res.getString(R.string.advanced_radio_text);
  }

  /**
   * A second call throws IllegalStateException because target is already null; target is cleared
   * before anything else, so a call that fails partway still counts as cleared.
   */
  @Override
  public void unbind() {
    AssessmentListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every view reference, so code that reads these fields after unbinding gets null
    // instead of a stale view.
    target.mMainContainer = null;
    target.mHeaderLayoutContainer = null;
    target.mCancelIV = null;
    target.mAddTV = null;
    target.mScreenTitle = null;
    target.mSwipeNotificationList = null;
    target.mCoordinatorLayout = null;
    target.mAssessmentListRv = null;
    target.mEmptyResultContainer = null;
    target.mEmptyResultIcon = null;
    target.mTvEmptyResultMessage = null;

    // Removing the listeners breaks the path from each view back to the fragment that the
    // anonymous listeners hold.
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
    addButtonView.setOnClickListener(null);
    addButtonView = null;

    // Parent cleanup runs last, after this class has released its own fields.
    super.unbind();
  }
}

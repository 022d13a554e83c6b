/*
 * Connects a BadgeListFragment to its layout by finding each required view by id and writing it
 * into a fragment field. The back and add views get debounced click handlers that call the
 * fragment's cancel and more methods. Colors and strings come from the view's context and
 * resources during the same constructor call. unbind clears the view fields and click handlers,
 * then defers to the parent binding, and refuses a second call.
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

public final class BadgeListFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Bound fragment; null after unbind, which is how a repeated unbind is detected.
   */
  private BadgeListFragment target;

  /**
   * Kept only so unbind can detach the click listener set on the back view.
   */
  private View cancelButtonView;

  /**
   * Kept only so unbind can detach the click listener set on the add view.
   */
  private View addButtonView;

  /**
   * super runs before this body, so the parent's views are bound first. If any required id is
   * absent from source or has an unexpected class, the lookup throws IllegalStateException and the
   * remaining fields are left unset.
   */
  @UiThread
  public BadgeListFragment_ViewBinding(final BadgeListFragment fragment, View source) {
    super(fragment, source);
    this.target = fragment;

    fragment.mMainContainer = Utils.findRequiredViewAsType(source, R.id.skill_main_container, "field 'mMainContainer'", ConstraintLayout.class);
    fragment.mHeaderLayoutContainer = Utils.findRequiredViewAsType(source, R.id.sp_header_container, "field 'mHeaderLayoutContainer'", ConstraintLayout.class);
    // findRequiredView and then castView on the same view, because one lookup serves both the
    // field and the click binding.
    View view = Utils.findRequiredView(source, R.id.iv_back, "field 'mCancelIV' and method 'onClickCancelButton'");
    fragment.mCancelIV = Utils.castView(view, R.id.iv_back, "field 'mCancelIV'", AppCompatImageView.class);
    cancelButtonView = view;
    // Rapid repeat clicks are dropped until the debouncer re-enables itself on the main thread, so
    // onClickCancelButton runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClickCancelButton();
      }
    });
    // The add view calls onClickMoreButton on click, not a method matching its field name.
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
    // The list view uses the shared skills_rv id, stored here under the badge list field.
    fragment.mBadgeListRv = Utils.findRequiredViewAsType(source, R.id.skills_rv, "field 'mBadgeListRv'", RecyclerView.class);
    fragment.mEmptyResultContainer = Utils.findRequiredViewAsType(source, R.id.discover_empty_view_container, "field 'mEmptyResultContainer'", LinearLayout.class);
    fragment.mEmptyResultIcon = Utils.findRequiredViewAsType(source, R.id.empty_view_icon, "field 'mEmptyResultIcon'", AppCompatImageView.class);
    fragment.mTvEmptyResultMessage = Utils.findRequiredViewAsType(source, R.id.empty_view_message, "field 'mTvEmptyResultMessage'", AppCompatTextView.class);
    // Resolved from the source view, so colors and strings follow that view's context rather than
    // the fragment's.
    Context context = source.getContext();
    Resources res = context.getResources();
    // Colors are copied as ints at bind time and are not refreshed or cleared afterward.
    fragment.mPrimaryTextColor = ContextCompat.getColor(context, R.color.text_primary_v2);
    fragment.mThemeDefaultPrimaryColor = ContextCompat.getColor(context, R.color.themeDefaultPrimaryColor);
    fragment.mColorWhite = ContextCompat.getColor(context, R.color.white);
    fragment.mColorChipStroke = ContextCompat.getColor(context, R.color.border_color);
    // The empty message and title use badge-specific string ids; the three radio strings share ids
    // with the other list bindings.
    fragment.mStringBadgeListEmptyMSG = res.getString(R.string.badge_list_empty_msg);
    fragment.mStringBadgesTitle = res.getString(R.string.pathway_badges);
    fragment.mBeginnerRadioStr = res.getString(R.string.beginner_radio_text);
    fragment.mIntermediateRadioStr = res.getString(R.string.intermediate_radio_text);
    fragment.mAdvancedRadioStr = res.getString(R.string.advanced_radio_text);
  }

  /**
   * Throws IllegalStateException if already unbound; target is nulled first, so even a call that
   * fails partway will not run again.
   */
  @Override
  public void unbind() {
    BadgeListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the view fields keeps the fragment from pointing at views after unbinding; the int
    // and String fields are left as they are.
    target.mMainContainer = null;
    target.mHeaderLayoutContainer = null;
    target.mCancelIV = null;
    target.mAddTV = null;
    target.mScreenTitle = null;
    target.mSwipeNotificationList = null;
    target.mCoordinatorLayout = null;
    target.mBadgeListRv = null;
    target.mEmptyResultContainer = null;
    target.mEmptyResultIcon = null;
    target.mTvEmptyResultMessage = null;

    // The anonymous listeners reference the fragment, so detaching them stops the views from
    // keeping it reachable.
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
    addButtonView.setOnClickListener(null);
    addButtonView = null;

    // Parent bindings are released after this class's own.
    super.unbind();
  }
}

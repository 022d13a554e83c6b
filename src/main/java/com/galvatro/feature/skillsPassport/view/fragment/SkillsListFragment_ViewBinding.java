/*
 * Binds a SkillsListFragment's views by looking up each required id in the source tree and storing
 * the result in a fragment field. The back and add views get debounced click handlers routed to
 * the fragment's cancel and more methods. Only strings are loaded from resources here, no colors.
 * unbind clears the view fields and both handlers and then hands off to the parent binding, and a
 * second call is rejected.
 */
package com.galvatro.feature.skillsPassport.view.fragment;

import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public final class SkillsListFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Fragment under binding; nulled on unbind and checked there to detect a repeat call.
   */
  private SkillsListFragment target;

  /**
   * Back view remembered so unbind can strip the listener that captures the fragment.
   */
  private View cancelButtonView;

  private View addButtonView;

  /**
   * The parent binding runs first. Any missing id or view of an unexpected class makes the lookup
   * throw IllegalStateException, naming the field, and leaves the remaining fields unbound.
   */
  @UiThread
  public SkillsListFragment_ViewBinding(final SkillsListFragment fragment, View source) {
    super(fragment, source);
    this.target = fragment;

    fragment.mMainContainer = Utils.findRequiredViewAsType(source, R.id.skill_main_container, "field 'mMainContainer'", ConstraintLayout.class);
    fragment.mHeaderLayoutContainer = Utils.findRequiredViewAsType(source, R.id.sp_header_container, "field 'mHeaderLayoutContainer'", ConstraintLayout.class);
    // Looked up once, then cast, because the view supplies both the mCancelIV field and the cancel
    // click.
    View view = Utils.findRequiredView(source, R.id.iv_back, "field 'mCancelIV' and method 'onClickCancelButton'");
    fragment.mCancelIV = Utils.castView(view, R.id.iv_back, "field 'mCancelIV'", AppCompatImageView.class);
    cancelButtonView = view;
    // Repeat clicks are ignored until the debouncer re-enables itself on the main thread, so
    // onClickCancelButton fires once per quick burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClickCancelButton();
      }
    });
    // The add view's click is routed to onClickMoreButton.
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
    fragment.mSkillsListRv = Utils.findRequiredViewAsType(source, R.id.skills_rv, "field 'mSkillsListRv'", RecyclerView.class);
    fragment.mEmptyResultContainer = Utils.findRequiredViewAsType(source, R.id.discover_empty_view_container, "field 'mEmptyResultContainer'", LinearLayout.class);
    fragment.mEmptyResultIcon = Utils.findRequiredViewAsType(source, R.id.empty_view_icon, "field 'mEmptyResultIcon'", AppCompatImageView.class);
    fragment.mTvEmptyResultMessage = Utils.findRequiredViewAsType(source, R.id.empty_view_message, "field 'mTvEmptyResultMessage'", AppCompatTextView.class);
    // Strings are read only through Resources from the source view's context, and they are copied
    // once at bind time.
    Resources res = source.getContext().getResources();
    // The empty message and title use skill-specific ids; the radio labels share ids with the
    // other list bindings.
    fragment.mStringSkillListEmptyMSG = res.getString(R.string.skill_list_empty_msg);
    fragment.mStringSkillsTitle = res.getString(R.string.learning_skills);
    fragment.mBeginnerRadioStr = res.getString(R.string.beginner_radio_text);
    fragment.mIntermediateRadioStr = res.getString(R.string.intermediate_radio_text);
    fragment.mAdvancedRadioStr = res.getString(R.string.advanced_radio_text);
  }

  /**
   * Throws IllegalStateException when already unbound; target is cleared first, so a failure
   * partway still blocks a retry.
   */
  @Override
  public void unbind() {
    SkillsListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // View fields are nulled; the String fields stay set.
    target.mMainContainer = null;
    target.mHeaderLayoutContainer = null;
    target.mCancelIV = null;
    target.mAddTV = null;
    target.mScreenTitle = null;
    target.mSwipeNotificationList = null;
    target.mCoordinatorLayout = null;
    target.mSkillsListRv = null;
    target.mEmptyResultContainer = null;
    target.mEmptyResultIcon = null;
    target.mTvEmptyResultMessage = null;

    // Detaching the listeners removes the views' references back to the fragment.
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
    addButtonView.setOnClickListener(null);
    addButtonView = null;

    // Parent cleanup follows this class's own.
    super.unbind();
  }
}

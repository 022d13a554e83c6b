/*
 * Binds ShareAssignCardFragment to its inflated layout. It finds the required views by ID and
 * assigns them to fragment fields, and it wires one debounced click on the clear-text view to
 * onClearTextClick. It also copies two colors and a set of labels, date words and success messages
 * from resources. unbind nulls only the view fields and removes that single listener, and it may
 * be called only once.
 */
package com.galvatro.feature.shareassign.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.google.android.material.textfield.TextInputLayout;

public class ShareAssignCardFragment_ViewBinding implements Unbinder {
  private ShareAssignCardFragment target;

  /**
   * Kept so unbind can remove the click listener even after the fragment's field for this view is
   * nulled.
   */
  private View viewClearText;

  /**
   * Runs on the UI thread with the inflated root; any of the listed IDs missing or of another
   * widget type throws before later fields are assigned.
   */
  @UiThread
  public ShareAssignCardFragment_ViewBinding(final ShareAssignCardFragment target, View source) {
    this.target = target;

    View view;
    target.mCoordinateLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'mCoordinateLayout'", CoordinatorLayout.class);
    target.mRvShareOptionList = Utils.findRequiredViewAsType(source, R.id.rv_share_option, "field 'mRvShareOptionList'", RecyclerView.class);
    target.mEtAssignMessage = Utils.findRequiredViewAsType(source, R.id.et_assign_message, "field 'mEtAssignMessage'", AppCompatEditText.class);
    target.mRlAssignDescriptionContainer = Utils.findRequiredViewAsType(source, R.id.rl_assign_description_container, "field 'mRlAssignDescriptionContainer'", RelativeLayout.class);
    target.mTextInputLayout = Utils.findRequiredViewAsType(source, R.id.text_input_layout, "field 'mTextInputLayout'", TextInputLayout.class);
    // This view is both stored in a field and made clickable, so it is fetched untyped first and
    // cast separately.
    view = Utils.findRequiredView(source, R.id.tv_clear_text, "field 'mTvClearText' and method 'onClearTextClick'");
    target.mTvClearText = Utils.castView(view, R.id.tv_clear_text, "field 'mTvClearText'", AppCompatTextView.class);
    viewClearText = view;
    // Rapid repeat taps are dropped by the debouncing listener, so onClearTextClick runs once per
    // burst of clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearTextClick();
      }
    });
    target.mTvEditTextBorder = Utils.findRequiredViewAsType(source, R.id.tv_edit_text_border, "field 'mTvEditTextBorder'", AppCompatTextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    // The context of the source view supplies theme, density and locale for the values below.
    Context context = source.getContext();
    Resources res = context.getResources();
    // Resolved color ints are stored now; a later theme switch does not update them.
    target.mAssignDescriptionBottomDefaultColor = ContextCompat.getColor(context, R.color.description_bottom_divider);
    target.mDividerColor = ContextCompat.getColor(context, R.color.divider_v2);
    // Strings are captured at bind time, so a locale change after binding keeps the old text until
    // the next bind.
    target.mIndividualLabel = res.getString(R.string.user_assign_dialog_member_message);
    target.mDirectReportsLabel = res.getString(R.string.direct_reports_label);
    target.mGroupLabel = res.getString(R.string.user_assign_dialog_group_message);
    target.mChannelLabel = res.getString(R.string.home_actionbar_title_channel);
    target.mDueDateLabel = res.getString(R.string.due_date_text);
    target.mTodayText = res.getString(R.string.today_text);
    target.mTomorrowText = res.getString(R.string.tomorrow_text);
    target.mAssignDescriptionHint = res.getString(R.string.assign_description_message);
    target.mContentPostedOnChannelSuccessMessage = res.getString(R.string.content_posted_on_channel);
    target.mOkayStr = res.getString(R.string.okay);
    target.mContentPostedSuccessMessage = res.getString(R.string.content_posted_success_message);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareAssignCardFragment target = this.target;
    // Calling unbind twice throws because target was already cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCoordinateLayout = null;
    target.mRvShareOptionList = null;
    target.mEtAssignMessage = null;
    target.mRlAssignDescriptionContainer = null;
    target.mTextInputLayout = null;
    target.mTvClearText = null;
    target.mTvEditTextBorder = null;
    target.mProgressBar = null;

    // Clearing the listener drops the inner class's reference to the fragment from a view that may
    // outlive it.
    viewClearText.setOnClickListener(null);
    viewClearText = null;
  }
}

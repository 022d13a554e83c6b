/*
 * Fills an attendee row holder with nine views and six label strings. The views are found by id
 * inside the row, and the strings are read from the resources of the row view's context. unbind
 * clears only the nine view fields and leaves the strings as they are, because they hold no view.
 */
package com.galvatro.feature.detailedCard.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * ButterKnife binding for {@link AttendeesCustomAdapter.AttendeesViewHolder}.
 * Finds its annotated views, wires its listeners and reads its bound resources; unbind()
 * clears the views and detaches the listeners, and throws if called a second time.
 */
public final class AttendeesCustomAdapter$AttendeesViewHolder_ViewBinding implements Unbinder {
  /**
   * The target is set by the constructor and is null after unbind, which is the state the check in
   * unbind tests for.
   */
  private AttendeesCustomAdapter.AttendeesViewHolder target;

  @UiThread
  public AttendeesCustomAdapter$AttendeesViewHolder_ViewBinding(AttendeesCustomAdapter.AttendeesViewHolder target, View source) {
    this.target = target;

    // Each lookup searches the row's own view tree, so an id only has to be unique within a single
    // row layout.
    target.mAttendeesImageView = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_attendeesRow_userImage, "field 'mAttendeesImageView'", AppCompatImageView.class);
    target.mAttendeesName = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_attendeesRow_userName, "field 'mAttendeesName'", AppCompatTextView.class);
    target.mAttendeesDesignation = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_attendeesRow_userDesignation, "field 'mAttendeesDesignation'", AppCompatTextView.class);
    target.mAttendeesProfileCrown = Utils.findRequiredViewAsType(source, R.id.iv_attendeesRow_crown, "field 'mAttendeesProfileCrown'", AppCompatImageView.class);
    // The registration-state field expects an AppCompatButton, so the cast fails if the layout
    // puts any other widget under this id.
    target.mAttendeesRegistrationState = Utils.findRequiredViewAsType(source, R.id.btn_attendeesRow_state, "field 'mAttendeesRegistrationState'", AppCompatButton.class);
    // The separator is typed as a plain View, so any widget under this id passes the cast.
    target.mViewRoleSeparator = Utils.findRequiredViewAsType(source, R.id.view_attendeesView_userRoleSeparator, "field 'mViewRoleSeparator'", View.class);
    target.mTextViewUserRole = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_attendeesRow_userRole, "field 'mTextViewUserRole'", AppCompatTextView.class);
    target.mSuspendedIcon = Utils.findRequiredViewAsType(source, R.id.iv_attendeesRow_suspended, "field 'mSuspendedIcon'", AppCompatImageView.class);
    target.mFollowersCount = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_attendeesRow_userFollowerCount, "field 'mFollowersCount'", AppCompatTextView.class);

    // The resources come from the row view's context, so the labels follow that context's
    // configuration, such as its locale.
    Context context = source.getContext();
    Resources res = context.getResources();
    // Each string is read once, when the holder is created. A holder keeps the text it read for as
    // long as it lives, and it does not re-read on each bind.
    target.mInfluencersFollowerCountText = res.getString(R.string.view_text_followers);
    target.mStringAdmin = res.getString(R.string.admin_label);
    target.mApprovedLabel = res.getString(R.string.approved_label);
    target.mPendingLabel = res.getString(R.string.pending_label);
    target.mDeniedLabel = res.getString(R.string.denied_label);
    target.mRejectedLabel = res.getString(R.string.rejected_label);
  }

  @Override
  public void unbind() {
    AttendeesCustomAdapter.AttendeesViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view references are cleared. The six strings stay set, because they keep no view or
    // context alive.
    target.mAttendeesImageView = null;
    target.mAttendeesName = null;
    target.mAttendeesDesignation = null;
    target.mAttendeesProfileCrown = null;
    target.mAttendeesRegistrationState = null;
    target.mViewRoleSeparator = null;
    target.mTextViewUserRole = null;
    target.mSuspendedIcon = null;
    target.mFollowersCount = null;
  }
}

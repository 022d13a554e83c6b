/*
 * Binds a UserAssignmentViewHolder to its item view. It looks up nineteen views by id and type. It
 * then resolves three colors and twenty-four strings against the item's context and writes each
 * into the holder's public fields. The holder's constructor reaches this through ButterKnife.bind.
 * unbind reverses only the view lookups, leaving the colors and strings in place, and refuses to
 * run twice. Unlike the fragment binding, it attaches no click listeners, so there is nothing to
 * detach.
 */
package com.galvatro.feature.userAssignmentList.view.viewholder;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.util.EasyFlipView;

public class UserAssignmentViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are written. It is set to null by unbind to mark the binding as
   * cleared.
   */
  private UserAssignmentViewHolder target;

  @UiThread
  public UserAssignmentViewHolder_ViewBinding(UserAssignmentViewHolder target, View source) {
    this.target = target;

    // Each findRequiredViewAsType throws if the id is missing under source or the view is not of
    // the given class. The quoted text names the field in the error message. The order of the
    // lookups does not matter, since each one is independent.
    target.mEasyFlipView = Utils.findRequiredViewAsType(source, R.id.flipView, "field 'mEasyFlipView'", EasyFlipView.class);
    target.mFrontSideLayout = Utils.findRequiredViewAsType(source, R.id.front_side_layout, "field 'mFrontSideLayout'", RelativeLayout.class);
    target.mBackSideLayout = Utils.findRequiredViewAsType(source, R.id.back_side_layout, "field 'mBackSideLayout'", RelativeLayout.class);
    target.mAssignSmartbiteImage = Utils.findRequiredViewAsType(source, R.id.assign_smartbite_image, "field 'mAssignSmartbiteImage'", AppCompatImageView.class);
    target.mAssignTitle = Utils.findRequiredViewAsType(source, R.id.assignment_title, "field 'mAssignTitle'", AppCompatTextView.class);
    target.mCardTypeDefaultPlaceHolder = Utils.findRequiredViewAsType(source, R.id.place_holder_image, "field 'mCardTypeDefaultPlaceHolder'", AppCompatImageView.class);
    target.mAssignSmartbiteStatus = Utils.findRequiredViewAsType(source, R.id.assign_smartbite_status, "field 'mAssignSmartbiteStatus'", AppCompatTextView.class);
    target.mAssignSmartbiteDueStatus = Utils.findRequiredViewAsType(source, R.id.assign_due_status, "field 'mAssignSmartbiteDueStatus'", AppCompatTextView.class);
    target.mProfileIcon = Utils.findRequiredViewAsType(source, R.id.profile_icon, "field 'mProfileIcon'", AppCompatImageView.class);
    target.mCheckMarkButtonContainer = Utils.findRequiredViewAsType(source, R.id.check_mark_button_container, "field 'mCheckMarkButtonContainer'", RelativeLayout.class);
    target.mViewMessageTextView = Utils.findRequiredViewAsType(source, R.id.view_message, "field 'mViewMessageTextView'", AppCompatTextView.class);
    target.mCloseMessageTextView = Utils.findRequiredViewAsType(source, R.id.close_message, "field 'mCloseMessageTextView'", AppCompatTextView.class);
    target.mMessageTextView = Utils.findRequiredViewAsType(source, R.id.message, "field 'mMessageTextView'", AppCompatTextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", AppCompatTextView.class);
    target.mTag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'mTag'", AppCompatTextView.class);
    target.mLabel = Utils.findRequiredViewAsType(source, R.id.label, "field 'mLabel'", AppCompatTextView.class);
    target.mTvAssignmentCardDuration = Utils.findRequiredViewAsType(source, R.id.tv_assignment_card_duration, "field 'mTvAssignmentCardDuration'", AppCompatTextView.class);
    target.mSmartBiteImagePlayButton = Utils.findRequiredViewAsType(source, R.id.play_button, "field 'mSmartBiteImagePlayButton'", AppCompatImageView.class);
    target.mSmartBiteImageScheduleStreamButton = Utils.findRequiredViewAsType(source, R.id.iv_userAssignment_scheduleSteam, "field 'mSmartBiteImageScheduleStreamButton'", AppCompatImageView.class);
    
    // Resources come from the item view's own context, so the strings and colors match that view's
    // configuration and theme at bind time.
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat.getColor resolves the color against the context's theme where the platform
    // supports it. This yields a ready ARGB int rather than the resource id.
    target.mWhiteColor = ContextCompat.getColor(context, R.color.white);
    target.mRedColor = ContextCompat.getColor(context, R.color.red);
    target.mBlackColor = ContextCompat.getColor(context, R.color.text_primary_v2);
    
    // Read once here. Rebinding the holder to a new list item does not read these strings again.
    target.mUserAssignByText = res.getString(R.string.user_assign_by);
    target.mUserAssignFromTeamText = res.getString(R.string.user_assign_from_team);
    target.mAssignmentAssigned = res.getString(R.string.user_assign_assigned);
    target.mAssignmentStarted = res.getString(R.string.user_assign_started);
    target.mAssignmentCompleted = res.getString(R.string.user_assign_completed);
    target.mAssignmentStartedOnText = res.getString(R.string.user_assign_started_on);
    target.mAssignmentDueAtOnText = res.getString(R.string.user_assign_dueat_on);
    target.mAssignmentCompletedOnText = res.getString(R.string.user_assign_completed_on);
    target.mAssignStartText = res.getString(R.string.user_assign_start);
    target.mAssignCompleteText = res.getString(R.string.user_assign_complete);
    target.mStatusString = res.getString(R.string.status_string);
    target.mAssignedYou = res.getString(R.string.assigned_you);
    target.mCourseLabelStr = res.getString(R.string.screen_label_course);
    target.mPollLabelStr = res.getString(R.string.screen_label_poll);
    target.mPathwayLabelStr = res.getString(R.string.screen_label_pathway);
    target.mJourneyLabelStr = res.getString(R.string.screen_label_journey);
    target.mArticleLabelStr = res.getString(R.string.screen_label_article);
    // Assigned to mTextStr, whose resource name differs from the other label fields. The pairing
    // follows the holder's @BindString annotations.
    target.mTextStr = res.getString(R.string.smartbite_text);
    target.mVideoLabelStr = res.getString(R.string.post_insight_video_camera);
    target.mImageLabelStr = res.getString(R.string.screen_label_image);
    target.mLinkLabelStr = res.getString(R.string.post_insight_link_option);
    target.mOverdueStr = res.getString(R.string.overdue);
    target.mViewMessageStr = res.getString(R.string.view_message);
    target.mCloseMessageStr = res.getString(R.string.close_message);
  }

  /**
   * Any subclass that overrides unbind must call this version too, or the holder's view fields
   * stay set.
   */
  @CallSuper
  @Override
  public void unbind() {
    UserAssignmentViewHolder target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the guard above sees null on any repeat call.
    this.target = null;

    // Only the view references are released. Color ints and strings stay on the holder and remain
    // readable after unbind.
    target.mEasyFlipView = null;
    target.mFrontSideLayout = null;
    target.mBackSideLayout = null;
    target.mAssignSmartbiteImage = null;
    target.mAssignTitle = null;
    target.mCardTypeDefaultPlaceHolder = null;
    target.mAssignSmartbiteStatus = null;
    target.mAssignSmartbiteDueStatus = null;
    target.mProfileIcon = null;
    target.mCheckMarkButtonContainer = null;
    target.mViewMessageTextView = null;
    target.mCloseMessageTextView = null;
    target.mMessageTextView = null;
    target.mName = null;
    target.mTag = null;
    target.mLabel = null;
    target.mTvAssignmentCardDuration = null;
    target.mSmartBiteImagePlayButton = null;
    target.mSmartBiteImageScheduleStreamButton = null;
  }
}

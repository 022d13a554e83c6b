/*
 * Holds one card of the assignment list. The card has front and back faces inside an EasyFlipView,
 * plus title, status, due date, profile image, play and schedule buttons, and message text views.
 * ButterKnife.bind in the constructor fills every annotated field from the item view and its
 * resources: views by id, strings and colors by resource. The fields are public so code outside
 * the holder can read and set the card's content directly. The view fields and the resource fields
 * are all ready as soon as the constructor returns.
 */
package com.galvatro.feature.userAssignmentList.view.viewholder;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;
import com.galvatro.util.EasyFlipView;

public class UserAssignmentViewHolder extends RecyclerView.ViewHolder {

    public @BindView(R.id.front_side_layout)
    RelativeLayout mFrontSideLayout;
    public @BindView(R.id.back_side_layout)
    RelativeLayout mBackSideLayout;
    public @BindView(R.id.assignment_title)
    AppCompatTextView mAssignTitle;
    public @BindView(R.id.assign_smartbite_status)
    AppCompatTextView mAssignSmartbiteStatus;
    public @BindView(R.id.assign_due_status)
    AppCompatTextView mAssignSmartbiteDueStatus;
    public @BindView(R.id.check_mark_button_container)
    RelativeLayout mCheckMarkButtonContainer;
    public @BindView(R.id.profile_icon)
    AppCompatImageView mProfileIcon;
    public @BindView(R.id.assign_smartbite_image)
    AppCompatImageView mAssignSmartbiteImage;
    public @BindView(R.id.view_message)
    AppCompatTextView mViewMessageTextView;
    public @BindView(R.id.close_message)
    AppCompatTextView mCloseMessageTextView;
    public @BindView(R.id.place_holder_image)
    AppCompatImageView mCardTypeDefaultPlaceHolder;
    public @BindView(R.id.message)
    AppCompatTextView mMessageTextView;
    public @BindView(R.id.name)
    AppCompatTextView mName;
    public @BindView(R.id.tag)
    AppCompatTextView mTag;
    public @BindView(R.id.label)
    AppCompatTextView mLabel;
    public @BindView(R.id.tv_assignment_card_duration)
    AppCompatTextView mTvAssignmentCardDuration;
    public @BindView(R.id.play_button)
    AppCompatImageView mSmartBiteImagePlayButton;
    public @BindView(R.id.iv_userAssignment_scheduleSteam)
    AppCompatImageView mSmartBiteImageScheduleStreamButton;
    /**
     * The flip view that contains both mFrontSideLayout and mBackSideLayout.
     */
    public @BindView(R.id.flipView)
    EasyFlipView mEasyFlipView;


    /**
     * Strings are resolved once per holder, when it is created, not each time it is bound to an
     * item.
     */
    @BindString(R.string.user_assign_by)
    public String mUserAssignByText;

    @BindString(R.string.user_assign_from_team)
    public String mUserAssignFromTeamText;

    @BindString(R.string.user_assign_assigned)
    public String mAssignmentAssigned;

    @BindString(R.string.user_assign_started)
    public String mAssignmentStarted;

    @BindString(R.string.user_assign_completed)
    public String mAssignmentCompleted;

    @BindString(R.string.user_assign_started_on)
    public String mAssignmentStartedOnText;

    @BindString(R.string.user_assign_dueat_on)
    public String mAssignmentDueAtOnText;

    @BindString(R.string.user_assign_completed_on)
    public String mAssignmentCompletedOnText;

    @BindString(R.string.user_assign_start)
    public String mAssignStartText;

    @BindString(R.string.user_assign_complete)
    public String mAssignCompleteText;

    @BindString(R.string.status_string)
    public String mStatusString;

    @BindString(R.string.assigned_you)
    public String mAssignedYou;

    @BindString(R.string.screen_label_course)
    public String mCourseLabelStr;

    @BindString(R.string.screen_label_poll)
    public String mPollLabelStr;

    @BindString(R.string.screen_label_pathway)
    public String mPathwayLabelStr;

    @BindString(R.string.screen_label_journey)
    public String mJourneyLabelStr;

    @BindString(R.string.screen_label_article)
    public String mArticleLabelStr;

    @BindString(R.string.smartbite_text)
    public String mTextStr;

    @BindString(R.string.post_insight_video_camera)
    public String mVideoLabelStr;

    @BindString(R.string.screen_label_image)
    public String mImageLabelStr;

    @BindString(R.string.post_insight_link_option)
    public String mLinkLabelStr;

    /**
     * Shown for an assignment past its due date, the likely reason the holder also carries
     * mRedColor.
     */
    @BindString(R.string.overdue)
    public String mOverdueStr;

    @BindString(R.string.view_message)
    public String mViewMessageStr;

    @BindString(R.string.close_message)
    public String mCloseMessageStr;

    @BindColor(R.color.white)
    public int mWhiteColor;

    @BindColor(R.color.red)
    public int mRedColor;

    /**
     * Holds the text_primary_v2 color, whatever the field name says.
     */
    @BindColor(R.color.text_primary_v2)
    public int mBlackColor;

    /**
     * The view passed in must be the inflated card layout. Every bound id has to exist in it, or
     * construction fails.
     */
    public UserAssignmentViewHolder(View view) {
        super(view);

        // Fills all annotated fields on this holder from the view and its context. Nothing is
        // bound before this call.
        ButterKnife.bind(this, view);
    }

}

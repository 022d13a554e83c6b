/*
 * Binds the views and resource values that a card header and footer holder uses, and releases
 * those view references again on request. The constructor runs once per holder: it finds each
 * required child of the inflated row by id and stores it in a holder field, then reads colors, a
 * pixel size, drawables, integers and strings from the row's context into further fields. unbind
 * nulls only the view fields and may be called once; resource values stay on the holder.
 */
package com.galvatro.feature.bigAndMinCardV5.viewHolders;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.util.RoundedImageView;

/**
 * Pairs one holder with its inflated views; the constructor fills the holder and unbind empties
 * it, in that order, once each.
 */
public class HeaderFooterViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to mark that the bindings are
   * already gone.
   */
  private HeaderFooterViewHolder holder;

  /**
   * Must run on the main thread because it reads the view tree. It expects every listed id inside
   * source, which is normally the row's root view.
   */
  @UiThread
  public HeaderFooterViewHolder_ViewBinding(HeaderFooterViewHolder holder, View source) {
    // Kept so unbind can reach the same holder later without the caller passing it again.
    this.holder = holder;

    // Each lookup searches source's subtree for the id and casts the result to the given class. A
    // missing view or a wrong type throws IllegalStateException naming the quoted field, so a
    // layout without any of these ids fails here at bind time rather than later with a null
    // pointer.
    holder.rationalTypeTextView = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_bigHeader_rationalTypeText, "field 'rationalTypeTextView'", AppCompatTextView.class);
    // The plain lookup skips the cast, so any View type is accepted for this divider; only its
    // presence is checked.
    holder.rationalTypeDivider = Utils.findRequiredView(source, R.id.rationalType_divider, "field 'rationalTypeDivider'");
    holder.cardAuthorIconIV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigHeader_authorIcon, "field 'cardAuthorIconIV'", AppCompatImageView.class);
    holder.cardAuthorDrawableIconIV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigHeader_drawableIcon, "field 'cardAuthorDrawableIconIV'", AppCompatImageView.class);
    holder.cardAuthorNameAlphabetTV = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_bigHeader_iconText, "field 'cardAuthorNameAlphabetTV'", AppCompatTextView.class);
    holder.cardAuthorNameTV = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_bigHeader_authorName, "field 'cardAuthorNameTV'", AppCompatTextView.class);
    holder.cardAuthorBioTV = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_bigHeader_authorBio, "field 'cardAuthorBioTV'", AppCompatTextView.class);
    holder.blinkerIconIV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigHeader_blinkerIcon, "field 'blinkerIconIV'", AppCompatImageView.class);
    holder.threeDotMenuIV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigHeader_ThreeDotIcon, "field 'threeDotMenuIV'", AppCompatImageView.class);
    holder.privateIconLockIV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigHeader_privateCardLockIcon, "field 'privateIconLockIV'", AppCompatImageView.class);
    // A ConstraintLayout Group only references other views, so changing this group's visibility
    // shows or hides all of its referenced views together.
    holder.drawableIconViewContainerGroup = Utils.findRequiredViewAsType(source, R.id.group_bigHeader_drawableIconViewContainer, "field 'drawableIconViewContainerGroup'", Group.class);
    holder.mSuspendedIconIV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigHeader_suspendedIcon, "field 'mSuspendedIconIV'", AppCompatImageView.class);
    // The buy-now container, button and progress bar are looked up separately, so the holder can
    // show the container while swapping between the button and the progress bar.
    holder.mBuyNowUIContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_buyNow_UI, "field 'mBuyNowUIContainer'", ConstraintLayout.class);
    holder.mBuyNowBtn = Utils.findRequiredViewAsType(source, R.id.appCompatButton_bigCard_buyNowBtn, "field 'mBuyNowBtn'", AppCompatButton.class);
    holder.mPaymentRequestProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar_payment_ui, "field 'mPaymentRequestProgressBar'", ProgressBar.class);
    holder.mFooterLayoutContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_bigCard_footerContainer, "field 'mFooterLayoutContainer'", ConstraintLayout.class);
    // Only the RecyclerView itself is bound; its adapter and layout manager must be set by the
    // holder before it can show voters.
    holder.mVoterViewContainerRV = Utils.findRequiredViewAsType(source, R.id.recyclerView_voterList, "field 'mVoterViewContainerRV'", RecyclerView.class);
    holder.mVoterLikeCountTV = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_likeCount, "field 'mVoterLikeCountTV'", AppCompatTextView.class);
    holder.mFooterLikeBtnIV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_likeIcon, "field 'mFooterLikeBtnIV'", AppCompatImageView.class);
    holder.mFooterCommentBtnIV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_commentIcon, "field 'mFooterCommentBtnIV'", AppCompatImageView.class);
    holder.mFooterBookmarkBtnIV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bookmarkIcon, "field 'mFooterBookmarkBtnIV'", AppCompatImageView.class);
    holder.mMessageViewForEmptyVoterListTV = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_voterCount_emptyMessage, "field 'mMessageViewForEmptyVoterListTV'", AppCompatTextView.class);
    holder.mBigCardViewAllCommentLabelTV = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_viewAllCommentCountLabel, "field 'mBigCardViewAllCommentLabelTV'", AppCompatTextView.class);
    holder.mCurateContentView = Utils.findRequiredViewAsType(source, R.id.cl_bigCardView_curateContentContainer, "field 'mCurateContentView'", ConstraintLayout.class);
    holder.mTvAcceptRejectLabel = Utils.findRequiredViewAsType(source, R.id.tv_bigCardView_acceptedRejectedLabel, "field 'mTvAcceptRejectLabel'", AppCompatTextView.class);
    holder.mTvUndoLabel = Utils.findRequiredViewAsType(source, R.id.tv_bigCardView_undoLabel, "field 'mTvUndoLabel'", AppCompatTextView.class);
    holder.mBtnReject = Utils.findRequiredViewAsType(source, R.id.btn_bigCardView_reject, "field 'mBtnReject'", AppCompatButton.class);
    holder.mBtnAccept = Utils.findRequiredViewAsType(source, R.id.btn_bigCardView_accept, "field 'mBtnAccept'", AppCompatButton.class);
    // Like the earlier divider, this one is found by id with no type check.
    holder.mCurateCommentViewDivider = Utils.findRequiredView(source, R.id.curate_divider, "field 'mCurateCommentViewDivider'");
    holder.mRejectReasonCommentBoxContainer = Utils.findRequiredViewAsType(source, R.id.cl_bigCardView_reasonForRejectionContainer, "field 'mRejectReasonCommentBoxContainer'", ConstraintLayout.class);
    holder.mAddCommentTV = Utils.findRequiredViewAsType(source, R.id.tv_bigCardView_addComment, "field 'mAddCommentTV'", AppCompatTextView.class);
    // Being an edit text, this field keeps user input across rebinds of the same holder until the
    // holder clears it.
    holder.mEdtReasonForRejectionBox = Utils.findRequiredViewAsType(source, R.id.edt_bigCardView_reasonForRejection, "field 'mEdtReasonForRejectionBox'", AppCompatEditText.class);
    holder.mCommentTextCountTV = Utils.findRequiredViewAsType(source, R.id.tv_bigCardView_commentLengthCount, "field 'mCommentTextCountTV'", AppCompatTextView.class);
    holder.mCuratedViewGroup = Utils.findRequiredViewAsType(source, R.id.group_bigCardView_forAcceptRejectUndoLabel, "field 'mCuratedViewGroup'", Group.class);
    holder.mCurateViewGroup = Utils.findRequiredViewAsType(source, R.id.group_bigCardView_forAcceptRejectBtn, "field 'mCurateViewGroup'", Group.class);
    holder.mCuratorRejectCommentContainer = Utils.findRequiredViewAsType(source, R.id.cl_bigCardView_curateCommentContainer, "field 'mCuratorRejectCommentContainer'", ConstraintLayout.class);
    // The expected type is the project's RoundedImageView, so the layout must declare that exact
    // class or a subclass at this id.
    holder.mCuratorProfileIV = Utils.findRequiredViewAsType(source, R.id.iv_bigCardView_curatorImage, "field 'mCuratorProfileIV'", RoundedImageView.class);
    holder.mCuratorNameTV = Utils.findRequiredViewAsType(source, R.id.tv_bigCardView_curatorName, "field 'mCuratorNameTV'", AppCompatTextView.class);
    holder.mCuratorCommentTV = Utils.findRequiredViewAsType(source, R.id.tv_bigCardView_rejectComment, "field 'mCuratorCommentTV'", AppCompatTextView.class);
    // The expected type comes from the cast, not the id's prefix: the view at this id must be an
    // AppCompatImageView or binding fails.
    holder.mRejectCommentEditOptionIV = Utils.findRequiredViewAsType(source, R.id.tv_bigCardView_rejectCommentEditOption, "field 'mRejectCommentEditOptionIV'", AppCompatImageView.class);
    holder.mPublishedDateContainer = Utils.findRequiredViewAsType(source, R.id.tv_bigCard_publishedDateContainer, "field 'mPublishedDateContainer'", ConstraintLayout.class);
    holder.mPublishedDateLabelTV = Utils.findRequiredViewAsType(source, R.id.tv_bigCard_publishedDateLabel, "field 'mPublishedDateLabelTV'", AppCompatTextView.class);
    holder.mPublishedDateTV = Utils.findRequiredViewAsType(source, R.id.tv_bigCard_publishedDate, "field 'mPublishedDateTV'", AppCompatTextView.class);
    // The locked-card container and its message are bound in the same pass as the normal card
    // views, so both sets coexist in one layout and the holder picks which to show.
    holder.mPrivateCardView = Utils.findRequiredViewAsType(source, R.id.constraintLayout_miniCardV2Locked_mainContainer, "field 'mPrivateCardView'", ConstraintLayout.class);
    holder.mPrivateCardMessageTV = Utils.findRequiredViewAsType(source, R.id.tv_miniCardLockedV2_lockedMessage, "field 'mPrivateCardMessageTV'", AppCompatTextView.class);

    // Resources are read from the row's own context, so values match that context's theme and
    // configuration at bind time.
    Context context = source.getContext();
    Resources res = context.getResources();
    // getColor resolves the resource to a packed ARGB int, using the context theme where the
    // platform supports themed colors. Later theme or configuration changes are not reflected
    // until a new binding runs.
    holder.mColorActive = ContextCompat.getColor(context, R.color.text_color_v2);
    holder.mBlackColor = ContextCompat.getColor(context, R.color.text_primary_v2);
    holder.mGeraldineRedShade = ContextCompat.getColor(context, R.color.accentColor);
    holder.mShamrockGreenShade = ContextCompat.getColor(context, R.color.shamrock_green_shade);
    // This and mThemeDefaultColor read the same color resource, so both fields always hold equal
    // values.
    holder.mColorLightBlack = ContextCompat.getColor(context, R.color.themeDefaultIconColor);
    holder.mLightGrayColor = ContextCompat.getColor(context, R.color.text_secondary_v2);
    holder.mWhiteColor = ContextCompat.getColor(context, R.color.white);
    holder.mDefaultSourceColor = ContextCompat.getColor(context, R.color.default_source_drawable_color);
    holder.mThemeDefaultColor = ContextCompat.getColor(context, R.color.themeDefaultIconColor);
    // getDimensionPixelSize converts the dimension to whole pixels for the current density,
    // rounding and never giving zero for a nonzero size; a value declared as 8dp on a density-2.0
    // screen yields 16.
    holder.mDimen8Dp = res.getDimensionPixelSize(R.dimen.dimen_8dp);
    // Each getDrawable call returns a Drawable object held by this holder; callers that tint or
    // change bounds on one affect wherever that same object is set.
    holder.mCircularDrawable = ContextCompat.getDrawable(context, R.drawable.circular_bg);
    holder.mDrawableUnBookmark = ContextCompat.getDrawable(context, R.drawable.ic_bookmark_selected_v2);
    holder.mDrawableBookmark = ContextCompat.getDrawable(context, R.drawable.ic_bookmark_v2);
    holder.mDrawableLike = ContextCompat.getDrawable(context, R.drawable.ic_like_v2);
    holder.mDrawableLikeSelected = ContextCompat.getDrawable(context, R.drawable.ic_like_selected_v2);
    holder.mDefaultImagePlaceHolder = ContextCompat.getDrawable(context, R.drawable.ic_card_image_placeholder);
    holder.mDefaultVideoPlaceHolder = ContextCompat.getDrawable(context, R.drawable.ic_video_placeholder);
    holder.mAcceptedCardDrawable = ContextCompat.getDrawable(context, R.drawable.ic_accepted);
    holder.mRejectedCardDrawable = ContextCompat.getDrawable(context, R.drawable.ic_rejected);
    holder.mDownArrowDrawable = ContextCompat.getDrawable(context, R.drawable.ic_drop);
    holder.mEditReasonDrawable = ContextCompat.getDrawable(context, R.drawable.ic_bottom_sheet_edit_v2);
    holder.mDeleteReasonDrawable = ContextCompat.getDrawable(context, R.drawable.ic_delete_content);
    holder.mRejectReasonOptionBackgroundDrawable = ContextCompat.getDrawable(context, R.drawable.share_assign_bottom_sheet_rounded_corner);
    holder.mUserDefaultProfileDrawable = ContextCompat.getDrawable(context, R.drawable.ic_default_user);
    holder.mDrawableButtonBackground = ContextCompat.getDrawable(context, R.drawable.button_common_solid_rounded_corner);
    // Integer resources are read once here so the holder can use them, such as line limits,
    // without looking them up per bind.
    holder.mMaxThreeLine = res.getInteger(R.integer.max_line_3);
    holder.mMaxSixLine = res.getInteger(R.integer.max_line_6);
    holder.mInteger10 = res.getInteger(R.integer.integer_10);
    holder.mInteger8 = res.getInteger(R.integer.integer_8);
    holder.mInteger100 = res.getInteger(R.integer.integer_100);
    holder.mInteger30 = res.getInteger(R.integer.integer_30);
    holder.mInteger24 = res.getInteger(R.integer.integer_24);
    holder.maxLineTwo = res.getInteger(R.integer.max_line_2);
    holder.maxLineFour = res.getInteger(R.integer.max_line_4);
    // Reads the same integer resource as mMaxSixLine, so the two fields are always equal.
    holder.maxLineSix = res.getInteger(R.integer.max_line_6);
    holder.maxLineOne = res.getInteger(R.integer.max_line1);
    // Strings are copied out in the current locale; a locale change after binding needs a new
    // binding to take effect.
    holder.mLikeCountLabel = res.getString(R.string.detailedcard_like_label);
    holder.mCommentCountLabel = res.getString(R.string.detailedcard_comment_label);
    holder.mBookMarkFailed = res.getString(R.string.bookmark_failed);
    holder.mNoLikeAndCommentMsgOne = res.getString(R.string.edc_be_the_first_to_comment_like);
    holder.mBetheFirstOneToLikeMsg = res.getString(R.string.be_the_first_one_to_like);
    holder.mBetheFirstOneToCommentMsg = res.getString(R.string.be_the_first_one_to_comment);
    holder.mUnBookmarkFailed = res.getString(R.string.unbookmark_failed);
    holder.mBookMarkPathwayLabel = res.getString(R.string.pathway_bookmark_message);
    holder.mBookMarkSmartCardLabel = res.getString(R.string.smart_card_bookmark_insight_successful_message);
    holder.mUnBookMarkPathwayLabel = res.getString(R.string.pathway_unbookmark_message);
    holder.mUnBookMarkSmartCardLabel = res.getString(R.string.smart_card_unbookmark_insight_successful_message);
    holder.mUnBookmarkText = res.getString(R.string.card_footer_un_book_mark_text);
    holder.mCancelLable = res.getString(R.string.cancel);
    holder.mYesLable = res.getString(R.string.yes);
    holder.mUnbookmarkConfirmLabel = res.getString(R.string.unbookmark_confirm_message);
    holder.mFromLabel = res.getString(R.string.from_label);
    holder.mYouAreSeeingThisSmartCard = res.getString(R.string.You_are_seeing_this_smartcard_because_you_followed);
    holder.mShareWithTeamLabel = res.getString(R.string.You_are_seeing_this_card_because_you_are_member_of_team);
    holder.mCardExplanationLabel = res.getString(R.string.card_explanation_label);
    holder.mUPCRationalLabel = res.getString(R.string.user_posted_content_rational_label);
    holder.mMRCRationalLabel = res.getString(R.string.machine_recommended_content_rational_label);
    holder.mChannelLabel = res.getString(R.string.home_actionbar_title_channel);
    holder.mUserLabel = res.getString(R.string.live_stream_author_name_user);
    holder.mGroupLabel = res.getString(R.string.group_icon_title);
    holder.mPathwayLabel = res.getString(R.string.screen_label_pathway);
    holder.mJourneyLabel = res.getString(R.string.screen_label_journey);
    holder.mSmartCardLabel = res.getString(R.string.smartcard_label);
    holder.mSourceLabel = res.getString(R.string.source_label);
    holder.mTopicLabel = res.getString(R.string.topic_label);
    holder.mDueLabel = res.getString(R.string.due_label);
    holder.mAssignedByLabel = res.getString(R.string.manager_assignment_assigned_by_label);
    holder.mNotAuthorizedCardMessage = res.getString(R.string.not_authorized_card_message);
    holder.mPublishedDateLabel = res.getString(R.string.published_date_label);
    // These aspect-ratio values are kept as strings, so whoever applies them must parse or pass
    // them in the form the target view expects.
    holder.mVideoViewAspectRatio = res.getString(R.string.aspect_ratio_for_video);
    holder.mAspectRatio4By3 = res.getString(R.string.aspect_ratio_4_3);
    holder.mAspectRatio1By1 = res.getString(R.string.aspect_ratio_1_1);
    holder.mAcceptedLabel = res.getString(R.string.accepted_label);
    holder.mRejectedLabel = res.getString(R.string.rejected_label);
    holder.mDeferLabel = res.getString(R.string.defer_label);
    holder.mSkipLabel = res.getString(R.string.skip_label);
    holder.mBlockLabel = res.getString(R.string.block_label);
    // These read template strings that the holder fills with its own arguments when it builds
    // combined labels.
    holder.mBindTheLabelWithColon = res.getString(R.string.bind_label_with_colon);
    holder.mTwoStringBinder = res.getString(R.string.two_string_binder);
    holder.mBindLabelWithSlash = res.getString(R.string.bind_label_with_slash);
    holder.mEditReasonLabel = res.getString(R.string.edit_reason);
    holder.mDeleteReasonLabel = res.getString(R.string.delete_reason);
  }

  /**
   * Subclasses that override this must call it, otherwise the view fields stay set.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local first, because the field is cleared before the views are released and the
    // local is still needed to reach them.
    HeaderFooterViewHolder holder = this.holder;
    // A second call finds null here and throws, so callers must unbind exactly once per binding.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the views so any later unbind call sees the bindings as gone even if clearing
    // below were interrupted.
    this.holder = null;

    // Only the view fields are nulled; colors, drawables, integers and strings set in the
    // constructor remain on the holder after this.
    holder.rationalTypeTextView = null;
    holder.rationalTypeDivider = null;
    holder.cardAuthorIconIV = null;
    holder.cardAuthorDrawableIconIV = null;
    holder.cardAuthorNameAlphabetTV = null;
    holder.cardAuthorNameTV = null;
    holder.cardAuthorBioTV = null;
    holder.blinkerIconIV = null;
    holder.threeDotMenuIV = null;
    holder.privateIconLockIV = null;
    holder.drawableIconViewContainerGroup = null;
    holder.mSuspendedIconIV = null;
    holder.mBuyNowUIContainer = null;
    holder.mBuyNowBtn = null;
    holder.mPaymentRequestProgressBar = null;
    holder.mFooterLayoutContainer = null;
    holder.mVoterViewContainerRV = null;
    holder.mVoterLikeCountTV = null;
    holder.mFooterLikeBtnIV = null;
    holder.mFooterCommentBtnIV = null;
    holder.mFooterBookmarkBtnIV = null;
    holder.mMessageViewForEmptyVoterListTV = null;
    holder.mBigCardViewAllCommentLabelTV = null;
    holder.mCurateContentView = null;
    holder.mTvAcceptRejectLabel = null;
    holder.mTvUndoLabel = null;
    holder.mBtnReject = null;
    holder.mBtnAccept = null;
    holder.mCurateCommentViewDivider = null;
    holder.mRejectReasonCommentBoxContainer = null;
    holder.mAddCommentTV = null;
    holder.mEdtReasonForRejectionBox = null;
    holder.mCommentTextCountTV = null;
    holder.mCuratedViewGroup = null;
    holder.mCurateViewGroup = null;
    holder.mCuratorRejectCommentContainer = null;
    holder.mCuratorProfileIV = null;
    holder.mCuratorNameTV = null;
    holder.mCuratorCommentTV = null;
    holder.mRejectCommentEditOptionIV = null;
    holder.mPublishedDateContainer = null;
    holder.mPublishedDateLabelTV = null;
    holder.mPublishedDateTV = null;
    holder.mPrivateCardView = null;
    // After this the holder holds no reference to the views of this binding, so it must not touch
    // them until a new binding is created.
    holder.mPrivateCardMessageTV = null;
  }
}

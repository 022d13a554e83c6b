/*
 * Holds the header and footer views of one big-card list row as typed fields, along with the
 * colors, drawables, strings, dimensions and integers that the row's binding code reads.
 * ButterKnife fills every field once, while the holder is being constructed, so callers can use
 * them as soon as creation returns without further view lookups. View fields point into the
 * itemView passed to the constructor, and resource fields are resolved from that view's resources.
 * The class is open, so other holders can extend it and reuse the same bindings.
 */
package com.galvatro.feature.bigAndMinCardV5.viewHolders

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ProgressBar

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindColor
import butterknife.BindDimen
import butterknife.BindDrawable
import butterknife.BindInt
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R
import com.galvatro.util.RoundedImageView

import kotlin.jvm.JvmField

open class HeaderFooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    @BindView(R.id.appCompatImageView_bigHeader_blinkerIcon)
    lateinit var blinkerIconIV: AppCompatImageView

    @BindView(R.id.appCompatImageView_bigHeader_suspendedIcon)
    lateinit var mSuspendedIconIV: AppCompatImageView

    @BindView(R.id.appCompatImageView_bigHeader_privateCardLockIcon)
    lateinit var privateIconLockIV: AppCompatImageView

    @BindView(R.id.appCompatImageView_bigHeader_ThreeDotIcon)
    lateinit var threeDotMenuIV: AppCompatImageView

    @BindView(R.id.appCompatImageView_bigHeader_authorIcon)
    lateinit var cardAuthorIconIV: AppCompatImageView

    @BindView(R.id.appCompatTextView_bigHeader_iconText)
    lateinit var cardAuthorNameAlphabetTV: AppCompatTextView

    /**
     * A ConstraintLayout Group applies its visibility to every view it references. Showing or
     * hiding the drawable author icon therefore goes through this group rather than through the
     * icon view alone.
     */
    @BindView(R.id.group_bigHeader_drawableIconViewContainer)
    lateinit var drawableIconViewContainerGroup: Group

    @BindView(R.id.appCompatImageView_bigHeader_drawableIcon)
    lateinit var cardAuthorDrawableIconIV: AppCompatImageView

    @BindView(R.id.appCompatTextView_bigHeader_authorName)
    lateinit var cardAuthorNameTV: AppCompatTextView

    @BindView(R.id.appCompatTextView_bigHeader_authorBio)
    lateinit var cardAuthorBioTV: AppCompatTextView

    /**
     * The buy-now button, its container and the payment progress bar are separate fields. Callers
     * can show or hide the whole purchase area through the container and switch the button and
     * spinner inside it independently.
     */
    @BindView(R.id.appCompatButton_bigCard_buyNowBtn)
    lateinit var mBuyNowBtn: AppCompatButton

    @BindView(R.id.constraintLayout_buyNow_UI)
    lateinit var mBuyNowUIContainer: ConstraintLayout

    @BindView(R.id.progressBar_payment_ui)
    lateinit var mPaymentRequestProgressBar: ProgressBar

    @BindView(R.id.constraintLayout_bigCard_footerContainer)
    lateinit var mFooterLayoutContainer: ConstraintLayout

    @BindView(R.id.appCompatTextView_bigHeader_rationalTypeText)
    lateinit var rationalTypeTextView: AppCompatTextView

    @BindView(R.id.rationalType_divider)
    lateinit var rationalTypeDivider: View

    @BindView(R.id.appCompatImageView_likeIcon)
    lateinit var mFooterLikeBtnIV: AppCompatImageView

    @BindView(R.id.appCompatImageView_bookmarkIcon)
    lateinit var mFooterBookmarkBtnIV: AppCompatImageView

    @BindView(R.id.appCompatImageView_commentIcon)
    lateinit var mFooterCommentBtnIV: AppCompatImageView

    @BindView(R.id.tv_bigCard_publishedDateContainer)
    lateinit var mPublishedDateContainer: ConstraintLayout

    @BindView(R.id.tv_bigCard_publishedDate)
    lateinit var mPublishedDateTV: AppCompatTextView

    @BindView(R.id.tv_bigCard_publishedDateLabel)
    lateinit var mPublishedDateLabelTV: AppCompatTextView

    @BindView(R.id.tv_bigCardView_addComment)
    lateinit var mAddCommentTV: AppCompatTextView

    @BindView(R.id.appCompatTextView_viewAllCommentCountLabel)
    lateinit var mBigCardViewAllCommentLabelTV: AppCompatTextView

    /**
     * These ids carry a different card's prefix, but they are still looked up in this holder's
     * itemView like every other field. The item layout must therefore contain them, for example
     * through an include.
     */
    @BindView(R.id.tv_miniCardLockedV2_lockedMessage)
    lateinit var mPrivateCardMessageTV: AppCompatTextView

    @BindView(R.id.constraintLayout_miniCardV2Locked_mainContainer)
    lateinit var mPrivateCardView: ConstraintLayout

    /**
     * Only the nested RecyclerView reference is bound here. No adapter or layout manager is
     * attached in this class, so the code that shows voters must set them up before the list can
     * display anything.
     */
    @BindView(R.id.recyclerView_voterList)
    lateinit var mVoterViewContainerRV: RecyclerView

    @BindView(R.id.appCompatTextView_likeCount)
    lateinit var mVoterLikeCountTV: AppCompatTextView

    @BindView(R.id.appCompatTextView_voterCount_emptyMessage)
    lateinit var mMessageViewForEmptyVoterListTV: AppCompatTextView

    /**
     * The rejection-reason input box. Its text length is shown separately through
     * mCommentTextCountTV, which callers must keep in step with edits.
     */
    @BindView(R.id.edt_bigCardView_reasonForRejection)
    lateinit var mEdtReasonForRejectionBox: AppCompatEditText

    @BindView(R.id.cl_bigCardView_curateContentContainer)
    lateinit var mCurateContentView: ConstraintLayout

    /**
     * Two groups cover the curation states: this one references the accept and reject buttons.
     * mCuratedViewGroup references the accepted/rejected label and the undo label. Toggling the
     * two groups switches the row between an undecided card and a decided one without touching
     * each view.
     */
    @BindView(R.id.group_bigCardView_forAcceptRejectBtn)
    lateinit var mCurateViewGroup: Group

    @BindView(R.id.group_bigCardView_forAcceptRejectUndoLabel)
    lateinit var mCuratedViewGroup: Group

    @BindView(R.id.btn_bigCardView_accept)
    lateinit var mBtnAccept: AppCompatButton

    @BindView(R.id.btn_bigCardView_reject)
    lateinit var mBtnReject: AppCompatButton

    @BindView(R.id.tv_bigCardView_acceptedRejectedLabel)
    lateinit var mTvAcceptRejectLabel: AppCompatTextView

    @BindView(R.id.tv_bigCardView_undoLabel)
    lateinit var mTvUndoLabel: AppCompatTextView

    @BindView(R.id.tv_bigCardView_commentLengthCount)
    lateinit var mCommentTextCountTV: AppCompatTextView

    @BindView(R.id.cl_bigCardView_curateCommentContainer)
    lateinit var mCuratorRejectCommentContainer: ConstraintLayout

    @BindView(R.id.cl_bigCardView_reasonForRejectionContainer)
    lateinit var mRejectReasonCommentBoxContainer: ConstraintLayout

    /**
     * Uses RoundedImageView from the app's util package rather than an AppCompat view. Any code
     * that sets the curator image must go through that class's API.
     */
    @BindView(R.id.iv_bigCardView_curatorImage)
    lateinit var mCuratorProfileIV: RoundedImageView

    @BindView(R.id.tv_bigCardView_curatorName)
    lateinit var mCuratorNameTV: AppCompatTextView

    @BindView(R.id.tv_bigCardView_rejectComment)
    lateinit var mCuratorCommentTV: AppCompatTextView

    @BindView(R.id.tv_bigCardView_rejectCommentEditOption)
    lateinit var mRejectCommentEditOptionIV: AppCompatImageView

    @BindView(R.id.curate_divider)
    lateinit var mCurateCommentViewDivider: View

    @JvmField
    @BindColor(R.color.text_primary_v2)
    var mBlackColor: Int = 0

    @JvmField
    @BindColor(R.color.shamrock_green_shade)
    var mShamrockGreenShade: Int = 0

    @JvmField
    @BindColor(R.color.default_source_drawable_color)
    var mDefaultSourceColor: Int = 0

    @JvmField
    @BindColor(R.color.text_color_v2)
    var mColorActive: Int = 0

    @JvmField
    @BindColor(R.color.text_secondary_v2)
    var mLightGrayColor: Int = 0

    /**
     * Reads the same color resource as mThemeDefaultColor, so after binding both fields always
     * hold the same value.
     */
    @JvmField
    @BindColor(R.color.themeDefaultIconColor)
    var mColorLightBlack: Int = 0

    @JvmField
    @BindColor(R.color.white)
    var mWhiteColor: Int = 0

    /**
     * Holds the value of the accentColor resource; the color itself is whatever that resource
     * defines.
     */
    @JvmField
    @BindColor(R.color.accentColor)
    var mGeraldineRedShade: Int = 0

    @JvmField
    @BindColor(R.color.themeDefaultIconColor)
    var mThemeDefaultColor: Int = 0

    /**
     * lateinit properties get a public backing field in Kotlin, so ButterKnife can write them
     * directly. Reading one before bind has run would throw UninitializedPropertyAccessException.
     * Because bind runs in init, this can only happen from code that executes inside the
     * constructor before that block.
     */
    @BindDrawable(R.drawable.button_common_solid_rounded_corner)
    lateinit var mDrawableButtonBackground: Drawable

    @BindDrawable(R.drawable.ic_bookmark_v2)
    lateinit var mDrawableBookmark: Drawable

    @BindDrawable(R.drawable.ic_bookmark_selected_v2)
    lateinit var mDrawableUnBookmark: Drawable

    @BindDrawable(R.drawable.ic_like_v2)
    lateinit var mDrawableLike: Drawable

    @BindDrawable(R.drawable.ic_like_selected_v2)
    lateinit var mDrawableLikeSelected: Drawable

    @BindDrawable(R.drawable.ic_card_image_placeholder)
    lateinit var mDefaultImagePlaceHolder: Drawable

    @BindDrawable(R.drawable.ic_video_placeholder)
    lateinit var mDefaultVideoPlaceHolder: Drawable

    @BindDrawable(R.drawable.ic_default_user)
    lateinit var mUserDefaultProfileDrawable: Drawable

    @BindDrawable(R.drawable.ic_accepted)
    lateinit var mAcceptedCardDrawable: Drawable

    @BindDrawable(R.drawable.ic_rejected)
    lateinit var mRejectedCardDrawable: Drawable

    @BindDrawable(R.drawable.ic_delete_content)
    lateinit var mDeleteReasonDrawable: Drawable

    @BindDrawable(R.drawable.ic_bottom_sheet_edit_v2)
    lateinit var mEditReasonDrawable: Drawable

    /**
     * String fields hold the raw resource text in the device's current locale at construction
     * time. A configuration change that recreates the views also recreates holders, which picks up
     * new text.
     */
    @BindString(R.string.published_date_label)
    lateinit var mPublishedDateLabel: String

    @BindString(R.string.detailedcard_like_label)
    lateinit var mLikeCountLabel: String

    @BindString(R.string.detailedcard_comment_label)
    lateinit var mCommentCountLabel: String

    @BindString(R.string.card_footer_un_book_mark_text)
    lateinit var mUnBookmarkText: String

    @BindString(R.string.from_label)
    lateinit var mFromLabel: String

    @BindString(R.string.user_posted_content_rational_label)
    lateinit var mUPCRationalLabel: String

    @BindString(R.string.machine_recommended_content_rational_label)
    lateinit var mMRCRationalLabel: String

    @BindString(R.string.pathway_bookmark_message)
    lateinit var mBookMarkPathwayLabel: String

    @BindString(R.string.bookmark_failed)
    lateinit var mBookMarkFailed: String

    @BindString(R.string.smart_card_bookmark_insight_successful_message)
    lateinit var mBookMarkSmartCardLabel: String

    @BindString(R.string.unbookmark_failed)
    lateinit var mUnBookmarkFailed: String

    @BindString(R.string.pathway_unbookmark_message)
    lateinit var mUnBookMarkPathwayLabel: String

    @BindString(R.string.smart_card_unbookmark_insight_successful_message)
    lateinit var mUnBookMarkSmartCardLabel: String

    @BindString(R.string.smartcard_label)
    lateinit var mSmartCardLabel: String

    @BindString(R.string.screen_label_pathway)
    lateinit var mPathwayLabel: String

    @BindString(R.string.home_actionbar_title_channel)
    lateinit var mChannelLabel: String

    @BindString(R.string.edc_be_the_first_to_comment_like)
    lateinit var mNoLikeAndCommentMsgOne: String

    @BindString(R.string.be_the_first_one_to_like)
    lateinit var mBetheFirstOneToLikeMsg: String

    @BindString(R.string.accepted_label)
    lateinit var mAcceptedLabel: String

    @BindString(R.string.rejected_label)
    lateinit var mRejectedLabel: String

    /**
     * Some of these string resources are combined with other text by the code that uses them. This
     * class only loads the resources and applies no formatting.
     */
    @BindString(R.string.two_string_binder)
    lateinit var mTwoStringBinder: String

    @BindString(R.string.bind_label_with_slash)
    lateinit var mBindLabelWithSlash: String

    @BindString(R.string.card_explanation_label)
    lateinit var mCardExplanationLabel: String

    @BindString(R.string.edit_reason)
    lateinit var mEditReasonLabel: String

    @BindString(R.string.delete_reason)
    lateinit var mDeleteReasonLabel: String

    @BindString(R.string.not_authorized_card_message)
    lateinit var mNotAuthorizedCardMessage: String

    @BindString(R.string.block_label)
    lateinit var mBlockLabel: String

    @BindString(R.string.You_are_seeing_this_smartcard_because_you_followed)
    lateinit var mYouAreSeeingThisSmartCard: String

    @BindString(R.string.You_are_seeing_this_card_because_you_are_member_of_team)
    lateinit var mShareWithTeamLabel: String

    @BindString(R.string.screen_label_journey)
    lateinit var mJourneyLabel: String

    @BindString(R.string.live_stream_author_name_user)
    lateinit var mUserLabel: String

    @BindString(R.string.manager_assignment_assigned_by_label)
    lateinit var mAssignedByLabel: String

    @BindString(R.string.be_the_first_one_to_comment)
    lateinit var mBetheFirstOneToCommentMsg: String

    @BindString(R.string.bind_label_with_colon)
    lateinit var mBindTheLabelWithColon: String

    /**
     * Aspect ratios are kept as strings, exactly as the resources define them. Converting them
     * into a numeric ratio is left to the code that uses these fields.
     */
    @BindString(R.string.aspect_ratio_for_video)
    lateinit var mVideoViewAspectRatio: String

    @BindString(R.string.aspect_ratio_1_1)
    lateinit var mAspectRatio1By1: String

    @BindString(R.string.aspect_ratio_4_3)
    lateinit var mAspectRatio4By3: String

    @BindString(R.string.group_icon_title)
    lateinit var mGroupLabel: String

    @BindString(R.string.source_label)
    lateinit var mSourceLabel: String

    @BindString(R.string.skip_label)
    lateinit var mSkipLabel: String

    @BindString(R.string.defer_label)
    lateinit var mDeferLabel: String

    @BindString(R.string.due_label)
    lateinit var mDueLabel: String

    @BindString(R.string.cancel)
    lateinit var mCancelLable: String

    @BindString(R.string.yes)
    lateinit var mYesLable: String

    @BindString(R.string.topic_label)
    lateinit var mTopicLabel: String

    @BindString(R.string.unbookmark_confirm_message)
    lateinit var mUnbookmarkConfirmLabel: String

    @BindDrawable(R.drawable.share_assign_bottom_sheet_rounded_corner)
    lateinit var mRejectReasonOptionBackgroundDrawable: Drawable

    @BindDrawable(R.drawable.ic_drop)
    lateinit var mDownArrowDrawable: Drawable

    @BindDrawable(R.drawable.circular_bg)
    lateinit var mCircularDrawable: Drawable

    @JvmField
    @BindDimen(R.dimen.dimen_8dp)
    var mDimen8Dp: Int = 0

    @JvmField
    @BindInt(R.integer.max_line1)
    var maxLineOne: Int = 0

    @JvmField
    @BindInt(R.integer.max_line_2)
    var maxLineTwo: Int = 0

    @JvmField
    @BindInt(R.integer.max_line_4)
    var maxLineFour: Int = 0

    /**
     * Reads the same max_line_6 resource as mMaxSixLine, so the two fields always hold equal
     * values.
     */
    @JvmField
    @BindInt(R.integer.max_line_6)
    var maxLineSix: Int = 0

    @JvmField
    @BindInt(R.integer.max_line_3)
    var mMaxThreeLine: Int = 0

    @JvmField
    @BindInt(R.integer.max_line_6)
    var mMaxSixLine: Int = 0

    /**
     * These integer fields copy values from integer resources once, at construction. Changing a
     * resource changes every holder created after that.
     */
    @JvmField
    @BindInt(R.integer.integer_30)
    var mInteger30: Int = 0

    @JvmField
    @BindInt(R.integer.integer_100)
    var mInteger100: Int = 0

    @JvmField
    @BindInt(R.integer.integer_24)
    var mInteger24: Int = 0

    @JvmField
    @BindInt(R.integer.integer_8)
    var mInteger8: Int = 0

    @JvmField
    @BindInt(R.integer.integer_10)
    var mInteger10: Int = 0

    /**
     * Runs during construction, after the RecyclerView.ViewHolder constructor has stored itemView.
     * ButterKnife looks up the binder for the runtime class of this, so a subclass's own annotated
     * fields are bound by this same call. However, a subclass's property initializers run after
     * this block, so any subclass field with an initializer would overwrite its bound value.
     */
    init {
        // Binds views and resources in one pass. No unbinder is kept, so the bound references stay
        // as long as the holder does.
        ButterKnife.bind(this, itemView)
    }
}

/*
 * Binds one video-stream card into a VideoStreamCardViewHolder, using the card, user,
 * organization, listener and context copied from a ConfigureBuilder. Constructing the class does
 * the binding. The init block stores the builder values and calls bindView only when the builder
 * is non-null and its holder is a VideoStreamCardViewHolder. bindView then runs the header binder,
 * the card body, the footer binder, the disabled-state overlay and the due-date rows, in that
 * order. In the body, shared AdapterItemCommonMethod helpers fill the common fields first. The
 * stream-specific label, schedule, click handlers and status UI are applied afterwards.
 */
package com.galvatro.feature.bigAndMinCardV5.bindViewHolder

import android.content.Context
import android.view.View
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.bigAndMinCardV5.builder.ConfigureBuilder
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod
import com.galvatro.feature.bigAndMinCardV5.viewHolders.VideoStreamCardViewHolder
import com.galvatro.feature.bigAndMiniCard.interfaces.BigCardListener
import com.galvatro.util.CardTypeUtil
import com.galvatro.util.DateTimeUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.kotlinExtensions.isNotNull

/**
 * All state lives in the fields below and is set only once, in init. If the builder is null or its
 * holder is another type, nothing is bound and the fields keep their defaults.
 */
class BindVideoStreamCardViewUI(private val configBuilder: ConfigureBuilder?) {
    private var context: Context? = null
    private var position: Int? = 0
    private var card: Card? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var viewHolder: VideoStreamCardViewHolder? = null
    private var listener: BigCardListener? = null

    init {
        configBuilder?.let {
            this.context = configBuilder.context
            this.position = configBuilder.cardIndex
            this.card = configBuilder.card
            this.user = configBuilder.user
            this.organization = configBuilder.organization
            this.listener = configBuilder.bigCardListener
            (it.holder as? VideoStreamCardViewHolder)?. let {
                this.viewHolder = it
                bindView()
            }
        }
    }

    /**
     * Shows the image group and play icon and hides the processing overlay. The live, upcoming and
     * pending branches use it, and so does the past branch when a recording exists.
     */
    private fun setPlayerVisibility(viewHolder: VideoStreamCardViewHolder) {
        viewHolder.apply {
            mImageContainerGroup.visibility = View.VISIBLE
            mBigCardStreamPlayIcon.visibility = View.VISIBLE
            mVideoStreamProcessingView.visibility = View.GONE
        }
    }

    /**
     * Each handler sets the card's isNeedToPlayDirectVideo flag before calling onCardAction. This
     * lets the receiver tell a banner tap (true) from a tap on the title, the parent or the date
     * area (false). When the listener is null, no handlers are set here.
     */
    private fun bindClickListeners(viewHolder: VideoStreamCardViewHolder) {
        listener?.let { cardListener ->
            viewHolder.mBigCardBannerViewContainer.setOnClickListener {
                card?.isNeedToPlayDirectVideo = true
                cardListener.onCardAction(card)
            }

            viewHolder.mBigCardTitleTV.clickDisabled = true
            viewHolder.mBigCardTitleTV.setOnClickListener {
                card?.isNeedToPlayDirectVideo = false
                cardListener.onCardAction(card)
            }

            viewHolder.mParentLayout.setOnClickListener {
                card?.isNeedToPlayDirectVideo = false
                cardListener.onCardAction(card)
            }

            viewHolder.mBigCardDateTimeContainer.setOnClickListener {
                card?.isNeedToPlayDirectVideo = false
                cardListener.onCardAction(card)
            }
        }
    }

    private fun bindStatusText(viewHolder: VideoStreamCardViewHolder) {
        viewHolder.apply {
            mBigCardContentTypeTV.visibility = View.VISIBLE
            // Role-play cards show the PYP label and all other cards show the video-stream label.
            // The same isRolePlay check decides between bindDefaultState and bindVideoStatus
            // later.
            mBigCardContentTypeTV.text = if (CardTypeUtil.isRolePlay(card)) {
                mPypLabel
            } else {
                mVideoStreamLabel
            }
        }
    }

    private fun applyCardState() {
        // The disabled overlay is bound only when the card has a state and the holder has a
        // disable container. Otherwise the container is left as it was.
        card?.state?.let { status ->
            viewHolder?.mDisableContainer?.let {
                AdapterItemCommonMethod.bindDisabledState(context, it, status, listener, null)
            }
        }
    }

    private fun bindVideoStatus(viewHolder: VideoStreamCardViewHolder) {
        card?.let {
            val videoStream = it.videoStream
            videoStream?.status?.let { status ->
                viewHolder.apply {
                    mStreamStatusTv.visibility = View.VISIBLE
                    // The status is matched case-sensitively here. A status outside these four
                    // values only makes the status text view visible and changes nothing else.
                    when (status) {
                        "live" -> {
                            mBigCardStreamPlayIcon.setImageDrawable(mStreamPlayIconDrawable)
                            mStreamStatusTv.text = mLiveLabel
                            mLSBlinkerIconIv.visibility = View.VISIBLE
                            setPlayerVisibility(this)
                        }
                        "past" -> {
                            mStreamStatusTv.text = mEndedLabel
                            mLSBlinkerIconIv.visibility = View.GONE
                            // An ended stream with a recording looks like a playable video.
                            // Without a recording, the container is resized to 4:3 and the
                            // processing overlay is shown instead.
                            if (videoStream.recording.isNotNull()) {
                                mBigCardStreamPlayIcon.setImageDrawable(mStreamPlayIconDrawable)
                                setPlayerVisibility(this)
                            } else {
                                AdapterItemCommonMethod.setLayoutParamsByAspectRatio(
                                    context,
                                    mVideoContainer,
                                    mAspectRatio4By3
                                )
                                // card was non-null when the enclosing card?.let began, and
                                // nothing in this method changes the field.
                                bindRecordedState(this, card!!)
                            }
                        }
                        "upcoming" -> {
                            mBigCardStreamPlayIcon.setImageDrawable(mScheduleStreamDrawable)
                            mStreamStatusTv.text = mScheduleLabel
                            mLSBlinkerIconIv.visibility = View.GONE
                            setPlayerVisibility(this)
                        }
                        "pending" -> {
                            // A pending stream has empty status text. The play drawable is set
                            // only when a recording exists; otherwise the icon keeps whatever
                            // drawable it already had.
                            mStreamStatusTv.text = ""
                            mLSBlinkerIconIv.visibility = View.GONE
                            if (videoStream.recording.isNotNull()) {
                                mBigCardStreamPlayIcon.setImageDrawable(mStreamPlayIconDrawable)
                            }
                            setPlayerVisibility(this)
                        }
                    }
                }
            }
        }
    }

    /**
     * Used for role-play cards instead of bindVideoStatus. It shows the plain play icon and hides
     * both the status text and the live blinker.
     */
    private fun bindDefaultState(viewHolder: VideoStreamCardViewHolder) {
        viewHolder.apply {
            mBigCardStreamPlayIcon.setImageDrawable(mStreamPlayIconDrawable)
            mStreamStatusTv.visibility = View.GONE
            mLSBlinkerIconIv.visibility = View.GONE
        }
    }

    private fun bindStartTime(viewHolder: VideoStreamCardViewHolder) {
        card?.let {
            val videoStream = it.videoStream
            videoStream?.let {
                // Unlike bindVideoStatus, this check ignores case. The start time is parsed with a
                // UTC ISO-style pattern, shown as a comma date, and shown again as a 12-hour time
                // followed by a space and the device's short time-zone name.
                if ("upcoming".equals(videoStream.status, true)) {
                    viewHolder.mBigCardDateTimeContainer.visibility = View.VISIBLE
                    viewHolder.mLSScheduleDateTV.text =
                        DateTimeUtil.formatDisplayDateCommaUtc(
                            videoStream.startTime,
                            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
                        )
                    viewHolder.mLSScheduleTimeTV.text = (
                        DateTimeUtil.formatTime12h(
                            videoStream.startTime,
                            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
                        ) + " " +
                            DateTimeUtil.timeZoneShortName()
                        )
                } else {
                    // The date row is hidden for every non-upcoming status. If the card has no
                    // videoStream at all, the row's visibility is not touched.
                    viewHolder.mBigCardDateTimeContainer.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Does nothing when no holder was captured. The shared helpers run first, and the
     * stream-specific bindings run last so that their visibility choices are the final ones.
     */
    private fun bindCardViews() {
        viewHolder?.let { viewHolder ->
            AdapterItemCommonMethod.bindTitle(
                context,
                viewHolder.mBigCardTitleTV,
                card
            )

            // The title is capped at the holder's two-line limit after bindTitle has set its text.
            viewHolder.mBigCardTitleTV.maxLines = viewHolder.maxLineTwo

            AdapterItemCommonMethod.handleCommentsCount(
                viewHolder.mBigCardViewAllCommentLabelTV,
                context,
                card,
                user,
                listener
            )

            AdapterItemCommonMethod.bindPrice(
                viewHolder.mBigCardPriceTV,
                viewHolder.mTwoStringBinder,
                context,
                organization,
                card
            )

            AdapterItemCommonMethod.bindCardLevel(
                context,
                viewHolder.mBigCardCardLevelTV,
                viewHolder.mBigCardCardLevelDividerView,
                card,
                organization?.enabledBIA,
                organization
            )

            AdapterItemCommonMethod.bindCompletionIcon(
                viewHolder.mBigCardMarkAsCompleteStatusIcon,
                card
            )

            // Sizes the blur image to the holder's 4:3 ratio before the banner and blur images are
            // loaded into it.
            AdapterItemCommonMethod.setLayoutParamsByAspectRatio(
                context,
                viewHolder.mBigCardBlurImage,
                viewHolder.mAspectRatio4By3,
            )

            AdapterItemCommonMethod.bindDuration(
                viewHolder.mBigCardDurationTV,
                card,
                organization,
                user,
                context
            )

            AdapterItemCommonMethod.bindBannerImage(
                viewHolder.mBigCardBannerImage,
                viewHolder.mBigCardBlurImage,
                context,
                card,
                user,
                viewHolder.mDefaultVideoPlaceHolder
            )

            // The Buy Now background is tinted with the active color before handlePaidContent
            // decides whether the buy UI is shown.
            viewHolder.mBuyNowBtn.background = DrawableUtil.applyThemeTint(
                viewHolder.mDrawableButtonBackground,
                viewHolder.mColorActive
            )

            AdapterItemCommonMethod.handlePaidContent(
                context,
                viewHolder.mBuyNowUIContainer,
                viewHolder.mPaymentRequestProgressBar,
                viewHolder.mBuyNowBtn,
                card,
                organization,
                listener,
                null,
                user
            )

            bindStatusText(viewHolder)

            bindStartTime(viewHolder)

            bindClickListeners(viewHolder)

            // Role-play cards never reach the live, past, upcoming or pending handling.
            if (CardTypeUtil.isRolePlay(card)) {
                bindDefaultState(viewHolder)
            } else {
                bindVideoStatus(viewHolder)
            }
        }
    }

    private fun bindRecordedState(
        viewHolder: VideoStreamCardViewHolder,
        card: Card
    ) {
        ImageUtil.getCardProfileImageUrl(card)
        viewHolder.apply {
            mImageContainerGroup.visibility = View.VISIBLE
            mBigCardStreamPlayIcon.visibility = View.VISIBLE
            mVideoStreamProcessingView.visibility = View.VISIBLE
            // Fills the end-of-stream message format with the app name to build the processing
            // description.
            mVideoStringPrecessingDescriptionView.text =
                String.format(mEndLiveStreamMessage, mAppName)
        }
    }

    /**
     * Runs once from init and may be called again to rebind the same stored card. The header and
     * footer binders do their work in their constructors, so creating them is enough.
     * applyCardState runs after all content has been bound.
     */
    fun bindView() {
        // Header and footer bind themselves when constructed
        BindBigCardHeaderView(configBuilder)
        bindCardViews()
        BindBigCardFooterView(configBuilder)
        applyCardState()
        viewHolder?.apply {
            // The due-date row is bound only when the layout provides its container. Assigned-by
            // is bound only inside that case, and only for role-play cards, using the builder's
            // screenType.
            if (mDueDateContainer.isNotNull()) {
                AdapterItemCommonMethod.bindDueDate(
                    context,
                    card,
                    mDueDateContainer,
                    mDueDateValueTv,
                    configBuilder?.screenType
                )

                if (CardTypeUtil.isRolePlay(card)) {
                    AdapterItemCommonMethod.bindAssignedBy(
                        context,
                        card,
                        mAssignedByViewContainer,
                        mAssignedByValueTv,
                        user,
                        configBuilder?.screenType
                    )
                }
            }
        }
    }
}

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
 * Binds everything once, from the constructor; a null builder, or a holder that is not a
 * VideoStreamCardViewHolder, leaves every view untouched.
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

    private fun setPlayerVisibility(viewHolder: VideoStreamCardViewHolder) {
        viewHolder.apply {
            imageContainerGroup.visibility = View.VISIBLE
            bigCardStreamPlayIcon.visibility = View.VISIBLE
            videoStreamProcessingView.visibility = View.GONE
        }
    }

    private fun bindClickListeners(viewHolder: VideoStreamCardViewHolder) {
        // With no listener, no click handlers are set, and handlers from an earlier bind of a
        // recycled holder stay in place.
        listener?.let { cardListener ->
            viewHolder.bigCardBannerViewContainer.setOnClickListener {
                card?.isNeedToPlayDirectVideo = true
                cardListener.onCardAction(card)
            }

            viewHolder.bigCardTitleTV.clickEnabled = true
            viewHolder.bigCardTitleTV.setOnClickListener {
                card?.isNeedToPlayDirectVideo = false
                cardListener.onCardAction(card)
            }

            viewHolder.parentLayout.setOnClickListener {
                card?.isNeedToPlayDirectVideo = false
                cardListener.onCardAction(card)
            }

            viewHolder.bigCardDateTimeContainer.setOnClickListener {
                card?.isNeedToPlayDirectVideo = false
                cardListener.onCardAction(card)
            }
        }
    }

    private fun bindStatusText(viewHolder: VideoStreamCardViewHolder) {
        viewHolder.apply {
            bigCardContentTypeTV.visibility = View.VISIBLE
            bigCardContentTypeTV.text = if (CardTypeUtil.isRolePlay(card)) {
                pypLabel
            } else {
                videoStreamLabel
            }
        }
    }

    /**
     * The disabled overlay is applied only when both the card state and the container exist;
     * otherwise the container is left as it was.
     */
    private fun applyCardState() {
        card?.state?.let { status ->
            viewHolder?.disableContainer?.let {
                AdapterItemCommonMethod.bindDisabledState(context, it, status, listener, null)
            }
        }
    }

    private fun bindVideoStatus(viewHolder: VideoStreamCardViewHolder) {
        card?.let {
            val videoStream = it.videoStream
            videoStream?.status?.let { status ->
                viewHolder.apply {
                    // Status matching is exact and case-sensitive; any other value, or a null
                    // status, leaves the icon, status text and blinker as a recycled holder last
                    // set them.
                    when (status) {
                        "live" -> {
                            bigCardStreamPlayIcon.setImageDrawable(streamPlayIconDrawable)
                            streamStatusTv.text = liveLabel
                            lSBlinkerIconIv.visibility = View.VISIBLE
                            setPlayerVisibility(this)
                        }
                        "past" -> {
                            streamStatusTv.text = endedLabel
                            lSBlinkerIconIv.visibility = View.GONE
                            // An ended stream with a recording plays like a live one; without a
                            // recording the processing message is shown in the video container
                            // instead.
                            if (videoStream.recording.isNotNull()) {
                                bigCardStreamPlayIcon.setImageDrawable(streamPlayIconDrawable)
                                setPlayerVisibility(this)
                            } else {
                                AdapterItemCommonMethod.setAspectRatioLayout(
                                    context,
                                    videoContainer,
                                    aspectRatio
                                )
                                // The non-null assertion holds here since this branch sits inside
                                // card?.let, so card cannot be null at this point.
                                bindRecordedState(this, card!!)
                            }
                        }
                        "upcoming" -> {
                            bigCardStreamPlayIcon.setImageDrawable(scheduleStreamDrawable)
                            streamStatusTv.text = scheduleLabel
                            lSBlinkerIconIv.visibility = View.GONE
                            setPlayerVisibility(this)
                        }
                        "pending" -> {
                            // Pending clears the status text but keeps the player visible; the
                            // play icon is only replaced when a recording exists, otherwise it
                            // keeps its previous drawable.
                            streamStatusTv.text = ""
                            lSBlinkerIconIv.visibility = View.GONE
                            if (videoStream.recording.isNotNull()) {
                                bigCardStreamPlayIcon.setImageDrawable(streamPlayIconDrawable)
                            }
                            setPlayerVisibility(this)
                        }
                    }
                }
            }
        }
    }

    private fun bindDefaultState(viewHolder: VideoStreamCardViewHolder) {
        viewHolder.apply {
            bigCardStreamPlayIcon.setImageDrawable(streamPlayIconDrawable)
            streamStatusTv.visibility = View.GONE
            lSBlinkerIconIv.visibility = View.GONE
        }
    }

    private fun bindStartTime(viewHolder: VideoStreamCardViewHolder) {
        card?.let {
            val videoStream = it.videoStream
            videoStream?.let {
                // Unlike the status branch in bindVideoStatus, this comparison ignores case, so
                // "Upcoming" shows the schedule row here but gets no schedule icon there.
                if ("upcoming".equals(videoStream.status, true)) {
                    viewHolder.bigCardDateTimeContainer.visibility = View.VISIBLE
                    viewHolder.lSScheduleDateTV.text =
                        DateTimeUtil.formatDisplayDateCommaUtc(
                            videoStream.startTime,
                            "yyyy-MM-dd'T'HH:mm:ss.sss'Z'"
                        )
                    // The time is followed by the device's short time zone name, while the date
                    // line is formatted as UTC.
                    viewHolder.lSScheduleTimeTV.text = (
                        DateTimeUtil.formatTime12h(
                            videoStream.startTime,
                            "yyyy-MM-dd'T'HH:mm:ss.sss'Z'"
                        ) + " " +
                            DateTimeUtil.timeZoneShortName()
                        )
                } else {
                    viewHolder.bigCardDateTimeContainer.visibility = View.GONE
                }
            }
        }
    }

    private fun bindCardViews() {
        viewHolder?.let { viewHolder ->
            AdapterItemCommonMethod.bindTitle(
                context,
                viewHolder.bigCardTitleTV,
                card
            )

            // Title lines are capped after bindTitle runs, so this limit wins over anything
            // bindTitle sets.
            viewHolder.bigCardTitleTV.maxLines = viewHolder.maxLineTwo

            AdapterItemCommonMethod.bindCommentsCount(
                viewHolder.commentsCountTV,
                context,
                card,
                user,
                listener
            )

            AdapterItemCommonMethod.bindPrice(
                viewHolder.bigCardPriceTV,
                viewHolder.priceText,
                context,
                organization,
                card
            )

            AdapterItemCommonMethod.bindCardLevel(
                context,
                viewHolder.bigCardCardLevelTV,
                viewHolder.bigCardCardLevelDividerView,
                card,
                organization?.enabledBIA,
                organization
            )

            AdapterItemCommonMethod.bindCompletionIcon(
                viewHolder.bigCardMarkAsCompleteStatusIcon,
                card
            )

            AdapterItemCommonMethod.setAspectRatioLayout(
                context,
                viewHolder.bigCardBlurImage,
                viewHolder.aspectRatio,
            )

            AdapterItemCommonMethod.bindDuration(
                viewHolder.bigCardDurationTV,
                card,
                organization,
                user,
                context
            )

            AdapterItemCommonMethod.bindBannerImage(
                viewHolder.bigCardBannerImage,
                viewHolder.bigCardBlurImage,
                context,
                card,
                user,
                viewHolder.defaultVideoPlaceHolder
            )

            // The tint is applied before bindBuyNowButton, which then decides the button's
            // visibility and state.
            viewHolder.buyNowBtn.background = DrawableUtil.applyThemeTint(
                viewHolder.buttonBackground,
                viewHolder.mColorActive
            )

            AdapterItemCommonMethod.bindBuyNowButton(
                context,
                viewHolder.buyNowUIContainer,
                viewHolder.paymentRequestProgressBar,
                viewHolder.buyNowBtn,
                card,
                organization,
                listener,
                null,
                user
            )

            bindStatusText(viewHolder)

            bindStartTime(viewHolder)

            bindClickListeners(viewHolder)

            // Role-play cards skip stream status entirely: they always show the plain play icon
            // with the status text and live blinker hidden.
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
        // The returned URL is not used.
        ImageUtil.getCardProfileImageUrl(card)
        viewHolder.apply {
            imageContainerGroup.visibility = View.VISIBLE
            bigCardStreamPlayIcon.visibility = View.VISIBLE
            // Unlike setPlayerVisibility, the recorded state shows the processing view alongside
            // the play icon.
            videoStreamProcessingView.visibility = View.VISIBLE
            videoStringPrecessingDescriptionView.text =
                String.format(endLiveStreamMessage, appName)
        }
    }

    fun bindView() {
        // Header and footer bind themselves when constructed
        BindBigCardHeaderView(configBuilder)
        // Card views are bound between header and footer, and the disabled state is applied after
        // both, so it sits on top of what they bind.
        bindCardViews()
        BindBigCardFooterView(configBuilder)
        applyCardState()
        viewHolder?.apply {
            // Due date and assigned-by are bound only for layouts that include a due date
            // container; assigned-by is bound only for role-play cards.
            if (dueDateContainer.isNotNull()) {
                AdapterItemCommonMethod.bindDueDate(
                    context,
                    card,
                    dueDateContainer,
                    dueDateValueTv,
                    configBuilder?.screenType
                )

                if (CardTypeUtil.isRolePlay(card)) {
                    AdapterItemCommonMethod.bindAssignedBy(
                        context,
                        card,
                        assignedByViewContainer,
                        assignedByValueTv,
                        user,
                        configBuilder?.screenType
                    )
                }
            }
        }
    }
}

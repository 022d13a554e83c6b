package com.galvatro.feature.bigAndMinCardV5.bindViewHolder

import android.content.Context
import android.view.View
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.bigAndMinCardV5.builder.ConfigureBuilder
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod
import com.galvatro.feature.bigAndMinCardV5.viewHolders.ImageVideoCardViewHolder
import com.galvatro.feature.bigAndMiniCard.interfaces.BigCardListener
import com.galvatro.navigator.BaseNavigator
import com.galvatro.util.CardTypeUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.kotlinExtensions.isNotNull

/**
 * Binds an image or video card as a side effect of construction: init copies the builder fields
 * and calls bind() at once. A null builder does nothing, and a holder of another type skips every
 * holder-based step.
 */
class BindImageVideoCardViewUI(private var configBuilder: ConfigureBuilder?) {

    private var context: Context? = null
    private var card: Card? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var listener: BigCardListener? = null
    private var viewHolder: ImageVideoCardViewHolder? = null

    init {
        configBuilder?.let {
            context = it.context
            card = it.card
            user = it.user
            organization = it.organization
            listener = it.bigCardListener
            if (it.holder is ImageVideoCardViewHolder) {
                viewHolder = (it.holder as ImageVideoCardViewHolder)
            }
            bind()
        }
    }

    private fun bindState() {
        card?.state?.let { state ->
            viewHolder?.disableContainer?.let {
                AdapterItemCommonMethod.bindDisabledState(context, it, state, listener, null)
            }
        }
    }

    /**
     * Video cards use the video aspect ratio, show the play icon and allow two title lines. Image
     * cards use 4:3, hide the icon and allow four lines. A card that is neither keeps the holder's
     * previous layout and listeners but still gets a banner image.
     */
    private fun bindThumbnail() {
        viewHolder?.apply {
            if (CardTypeUtil.isMediaVideo(card)) {
                AdapterItemCommonMethod.setAspectRatioLayout(
                    context,
                    bigCardBlurImage,
                    videoViewAspectRatio
                )
                bigCardVideoIcon.visibility = View.VISIBLE
                bigCardTitleTV.maxLines = maxLineTwo
                listener?.let { cardListener ->
                    bigCardTitleTV.isReadMoreEnabled = true
                    bigCardTitleTV.setOnClickListener {
                        // Go for details page
                        card?.isNeedToPlayDirectVideo = false
                        cardListener.onCardAction(card)
                    }
                    parentLayout.setOnClickListener {
                        // Go for details page
                        card?.isNeedToPlayDirectVideo = false
                        cardListener.onCardAction(card)
                    }
                    bigCardBannerViewContainer.setOnClickListener {
                        // Go for details page and play the video directly
                        card?.isNeedToPlayDirectVideo = true
                        cardListener.onCardAction(card)
                    }
                }
            } else if (CardTypeUtil.isMediaImage(card)) {
                AdapterItemCommonMethod.setAspectRatioLayout(
                    context,
                    bigCardBlurImage,
                    aspectRatio4By3
                )
                bigCardVideoIcon.visibility = View.GONE
                bigCardTitleTV.maxLines = maxLineFour
                listener?.let { cardListener ->
                    bigCardTitleTV.isReadMoreEnabled = true
                    bigCardTitleTV.setOnClickListener {
                        // Go for details page
                        cardListener.onCardAction(card)
                    }
                    // Image banners open the image viewer with the same URL used for the banner
                    // rather than going to the details page.
                    bigCardBannerViewContainer.setOnClickListener {
                        // Go for image viewer page
                        BaseNavigator.openImageViewer(
                            context,
                            ImageUtil.getCardProfileImageUrl(card),
                            null,
                            null,
                            false,
                            false
                        )
                    }
                }
            }
            // Set image
            AdapterItemCommonMethod.bindBannerImage(
                bigCardBannerImage,
                bigCardBlurImage,
                context,
                card,
                user,
                if (CardTypeUtil.isMediaImage(card)) defaultImagePlaceHolder else defaultVideoPlaceHolder
            )
        }
    }

    private fun bindContent() {
        viewHolder?.apply {
            AdapterItemCommonMethod.bindTitle(context, bigCardTitleTV, card)
            AdapterItemCommonMethod.bindCardType(
                bigCardContentTypeTV,
                context,
                card,
                organization
            )
            AdapterItemCommonMethod.bindCommentsCount(
                bigCardViewAllCommentLabelTV,
                context,
                card,
                user,
                listener
            )
            AdapterItemCommonMethod.bindDuration(
                bigCardDurationTV,
                card,
                organization,
                user,
                context
            )
            AdapterItemCommonMethod.bindPrice(
                bigCardPriceTV,
                twoStringBinder,
                context,
                organization,
                card
            )
            AdapterItemCommonMethod.bindCardLevel(
                context,
                bigCardCardLevelTV,
                bigCardCardLevelDividerView,
                card,
                organization?.enabledBIA,
                organization
            )
            AdapterItemCommonMethod.bindCompletionIcon(bigCardMarkAsCompleteStatusIcon, card)
            buyNowBtn.background =
                DrawableUtil.applyThemeTint(drawableButtonBackground, mColorActive)
            AdapterItemCommonMethod.bindBuyNowButton(
                context,
                buyNowUIContainer,
                paymentRequestProgressBar,
                buyNowBtn,
                card,
                organization,
                listener,
                null,
                user
            )
        }
        // Called after the shared fields so the per-type maxLines overrides anything bindTitle
        // set.
        bindThumbnail()
    }

    fun bind() {
        BindBigCardHeaderView(configBuilder)
        bindContent()
        BindBigCardFooterView(configBuilder)
        bindState()
        viewHolder?.let {
            // Due date and assigned-by are bound only when the layout has both containers.
            if (it.dueDateContainer.isNotNull() && it.assignedByViewContainer.isNotNull()) {
                AdapterItemCommonMethod.bindDueDate(
                    context, card, it.dueDateContainer,
                    it.dueDateValueTv, configBuilder?.screenType
                )
                AdapterItemCommonMethod.bindAssignedBy(
                    context,
                    card,
                    it.assignedByViewContainer,
                    it.assignedByValueTv,
                    user,
                    configBuilder?.screenType
                )
            }
        }
    }

}

/*
 * Binds an image or video big card. Construction copies the builder's context, card, user,
 * organization and listener, then calls bind, which runs the header helper, the shared content
 * rows, the footer helper, the disabled state and finally the due-date and assigned-by rows. The
 * thumbnail step picks a video layout or an image layout from the card's media type, setting the
 * aspect ratio, video icon, title line limit and tap targets. Video taps record on the card
 * whether the details screen should start playback directly, while image banner taps open an image
 * viewer instead of the details screen.
 */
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

class BindImageVideoCardViewUI(private var configBuilder: ConfigureBuilder?) {

    private var context: Context? = null
    private var card: Card? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var listener: BigCardListener? = null
    /**
     * This is null when the builder's holder is not an ImageVideoCardViewHolder; bind still runs,
     * but every holder step is skipped.
     */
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
            // bind is called last in init so every field it reads is already set.
            bind()
        }
    }

    /**
     * This is skipped when the card has no state or the holder has no disable container.
     */
    private fun bindState() {
        card?.state?.let { state ->
            viewHolder?.mDisableContainer?.let {
                AdapterItemCommonMethod.bindDisabledState(context, it, state, listener, null)
            }
        }
    }

    /**
     * A card that is neither video nor image skips both branches, so its aspect ratio, icon
     * visibility, line limit and listeners stay as a previous bind left them. Only the banner
     * image is loaded, and it uses mDefaultVideoPlaceHolder, because that placeholder is chosen
     * whenever the card is not an image.
     */
    private fun bindThumbnail() {
        viewHolder?.apply {
            if (CardTypeUtil.isMediaVideo(card)) {
                AdapterItemCommonMethod.setLayoutParamsByAspectRatio(
                    context,
                    mBigCardBlurImage,
                    mVideoViewAspectRatio
                )
                mBigCardVideoIcon.visibility = View.VISIBLE
                mBigCardTitleTV.maxLines = maxLineTwo
                // isNeedToPlayDirectVideo is written on the card object just before each callback,
                // so the listener sees the flag of the tap that just happened: title and
                // whole-layout taps set false, and banner taps set true.
                listener?.let { cardListener ->
                    mBigCardTitleTV.clickDisabled = true
                    mBigCardTitleTV.setOnClickListener {
                        // Go for details page
                        card?.isNeedToPlayDirectVideo = false
                        cardListener.onCardAction(card)
                    }
                    mParentLayout.setOnClickListener {
                        // Go for details page
                        card?.isNeedToPlayDirectVideo = false
                        cardListener.onCardAction(card)
                    }
                    mBigCardBannerViewContainer.setOnClickListener {
                        // Go for details page and play the video directly
                        card?.isNeedToPlayDirectVideo = true
                        cardListener.onCardAction(card)
                    }
                }
            } else if (CardTypeUtil.isMediaImage(card)) {
                AdapterItemCommonMethod.setLayoutParamsByAspectRatio(
                    context,
                    mBigCardBlurImage,
                    mAspectRatio4By3
                )
                mBigCardVideoIcon.visibility = View.GONE
                mBigCardTitleTV.maxLines = maxLineFour
                listener?.let { cardListener ->
                    mBigCardTitleTV.clickDisabled = true
                    mBigCardTitleTV.setOnClickListener {
                        // Go for details page
                        cardListener.onCardAction(card)
                    }
                    // This handler is attached only when a listener exists, but the tap itself
                    // never calls the listener; it opens the viewer with the card's profile image
                    // URL and the fixed null and false arguments.
                    mBigCardBannerViewContainer.setOnClickListener {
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
                mBigCardBannerImage,
                mBigCardBlurImage,
                context,
                card,
                user,
                if (CardTypeUtil.isMediaImage(card)) mDefaultImagePlaceHolder else mDefaultVideoPlaceHolder
            )
        }
    }

    /**
     * The shared rows are filled through AdapterItemCommonMethod, and the thumbnail is bound after
     * them.
     */
    private fun bindContent() {
        viewHolder?.apply {
            AdapterItemCommonMethod.bindTitle(context, mBigCardTitleTV, card)
            AdapterItemCommonMethod.bindCardType(
                mBigCardContentTypeTV,
                context,
                card,
                organization
            )
            AdapterItemCommonMethod.handleCommentsCount(
                mBigCardViewAllCommentLabelTV,
                context,
                card,
                user,
                listener
            )
            AdapterItemCommonMethod.bindDuration(
                mBigCardDurationTV,
                card,
                organization,
                user,
                context
            )
            AdapterItemCommonMethod.bindPrice(
                mBigCardPriceTV,
                mTwoStringBinder,
                context,
                organization,
                card
            )
            AdapterItemCommonMethod.bindCardLevel(
                context,
                mBigCardCardLevelTV,
                mBigCardCardLevelDividerView,
                card,
                organization?.enabledBIA,
                organization
            )
            AdapterItemCommonMethod.bindCompletionIcon(mBigCardMarkAsCompleteStatusIcon, card)
            // The buy button background is tinted with mColorActive before the button is handed to
            // handlePaidContent.
            mBuyNowBtn.background =
                DrawableUtil.applyThemeTint(mDrawableButtonBackground, mColorActive)
            AdapterItemCommonMethod.handlePaidContent(
                context,
                mBuyNowUIContainer,
                mPaymentRequestProgressBar,
                mBuyNowBtn,
                card,
                organization,
                listener,
                null,
                user
            )
        }
        // This call sits outside the apply block; bindThumbnail repeats the null-holder check, so
        // a missing holder makes it do nothing.
        bindThumbnail()
    }

    /**
     * This is the entry point, also run from init. A rebind reuses the copied values and rereads
     * only screenType from the builder.
     */
    fun bind() {
        BindBigCardHeaderView(configBuilder)
        bindContent()
        BindBigCardFooterView(configBuilder)
        bindState()
        viewHolder?.let {
            // Both containers must exist; if either is null, neither the due date nor the
            // assigned-by value is bound.
            if (it.mDueDateContainer.isNotNull() && it.mAssignedByViewContainer.isNotNull()) {
                AdapterItemCommonMethod.bindDueDate(
                    context, card, it.mDueDateContainer,
                    it.mDueDateValueTv, configBuilder?.screenType
                )
                AdapterItemCommonMethod.bindAssignedBy(
                    context,
                    card,
                    it.mAssignedByViewContainer,
                    it.mAssignedByValueTv,
                    user,
                    configBuilder?.screenType
                )
            }
        }
    }

}

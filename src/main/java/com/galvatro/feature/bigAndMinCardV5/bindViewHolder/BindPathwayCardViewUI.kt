package com.galvatro.feature.bigAndMinCardV5.bindViewHolder

import android.content.Context
import android.view.View
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.bigAndMinCardV5.builder.ConfigureBuilder
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod
import com.galvatro.feature.bigAndMinCardV5.viewHolders.PathwayCardViewHolder
import com.galvatro.feature.bigAndMiniCard.interfaces.BigCardListener
import com.galvatro.util.DrawableUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.MarkDownToHtmlUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotEmptyString
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isPositive

/**
 * Binding runs once from init, and only when the builder's holder is a PathwayCardViewHolder. Any
 * other holder, or a null builder, leaves every view untouched.
 */
class BindPathwayCardViewUI(private val builder: ConfigureBuilder?) {
    private var context: Context? = null
    private var card: Card? = null
    private var user: User? = null
    private var sourceName: String? = null
    private var organization: Organization? = null
    private var listener: BigCardListener? = null
    private var viewHolder: PathwayCardViewHolder? = null

    init {
        builder?.let {
            this.context = builder.context
            this.card = builder.card
            this.user = builder.user
            this.sourceName = builder.screenType
            this.organization = builder.organization
            this.listener = builder.bigCardListener

            // The type check keeps a mismatched holder from binding. Setting fields without
            // calling bind() would keep the values but update no views.
            if (builder.holder is PathwayCardViewHolder) {
                this.viewHolder = builder.holder as PathwayCardViewHolder
                bind()
            }
        }
    }

    /**
     * A card without badging hides the whole badge container. bind() relies on that same null
     * check to decide whether "assigned by" is shown.
     */
    private fun bindBadge(pathwayCard: Card, viewHolder: PathwayCardViewHolder) {
        val badging = pathwayCard.badging
        if (badging != null) {
            viewHolder.mBadgeContainer.visibility = View.VISIBLE
            viewHolder.mBadgeDescriptionTV.text = badging.title
            // The image URL is given an https prefix before loading.
            ImageUtil.getInstance()
                .loadImage(context, PresentationUtility.addHttpsPrefix(badging.imageUrl), viewHolder.mBadgeImageView, false, user)
        } else {
            viewHolder.mBadgeContainer.visibility = View.GONE
        }
    }

    private fun bindText(pathwayCard: Card, pathwayCardViewHolder: PathwayCardViewHolder) {

        // Each text view is hidden when its text is empty, so a recycled holder never shows a
        // previous card's title or message.
        val rawTitle = AdapterItemCommonMethod.getCardTitle(pathwayCard)
        if (rawTitle.isNotEmptyString()) {
            pathwayCardViewHolder.mBigCardPathwayTitleTV.visibility = View.VISIBLE
            MarkDownToHtmlUtil.renderTruncatedText(context, pathwayCardViewHolder.mBigCardPathwayTitleTV, rawTitle)
            // The title is capped at maxLineOne here. A non-empty message later sets the title cap
            // to maxLineTwo, so the title's final line limit depends on whether a message exists.
            pathwayCardViewHolder.mBigCardPathwayTitleTV.maxLines = pathwayCardViewHolder.maxLineOne
        } else {
            pathwayCardViewHolder.mBigCardPathwayTitleTV.visibility = View.GONE
        }

        val rawMessage = AdapterItemCommonMethod.getCardMessage(pathwayCard)
        if (rawMessage.isNotEmptyString()) {
            pathwayCardViewHolder.mBigCardPathwayDescriptionTV.visibility = View.VISIBLE
            MarkDownToHtmlUtil.renderTruncatedText(context, pathwayCardViewHolder.mBigCardPathwayDescriptionTV, rawMessage)
            pathwayCardViewHolder.mBigCardPathwayTitleTV.maxLines = pathwayCardViewHolder.maxLineTwo
        } else {
            pathwayCardViewHolder.mBigCardPathwayDescriptionTV.visibility = View.GONE
        }

    }

    private fun bindProgress(pathwayCard: Card, pathwayCardViewHolder: PathwayCardViewHolder) {
        // The progress bar shows only for 1..99. At 0 (not started) and at 100 (completed) it is
        // hidden, so a value of 100 shows no bar.
        if (pathwayCard.completedPercentage in 1..99) {
            pathwayCardViewHolder.mCardProgressCardContainer.visibility = View.VISIBLE
            pathwayCardViewHolder.mProgressBar.progress = pathwayCard.completedPercentage
            pathwayCardViewHolder.mProgressBarPercentageTV.text =
                String.format(pathwayCardViewHolder.mStringPathwayProgressCount, pathwayCard.completedPercentage)
            pathwayCardViewHolder.mProgressBar.progressDrawable = pathwayCardViewHolder.mProgressDrawable
        } else {
            pathwayCardViewHolder.mCardProgressCardContainer.visibility = View.GONE
        }
    }

    private fun bindState() {
        // With no card state there is nothing to disable, so the disabled overlay is left as it
        // was.
        val state = card?.state ?: return
        viewHolder?.mDisableContainer?.let {
            AdapterItemCommonMethod.bindDisabledState(context, it, state, listener, null)
        }
    }

    private fun bindImageSection(pathwayCard: Card, pathwayViewHolder: PathwayCardViewHolder) {
        // The banner shows only when a card profile image URL exists. Otherwise the container is
        // hidden and no image load starts.
        val isImagePresent = PresentationUtility.isNonBlank(ImageUtil.getCardProfileImageUrl(pathwayCard))
        if (isImagePresent) {
            pathwayViewHolder.mBigCardBannerViewContainer.visibility = View.VISIBLE
            AdapterItemCommonMethod.setLayoutParamsByAspectRatio(
                context,
                pathwayViewHolder.mBigCardBlurImage,
                pathwayViewHolder.mAspectRatio4By3
            )
            AdapterItemCommonMethod.bindBannerImage(
                pathwayViewHolder.mBigCardBannerImage,
                pathwayViewHolder.mBigCardBlurImage,
                context,
                pathwayCard,
                user,
                customPlaceHolder = pathwayViewHolder.mDefaultImagePlaceHolder
            )
        } else {
            pathwayViewHolder.mBigCardBannerViewContainer.visibility = View.GONE
        }
        // This title click listener replaces the one set earlier in bindViews, because
        // bindImageSection runs after it. Both call onCardAction with the same card.
        listener?.let {
            pathwayViewHolder.mBigCardPathwayTitleTV.setOnClickListener { view ->
                onDescriptionClick(it, pathwayCard, view)
            }


            pathwayViewHolder.mBigCardBannerViewContainer.setOnClickListener { view ->
                onImageClick(it, pathwayCard, view)
            }
        }
    }

    private fun onDescriptionClick(
        it: BigCardListener,
        pathwayCard: Card,
        view: View
    ) {
        it.onCardAction(pathwayCard)
    }

    private fun onImageClick(
        it: BigCardListener,
        pathwayCard: Card,
        view: View
    ) {
        it.onCardAction(pathwayCard)
    }

    private fun bindSectionCount(pathwayCard: Card, viewHolder: PathwayCardViewHolder) {
        // The loaded pack list size is preferred when it is positive. Otherwise packCount is used,
        // as on the pathway detail screen.
        val smartBitesCount = if (pathwayCard.packData?.size.isPositive()) pathwayCard.packData?.size
        else
            pathwayCard.packCount

        if (smartBitesCount.isPositive()) {
            viewHolder.mSmartBiteCountContainer.visibility = View.VISIBLE
            viewHolder.mSmartBiteCountLabelTV.text =
                PresentationUtility.pluralize(viewHolder.mPathwayLabel, smartBitesCount!!)
        } else {
            viewHolder.mSmartBiteCountContainer.visibility = View.GONE
        }
    }

    private fun bindViews() {

        // With no card, none of the content views are rebound.
        if (card == null) return
        card?.let { pathwayCard ->
            viewHolder?.let { pathwayCardViewHolder ->
                bindText(pathwayCard, pathwayCardViewHolder)
                AdapterItemCommonMethod.bindCardType(
                    pathwayCardViewHolder.mBigCardContentTypeTV
                    , context, pathwayCard, organization
                )
                AdapterItemCommonMethod.bindDuration(
                    pathwayCardViewHolder.mBigCardDurationTV, pathwayCard, organization, user
                    , context
                )
                AdapterItemCommonMethod.handleCommentsCount(pathwayCardViewHolder.mBigCardViewAllCommentLabelTV, context, pathwayCard, user, listener)
                AdapterItemCommonMethod.bindPrice(
                    pathwayCardViewHolder.mBigCardPriceTV, pathwayCardViewHolder.mTwoStringBinder,
                    context, organization, card
                )
                AdapterItemCommonMethod.bindCardLevel(context, pathwayCardViewHolder.mBigCardCardLevelTV, pathwayCardViewHolder.mBigCardCardLevelDividerView,
                    pathwayCard, organization?.enabledBIA, organization)

                AdapterItemCommonMethod.bindCompletionIcon(pathwayCardViewHolder.mBigCardMarkAsCompleteStatusIcon, pathwayCard)

                // The tint is applied before bindBuyNowButton, which then decides whether the
                // button container is visible.
                pathwayCardViewHolder.mBuyNowBtn.background =
                    DrawableUtil.applyThemeTint(pathwayCardViewHolder.mDrawableButtonBackground, pathwayCardViewHolder.mColorActive)

                AdapterItemCommonMethod.handlePaidContent(context, pathwayCardViewHolder.mBuyNowUIContainer,
                    pathwayCardViewHolder.mPaymentRequestProgressBar, pathwayCardViewHolder.mBuyNowBtn, pathwayCard, organization, listener,
                    null, user
                )
                listener?.let {
                    pathwayCardViewHolder.mBigTextCardMiddleContainer.setOnClickListener { v ->
                        onBackgroundClick(it, pathwayCard, v)
                    }
                    pathwayCardViewHolder.mBigCardPathwayTitleTV.setOnClickListener { v ->
                        onContentClick(it, pathwayCard, v)
                    }
                }


                // These steps run after the listeners above are set. Their own title listener
                // therefore takes effect.
                bindImageSection(pathwayCard, pathwayCardViewHolder)
                bindProgress(pathwayCard, pathwayCardViewHolder)
                bindSectionCount(pathwayCard, pathwayCardViewHolder)
                bindBadge(pathwayCard, pathwayCardViewHolder)
            }
        }
    }

    private fun onBackgroundClick(
        it: BigCardListener,
        pathwayCard: Card,
        v: View
    ) {
        it.onCardAction(pathwayCard)
    }

    private fun onContentClick(
        it: BigCardListener,
        pathwayCard: Card,
        v: View
    ) {
        it.onCardAction(pathwayCard)
    }

    /**
     * Binds the UI components for the big card pathway component.
     * This includes header, views, footer, and handling disabled state.
     *
     * Workflow:
     * 1. Binds header through BindBigCardHeaderView
     * 2. Binds main content views
     * 3. Binds footer through BindBigCardFooterView
     * 4. Handles disabled state
     *
     */
    fun bind() {
        BindBigCardHeaderView(builder)
        bindViews()
        BindBigCardFooterView(builder)
        bindState()

        // Due date and "assigned by" are bound only when the holder's layout has a due-date
        // container.
        if (viewHolder?.mDueDateContainer.isNotNull()) {
            AdapterItemCommonMethod.bindDueDate(
                context, card, viewHolder!!.mDueDateContainer, viewHolder!!.mDueDateValueTv, builder?.screenType
            )
            card?.let { card ->
                if (card.badging == null) {
                    AdapterItemCommonMethod.bindAssignedBy(
                        context, card, viewHolder!!.mAssignedByViewContainer, viewHolder!!.mAssignedByValueTv, user, builder?.screenType,
                    )
                } else {
                    viewHolder?.mAssignedByViewContainer?.visibility = View.GONE
                }
            }
        }
    }
}

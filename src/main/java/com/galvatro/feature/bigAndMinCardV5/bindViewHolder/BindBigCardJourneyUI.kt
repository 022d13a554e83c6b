/*
 * Binds a journey card's data into a JourneyCardViewHolder as soon as the binder is constructed.
 * The init block copies context, card, user, organization and listener out of the
 * ConfigureBuilder, then calls bind only when the builder's holder is a JourneyCardViewHolder.
 * bind hands the header and footer to BindBigCardHeaderView and BindBigCardFooterView and fills
 * the middle through bindViews and its private helpers. It then applies the disabled state and the
 * due-date and assigned-by rows. All helpers read the fields set in init, and every click listener
 * they install passes the card to BigCardListener.onCardAction.
 */
package com.galvatro.feature.bigAndMinCardV5.bindViewHolder

import android.content.Context
import android.view.View
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.bigAndMinCardV5.builder.ConfigureBuilder
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod
import com.galvatro.feature.bigAndMinCardV5.viewHolders.JourneyCardViewHolder
import com.galvatro.feature.bigAndMiniCard.interfaces.BigCardListener
import com.galvatro.util.DrawableUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.MarkDownToHtmlUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotEmptyString
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isPositive

class BindBigCardJourneyUI(private val builder: ConfigureBuilder?) {
    private var context: Context? = null
    private var card: Card? = null
    private var user: User? = null
    private var sourceName: String? = null
    private var organization: Organization? = null
    private var listener: BigCardListener? = null
    private var viewHolder: JourneyCardViewHolder? = null

    init {
        builder?.let {
            this.context = builder.context
            this.card = builder.card
            this.user = builder.user
            this.sourceName = builder.screenType
            this.organization = builder.organization
            this.listener = builder.bigCardListener

            // Only a JourneyCardViewHolder is bound. With a null builder or any other holder type,
            // bind never runs and this class changes no view.
            if (builder.holder is JourneyCardViewHolder) {
                this.viewHolder = builder.holder as JourneyCardViewHolder
                bind()
            }
        }
    }

    /**
     * The badge row is shown only when the card has badging, with the title filled in and the
     * image URL passed through PresentationUtility.addHttpsPrefix before loading. With no badging
     * the row is set GONE, so it never keeps a badge from an earlier bind of the same holder. bind
     * also reads badging to decide whether the assigned-by row appears.
     */
    private fun bindBadge(journeyCard: Card, viewHolder: JourneyCardViewHolder) {
        val badging = journeyCard.badging
        if (badging != null) {
            viewHolder.mBadgeContainer.visibility = View.VISIBLE
            viewHolder.mBadgeDescriptionTV.text = badging.title
            ImageUtil.getInstance()
                .loadImage(context, PresentationUtility.addHttpsPrefix(badging.imageUrl), viewHolder.mBadgeImageView, false, user)
        } else {
            viewHolder.mBadgeContainer.visibility = View.GONE
        }
    }

    /**
     * Title and message are checked separately with isNotEmptyString, so either one can be hidden
     * while the other is shown. Each visible one is rendered through renderTruncatedText.
     */
    private fun bindText(journeyCard: Card, journeyCardViewHolder: JourneyCardViewHolder) {

        val rawTitle = AdapterItemCommonMethod.getCardTitle(journeyCard)
        if (rawTitle.isNotEmptyString()) {
            journeyCardViewHolder.mBigCardJourneyTitleTV.visibility = View.VISIBLE
            MarkDownToHtmlUtil.renderTruncatedText(context, journeyCardViewHolder.mBigCardJourneyTitleTV, rawTitle)
            journeyCardViewHolder.mBigCardJourneyTitleTV.maxLines = journeyCardViewHolder.maxLineOne
        } else {
            journeyCardViewHolder.mBigCardJourneyTitleTV.visibility = View.GONE
        }

        val rawMessage = AdapterItemCommonMethod.getCardMessage(journeyCard)
        if (rawMessage.isNotEmptyString()) {
            journeyCardViewHolder.mBigCardJourneyDescriptionTV.visibility = View.VISIBLE
            MarkDownToHtmlUtil.renderTruncatedText(context, journeyCardViewHolder.mBigCardJourneyDescriptionTV, rawMessage)
            journeyCardViewHolder.mBigCardJourneyTitleTV.maxLines = journeyCardViewHolder.maxLineTwo
        } else {
            journeyCardViewHolder.mBigCardJourneyDescriptionTV.visibility = View.GONE
        }

    }

    private fun bindProgress(journeyCard: Card, journeyCardViewHolder: JourneyCardViewHolder) {
        // Progress is shown only for values 1 to 99 inclusive, so both 0 and 100 hide the
        // container. For example, 45 sets the bar to 45 and passes 45 through String.format with
        // mStringJourneyProgressCount.
        if (journeyCard.completedPercentage in 1..99) {
            journeyCardViewHolder.mCardProgressCardContainer.visibility = View.VISIBLE
            journeyCardViewHolder.mProgressBar.progress = journeyCard.completedPercentage
            journeyCardViewHolder.mProgressBarPercentageTV.text =
                String.format(journeyCardViewHolder.mStringJourneyProgressCount, journeyCard.completedPercentage)
            journeyCardViewHolder.mProgressBar.progressDrawable = journeyCardViewHolder.mProgressDrawable
        } else {
            journeyCardViewHolder.mCardProgressCardContainer.visibility = View.GONE
        }
    }

    /**
     * Returns without touching the disable container when the card or its state is null. In that
     * case whatever an earlier bind left on the container stays in place.
     */
    private fun bindState() {
        val state = card?.state ?: return
        viewHolder?.mDisableContainer?.let {
            AdapterItemCommonMethod.bindDisabledState(context, it, state, listener, null)
        }
    }

    /**
     * The banner is shown only when the card's profile image URL is non-blank. The blur image is
     * first sized to the holder's 4:3 ratio, then both images are loaded with the holder's
     * placeholder. The click listeners below are set even when the banner is hidden.
     */
    private fun bindImageSection(journeyCard: Card, journeyViewHolder: JourneyCardViewHolder) {
        val isImagePresent = PresentationUtility.isNonBlank(ImageUtil.getCardProfileImageUrl(journeyCard))
        if (isImagePresent) {
            journeyViewHolder.mBigCardBannerViewContainer.visibility = View.VISIBLE
            AdapterItemCommonMethod.setLayoutParamsByAspectRatio(
                context,
                journeyViewHolder.mBigCardBlurImage,
                journeyViewHolder.mAspectRatio4By3
            )
            AdapterItemCommonMethod.bindBannerImage(
                journeyViewHolder.mBigCardBannerImage,
                journeyViewHolder.mBigCardBlurImage,
                context,
                journeyCard,
                user,
                customPlaceHolder = journeyViewHolder.mDefaultImagePlaceHolder
            )
        } else {
            journeyViewHolder.mBigCardBannerViewContainer.visibility = View.GONE
        }
        listener?.let {
            // This replaces the title listener set earlier in bindViews, because bindImageSection
            // runs after it. Both send the card to onCardAction, so a tap behaves the same either
            // way.
            journeyViewHolder.mBigCardJourneyTitleTV.setOnClickListener { view ->
                onDescriptionClick(it, journeyCard, view)
            }


            journeyViewHolder.mBigCardBannerViewContainer.setOnClickListener { view ->
                onImageClick(it, journeyCard, view)
            }
        }
    }

    private fun onDescriptionClick(
        it: BigCardListener,
        journeyCard: Card,
        view: View
    ) {
        it.onCardAction(journeyCard)
    }

    private fun onImageClick(
        it: BigCardListener,
        journeyCard: Card,
        view: View
    ) {
        it.onCardAction(journeyCard)
    }

    /**
     * The count uses the size of journeySection when that is positive and otherwise falls back to
     * journeyPacksCount. For example, four sections give pluralize(mPathwayLabel, 4), and an empty
     * section list with journeyPacksCount 2 gives 2. When the chosen count is not positive, the
     * row is hidden.
     */
    private fun bindSectionCount(journeyCard: Card, viewHolder: JourneyCardViewHolder) {
        val smartBitesCount = if (journeyCard.journeySection?.size.isPositive()) journeyCard.journeySection?.size
        else
            journeyCard.journeyPacksCount

        if (smartBitesCount.isPositive()) {
            viewHolder.mSmartBiteCountContainer.visibility = View.VISIBLE
            viewHolder.mSmartBiteCountLabelTV.text =
                PresentationUtility.pluralize(viewHolder.mPathwayLabel, smartBitesCount!!)
        } else {
            viewHolder.mSmartBiteCountContainer.visibility = View.GONE
        }
    }

    /**
     * Content is bound only when both card and viewHolder are non-null. The shared
     * AdapterItemCommonMethod helpers run first and the card-specific helpers run last, so
     * bindImageSection's listener is the one left on the title.
     */
    private fun bindViews() {

        if (card == null) return
        card?.let { journeyCard ->
            viewHolder?.let { journeyCardViewHolder ->
                bindText(journeyCard, journeyCardViewHolder)
                AdapterItemCommonMethod.bindCardType(
                    journeyCardViewHolder.mBigCardContentTypeTV
                    , context, journeyCard, organization
                )
                AdapterItemCommonMethod.bindDuration(
                    journeyCardViewHolder.mBigCardDurationTV, journeyCard, organization, user
                    , context
                )
                AdapterItemCommonMethod.handleCommentsCount(journeyCardViewHolder.mBigCardViewAllCommentLabelTV, context, journeyCard, user, listener)
                AdapterItemCommonMethod.bindPrice(
                    journeyCardViewHolder.mBigCardPriceTV, journeyCardViewHolder.mTwoStringBinder,
                    context, organization, card
                )
                AdapterItemCommonMethod.bindCardLevel(context, journeyCardViewHolder.mBigCardCardLevelTV, journeyCardViewHolder.mBigCardCardLevelDividerView,
                    journeyCard, organization?.enabledBIA, organization)

                AdapterItemCommonMethod.bindCompletionIcon(journeyCardViewHolder.mBigCardMarkAsCompleteStatusIcon, journeyCard)

                // The buy-now background is tinted with mColorActive on every bind, before
                // handlePaidContent receives the button.
                journeyCardViewHolder.mBuyNowBtn.background =
                    DrawableUtil.applyThemeTint(journeyCardViewHolder.mDrawableButtonBackground, journeyCardViewHolder.mColorActive)

                AdapterItemCommonMethod.handlePaidContent(context, journeyCardViewHolder.mBuyNowUIContainer,
                    journeyCardViewHolder.mPaymentRequestProgressBar, journeyCardViewHolder.mBuyNowBtn, journeyCard, organization, listener,
                    null, user
                )
                // Taps on the middle container and the title go to onCardAction only when a
                // listener exists. Without one, listeners from an earlier bind of the holder are
                // left as they were.
                listener?.let {
                    journeyCardViewHolder.mBigTextCardMiddleContainer.setOnClickListener { v ->
                        onBackgroundClick(it, journeyCard, v)
                    }
                    journeyCardViewHolder.mBigCardJourneyTitleTV.setOnClickListener { v ->
                        onContentClick(it, journeyCard, v)
                    }
                }


                bindImageSection(journeyCard, journeyCardViewHolder)
                bindProgress(journeyCard, journeyCardViewHolder)
                bindSectionCount(journeyCard, journeyCardViewHolder)
                bindBadge(journeyCard, journeyCardViewHolder)
            }
        }
    }

    private fun onBackgroundClick(
        it: BigCardListener,
        journeyCard: Card,
        v: View
    ) {
        it.onCardAction(journeyCard)
    }

    private fun onContentClick(
        it: BigCardListener,
        journeyCard: Card,
        v: View
    ) {
        it.onCardAction(journeyCard)
    }

    /**
     * Binds the UI components for the big card journey component.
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
        // The disabled state is applied only after the header, content and footer binders have
        // run.
        bindState()

        // Due date and assigned-by are bound only when the holder has a due-date container. The !!
        // on viewHolder relies on this check, which can only pass when viewHolder itself is
        // non-null.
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

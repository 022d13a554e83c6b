/*
 * Binds a project card's data into a ProjectCardViewHolder when the binder is constructed, along
 * the same path as the journey binder. init copies the builder's context, card, user, organization
 * and listener, then calls bind only for a ProjectCardViewHolder. bind runs the header binder,
 * bindViews, the footer binder and bindState, then the due-date and assigned-by rows. Here the
 * message can move into the title view, and links in the description open the card. The buy-now
 * container's height depends on message length and on whether a banner is present, with each
 * container's first-seen height kept in a static WeakHashMap shared by all instances.
 */
package com.galvatro.feature.bigAndMinCardV5.bindViewHolder

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import java.util.WeakHashMap
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.bigAndMinCardV5.builder.ConfigureBuilder
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod
import com.galvatro.feature.bigAndMinCardV5.viewHolders.ProjectCardViewHolder
import com.galvatro.feature.bigAndMiniCard.interfaces.BigCardListener
import com.galvatro.util.DrawableUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.MarkDownToHtmlUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotNull

class BindBigCardProjectUI(private val builder: ConfigureBuilder?) {
    companion object {
        /**
         * messageLengthLimit and headerHeight are used only by adjustHeaderHeight. Because the
         * companion is shared, originalHeights keys on the container view itself, and its weak
         * keys let a discarded view drop out of the map.
         */
        private const val messageLengthLimit = 120
        private const val headerHeight = 400

        /**
         * Height each buy-now container had in its layout, kept so a recycled holder can return to it.
         */
        private val originalHeights = WeakHashMap<View, Int>()
    }
    private var context: Context? = null
    private var card: Card? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var listener: BigCardListener? = null
    private var viewHolder: ProjectCardViewHolder? = null

    init {
        builder?.let {
            this.context = builder.context
            this.card = builder.card
            this.user = builder.user
            this.organization = builder.organization
            this.listener = builder.bigCardListener

            // Binding happens only for a ProjectCardViewHolder. With a null builder or any other
            // holder type, no view is changed.
            if (builder.holder is ProjectCardViewHolder) {
                this.viewHolder = builder.holder as ProjectCardViewHolder
                bind()
            }
        }
    }

    /**
     * Only an empty title takes the message path, because the comparison is with "" and a null
     * title does not match. That path hides the description and gives the title view two lines;
     * otherwise the title gets one line and the description two. For example, title "" with
     * message "Plan" renders "Plan" in the title view only.
     */
    private fun bindDescription(projectCardViewHolder: ProjectCardViewHolder) {
        // Without a title the message is shown in the title view instead
        var rawTitle = AdapterItemCommonMethod.getCardTitle(card)

        if ("".equals(rawTitle, ignoreCase = true)) {
            rawTitle = AdapterItemCommonMethod.getCardMessage(card)
            projectCardViewHolder.mBigCardProjectDescriptionTV.visibility = View.GONE
            projectCardViewHolder.mBigCardProjectTitleTV.maxLines = projectCardViewHolder.maxLineTwo
        } else {
            projectCardViewHolder.mBigCardProjectTitleTV.maxLines = projectCardViewHolder.maxLineOne
            projectCardViewHolder.mBigCardProjectDescriptionTV.visibility = View.VISIBLE
            projectCardViewHolder.mBigCardProjectDescriptionTV.maxLines = projectCardViewHolder.maxLineTwo
            val rawProjectMessage = AdapterItemCommonMethod.getCardMessage(card)
            MarkDownToHtmlUtil.renderTruncatedText(context, projectCardViewHolder.mBigCardProjectDescriptionTV, rawProjectMessage)
        }

        // The title view is made visible on both paths, whichever text was picked.
        projectCardViewHolder.mBigCardProjectTitleTV.visibility = View.VISIBLE
        MarkDownToHtmlUtil.renderTruncatedText(context, projectCardViewHolder.mBigCardProjectTitleTV, rawTitle)
    }

    /**
     * Leaves the disable container untouched when the card or its state is null.
     */
    private fun bindState() {
        val state = card?.state ?: return
        viewHolder?.mDisableContainer?.let {
            AdapterItemCommonMethod.bindDisabledState(context, it, state, listener, null)
        }
    }

    /**
     * The banner is shown only when the card's profile image URL is non-blank, with the blur image
     * sized to 4:3 before loading. The same result decides the buy-now container height at the end
     * of this method.
     */
    private fun bindImageSection(projectViewHolder: ProjectCardViewHolder) {
        val isImagePresent = PresentationUtility.isNonBlank(ImageUtil.getCardProfileImageUrl(card))
        if (isImagePresent) {
            projectViewHolder.mBigCardBannerViewContainer.visibility = View.VISIBLE
            AdapterItemCommonMethod.setLayoutParamsByAspectRatio(
                context,
                projectViewHolder.mBigCardBlurImage,
                projectViewHolder.mAspectRatio4By3
            )
            AdapterItemCommonMethod.bindBannerImage(
                projectViewHolder.mBigCardBannerImage,
                projectViewHolder.mBigCardBlurImage,
                context,
                card,
                user,
                customPlaceHolder = projectViewHolder.mDefaultImagePlaceHolder
            )
        } else {
            projectViewHolder.mBigCardBannerViewContainer.visibility = View.GONE
        }
        listener?.let {
            // This replaces the title listener set earlier in bindViews, since this method runs
            // after it. Both pass the card to onCardAction.
            projectViewHolder.mBigCardProjectTitleTV.setOnClickListener { view ->
                this.onTitleClick(it, view)
            }

            projectViewHolder.mBigCardBannerViewContainer.setOnClickListener { view ->
                this.onImageClick(it, view)

            }

            projectViewHolder.mBigCardProjectDescriptionTV.clickDisabled = true
            // Link taps in the description call onCardAction with the card; the link value itself
            // is not passed on.
            projectViewHolder.mBigCardProjectDescriptionTV.setOnLinkClickListener { link ->
                this.onLinkClick(it, link)
            }
        }

        adjustHeaderHeight(isImagePresent)
    }

    private fun onLinkClick(it: BigCardListener, link: String?) {
        it.onCardAction(card)

    }

    private fun onTitleClick(
        it: BigCardListener,
        v: View
    ) {
        it.onCardAction(card)
    }

    private fun onImageClick(
        it: BigCardListener,
        v: View
    ) {
        it.onCardAction(card)
    }

    /**
     * Returns without any change when the holder, its buy-now container or the container's layout
     * params are null.
     */
    private fun adjustHeaderHeight(isImagePresent: Boolean) {
        val message = card?.message
        // All three conditions must hold: the message is non-null, it is under 120 characters, and
        // there is no image. For example, a 50-character message with no banner gets a
        // 400 px high container, while a card with a banner keeps its layout height.
        val container = viewHolder?.mBuyNowUIContainer ?: return
        val params = container.layoutParams ?: return
        // The height seen on the first visit to a container is stored and reused on every later
        // bind. So a container raised to headerHeight for one card drops back to that stored
        // height for a card that does not qualify.
        val originalHeight = originalHeights.getOrPut(container) { params.height }
        if (message != null && message.length < messageLengthLimit && !isImagePresent) {
            // Only the height of the existing layout params is changed, so constraints are kept.
            params.height = headerHeight
        } else {
            params.height = originalHeight
        }
        // Assigning the params back makes the view lay out again with the new height.
        container.layoutParams = params
    }

    /**
     * Here the card may be null and is passed to each helper as is. bindImageSection comes last,
     * so its title listener and the height change both happen after handlePaidContent.
     */
    private fun bindViews() {
        viewHolder?.let { cont ->
            bindDescription(cont)
            AdapterItemCommonMethod.bindCardType(
                cont.mBigCardContentTypeTV
                , context, card, organization
            )
            AdapterItemCommonMethod.bindDuration(
                cont.mBigCardDurationTV, card, organization, user
                , context
            )
            AdapterItemCommonMethod.handleCommentsCount(cont.mBigCardViewAllCommentLabelTV, context, card, user, listener)
            AdapterItemCommonMethod.bindPrice(
                cont.mBigCardPriceTV, cont.mTwoStringBinder,
                context, organization, card
            )
            AdapterItemCommonMethod.bindCardLevel(context, cont.mBigCardCardLevelTV, cont.mBigCardCardLevelDividerView,
                card, organization?.enabledBIA, organization)
            AdapterItemCommonMethod.bindCompletionIcon(cont.mBigCardMarkAsCompleteStatusIcon, card)

            cont.mBuyNowBtn.background =
                DrawableUtil.applyThemeTint(cont.mDrawableButtonBackground, cont.mColorActive)

            AdapterItemCommonMethod.handlePaidContent(context, cont.mBuyNowUIContainer,
                cont.mPaymentRequestProgressBar, cont.mBuyNowBtn, card, organization, listener, null, user
            )
            // Without a listener, click listeners from an earlier bind of this holder are kept.
            listener?.let {
                cont.mBigTextCardMiddleContainer.setOnClickListener { v ->
                    onBackgroundClick(it, v)
                }
                cont.mBigCardProjectTitleTV.setOnClickListener { v ->
                    onContentClick(it, v)
                }
            }
            bindImageSection(cont)
        }
    }

    private fun onBackgroundClick(
        it: BigCardListener,
        v: View
    ) {
        it.onCardAction(card)
    }

    private fun onContentClick(
        it: BigCardListener,
        v: View
    ) {
        it.onCardAction(card)
    }

    /**
     * Binds the UI components for the big card project component.
     * This includes header, views, footer, and handling disabled state.
     *
     * Workflow:
     * 1. Binds header through BindBigCardHeaderView
     * 2. Binds main content views
     * 3. Binds footer through BindBigCardFooterView
     * 4. Handles disabled state, then due date and assigned by
     *
     */
    fun bind() {
        BindBigCardHeaderView(builder)
        bindViews()
        BindBigCardFooterView(builder)
        bindState()
        // Due date and assigned-by are bound together, and only when the holder has both
        // containers. The !! on viewHolder relies on these checks. Unlike the journey card,
        // badging does not hide the assigned-by row here.
        if (viewHolder?.mDueDateContainer.isNotNull() &&
            viewHolder?.mAssignedByViewContainer.isNotNull()) {
            AdapterItemCommonMethod.bindDueDate(
                context, card, viewHolder!!.mDueDateContainer,
                viewHolder!!.mDueDateValueTv, builder?.screenType
            )
            AdapterItemCommonMethod.bindAssignedBy(
                context, card, viewHolder!!.mAssignedByViewContainer,
                viewHolder!!.mAssignedByValueTv, user, builder?.screenType,
            )
        }
    }
}

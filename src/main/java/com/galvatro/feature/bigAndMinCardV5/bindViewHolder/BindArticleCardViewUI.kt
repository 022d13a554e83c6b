/*
 * Fills an ArticleCardViewHolder with one card's data as soon as the class is constructed. The
 * init block copies context, card, user, organization and listener out of the ConfigureBuilder,
 * and it runs bindCard only when the builder's holder is an ArticleCardViewHolder. bindCard reads
 * four Unit-typed properties whose getters do the work as a side effect: header, card details,
 * footer and disabled state. It then binds due date and assigned-by. Most view work goes to
 * AdapterItemCommonMethod, while this class sets the order, shows or hides the link metadata and
 * decides which taps report the card through BigCardListener.onCardAction.
 */
package com.galvatro.feature.bigAndMinCardV5.bindViewHolder

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.bigAndMinCardV5.builder.ConfigureBuilder
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod
import com.galvatro.feature.bigAndMinCardV5.viewHolders.ArticleCardViewHolder
import com.galvatro.feature.bigAndMiniCard.interfaces.BigCardListener
import com.galvatro.util.DrawableUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.hide
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.show

class BindArticleCardViewUI(private var configureBuilder: ConfigureBuilder?) {

    private var context: Context? = null
    private var card: Card? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var listener: BigCardListener? = null
    private var holder: ArticleCardViewHolder? = null

    /**
     * Each bare property read below runs a getter only for its side effect, so deleting one
     * silently skips that part of the binding. Due date and assigned-by are bound only when the
     * holder and both of their containers pass isNotNull.
     */
    fun bindCard() {
        headerView
        cardDetails
        footerView
        cardState
        if (holder != null && isNotNull(holder!!.mDueDateContainer) && isNotNull(holder!!.mAssignedByViewContainer)) {
            AdapterItemCommonMethod.bindDueDate(
                context,
                card,
                holder!!.mDueDateContainer,
                holder!!.mDueDateValueTv,
                configureBuilder?.screenType
            )
            AdapterItemCommonMethod.bindAssignedBy(
                context,
                card,
                holder!!.mAssignedByViewContainer,
                holder!!.mAssignedByValueTv,
                user,
                configureBuilder?.screenType
            )
        }
    }

    /**
     * Constructing BindBigCardHeaderView with the same builder is the whole action, and the
     * instance is dropped; footerView below works the same way.
     */
    private val headerView: Unit
        get() {
            BindBigCardHeaderView(configureBuilder)
        }

    /**
     * Returns before touching any view when holder or card is missing. The local card shadows the
     * field, so the click lambdas below capture this non-null value.
     */
    private fun bindCardDetails() {
        if (holder == null) return
        val card = card ?: return
        AdapterItemCommonMethod.bindTitle(context, holder!!.mBigCardTitleTV, card)
        AdapterItemCommonMethod.bindCardType(holder!!.mBigCardContentTypeTV, context, card, organization)
        AdapterItemCommonMethod.bindDuration(holder!!.mBigCardDurationTV, card, organization, user, context)
        AdapterItemCommonMethod.handleCommentsCount(holder!!.mBigCardViewAllCommentLabelTV, context, card, user, listener)
        AdapterItemCommonMethod.bindPrice(holder!!.mBigCardPriceTV, holder!!.mTwoStringBinder, context, organization, card)
        AdapterItemCommonMethod.bindCardLevel(
            context,
            holder!!.mBigCardCardLevelTV,
            holder!!.mBigCardCardLevelDividerView,
            card,
            organization?.enabledBIA,
            organization
        )
        AdapterItemCommonMethod.bindCompletionIcon(holder!!.mBigCardMarkAsCompleteStatusIcon, card)
        holder!!.mBuyNowBtn.setBackground(
            DrawableUtil.applyThemeTint(
                holder!!.mDrawableButtonBackground,
                holder!!.mColorActive
            )
        )
        AdapterItemCommonMethod.handlePaidContent(
            context,
            holder!!.mBuyNowUIContainer,
            holder!!.mPaymentRequestProgressBar,
            holder!!.mBuyNowBtn,
            card,
            organization,
            listener,
            null,
            user
        )
        // Copied to a local so the lambdas keep the listener present at bind time. With no
        // listener, neither the middle container nor the title gets a click handler here.
        val cardListener = listener
        if (cardListener != null) {
            holder!!.mBigTextCardMiddleContainer.setOnClickListener { view: View? ->
                onIconClick(cardListener, card, view)
            }

            holder!!.mBigCardTitleTV.clickDisabled = true
            holder!!.mBigCardTitleTV.setOnClickListener { view: View? ->
                onTitleClick(cardListener, card, view)
            }
        }
        // Link title and description are shown only when non-blank, with the text passed through
        // unescapeAmp. The else branches hide the views so a holder bound earlier to a card with
        // link text does not keep showing it.
        val linkTitle = card.link?.title
        if (PresentationUtility.isNonBlank(linkTitle)) {
            show(holder!!.mArticleMetadataTitleTV)
            holder!!.mArticleMetadataTitleTV.text = PresentationUtility.unescapeAmp(linkTitle)
        } else {
            hide(holder!!.mArticleMetadataTitleTV)
        }
        val linkDescription = card.link?.description
        if (PresentationUtility.isNonBlank(linkDescription)) {
            show(holder!!.mArticleDescriptionLTV)
            holder!!.mArticleDescriptionLTV.text = PresentationUtility.unescapeAmp(linkDescription)
        } else {
            hide(holder!!.mArticleDescriptionLTV)
        }

        // The blur image is sized from mAspectRatio4By3 before bindBannerImage loads the banner
        // and blur images.
        AdapterItemCommonMethod.setLayoutParamsByAspectRatio(
            context,
            holder!!.mBigCardBlurImage,
            holder!!.mAspectRatio4By3
        )
        AdapterItemCommonMethod.bindBannerImage(
            holder!!.mBigCardBannerImage,
            holder!!.mBigCardBlurImage,
            context,
            card,
            user,
            holder!!.mDefaultImagePlaceHolder
        )
        // Set before the listener check on the next line, so the title is capped at maxLineTwo
        // lines even when no handlers are attached.
        holder!!.mBigCardTitleTV.maxLines = holder!!.maxLineTwo
        val onClickListenerV5 = this.listener ?: return
        holder!!.mBigCardTitleTV.clickDisabled = true
        // Replaces the title handler set above. onPrimaryClick reads the card field when tapped
        // instead of the captured local, and both hold the same card here.
        holder!!.mBigCardTitleTV.setOnClickListener { listener: View -> onPrimaryClick(onClickListenerV5, this, listener) }
        holder!!.mBigCardBannerViewContainer.setOnClickListener { view: View? ->
            onSecondaryClick(
                onClickListenerV5,
                this
            )
        }
    }

    private val cardDetails: Unit
        get() = bindCardDetails()

    private val footerView: Unit
        get() {
            BindBigCardFooterView(configureBuilder)
        }

    /**
     * Skips binding when card, its state, holder or mDisableContainer is null, leaving the
     * container as the holder already had it.
     */
    private val cardState: Unit
        get() {
            if (card == null) return
            val cardStatePayload = card!!.state ?: return
            if (holder == null) return
            val disableContainer: ConstraintLayout? = holder!!.mDisableContainer ?: return
            AdapterItemCommonMethod.bindDisabledState(context, disableContainer!!, cardStatePayload, listener, null)
        }

    /**
     * All four handlers call onCardAction. The primary and secondary ones read the card from the
     * instance passed in, and the other two use the card captured at bind time.
     */
    companion object {
        private fun onSecondaryClick(
            onClickListenerV5: BigCardListener,
            `object`: BindArticleCardViewUI
        ) {
            onClickListenerV5.onCardAction(`object`.card)
        }

        private fun onPrimaryClick(
            onClickListenerV5: BigCardListener, bindArticleCardViewUI: BindArticleCardViewUI,
            view: View?
        ) {
            onClickListenerV5.onCardAction(bindArticleCardViewUI.card)
        }

        private fun onIconClick(
            listener: BigCardListener,
            card: Card,
            view: View?
        ) {
            listener.onCardAction(card)
        }

        private fun onTitleClick(
            listener: BigCardListener,
            card: Card,
            view: View?
        ) {
            listener.onCardAction(card)
        }
    }

    /**
     * Must stay below the field declarations, because Kotlin runs initializers and init blocks in
     * source order. Placed above them, the = null initializers would run afterwards and reset the
     * fields that the click handlers read. A null builder or a holder of another type binds
     * nothing.
     */
    init {
        if (configureBuilder != null) {
            context = configureBuilder!!.context
            card = configureBuilder!!.card
            user = configureBuilder!!.user
            organization = configureBuilder!!.organization
            listener = configureBuilder!!.bigCardListener
            if (configureBuilder!!.holder is ArticleCardViewHolder) {
                holder = configureBuilder!!.holder as ArticleCardViewHolder
                bindCard()
            }
        }
    }
}

/*
 * Binds a text card's data onto a TextCardViewHolder as soon as the binder is built from a
 * ConfigureBuilder. The constructor copies the context, card, user, organization and listener out
 * of the builder, then runs bindAll. bindAll binds the header, the card body, the footer, the
 * disabled state and the due/assigned-by row, in that order. The body step ends by choosing a
 * banner image and then moving the content container's top margin. The private helpers share the
 * fields set in init rather than passing the card around.
 */
package com.galvatro.feature.bigAndMinCardV5.bindViewHolder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.bigAndMinCardV5.builder.ConfigureBuilder
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod
import com.galvatro.feature.bigAndMinCardV5.viewHolders.TextCardViewHolder
import com.galvatro.feature.bigAndMiniCard.interfaces.BigCardListener
import com.galvatro.feature.cardCreation.CardCreateExtensionUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.util.ImageDataUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotNull

/**
 * Binding happens as a side effect of construction. bindAll is public, so the same instance can
 * rebind from its stored fields.
 */
class BindTextCardViewUI(configure: ConfigureBuilder?) {

    private var context: Context? = null
    private var card: Card? = null // card for binding data
    private var user: User? = null
    private var organization: Organization? = null
    private var listener: BigCardListener? = null
    private var viewHolder: TextCardViewHolder? = null
    /**
     * Kept so the header and footer binders get the same builder, and so bindAll can read its
     * screenType.
     */
    private var builder = configure
    /**
     * Thresholds for adjustTopMargin: a title shorter than 180 characters counts as short. The
     * buy-now container then gets a height of 400 and the content container a top margin of 330;
     * otherwise the margin is 10. LayoutParams read these as pixels.
     */
    private val titleLengthLimit = 180
    private val headerHeight: Int = 400
    private val shortTitleTopMargin: Int = 330
    private val defaultTopMargin : Int = 10

    init {
        configure?.let {
            context = it.context
            card = it.card
            user = it.user
            organization = it.organization
            listener = it.bigCardListener
            // bindAll still runs when the holder is another type. viewHolder then stays null, so
            // every step guarded by it is skipped, while the header and footer binders are still
            // built with the builder.
            if (it.holder is TextCardViewHolder)
                viewHolder = it.holder as TextCardViewHolder
            bindAll()
        }
    }

    private fun bindState() {
        card?.state?.let {
            viewHolder?.mDisableContainer?.let { disableContainer ->
                AdapterItemCommonMethod.bindDisabledState(
                    context, disableContainer, it, listener, null
                )
            }
        }
    }

    private fun bindImageSection() {
        // HTML cards show their cover image in the banner; every other card shows its profile
        // image.
        viewHolder?.let { holder ->
            val imageUrl = if (CardCreateExtensionUtil.isHtmlCard(card)) {
                //Use Cover Image
                ImageDataUtil.getCardCoverImageUrl(
                    card
                )
            } else {
                // Use Profile Image
                ImageDataUtil.getCardProfileImageUrl(
                    card
                )
            }
            val isImagePresent = PresentationUtility.isNonBlank(imageUrl)
            // Whether there is an image sets the title's line cap (the holder's four-line or
            // six-line value) and the banner's visibility, and it is passed on to adjustTopMargin.
            if (isImagePresent) {
                holder.mBigCardTitleTV.maxLines = holder.maxLineFour
                holder.mBigCardBannerViewContainer.visibility = View.VISIBLE
                AdapterItemCommonMethod.setLayoutParamsByAspectRatio(
                    context, holder.mBigCardBlurImage, holder.mAspectRatio4By3
                )
                AdapterItemCommonMethod.bindBannerImage(
                    holder.mBigCardBannerImage,
                    holder.mBigCardBlurImage,
                    context,
                    card,
                    user,
                    holder.mDefaultImagePlaceHolder,
                )
            } else {
                holder.mBigCardTitleTV.maxLines = holder.maxLineSix
                holder.mBigCardBannerViewContainer.visibility = View.GONE
            }
             // The title and banner forward taps to onCardAction with this card only when a
             // listener exists.
             listener?.let {
                holder.mBigCardTitleTV.clickDisabled = true
                holder.mBigCardTitleTV.setOnClickListener { view -> it.onCardAction(card) }
                holder.mBigCardBannerViewContainer.setOnClickListener { view -> it.onCardAction(card) }
            }
            // This runs at the end of bindCardViews, after handlePaidContent, so it reads the
            // buy-now container's visibility as that call left it.
            adjustTopMargin(isImagePresent)
        }
    }

    // A short title without an image moves the content down while the buy-now container is shown
    private fun adjustTopMargin(isImagePresent: Boolean) {
        // Example: a 120-character title, no banner image and a visible buy-now container give the
        // buy-now container a MATCH_PARENT by 400 layout and the content container a top margin of
        // 330. A 200-character title, or any banner image, sets the margin to 10. A null title
        // leaves both layouts untouched.
        card?.title?.let { title ->
            if (title.length < titleLengthLimit && !isImagePresent && viewHolder?.mBuyNowUIContainer?.visibility!! == View.VISIBLE) {
                // A new LayoutParams object is assigned here instead of editing the existing one,
                // so only its width and height are set.
                viewHolder?.mBuyNowUIContainer?.layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headerHeight)
                val params = viewHolder?.mMacContentLevelContainer?.layoutParams as ConstraintLayout.LayoutParams
                params.topMargin = shortTitleTopMargin
                viewHolder?.mMacContentLevelContainer?.layoutParams = params
            } else {
                val params = viewHolder?.mMacContentLevelContainer?.layoutParams as ConstraintLayout.LayoutParams
                params.topMargin = defaultTopMargin
                viewHolder?.mMacContentLevelContainer?.layoutParams = params
            }
        }
    }
    /**
     * Binds the body text, price, level, completion icon and purchase UI. It calls
     * bindImageSection last so the margin logic runs after the purchase UI is bound.
     */
    private fun bindCardViews() {
        viewHolder?.let { holder ->
            AdapterItemCommonMethod.bindTitle(context, holder.mBigCardTitleTV, card)
            AdapterItemCommonMethod.bindCardType(
                holder.mBigCardContentTypeTV, context, card, organization
            )
            AdapterItemCommonMethod.bindDuration(
                holder.mBigCardDurationTV, card, organization, user, context
            )
            AdapterItemCommonMethod.handleCommentsCount(
                holder.mBigCardViewAllCommentLabelTV, context, card, user, listener
            )
            AdapterItemCommonMethod.bindPrice(
                holder.mBigCardPriceTV, holder.mTwoStringBinder, context, organization, card
            )
            AdapterItemCommonMethod.bindCardLevel(
                context,
                holder.mBigCardCardLevelTV,
                holder.mBigCardCardLevelDividerView,
                card,
                organization?.enabledBIA,
                organization
            )
            AdapterItemCommonMethod.bindCompletionIcon(holder.mBigCardMarkAsCompleteStatusIcon, card)
            holder.mBuyNowBtn.background = DrawableUtil.applyThemeTint(holder.mDrawableButtonBackground, holder.mColorActive)
            AdapterItemCommonMethod.handlePaidContent(
                context,
                holder.mBuyNowUIContainer,
                holder.mPaymentRequestProgressBar,
                holder.mBuyNowBtn,
                card,
                organization,
                listener,
                null,
                user
            )
             listener?.let {
                holder.mBigTextCardMiddleContainer.setOnClickListener { view -> it.onCardAction(card) }
                 holder.mBigCardTitleTV.clickDisabled = true
                holder.mBigCardTitleTV.setOnClickListener { view -> it.onCardAction(card) }
            }
            bindImageSection()
        }
    }

    fun bindAll() {
        BindBigCardHeaderView(builder)
        bindCardViews()
        BindBigCardFooterView(builder)
        bindState()
        viewHolder?.let { holder ->
            if (isNotNull(holder.mDueAndAssignedByContainer)) {
                    holder.mDividerView.visibility = View.GONE
                    AdapterItemCommonMethod.bindDueAndAssignedBy(
                        context,
                        card,
                        holder.mDueAndAssignedByContainer,
                        holder.mDueDateLabelTV,
                        holder.mDueDateValueTV,
                        holder.mAssignedByLabelTV,
                        holder.mAssignedByValueTV,
                        user,
                        builder?.screenType
                    )
                }
            }
        }
    }

package com.galvatro.feature.bigAndMinCardV5.bindViewHolder

import android.content.Context
import android.view.View
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.bigAndMinCardV5.builder.ConfigureBuilder
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod
import com.galvatro.feature.bigAndMinCardV5.viewHolders.VILTCardViewHolder
import com.galvatro.feature.bigAndMiniCard.interfaces.BigCardListener
import com.galvatro.feature.bigAndMiniCard.view.adapter.CommonAdapterMethods
import com.galvatro.util.DateTimeUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.kotlinExtensions.isNotEmptyString
import com.galvatro.util.kotlinExtensions.isNotNull

/**
 * Binds only when the holder is a VILTCardViewHolder. Any other holder leaves everything unbound,
 * including header and footer.
 */
class BindVILTCardViewUI(configure: ConfigureBuilder?) {

    private var context: Context? = null
    private var card: Card? = null // card for binding data
    private var user: User? = null
    private var screenType: String? = null
    private var organization: Organization? = null
    private var listener: BigCardListener? = null
    private var viewHolder: VILTCardViewHolder? = null
    private var builder = configure

    init {
        configure?.let {
            context = it.context
            card = it.card
            user = it.user
            screenType = it.screenType
            organization = it.organization
            listener = it.bigCardListener
            if (it.holder is VILTCardViewHolder) {
                viewHolder = it.holder as VILTCardViewHolder
                bindAll()
            }
        }
    }

    private fun onCardClick() {
        listener?.onCardAction(card)
    }

    /**
     * The input string must match the pattern given here.
     */
    private fun formatDate(date: String): String {
        return DateTimeUtil.formatDisplayDateCommaUtc(date, "yyyy-MM-dd'T'HH:mm:ss.sss'Z'")
    }

    /**
     * Renders the time of day in 12-hour form using the same input pattern.
     */
    private fun formatDateTime(date: String): String {
        return DateTimeUtil.formatTime12h(date, "yyyy-MM-dd'T'HH:mm:ss.sss'Z'")
    }

    private fun bindState() {
        card?.state?.let {
            viewHolder?.disableContainer?.let { disableContainer ->
                AdapterItemCommonMethod.bindDisabledState(
                    context, disableContainer, it, listener, null
                )
            }
        }
    }

    private fun bindCardViews() {
        viewHolder?.let { holder ->
            AdapterItemCommonMethod.bindTitle(context, holder.bigCardVILTTitleTV, card)
            AdapterItemCommonMethod.bindCardType(
                holder.bigCardContentTypeTV, context, card, organization
            )
            AdapterItemCommonMethod.bindDuration(
                holder.bigCardVILTDurationTV, card, organization, user, context
            )
            AdapterItemCommonMethod.bindCommentsCount(
                holder.bigCardViewAllCommentLabelTV, context, card, user, listener
            )
            AdapterItemCommonMethod.bindPrice(
                holder.bigCardPriceTV, holder.twoStringBinder, context, organization, card
            )
            AdapterItemCommonMethod.bindCardLevel(
                context,
                holder.bigCardCardLevelTV,
                holder.bigCardCardLevelDividerView,
                card,
                organization?.enabledBIA,
                organization
            )
            AdapterItemCommonMethod.bindCompletionIcon(holder.bigCardMarkAsCompleteStatusIcon, card)
            holder.buyNowBtn.background = DrawableUtil.applyThemeTint(holder.drawableButtonBackground, holder.mColorActive)
            AdapterItemCommonMethod.bindBuyNowButton(
                context,
                holder.buyNowUIContainer,
                holder.paymentRequestProgressBar,
                holder.buyNowBtn,
                card,
                organization,
                listener,
                null,
                user
            )
            // Handlers are set even without a listener. A tap then does nothing, because
            // onCardClick ignores a null listener.
            holder.bigTextCardMiddleContainer.setOnClickListener { onCardClick() }
            holder.bigCardVILTTitleTV.isExpandable = true
            holder.bigCardVILTTitleTV.setOnClickListener { onCardClick() }
            bindImage(holder)
            bindTrainingDates(holder)
        }
    }

    private fun bindImage(viewHolder: VILTCardViewHolder) {
        // Always uses the profile image URL. There is no cover-image branch for this card type.
        if (isNotEmptyString(ImageUtil.getCardProfileImageUrl(card))) {
            viewHolder.bigCardBannerViewContainer.visibility = View.VISIBLE
            AdapterItemCommonMethod.setAspectRatioLayout(
                context, viewHolder.bigCardBlurImage, viewHolder.aspectRatio4By3
            )
            AdapterItemCommonMethod.bindBannerImage(
                viewHolder.bigCardBannerImage,
                viewHolder.bigCardBlurImage,
                context,
                card,
                user,
                viewHolder.defaultImagePlaceHolder,
            )
        } else {
            viewHolder.bigCardBannerViewContainer.visibility = View.GONE
        }
        // The banner gets a tap handler even when it is hidden.
        viewHolder.bigCardBannerViewContainer.setOnClickListener { onCardClick() }
    }

    private fun bindTrainingDates(viewHolder: VILTCardViewHolder) {
        // With null trainingDetails, neither the registration status nor the date and time rows
        // are touched.
        card?.trainingDetails?.let { trainingDetails ->

            CommonAdapterMethods.bindRegistrationStatus(
                context, card, user, viewHolder.bigCardVILTStatusTV, true
            )

            // Both dates are required. If either one is empty, the whole date and time container
            // is hidden.
            if (isNotEmptyString(trainingDetails.startDate) && isNotEmptyString(trainingDetails.endDate)) {
                viewHolder.bigCardVILTDateTimeContainer.visibility = View.VISIBLE
                viewHolder.bigCardVILTStartEndDateLabel.text = String.format(
                    viewHolder.dateTimeBinderFormat,
                    formatDate(trainingDetails.startDate),
                    formatDate(trainingDetails.endDate)
                )
                // The zone short name follows only the end time, so it appears once after the
                // range.
                viewHolder.bigCardVILTStartEndTimeLabel.text = String.format(
                    viewHolder.dateTimeBinderFormat,
                    formatDateTime(trainingDetails.startDate),
                    formatDateTime(trainingDetails.endDate) + " " + DateTimeUtil.timeZoneShortName()
                )
            } else {
                viewHolder.bigCardVILTDateTimeContainer.visibility = View.GONE
            }
        }
    }

    /**
     * Order: header, card views, footer, card state, then due date and assigned-by.
     */
    fun bindAll() {
        BindBigCardHeaderView(builder)
        bindCardViews()
        BindBigCardFooterView(builder)
        bindState()
        viewHolder?.let { holder ->
            if (isNotNull(holder.dueDateContainer) && isNotNull(
                    holder.assignedByViewContainer
                )
            ) {
                AdapterItemCommonMethod.bindDueDate(
                    context,
                    card,
                    holder.dueDateContainer,
                    holder.dueDateValueTv,
                    builder?.screenType
                )
                AdapterItemCommonMethod.bindAssignedBy(
                    context,
                    card,
                    holder.assignedByViewContainer,
                    holder.assignedByValueTv,
                    user,
                    builder?.screenType
                )
            }
        }
    }
}

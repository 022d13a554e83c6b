/*
 * Binds a VILT card onto a VILTCardViewHolder while the binder is built from a ConfigureBuilder,
 * but only when the builder's holder has that type. bindAll runs the header binder, the body
 * binding, the footer binder and the disabled state, then fills the due-date and assigned-by rows.
 * The body step ends with the banner image and the training schedule. The schedule's start and end
 * timestamps are parsed with one fixed UTC pattern and shown as a date range and a time range,
 * with the short zone name from DateTimeUtil added.
 */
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
 * Construction performs the binding. bindAll is public, so the same instance can rebind from its
 * stored fields.
 */
class BindVILTCardViewUI(configure: ConfigureBuilder?) {

    private var context: Context? = null
    private var card: Card? = null // card for binding data
    private var user: User? = null
    private var screenType: String? = null
    private var organization: Organization? = null
    private var listener: BigCardListener? = null
    private var viewHolder: VILTCardViewHolder? = null
    /**
     * The header and footer binders receive this builder, and bindAll reads its screenType again
     * for the due-date and assigned-by helpers.
     */
    private var builder = configure

    init {
        configure?.let {
            context = it.context
            card = it.card
            user = it.user
            screenType = it.screenType
            organization = it.organization
            listener = it.bigCardListener
            // With any other holder type nothing is bound at all, not even the header and footer.
            if (it.holder is VILTCardViewHolder) {
                viewHolder = it.holder as VILTCardViewHolder
                bindAll()
            }
        }
    }

    /**
     * Every click target here uses this method. With no listener it does nothing, so handlers can
     * be attached without checking for one.
     */
    private fun onCardClick() {
        listener?.onCardAction(card)
    }

    /**
     * Both formatters expect timestamps with milliseconds and a literal Z suffix, as in the
     * pattern below.
     */
    private fun formatDate(date: String): String {
        return DateTimeUtil.formatDisplayDateCommaUtc(date, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
    }

    private fun formatDateTime(date: String): String {
        return DateTimeUtil.formatTime12h(date, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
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

    private fun bindCardViews() {
        viewHolder?.let { holder ->
            AdapterItemCommonMethod.bindTitle(context, holder.mBigCardVILTTitleTV, card)
            AdapterItemCommonMethod.bindCardType(
                holder.mBigCardContentTypeTV, context, card, organization
            )
            AdapterItemCommonMethod.bindDuration(
                holder.mBigCardVILTDurationTV, card, organization, user, context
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
            // The middle container, the title and, in bindImage, the banner all route taps to
            // onCardClick.
            holder.mBigTextCardMiddleContainer.setOnClickListener { onCardClick() }
            holder.mBigCardVILTTitleTV.clickDisabled = true
            holder.mBigCardVILTTitleTV.setOnClickListener { onCardClick() }
            bindImage(holder)
            bindTrainingDates(holder)
        }
    }

    /**
     * Only the card's profile image URL is checked. An empty URL hides the banner; otherwise the
     * blur image is sized to the holder's 4:3 ratio before the banner is bound.
     */
    private fun bindImage(viewHolder: VILTCardViewHolder) {
        if (isNotEmptyString(ImageUtil.getCardProfileImageUrl(card))) {
            viewHolder.mBigCardBannerViewContainer.visibility = View.VISIBLE
            AdapterItemCommonMethod.setLayoutParamsByAspectRatio(
                context, viewHolder.mBigCardBlurImage, viewHolder.mAspectRatio4By3
            )
            AdapterItemCommonMethod.bindBannerImage(
                viewHolder.mBigCardBannerImage,
                viewHolder.mBigCardBlurImage,
                context,
                card,
                user,
                viewHolder.mDefaultImagePlaceHolder,
            )
        } else {
            viewHolder.mBigCardBannerViewContainer.visibility = View.GONE
        }
        viewHolder.mBigCardBannerViewContainer.setOnClickListener { onCardClick() }
    }

    private fun bindTrainingDates(viewHolder: VILTCardViewHolder) {
        // With no training details, neither the registration status nor the date/time container is
        // touched, so both keep what they showed before.
        card?.trainingDetails?.let { trainingDetails ->

            CommonAdapterMethods.bindRegistrationStatus(
                context, card, user, viewHolder.mBigCardVILTStatusTV, true
            )

            // Both timestamps must be non-empty. If either is missing, the whole date/time
            // container is hidden instead of showing half a range.
            if (isNotEmptyString(trainingDetails.startDate) && isNotEmptyString(trainingDetails.endDate)) {
                viewHolder.mBigCardVILTDateTimeContainer.visibility = View.VISIBLE
                viewHolder.mBigCardVILTStartEndDateLabel.text = String.format(
                    viewHolder.mDateTimeBinderFormat,
                    formatDate(trainingDetails.startDate),
                    formatDate(trainingDetails.endDate)
                )
                // mDateTimeBinderFormat takes two arguments for each label. The zone name is added
                // only after the end time, so it appears once, at the end of the range.
                viewHolder.mBigCardVILTStartEndTimeLabel.text = String.format(
                    viewHolder.mDateTimeBinderFormat,
                    formatDateTime(trainingDetails.startDate),
                    formatDateTime(trainingDetails.endDate) + " " + DateTimeUtil.timeZoneShortName()
                )
            } else {
                viewHolder.mBigCardVILTDateTimeContainer.visibility = View.GONE
            }
        }
    }

    fun bindAll() {
        BindBigCardHeaderView(builder)
        bindCardViews()
        BindBigCardFooterView(builder)
        bindState()
        viewHolder?.let { holder ->
            if (isNotNull(holder.mDueDateContainer) && isNotNull(
                    holder.mAssignedByViewContainer
                )
            ) {
                AdapterItemCommonMethod.bindDueDate(
                    context,
                    card,
                    holder.mDueDateContainer,
                    holder.mDueDateValueTv,
                    builder?.screenType
                )
                AdapterItemCommonMethod.bindAssignedBy(
                    context,
                    card,
                    holder.mAssignedByViewContainer,
                    holder.mAssignedByValueTv,
                    user,
                    builder?.screenType
                )
            }
        }
    }
}

/*
 * Binds a poll card's views from a ConfigureBuilder during construction. init copies context,
 * card, user, organization and listener out of the builder before calling bind(). bind() runs the
 * shared header binder, this file's content step, the shared footer binder and the disabled-state
 * step, then the due-date and assigned-by block when the layout has it. Taps on the title, any
 * option, the "see more" label and the middle area all call listener.onCardAction(card). A null
 * builder, or a holder of another type, leaves viewHolder null and writes no view here.
 */
package com.galvatro.feature.bigAndMinCardV5.bindViewHolder

import android.content.Context
import android.view.View
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.bigAndMinCardV5.adapter.PollOptionAdapterV2
import com.galvatro.feature.bigAndMinCardV5.builder.ConfigureBuilder
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod
import com.galvatro.feature.bigAndMinCardV5.viewHolders.PollCardViewHolder
import com.galvatro.feature.bigAndMiniCard.interfaces.BigCardListener
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.util.DrawableUtil
import com.galvatro.util.kotlinExtensions.isNotNull

/**
 * Binds a poll card as a side effect of construction. bind() runs only when the holder is a
 * PollCardViewHolder; the option list shows at most three options, with a "see more" label when
 * there are more, tinted with the organization colour from the builder.
 */
class BindPollCardViewUI(private var configBuilder: ConfigureBuilder?) {
    /**
     * Copied from the builder in init, and null when the builder is null. A null card makes
     * bindContent and bindState skip their work.
     */
    private var context: Context? = null
    private var card: Card? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var listener: BigCardListener? = null
    /**
     * Set only when the builder's holder is a PollCardViewHolder. While it is null, the content,
     * state and due-date steps all skip.
     */
    private var viewHolder: PollCardViewHolder? = null

    init {
        configBuilder?.let {
            context = it.context
            card = it.card
            user = it.user
            organization = it.organization
            listener = it.bigCardListener
            // bind() is called last in init, so every field above is already assigned; calling it
            // earlier would bind with a null card and listener.
            if (it.holder is PollCardViewHolder) {
                viewHolder = (it.holder as PollCardViewHolder)
                bind()
            }
        }
    }

    private fun bindState() {
        // With no card state the disabled overlay is not touched, so it keeps whatever visibility
        // it already had.
        card?.state?.let { state ->
            viewHolder?.mDisableContainer?.let {
                AdapterItemCommonMethod.bindDisabledState(context, it, state, listener, null)
            }
        }
    }

    /**
     * A new option adapter is attached on every bind, so a recycled holder never keeps the options
     * of a previous card. Taps on an option, the "see more" label or the middle area open the card.
     */
    private fun bindOptions(holder: PollCardViewHolder, card: Card) {
        // A null option list counts as zero, which hides the label. For example, if
        // MAX_DISPLAYED_OPTIONS were 3, four options would show "see more" and three would hide
        // it.
        val optionCount = card.options?.size ?: 0
        holder.mTvSeeMoreLabel.visibility = if (optionCount > PollOptionAdapterV2.MAX_DISPLAYED_OPTIONS) View.VISIBLE else View.GONE
        // The adapter is given the full option list, and the organisation colour code is read from
        // the builder on each bind.
        val optionAdapter = PollOptionAdapterV2(context, card, card.options, configBuilder?.orgColorCode)
        // Option taps are passed out of the adapter to the card listener; with a null listener
        // they do nothing.
        optionAdapter.setListener(object : PollOptionAdapterV2.PollOptionAdapterV2Listener {
            override fun onOptionClicked() {
                listener?.onCardAction(card)
            }
        })
        holder.mPollCardOptionRV.apply {
            // The outer class's context is named explicitly because inside apply a bare context
            // would resolve to the RecyclerView's own context.
            layoutManager = WrapContentLinearLayoutManager(this@BindPollCardViewUI.context)
            // Turned off so that scroll gestures on the options are not dispatched as nested
            // scrolls to a scrolling parent.
            isNestedScrollingEnabled = false
            adapter = optionAdapter
        }
        holder.mTvSeeMoreLabel.setOnClickListener { listener?.onCardAction(card) }
        holder.mPollCardMiddleContainer.setOnClickListener { listener?.onCardAction(card) }
    }

    private fun bindContent() {
        card?.let { card ->
            viewHolder?.apply {
                AdapterItemCommonMethod.bindTitle(context, mPollTitleView, card)
                // The flag is set on the title view, and the next line adds a listener that opens
                // the card.
                mPollTitleView.clickDisabled = true
                mPollTitleView.setOnClickListener { listener?.onCardAction(card) }
                AdapterItemCommonMethod.bindCardType(mBigCardContentTypeTV, context, card, organization)
                AdapterItemCommonMethod.bindDuration(mBigCardDurationTV, card, organization, user, context)
                AdapterItemCommonMethod.handleCommentsCount(mBigCardViewAllCommentLabelTV, context, card, user, listener)
                AdapterItemCommonMethod.bindPrice(mBigCardPriceTV, mTwoStringBinder, context, organization, card)
                AdapterItemCommonMethod.bindCardLevel(
                    context, mBigCardCardLevelTV, mBigCardCardLevelDividerView, card,
                    organization?.enabledBIA, organization
                )
                AdapterItemCommonMethod.bindCompletionIcon(mBigCardMarkAsCompleteStatusIcon, card)
                // The button background is tinted before handlePaidContent, which receives the
                // same button along with its container and progress bar.
                mBuyNowBtn.background = DrawableUtil.applyThemeTint(mDrawableButtonBackground, mColorActive)
                AdapterItemCommonMethod.handlePaidContent(
                    context, mBuyNowUIContainer, mPaymentRequestProgressBar, mBuyNowBtn, card,
                    organization, listener, null, user
                )
                // Options are bound at the end of the content step, after every shared metadata
                // view has been filled.
                bindOptions(this, card)
            }
        }
    }

    /**
     * Public, so a caller can rebind. init already calls it once when the holder type matches. The
     * header and footer are bound by building their binders with the same builder.
     */
    fun bind() {
        BindBigCardHeaderView(configBuilder)
        bindContent()
        BindBigCardFooterView(configBuilder)
        bindState()
        viewHolder?.let {
            // The block is bound only when this layout includes its container, and the divider is
            // hidden first. The card passed on may be null.
            if (it.mDueAndAssignedByContainer.isNotNull()) {
                it.mDividerView.visibility = View.GONE
                AdapterItemCommonMethod.bindDueAndAssignedBy(
                    context, card, it.mDueAndAssignedByContainer, it.mDueDateLabelTV,
                    it.mDueDateValueTV, it.mAssignedByLabelTV, it.mAssignedByValueTV, user,
                    configBuilder?.screenType
                )
            }
        }
    }
}

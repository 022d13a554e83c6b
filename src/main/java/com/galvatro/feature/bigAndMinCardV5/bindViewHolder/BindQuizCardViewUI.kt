/*
 * Binds a quiz card's views from a ConfigureBuilder during construction. init copies context,
 * card, user, organization and listener from the builder before calling bind(). bind() runs the
 * shared header binder, this file's content step, the shared footer binder and the disabled-state
 * step, then the due-date and assigned-by block when the layout has it. Taps on the title, the
 * "see more" label and the middle area call listener.onCardAction(card). Option taps are left to
 * QuizOptionListAdapter, which receives the listener directly.
 */
package com.galvatro.feature.bigAndMinCardV5.bindViewHolder

import android.content.Context
import android.view.View
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.bigAndMinCardV5.adapter.QuizOptionListAdapter
import com.galvatro.feature.bigAndMinCardV5.builder.ConfigureBuilder
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod
import com.galvatro.feature.bigAndMinCardV5.viewHolders.QuizCardViewHolder
import com.galvatro.feature.bigAndMiniCard.interfaces.BigCardListener
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.util.DrawableUtil
import com.galvatro.util.kotlinExtensions.isNotNull

/**
 * Binds a single-question quiz card as a side effect of construction. bind() runs only when the
 * holder is a QuizCardViewHolder; the option list shows at most
 * QuizOptionListAdapter.maxVisibleOptions options, with a "see more" label when there are more.
 */
class BindQuizCardViewUI(private var configBuilder: ConfigureBuilder?) {
    /**
     * Copied from the builder in init, and null when the builder is null. A null card makes
     * bindContent and bindState do nothing.
     */
    private var context: Context? = null
    private var card: Card? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var listener: BigCardListener? = null
    /**
     * Set only when the builder's holder is a QuizCardViewHolder. While it is null, the content,
     * state and due-date steps skip.
     */
    private var viewHolder: QuizCardViewHolder? = null

    init {
        configBuilder?.let {
            context = it.context
            card = it.card
            user = it.user
            organization = it.organization
            listener = it.bigCardListener
            if (it.holder is QuizCardViewHolder) {
                viewHolder = (it.holder as QuizCardViewHolder)
                // Called after every field is assigned, since bind() and its steps read those
                // fields.
                bind()
            }
        }
    }

    private fun bindState() {
        // A card without state leaves the disabled overlay exactly as it was.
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
    private fun bindOptions(holder: QuizCardViewHolder, card: Card) {
        // A null option list counts as zero and hides the label. For example, if maxVisibleOptions
        // were 3, four options would show "see more" and three would not.
        val optionCount = card.options?.size ?: 0
        holder.mTvSeeMoreOption.visibility =
            if (optionCount > QuizOptionListAdapter.maxVisibleOptions) View.VISIBLE else View.GONE
        holder.mRvQuizOptionList.apply {
            // The outer class's context is used explicitly, because inside apply a bare context
            // would refer to the RecyclerView's own context.
            layoutManager = WrapContentLinearLayoutManager(this@BindQuizCardViewUI.context)
            // Disabled so that scrolls on the options are not dispatched as nested scrolls to a
            // scrolling parent.
            isNestedScrollingEnabled = false
            // Unlike the poll card, no separate option callback is set here; the adapter receives
            // the card and listener itself.
            adapter = QuizOptionListAdapter(this@BindQuizCardViewUI.context, card.options, card, listener)
        }
        holder.mTvSeeMoreOption.setOnClickListener { listener?.onCardAction(card) }
        holder.mQuizCardMiddleContainer.setOnClickListener { listener?.onCardAction(card) }
    }

    private fun bindContent() {
        card?.let { card ->
            viewHolder?.apply {
                AdapterItemCommonMethod.bindTitle(context, mBigCardTitleTV, card)
                // The flag is set on the title view, and the next line adds a listener that opens
                // the card.
                mBigCardTitleTV.clickDisabled = true
                mBigCardTitleTV.setOnClickListener { listener?.onCardAction(card) }
                AdapterItemCommonMethod.bindCardType(mBigCardContentTypeTV, context, card, organization)
                AdapterItemCommonMethod.bindDuration(mBigCardDurationTV, card, organization, user, context)
                AdapterItemCommonMethod.handleCommentsCount(mBigCardViewAllCommentLabelTV, context, card, user, listener)
                AdapterItemCommonMethod.bindPrice(mBigCardPriceTV, mTwoStringBinder, context, organization, card)
                AdapterItemCommonMethod.bindCardLevel(
                    context, mBigCardCardLevelTV, mBigCardCardLevelDividerView, card,
                    organization?.enabledBIA, organization
                )
                AdapterItemCommonMethod.bindCompletionIcon(mBigCardMarkAsCompleteStatusIcon, card)
                // Tinted before handlePaidContent, which is passed the same button with its
                // container and progress bar.
                mBuyNowBtn.background = DrawableUtil.applyThemeTint(mDrawableButtonBackground, mColorActive)
                AdapterItemCommonMethod.handlePaidContent(
                    context, mBuyNowUIContainer, mPaymentRequestProgressBar, mBuyNowBtn, card,
                    organization, listener, null, user
                )
                // Options come last in the content step, after the shared metadata views are
                // filled.
                bindOptions(this, card)
            }
        }
    }

    /**
     * Public, so a caller can rebind; init calls it once when the holder type matches. The header
     * and footer binders are built from the same builder.
     */
    fun bind() {
        BindBigCardHeaderView(configBuilder)
        bindContent()
        BindBigCardFooterView(configBuilder)
        bindState()
        viewHolder?.let {
            // Bound only when the layout has this container, in which case the divider is hidden
            // first. The card passed on may be null.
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

/*
 * Binds a multi-question quiz big card. It copies the builder's values and runs bind at
 * construction only when the holder is a MultiQuizCardViewHolder. The title row shows the number
 * of quiz questions instead of the card's title. A horizontal RecyclerView lists the questions
 * through a new MultiQuizQuestionItemAdapter built from the context, card and listener. The other
 * rows follow the same order as the file and image binders: header, content, footer, disabled
 * state, then due date and assigned-by.
 */
package com.galvatro.feature.bigAndMinCardV5.bindViewHolder

import android.content.Context
import android.graphics.Typeface
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.bigAndMinCardV5.adapter.MultiQuizQuestionItemAdapter
import com.galvatro.feature.bigAndMinCardV5.builder.ConfigureBuilder
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod
import com.galvatro.feature.bigAndMinCardV5.viewHolders.MultiQuizCardViewHolder
import com.galvatro.feature.bigAndMiniCard.interfaces.BigCardListener
import com.galvatro.util.DrawableUtil
import com.galvatro.util.MarkDownToHtmlUtil
import com.galvatro.util.kotlinExtensions.isNotNull

class BindMultiQuizCardViewUI(private var configBuilder: ConfigureBuilder?) {
    private var context: Context? = null
    private var card: Card? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var listener: BigCardListener? = null
    private var viewHolder: MultiQuizCardViewHolder? = null

    init {
        configBuilder?.let {
            context = it.context
            card = it.card
            user = it.user
            organization = it.organization
            listener = it.bigCardListener
            // Unlike the file and image binders, here a holder of another type means nothing is
            // bound at all, not even the header and footer helpers.
            if (it.holder is MultiQuizCardViewHolder) {
                viewHolder = (it.holder as MultiQuizCardViewHolder)
                bind()
            }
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
     * Each call creates a new adapter and a new horizontal, non-reversed LinearLayoutManager and
     * installs both on the quiz list.
     */
    private fun bindQuestionList(holder: MultiQuizCardViewHolder, card: Card) {
        val adapter = MultiQuizQuestionItemAdapter(context, card, listener)
        holder.mQuizSetRecyclerView.apply {
            // Inside apply, a bare context would resolve to the RecyclerView's own context, so the
            // binder's field is named through this@BindMultiQuizCardViewUI.
            layoutManager = LinearLayoutManager(
                this@BindMultiQuizCardViewUI.context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            // this.adapter is the RecyclerView's property, and the bare adapter on the right is
            // the local created above.
            this.adapter = adapter
        }

        // The title forwards taps to the listener with the card passed in; with a null listener
        // the tap does nothing.
        holder.mBigCardTitleTV.apply {
            clickDisabled = true
            setOnClickListener {
                listener?.onCardAction(card)
            }
        }
    }

    private fun bindContent() {
        // A null card skips all content binding, including the question list, and a null quiz or
        // question list is treated as empty.
        card?.let { card ->
            viewHolder?.apply {
                card.quiz?.quizQuestions.orEmpty().let {
                    if (it.size > 0) {
                        // For example, one question gives "1 " + questionLabel. For three
                        // questions, setOfQuestionLabel is formatted with 3 and "s". A null or
                        // empty question list clears the title and its bold style.
                        val title = if (it.size == 1) {
                            it.size.toString() + " " + mQuestionLabel
                        } else {
                            val titleStr =
                                String.format(mSetOfQuestionLabel, it.size, "s")
                            titleStr
                        }
                        MarkDownToHtmlUtil.renderTruncatedText(
                            context,
                            mBigCardTitleTV,
                            title
                        )
                        mBigCardTitleTV.typeface = Typeface.DEFAULT_BOLD

                    } else {
                        MarkDownToHtmlUtil.renderTruncatedText(context, mBigCardTitleTV, "")
                        mBigCardTitleTV.typeface = Typeface.DEFAULT
                    }
                }
                AdapterItemCommonMethod.bindCardType(
                    mBigCardContentTypeTV,
                    context,
                    card,
                    organization
                )
                AdapterItemCommonMethod.bindDuration(
                    mBigCardDurationTV,
                    card,
                    organization,
                    user,
                    context
                )
                AdapterItemCommonMethod.handleCommentsCount(
                    mBigCardViewAllCommentLabelTV,
                    context,
                    card,
                    user,
                    listener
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
                // This receives the non-null card captured by let rather than the nullable field,
                // so the adapter and the title click use that same object.
                bindQuestionList(this, card)
            }
        }
    }

    /**
     * This is the public entry point. Calling it again rebinds the same copied card, user and
     * organization, and rereads only screenType from the builder.
     */
    fun bind() {
        BindBigCardHeaderView(configBuilder)
        bindContent()
        BindBigCardFooterView(configBuilder)
        bindState()
        viewHolder?.let {
            // mDividerView is hidden only when the combined due and assigned-by container exists
            // in the holder.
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

/*
 * Fills a MiniCardV2PollViewHolder with a poll card when the builder's holder has that type;
 * construction both copies the builder's values and binds. bind() draws the header and footer,
 * then the question and options list, then the disabled state, and last the lock state. Taps on
 * the main content and on the options list both hand the card to the listener's onCardAction.
 */
package com.galvatro.feature.bigAndMinCardV5.bindViewHolder.miniCard

import android.content.Context
import android.view.View
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.bigAndMinCardV5.adapter.MiniCardV2PollOptionListAdapter
import com.galvatro.feature.bigAndMinCardV5.builder.ConfigureBuilder
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod
import com.galvatro.feature.bigAndMinCardV5.viewHolders.miniCards.MiniCardV2PollViewHolder
import com.galvatro.feature.bigAndMiniCard.interfaces.MiniCardListener
import com.galvatro.feature.bigAndMiniCard.view.adapter.CommonAdapterMethods
import com.galvatro.feature.bigAndMiniCard.view.adapter.MiniCardAdapter
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.util.kotlinExtensions.isNotNull

/**
 * Class to bind the data of [MiniCardV2PollViewHolder]
 */
class BindMiniCardV2PollUI(configureBuilder: ConfigureBuilder?) {

    /**
     * All fields are set once, in init; viewHolder stays null for any other holder type, and then
     * bind is not run.
     */
    private var builder: ConfigureBuilder? = null
    private var context: Context? = null
    private var card: Card? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var adapter: MiniCardAdapter? = null
    private var listener: MiniCardListener? = null
    private var tag: String? = null

    private var viewHolder: MiniCardV2PollViewHolder? = null

    init {
        this.builder = configureBuilder
        builder?.apply {
            this@BindMiniCardV2PollUI.context = this.context
            this@BindMiniCardV2PollUI.card = card
            this@BindMiniCardV2PollUI.user = this.user
            this@BindMiniCardV2PollUI.organization = this.organization
            adapter = miniCardAdapter
            listener = miniCardListener
            tag = screenType
            if (holder is MiniCardV2PollViewHolder) {
                viewHolder = holder as MiniCardV2PollViewHolder
                // bind is reached only after viewHolder has been assigned, which the !! in bind
                // depends on.
                this@BindMiniCardV2PollUI.bind()
            }
        }
    }

    /* ************************************************************************************************
    BIND OPTIONS
     ************************************************************************************************ */
    /**
     * Method to bind options
     */
    private fun bindOptions() {
        // Without a card the question, label and options list are left unchanged.
        card?.let { card ->
            viewHolder?.apply {
                CommonAdapterMethods.bindCardTitle(context, card, mTvQuestion, listener, organization?.id ?: 0)
                // The see-more label appears only for more than two options. For example, 3
                // options give VISIBLE; 2 options, or null options, give GONE.
                mTvSeeMoreLabel.visibility =
                    if (isNotNull(card.options) && card.options.size > 2) View.VISIBLE else View.GONE
                mClMainContentParent.setOnClickListener {
                    onCardClicked(card, it)
                }
                // A new layout manager and adapter are set on every bind. Nested scrolling is
                // turned off so the list does not take part in nested scrolling with its parent.
                mRvOptionList.layoutManager = WrapContentLinearLayoutManager(context)
                mRvOptionList.isNestedScrollingEnabled = false
                // The adapter gets the whole card and the listener, so it renders the options
                // itself.
                mRvOptionList.adapter = MiniCardV2PollOptionListAdapter(context, card, listener)
                // A tap on the list itself also forwards the card, like a tap on the main content.
                mRvOptionList.setOnClickListener {
                    onOptionsClicked(card, it)
                }
            }
        }
    }
    /* ************************************************************************************************
    END OF BIND OPTIONS
     ************************************************************************************************ */

    /* ************************************************************************************************
    EVENTS
     ************************************************************************************************ */
    /**
     * Method to handle the card click event
     */
    private fun onCardClicked(card: Card, v: View?) {
        // The view is ignored; the result is the same as onOptionsClicked.
        listener?.onCardAction(card)
    }

    /**
     * Method to handle options layout click event
     */
    private fun onOptionsClicked(card: Card, view: View?) {
        listener?.onCardAction(card)
    }
    /* ************************************************************************************************
    END OF EVENTS
     ************************************************************************************************ */

    /**
     * Method to bind the disabled state of the card
     */
    private fun bindState() {
        // Binds the disabled overlay only when the card, its state, the holder and
        // mDisableContainer are all present.
        card?.let { it ->
            it.state?.let { state ->
                viewHolder?.let {
                    it.mDisableContainer?.let {
                        AdapterItemCommonMethod.bindDisabledState(context, it, state, null, listener)
                    }
                }
            }
        }
    }

    /**
     * Lock state is bound last and only for a non-null card; the Boolean that bindLockState
     * returns is not used here.
     */
    fun bind() {
        BindMiniCardV2HeaderFooterViewUI(builder)
        bindOptions()
        bindState()
        card?.let { card ->
            viewHolder!!.apply {
                AdapterItemCommonMethod.bindLockState(
                    context,
                    mClLockedContainer,
                    mTvLockedMessage,
                    card,
                    user,
                    tag,
                    listener,
                    builder?.journeySectionIndex,
                    mLockCardV3Container,
                    mLockCardV3TV
                )
            }
        }
    }
}

/*
 * Binds a quiz mini card's view holder using the data in a ConfigureBuilder. The constructor
 * copies the builder's context, card, user, organization, adapter, listener and screen type into
 * fields. Only when the builder's holder is a MiniCardV2QuizViewHolder does it keep that holder
 * and run bind(). bind() passes the builder to BindMiniCardV2HeaderFooterViewUI, then binds the
 * question and options, the buy button and paid content, the disabled overlay and, last, the lock
 * state. Every step reads the fields set in init.
 */
package com.galvatro.feature.bigAndMinCardV5.bindViewHolder.miniCard

import android.content.Context
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.bigAndMinCardV5.adapter.MiniCardV2QuizOptionListAdapter
import com.galvatro.feature.bigAndMinCardV5.builder.ConfigureBuilder
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod
import com.galvatro.feature.bigAndMinCardV5.viewHolders.miniCards.MiniCardV2QuizViewHolder
import com.galvatro.feature.bigAndMiniCard.interfaces.MiniCardListener
import com.galvatro.feature.bigAndMiniCard.view.adapter.CommonAdapterMethods
import com.galvatro.feature.bigAndMiniCard.view.adapter.MiniCardAdapter
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.util.DrawableUtil

class BindMiniCardV2QuizUI(builder: ConfigureBuilder?) {

    private var builder: ConfigureBuilder? = null
    private var context: Context? = null
    private var card: Card? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var adapter: MiniCardAdapter? = null
    private var listener: MiniCardListener? = null
    private var label: String? = null
    private var viewHolder: MiniCardV2QuizViewHolder? = null

    init {

        this.builder = builder
        if (this.builder != null) {
            this.context = this.builder?.context
            this.card = this.builder?.card
            this.user = this.builder?.user
            this.organization = this.builder?.organization
            this.adapter = this.builder?.miniCardAdapter
            this.listener = this.builder?.miniCardListener
            this.label = this.builder?.screenType
            // If the holder is any other type, viewHolder stays null and bind() is not called, so
            // constructing this class changes no views.
            if (this.builder?.holder is MiniCardV2QuizViewHolder) {
                viewHolder = this.builder?.holder as MiniCardV2QuizViewHolder?
                bind()
            }
        }
    }

    private fun bindCardBackground() {
        val vh = viewHolder ?: return
        // The buy button is tinted with mColorActive before handlePaidContent shows or hides the
        // paid-content group.
        vh.mBtnBuyNow.background = DrawableUtil.applyThemeTint(vh.mDrawableButtonBackground, vh.mColorActive)
        AdapterItemCommonMethod.handlePaidContent(context, vh.mClPaidContentParent, vh.mPbBuyProgress,
                vh.mBtnBuyNow, card, organization, null, listener, user)
    }

    private fun bindOptions() {
        val thisCard = card ?: return
        val vh = viewHolder ?: return

        // When organization is null, 0 is passed as the organization id.
        CommonAdapterMethods.bindCardTitle(context, thisCard, vh.mTvQuestion, listener, organization?.id
                ?: 0)

        // "See more" shows only when there are more than two options: 3 options gives VISIBLE,
        // while 2 options or a null list (counted as 0) gives GONE.
        vh.mTvSeeMoreLabel.visibility = if ((thisCard.options?.size ?: 0) > 2) VISIBLE else GONE
        // Tapping the main content passes the card to the listener through the companion
        // onCardClick.
        vh.mClMainContentParent.setOnClickListener {
            onCardClick(this@BindMiniCardV2QuizUI, thisCard, it)
        }



        vh.mRvOptionList.apply {
            // A new layout manager and option adapter are created on every bind. Nested scrolling
            // is off so the option list scrolls with its parent instead of by itself.
            layoutManager = WrapContentLinearLayoutManager(this@BindMiniCardV2QuizUI.context)
            isNestedScrollingEnabled = false
            adapter = MiniCardV2QuizOptionListAdapter(this@BindMiniCardV2QuizUI.context, thisCard,listener)
        }
    }

    private fun bindState() {
        // The disabled overlay is touched only when the card has a state and the holder has
        // mDisableContainer.
        card?.state?.let { state ->
            viewHolder?.mDisableContainer?.let { view ->
                AdapterItemCommonMethod.bindDisabledState(context, view, state, null, listener)
            }
        }
    }


    fun bind() {
        BindMiniCardV2HeaderFooterViewUI(builder)
        bindOptions()
        bindCardBackground()
        bindState()
        // bind() is public, so a caller must make sure viewHolder is set: with a non-null card and
        // no holder, the !! throws.
        card?.let { card ->
            viewHolder!!.let { vh ->
                AdapterItemCommonMethod.bindLockState(context, vh.mClLockedContainer, vh.mTvLockedMessage,
                    card, user, label, listener, builder?.journeySectionIndex,
                    vh.mLockCardV3Container, vh.mLockCardV3TV)
            }
        }
    }


    companion object {

        @JvmStatic
        private fun onCardClick(bindUI: BindMiniCardV2QuizUI, card: Card, view: View) {
            // With a null listener the click does nothing.
            bindUI.listener?.onCardAction(card)
        }
    }

}

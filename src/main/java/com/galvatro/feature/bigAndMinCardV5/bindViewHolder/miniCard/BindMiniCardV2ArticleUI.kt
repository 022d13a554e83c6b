/*
 * Binds one article-style mini card to its view holder. The constructor copies the context, card,
 * user, organization, adapter, listener and screen type from the builder. It keeps the holder and
 * calls bind() right away only when the builder's holder is a MiniCardV2ArticleViewHolder. bind()
 * creates the shared header/footer binder from the same builder. It then fills the title and
 * images, the buy button and paid-content area, the lock state with thumbnail visibility, and
 * finally the disabled overlay.
 */
package com.galvatro.feature.bigAndMinCardV5.bindViewHolder.miniCard

import android.content.Context
import android.view.View
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.bigAndMinCardV5.builder.ConfigureBuilder
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod
import com.galvatro.feature.bigAndMinCardV5.viewHolders.miniCards.MiniCardV2ArticleViewHolder
import com.galvatro.feature.bigAndMiniCard.interfaces.MiniCardListener
import com.galvatro.feature.bigAndMiniCard.view.adapter.CommonAdapterMethods
import com.galvatro.feature.bigAndMiniCard.view.adapter.MiniCardAdapter
import com.galvatro.util.DrawableUtil
import com.galvatro.util.ImageUtil

class BindMiniCardV2ArticleUI(builder: ConfigureBuilder?) {

    private var builder: ConfigureBuilder? = builder
    private var context: Context? = null
    private var card: Card? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var adapter: MiniCardAdapter? = null
    private var listener: MiniCardListener? = null
    private var label: String? = null
    private var viewHolder: MiniCardV2ArticleViewHolder? = null

    init {
        if (builder != null) {
            context = builder.context
            card = builder.card
            user = builder.user
            organization = builder.organization
            adapter = builder.miniCardAdapter
            listener = builder.miniCardListener
            label = builder.screenType

            // For any other holder type, or a null builder, viewHolder stays null and nothing is
            // bound here.
            if (builder.holder is MiniCardV2ArticleViewHolder) {
                viewHolder = builder.holder as MiniCardV2ArticleViewHolder
                bind()
            }
        }
    }

    private fun updateVisibility() {
        // With no card, the thumbnail's visibility is left as it was.
        val card = this.card ?: return

        // The lock container is hidden when the card is shown in its locked state
        if (AdapterItemCommonMethod.bindLockState(context, viewHolder!!.mClLockedContainer,
                viewHolder!!.mTvLockedMessage, card, user, label, listener,
                builder?.journeySectionIndex,
                viewHolder!!.mLockCardV3Container, viewHolder!!.mLockCardV3TV)) {
            // A true result from bindLockState hides the thumbnail. The else branch sets it
            // visible again, so a holder reused for an unlocked card does not keep an earlier
            // GONE.
            viewHolder!!.mCvThumbnailContainer.visibility = View.GONE
        } else {
            viewHolder!!.mCvThumbnailContainer.visibility = View.VISIBLE
        }
    }

    private fun bindViews() {
        // When organization is null, the title is bound with id 0.
        CommonAdapterMethods.bindCardTitle(
            context, card, viewHolder?.mTvContent,
            listener, organization?.id ?: 0
        )

        // The same URL feeds both the sharp image and its blurred copy below.
        val imageUrl = ImageUtil.getCardProfileImageUrl(card)
        ImageUtil.getInstance().loadImageWithRetry(
            context,
            imageUrl,
            viewHolder!!.mIvImage,
            viewHolder!!.mDrawableImagePlaceHolder,
            false,
            user
        )

        ImageUtil.getInstance().loadBlurredImageWithPlaceholder(
            context,
            imageUrl,
            viewHolder!!.mIvImageBlur,
            user,
            viewHolder!!.mDrawableCustomPlaceHolder
        )

        // Only the image is clickable here. A tap passes the current card to
        // listener.onCardAction, and nothing happens when the listener is null.
        viewHolder!!.mIvImage.setOnClickListener { onCardClicked() }
    }

    private fun onCardClicked() {
        listener?.onCardAction(card)
    }

    private fun bindBackground() {
        viewHolder?.apply {
            // The buy button's background is the holder's button drawable tinted with its active
            // color.
            mBtnBuyNow.background = DrawableUtil.applyThemeTint(
                mDrawableButtonBackground,
                mColorActive
            )
            AdapterItemCommonMethod.handlePaidContent(
                context,
                mClPaidContentParent,
                mPbBuyProgress,
                mBtnBuyNow, card, organization, null, listener, user
            )
        }
    }

    private fun bindState() {
        // A card without a state leaves the disabled overlay untouched.
        val state = card?.state ?: return

        viewHolder?.mDisableContainer?.let {
            AdapterItemCommonMethod.bindDisabledState(
                context,
                it,
                state,
                null,
                listener
            )
        }
    }

    fun bind() {
        // The header/footer binder instance is not kept. It is built from the same builder before
        // the body is bound.
        BindMiniCardV2HeaderFooterViewUI(builder)
        bindViews()
        bindBackground()
        updateVisibility()
        bindState()
    }
}

/*
 * Binds a video mini card into a MiniCardV2VideoViewHolder during construction, using values
 * copied from the ConfigureBuilder. bindAll runs only when both the card and the holder are
 * present. It first applies the shared header and footer, then the title and images, the buy-now
 * button, the lock state and the disabled state, in that order. When the lock binding reports the
 * card as locked, the thumbnail and play icon are hidden.
 */
package com.galvatro.feature.bigAndMinCardV5.bindViewHolder.miniCard

import android.content.Context
import android.view.View
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.bigAndMinCardV5.builder.ConfigureBuilder
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod
import com.galvatro.feature.bigAndMinCardV5.viewHolders.miniCards.MiniCardV2VideoViewHolder
import com.galvatro.feature.bigAndMiniCard.interfaces.MiniCardListener
import com.galvatro.feature.bigAndMiniCard.view.adapter.CommonAdapterMethods
import com.galvatro.feature.bigAndMiniCard.view.adapter.MiniCardAdapter
import com.galvatro.util.DrawableUtil
import com.galvatro.util.ImageUtil

class BindMiniCard2VideoUI(configureBuilder: ConfigureBuilder?) {

    private var builder: ConfigureBuilder? = configureBuilder
    private var context: Context? = null
    private var card: Card? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var adapter: MiniCardAdapter? = null
    private var listener: MiniCardListener? = null
    /**
     * Taken from the builder's screenType and passed to the lock binding.
     */
    private var followSource: String? = null
    private var holder: MiniCardV2VideoViewHolder? = null

    init {
        configureBuilder?.let {
            context = it.context
            card = it.card
            user = it.user
            organization = it.organization
            adapter = it.miniCardAdapter
            listener = it.miniCardListener
            followSource = it.screenType
            (it.holder as? MiniCardV2VideoViewHolder)?.let { holder ->
                this.holder = holder
                bindAll()
            }
        }
    }

    private fun bindPlayerVisibility(card: Card, holder: MiniCardV2VideoViewHolder) {
        // A result of true hides the thumbnail and play icon. Any other result shows them.
        when (AdapterItemCommonMethod.bindLockState(context, holder.mClLockedContainer, holder.mTvLockedMessage, card, user, followSource, listener, builder?.journeySectionIndex, holder.mLockCardV3Container, holder.mLockCardV3TV)) {
            true -> {
                holder.mCvThumbnailContainer.visibility = View.GONE
                holder.mIvPlayIcon.visibility = View.GONE
            }
            else -> {
                holder.mCvThumbnailContainer.visibility = View.VISIBLE
                holder.mIvPlayIcon.visibility = View.VISIBLE
            }
        }
    }

    private fun bindBackground(card: Card, holder: MiniCardV2VideoViewHolder) {
        // The buy button is tinted before handlePaidContent decides how the paid-content views
        // look.
        holder.mBtnBuyNow.background = DrawableUtil.applyThemeTint(holder.mDrawableButtonBackground, holder.mColorActive)
        AdapterItemCommonMethod.handlePaidContent(context, holder.mClPaidContentParent, holder.mPbBuyProgress, holder.mBtnBuyNow, card, organization, null, listener, user)
    }

    private fun bindImages(card: Card, holder: MiniCardV2VideoViewHolder) {
        CommonAdapterMethods.bindCardTitle(context, card, holder.mTvContent, listener, organization?.id ?: 0)
        // The same URL feeds both the sharp image and its blurred backdrop.
        val image: String = ImageUtil.getCardProfileImageUrl(card)
        ImageUtil.getInstance().loadImageWithRetry(context, image, holder.mIvImage, holder.mDrawableImagePlaceHolder, false,user)
        ImageUtil.getInstance().loadBlurredImageWithPlaceholder(context, image, holder.mIvImageBlur, user, holder.mDrawableCustomPlaceHolder)
        // Both the image tap and the whole-layout tap set isNeedToPlayDirectVideo to false before
        // forwarding the card to onCardAction.
        holder.mIvImage.setOnClickListener {
            card.isNeedToPlayDirectVideo = false
            listener?.onCardAction(card)
        }
        holder.mParentLayout.setOnClickListener {
            card.isNeedToPlayDirectVideo = false
            listener?.onCardAction(card)
        }
    }

    private fun bindState(card: Card, holder: MiniCardV2VideoViewHolder) {
        // The disabled overlay is bound only when the card has a state.
        card.state?.let { AdapterItemCommonMethod.bindDisabledState(context, holder.mDisableContainer, it, null, listener) }
    }

    private fun bindAll() {
        card?.let { card ->
            holder?.let { holder ->
                BindMiniCardV2HeaderFooterViewUI(builder)
                bindImages(card, holder)
                bindBackground(card, holder)
                bindPlayerVisibility(card, holder)
                bindState(card, holder)
            }
        }
    }
}

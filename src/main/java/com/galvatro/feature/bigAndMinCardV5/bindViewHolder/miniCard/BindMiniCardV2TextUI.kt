/*
 * Binds a text mini card's view holder from a ConfigureBuilder. The constructor copies the
 * builder's fields and calls bind() only when the holder is a MiniCardV2TextViewHolder. bind()
 * passes the builder to BindMiniCardV2HeaderFooterViewUI, then binds the title text and thumbnail,
 * the buy button and paid content, the disabled overlay and the lock state. The thumbnail step
 * decides how many lines the content text may use, because the text and the thumbnail share the
 * card.
 */
package com.galvatro.feature.bigAndMinCardV5.bindViewHolder.miniCard

import android.content.Context
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.bigAndMinCardV5.builder.ConfigureBuilder
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod
import com.galvatro.feature.bigAndMinCardV5.viewHolders.miniCards.MiniCardV2TextViewHolder
import com.galvatro.feature.bigAndMiniCard.interfaces.MiniCardListener
import com.galvatro.feature.bigAndMiniCard.view.adapter.CommonAdapterMethods
import com.galvatro.feature.bigAndMiniCard.view.adapter.MiniCardAdapter
import com.galvatro.feature.cardCreation.CardCreateExtensionUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.util.ImageDataUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.kotlinExtensions.isNotEmptyString

class BindMiniCardV2TextUI(builder: ConfigureBuilder?) {

    private var builder: ConfigureBuilder? = null
    private var context: Context? = null
    private var card: Card? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var adapter: MiniCardAdapter? = null
    private var listener: MiniCardListener? = null
    private var label: String? = null
    private var viewHolder: MiniCardV2TextViewHolder? = null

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
            // For any other holder type, viewHolder stays null and nothing is bound.
            if (this.builder?.holder is MiniCardV2TextViewHolder) {
                viewHolder = this.builder?.holder as MiniCardV2TextViewHolder?
                bind()
            }
        }
    }

    private fun bindCardBackground() {
        val vh = viewHolder ?: return
        vh.mBtnBuyNow.background = DrawableUtil.applyThemeTint(vh.mDrawableButtonBackground, vh.mColorActive)
        AdapterItemCommonMethod.handlePaidContent(context, vh.mClPaidContentParent, vh.mPbBuyProgress,
            vh.mBtnBuyNow, card, organization, null, listener, user)
    }


    private fun bindImage() {
        val vh = viewHolder ?: return
        // The card title goes into mTvContent, the same view whose line limit is set below from
        // whether an image exists. A null organization gives id 0.
        CommonAdapterMethods.bindCardTitle(context, card, vh.mTvContent, listener, organization?.id ?: 0)

        // 1. Identify the image/thumbnail URL
        val imagePath: String? = if (CardCreateExtensionUtil.isHtmlCard(card)) {
            // HTML cards take their cover image URL, and all other cards take their profile image
            // URL.
            ImageDataUtil.getCardCoverImageUrl(card)
        } else {
            ImageDataUtil.getCardProfileImageUrl(card)
        }
        // 2. Bind the media UI Visibility
        if (imagePath.isNotEmptyString()) {
            // With an image, the text is held to mIntTwo lines to leave room for the visible
            // thumbnail, and tapping the thumbnail opens the card.
            vh.mTvContent.maxLines = vh.mIntTwo
            vh.mCvThumbnailParent.visibility = VISIBLE
            // Inside this lambda, this is the enclosing BindMiniCardV2TextUI, so onCardClick reads
            // its listener and card.
            vh.mIvImage.setOnClickListener { onCardClick(this, it) }
        } else {
            // Without an image the thumbnail is hidden and the text may use up to mIntSix lines.
            // The image loads below still run with the empty path.
            vh.mTvContent.maxLines = vh.mIntSix
            vh.mCvThumbnailParent.visibility = GONE
        }
        // 3.1 Bind Preview Image
        ImageUtil.getInstance().loadImageWithRetry(context, imagePath, vh.mIvImage,
            vh.mDrawableImagePlaceHolder, false, user)
        // 3.2 Bind blurred image
        ImageUtil.getInstance().loadBlurredImageWithPlaceholder(context, imagePath, vh.mIvImageBlur,
            user, vh.mDrawableCustomPlaceHolder)
    }

    private fun bindState() {
        card?.state?.let { state ->
            viewHolder?.mDisableContainer?.let { view ->
                AdapterItemCommonMethod.bindDisabledState(context, view, state, null, listener)
            }
        }
    }


    /**
     * The header and footer are bound first. The lock state is bound last, after the content, paid
     * and disabled views are set.
     */
    fun bind() {
        BindMiniCardV2HeaderFooterViewUI(builder)
        bindImage()
        bindCardBackground()
        bindState()
        // The lock state is skipped when card is null. When card is set, the !! needs viewHolder
        // to be non-null, which holds when bind() came from init.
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
        private fun onCardClick(bindUI: BindMiniCardV2TextUI, view: View) {
            // Passes the stored card to the listener. A null listener makes the tap do nothing.
            bindUI.apply { listener?.onCardAction(card) }
        }
    }
}

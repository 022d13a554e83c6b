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

/**
 * Binds a text mini card; as with the other mini card binders, constructing it performs the
 * binding when the holder is a text holder.
 */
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
            if (this.builder?.holder is MiniCardV2TextViewHolder) {
                viewHolder = this.builder?.holder as MiniCardV2TextViewHolder?
                bind()
            }
        }
    }

    private fun bindCardBackground() {
        val vh = viewHolder ?: return
        vh.mcImage.background = DrawableUtil.applyThemeTint(vh.context, vh.mColorActive)
        AdapterItemCommonMethod.bindBuyNowButton(context = context, buyNowImage = vh.buyNowImage, clSeeMoreButton = vh.clSeeMoreButton,
            mcImage = vh.mcImage, card = card, organization = organization, null, listener = listener, user = user)
    }


    private fun bindImage() {
        val vh = viewHolder ?: return
        CommonAdapterMethods.bindCardTitle(context, card, vh.cardTitle, listener, organization?.id ?: 0)

        // 1. Identify the image/thumbnail URL
        var imagePath: String? = if (CardCreateExtensionUtil.isHtmlCard(card)) {
            ImageDataUtil.getCardCoverImageUrl(card)
        } else {
            ImageDataUtil.getCardProfileImageUrl(card)
        }
        // 2. Bind the media UI Visibility
        if (imagePath.isNotEmptyString()) {
            // With an image the title gets mIntTwo lines and without one mIntSix, so the text
            // fills the space the hidden image would take.
            vh.cardTitle.maxLines = vh.mIntTwo
            vh.imageLayout.visibility = VISIBLE
            // The preview click is set only when an image exists; with no image the listener from
            // a recycled holder is not cleared.
            vh.previewImage.setOnClickListener { onCardClick(this, it) }
        } else {
            vh.cardTitle.maxLines = vh.mIntSix
            vh.imageLayout.visibility = GONE
        }
        // 3.1 Bind Preview Image
        ImageUtil.getInstance().loadImageWithRetry(context = context, path = imagePath,
            imageView = vh.previewImage, shimmerLayout = vh.shimmerLayout, placeholder = false, user = user)
        // 3.2 Bind blurred image
        ImageUtil.getInstance().loadBlurredImageWithPlaceholder(context = context,
            path = imagePath, targetImageView = vh.blurredImage, user = user,
            placeholderImageView = vh.placeholderImage)
    }

    private fun bindState() {
        card?.state?.let { state ->
            viewHolder?.disableReasonLayout?.let { view ->
                AdapterItemCommonMethod.bindDisabledState(context = context, disableReasonLayout = view,
                    state = state, commonTitle = null, listener = listener)
            }
        }
    }


    fun bind() {
        BindMiniCardV2HeaderFooterViewUI(builder)
        bindImage()
        bindCardBackground()
        bindState()
        card?.let { card ->
            viewHolder!!.let { vh ->
                AdapterItemCommonMethod.bindLockState(context = context, lockImageView = vh.lockLayout,
                    lockTextView = vh.lockTextView, card = card, user = user, label = label,
                    journeySectionIndex = builder?.journeySectionIndex, listener = listener, expiryTextView = vh.expiryLayout, expiryImage = vh.expiryImage)
            }
        }
    }

    companion object {
        @JvmStatic
        private fun onCardClick(bindUI: BindMiniCardV2TextUI, view: View) {
            // The card is read from the binder at click time, so the listener gets the card this
            // binder was built with.
            bindUI.apply { listener?.onCardAction(card) }
        }
    }
}

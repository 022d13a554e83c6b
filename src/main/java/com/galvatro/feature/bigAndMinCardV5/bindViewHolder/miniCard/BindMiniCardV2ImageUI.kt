/*
 * Copies the card, user, organization, listener and screen type out of a ConfigureBuilder and,
 * when the builder's holder is the image mini-card holder, fills that holder's views in one pass.
 * bindAll first creates BindMiniCardV2HeaderFooterViewUI on the same builder for the shared header
 * and footer. It then binds the title and images, then the buy button and paid-content area, then
 * the lock state, and last the disabled state. The fields are set once in init and read by every
 * step; all bind methods are private, so each card needs a new instance.
 */
package com.galvatro.feature.bigAndMinCardV5.bindViewHolder.miniCard

import android.content.Context
import android.view.View
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.bigAndMinCardV5.builder.ConfigureBuilder
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod
import com.galvatro.feature.bigAndMinCardV5.viewHolders.miniCards.MiniCardV2ImageViewHolder
import com.galvatro.feature.bigAndMiniCard.interfaces.MiniCardListener
import com.galvatro.feature.bigAndMiniCard.view.adapter.CommonAdapterMethods
import com.galvatro.util.DrawableUtil
import com.galvatro.util.ImageUtil

/**
 * Binds an image mini card. All binding runs from the constructor, and only when the builder's
 * holder is a MiniCardV2ImageViewHolder. Like the video mini card, without the play icon.
 */
class BindMiniCardV2ImageUI(configureBuilder: ConfigureBuilder?) {

    /**
     * Kept so the lock binding can read the journey section index from the builder at bind time;
     * it is not copied in init.
     */
    private var builder: ConfigureBuilder? = configureBuilder
    private var context: Context? = null
    private var card: Card? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var listener: MiniCardListener? = null
    /**
     * The builder's screen type, handed to the lock binding as its source.
     */
    private var source: String? = null
    private var holder: MiniCardV2ImageViewHolder? = null

    init {
        configureBuilder?.let {
            context = it.context
            card = it.card
            user = it.user
            organization = it.organization
            listener = it.miniCardListener
            source = it.screenType
            (it.holder as? MiniCardV2ImageViewHolder)?.let { holder ->
                this.holder = holder
                // holder is assigned just above, so bindAll's check on it passes; a builder whose
                // card is null still binds nothing.
                bindAll()
            }
        }
    }

    /** A locked card hides the image. */
    private fun bindImageVisibility(card: Card, holder: MiniCardV2ImageViewHolder) {
        val isLocked = AdapterItemCommonMethod.bindLockState(context, holder.mClLockedContainer, holder.mTvLockedMessage,
            card, user, source, listener, builder?.journeySectionIndex, holder.mLockCardV3Container, holder.mLockCardV3TV)
        // Both branches are set, so a holder that showed a locked card before shows the thumbnail
        // again for an unlocked one.
        holder.mCvThumbnailContainer.visibility = if (isLocked) View.GONE else View.VISIBLE
    }

    private fun bindBackground(card: Card, holder: MiniCardV2ImageViewHolder) {
        // The buy button gets the holder's button drawable tinted with its active color on every
        // bind, before the paid-content handling runs.
        holder.mBtnBuyNow.background = DrawableUtil.applyThemeTint(holder.mDrawableButtonBackground, holder.mColorActive)
        AdapterItemCommonMethod.handlePaidContent(context, holder.mClPaidContentParent, holder.mPbBuyProgress, holder.mBtnBuyNow, card, organization, null, listener, user)
    }

    private fun bindImages(card: Card, holder: MiniCardV2ImageViewHolder) {
        // With no organization the title is bound with organization id 0.
        CommonAdapterMethods.bindCardTitle(context, card, holder.mTvContent, listener, organization?.id ?: 0)
        // One url feeds both the sharp image and the blurred backdrop below.
        val image: String = ImageUtil.getCardProfileImageUrl(card)
        ImageUtil.getInstance().loadImageWithRetry(context, image, holder.mIvImage, holder.mDrawableImagePlaceHolder, false, user)
        // The blurred copy uses the custom placeholder, while the sharp image above uses the image
        // placeholder.
        ImageUtil.getInstance().loadBlurredImageWithPlaceholder(context, image, holder.mIvImageBlur, user, holder.mDrawableCustomPlaceHolder)
        // A tap on the image reports the card to the listener; with no listener the tap does
        // nothing.
        holder.mIvImage.setOnClickListener { listener?.onCardAction(card) }
    }

    private fun bindState(card: Card, holder: MiniCardV2ImageViewHolder) {
        // A card with a null state skips the disabled binding, so the disable container is left as
        // it was.
        card.state?.let { AdapterItemCommonMethod.bindDisabledState(context, holder.mDisableContainer, it, null, listener) }
    }

    private fun bindAll() {
        card?.let { card ->
            holder?.let { holder ->
                BindMiniCardV2HeaderFooterViewUI(builder)
                // Order: content first, then paid content, then lock, and the disabled state last.
                bindImages(card, holder)
                bindBackground(card, holder)
                bindImageVisibility(card, holder)
                bindState(card, holder)
            }
        }
    }
}

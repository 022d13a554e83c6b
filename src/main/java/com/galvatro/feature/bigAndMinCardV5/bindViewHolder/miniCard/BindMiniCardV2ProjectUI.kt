/*
 * Fills a MiniCardV2ProjectViewHolder with a project card as soon as the class is constructed, and
 * only when the builder's holder has that type. bind() draws the header and footer, then the title
 * and images, then the buy-now area, then the disabled state, and last the lock state. Whether the
 * card has a profile image URL decides how many lines the title may take and whether the thumbnail
 * is shown.
 */
package com.galvatro.feature.bigAndMinCardV5.bindViewHolder.miniCard

import android.content.Context
import android.view.View
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.bigAndMinCardV5.builder.ConfigureBuilder
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod
import com.galvatro.feature.bigAndMinCardV5.viewHolders.miniCards.MiniCardV2ProjectViewHolder
import com.galvatro.feature.bigAndMiniCard.interfaces.MiniCardListener
import com.galvatro.feature.bigAndMiniCard.view.adapter.CommonAdapterMethods
import com.galvatro.feature.bigAndMiniCard.view.adapter.MiniCardAdapter
import com.galvatro.util.DrawableUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.kotlinExtensions.isNotEmptyString

/**
 * Class to bind the data of [MiniCardV2ProjectViewHolder]
 */
class BindMiniCardV2ProjectUI(configureBuilder: ConfigureBuilder?) {

    /**
     * Set once in init from the builder; viewHolder remains null for other holder types, and then
     * bind never runs.
     */
    private var builder: ConfigureBuilder? = null
    private var context: Context? = null
    private var card: Card? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var adapter: MiniCardAdapter? = null
    private var listener: MiniCardListener? = null
    private var tag: String? = null

    private var viewHolder: MiniCardV2ProjectViewHolder? = null

    init {
        this.builder = configureBuilder
        builder?.apply {
            this@BindMiniCardV2ProjectUI.context = this.context
            this@BindMiniCardV2ProjectUI.card = card
            this@BindMiniCardV2ProjectUI.user = this.user
            this@BindMiniCardV2ProjectUI.organization = this.organization
            adapter = miniCardAdapter
            listener = miniCardListener
            tag = screenType
            if (holder is MiniCardV2ProjectViewHolder) {
                viewHolder = holder as MiniCardV2ProjectViewHolder
                // Called only after viewHolder is assigned, since bind dereferences it with !!.
                this@BindMiniCardV2ProjectUI.bind()
            }
        }
    }

    /**
     * Method to tint and bind the buy now button
     */
    private fun bindBackground() {
        // Tints the buy-now background with the active colour, then lets the shared helper decide
        // on the payment container; there is no big-card listener for a mini card.
        viewHolder?.apply {
            mBtnBuyNow.background =
                DrawableUtil.applyThemeTint(mDrawableButtonBackground, mColorActive)
            AdapterItemCommonMethod.handlePaidContent(
                context = context,
                paymentContainerView = mClPaidContentParent,
                progressBar = mPbBuyProgress,
                buyNowBtn = mBtnBuyNow,
                card = card,
                organization = organization,
                bigCardListener = null,
                miniCardListener = listener,
                user = user
            )
        }
    }

    /**
     * Method to bind the title and images for the card
     */
    private fun bindContent() {
        viewHolder?.apply {
            // The organization id falls back to 0 when there is no organization.
            CommonAdapterMethods.bindCardTitle(context, card, mTvContentTitle, listener, organization?.id ?: 0)
            // With an image the title gets fewer lines and the play icon is shown
            ImageUtil.getCardProfileImageUrl(card).run {
                // A non-empty URL limits the title to mIntTwo lines, shows the thumbnail and makes
                // it clickable. A null or empty URL allows mIntSix lines and hides the thumbnail.
                if (this.isNotEmptyString()) {
                    mTvContentTitle.setMaxLines(mIntTwo)
                    mCvThumbnailParent.visibility = View.VISIBLE
                    mIvImage.setOnClickListener {
                        onCardClicked(it)
                    }
                } else {
                    mTvContentTitle.setMaxLines(mIntSix)
                    mCvThumbnailParent.visibility = View.GONE
                }
                // The image and its blurred background are loaded in both branches, so an empty
                // URL is passed to ImageUtil along with the placeholders.
                ImageUtil.getInstance().loadImageWithRetry(
                    context,
                    this,
                    viewHolder?.mIvImage,
                    viewHolder?.mDrawableImagePlaceHolder,
                    false,
                    user
                )
                ImageUtil.getInstance().loadBlurredImageWithPlaceholder(
                    context,
                    this,
                    viewHolder?.mIvImageBlur,
                    user,
                    viewHolder?.mDrawableCustomPlaceHolder
                )
            }

        }
    }

    /* ************************************************************************************************
    EVENTS
     ************************************************************************************************ */
    /**
     * Method to handle the card click event
     *
     * @param view - View
     */
    private fun onCardClicked(view: View?) {
        // The clicked view is not used; only the card is forwarded.
        listener?.onCardAction(card)
    }

    /**
     * Method to bind the disabled state of the card
     */
    private fun bindState() {
        // Binds the disabled overlay only when the card, its state, the holder and
        // mDisableContainer are all non-null.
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
     * The steps run in a fixed order, and the lock state is bound last for a non-null card. Its
     * Boolean result is not used, so the thumbnail visibility set in bindContent stays as it is.
     */
    fun bind() {
        BindMiniCardV2HeaderFooterViewUI(builder)
        bindContent()
        bindBackground()
        bindState()
        card?.let { card ->
            viewHolder!!.apply {
                AdapterItemCommonMethod.bindLockState(context, mClLockedContainer, mTvLockedMessage, card, user, tag, listener, builder?.journeySectionIndex, mLockCardV3Container, mLockCardV3TV)
            }
        }
    }
}

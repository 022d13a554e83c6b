/*
 * Fills a course mini-card's views from the values held by a ConfigureBuilder. The constructor
 * copies the context, card, user, organization, adapter, listener and screen type out of the
 * builder. It binds only when the builder's holder is a MiniCardV2CourseViewHolder. bind then runs
 * header/footer binding, the title and images, the buy button and paid content, the lock state
 * that decides whether the thumbnail shows, and the disabled overlay. Every step reads the fields
 * set in init, so they must be filled before bind runs.
 */
package com.galvatro.feature.bigAndMinCardV5.bindViewHolder.miniCard

import android.content.Context
import android.view.View
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.bigAndMinCardV5.builder.ConfigureBuilder
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod
import com.galvatro.feature.bigAndMinCardV5.viewHolders.miniCards.MiniCardV2CourseViewHolder
import com.galvatro.feature.bigAndMiniCard.interfaces.MiniCardListener
import com.galvatro.feature.bigAndMiniCard.view.adapter.CommonAdapterMethods
import com.galvatro.feature.bigAndMiniCard.view.adapter.MiniCardAdapter
import com.galvatro.util.DrawableUtil
import com.galvatro.util.ImageUtil

class BindMiniCardV2CourseUI(configureBuilder: ConfigureBuilder?) {

    private var viewHolder: MiniCardV2CourseViewHolder? = null

    private var context: Context? = null
    private var adapter: MiniCardAdapter? = null
    private var card: Card? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var listener: MiniCardListener? = null
    private var sourceTag: String? = null
    private var builder: ConfigureBuilder? = null

    init {
        builder = configureBuilder
        context = configureBuilder?.context
        card = configureBuilder?.card
        user = configureBuilder?.user
        organization = configureBuilder?.organization
        adapter = configureBuilder?.miniCardAdapter
        listener = configureBuilder?.miniCardListener
        sourceTag = configureBuilder?.screenType
        // The type check guards the cast and also decides whether anything is bound: with a null
        // builder or another holder type, viewHolder stays null and bind is never called.
        if (configureBuilder?.holder is MiniCardV2CourseViewHolder) {
            viewHolder = configureBuilder.holder as MiniCardV2CourseViewHolder
            bind()
        }
    }

    private fun updateVisibility() {
        card?.let {
            viewHolder!!.let { holder ->
                val isLocked = AdapterItemCommonMethod.bindLockState(
                    context,
                    holder.mClLockedContainer,
                    holder.mTvLockedMessage,
                    it,
                    user,
                    sourceTag,
                    listener,
                    builder?.journeySectionIndex,
                    holder.mLockCardV3Container,
                    holder.mLockCardV3TV,
                )
                // A locked card hides the thumbnail with GONE, so it takes no space. Setting
                // VISIBLE in the other branch undoes a GONE left on the same holder by an earlier
                // bind.
                if (isLocked) {
                    holder.mCvThumbnailContainer.visibility = View.GONE
                } else {
                    holder.mCvThumbnailContainer.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun bindContent() {
        CommonAdapterMethods.bindCardTitle(
            context,
            card,
            viewHolder?.mTvContent,
            listener,
            organization?.id ?: 0
        )
        // One URL feeds both the sharp image and the blurred backdrop behind it.
        val imageUrl = ImageUtil.getCardProfileImageUrl(card)
        ImageUtil.getInstance().loadImageWithRetry(
            context,
            imageUrl, viewHolder!!.mIvImage,
            viewHolder!!.mDrawableImagePlaceHolder, false, user
        )

        ImageUtil.getInstance().loadBlurredImageWithPlaceholder(
            context,
            imageUrl,
            viewHolder!!.mIvImageBlur,
            user,
            viewHolder!!.mDrawableCustomPlaceHolder,
        )
        // A tap on the image hands the bound card to the listener; with no listener the tap does
        // nothing.
        viewHolder!!.mIvImage.setOnClickListener {
            listener?.onCardAction(card)
        }
    }

    private fun applyActiveStyle() {
        viewHolder?.let {
            // The buy button is tinted with the holder's active colour before handlePaidContent
            // receives it.
            it.mBtnBuyNow.background =
                DrawableUtil.applyThemeTint(
                    it.mDrawableButtonBackground,
                    it.mColorActive
                )
            AdapterItemCommonMethod.handlePaidContent(
                context,
                it.mClPaidContentParent,
                it.mPbBuyProgress,
                it.mBtnBuyNow,
                card,
                organization,
                null,
                listener,
                user
            )
        }
    }

    private fun applyStateStyle(){
        // The disabled overlay is bound only when the card has a state and the holder has
        // mDisableContainer; otherwise the container is left untouched.
        card?.state?.let {
            viewHolder?.mDisableContainer?.let { it1 ->
                AdapterItemCommonMethod.bindDisabledState(context,it1,
                    it,null,listener)
            }
        }
    }

    fun bind() {
        // The header/footer binder is not kept, so any work it does happens in its constructor,
        // before the body is bound.
        BindMiniCardV2HeaderFooterViewUI(builder)
        bindContent()
        applyActiveStyle()
        // This runs after applyActiveStyle, so the lock result decides the thumbnail's final
        // visibility.
        updateVisibility()
        applyStateStyle()
    }
}

/*
 * Fills a pathway or journey mini card's view holder from the data carried by a ConfigureBuilder,
 * and does all of it inside the constructor. The init block copies the builder's values into
 * fields. It then runs bindAll only when the builder's holder is a
 * MiniCardV2PathwayJourneyViewHolder. bindAll sets up the shared header and footer first, then the
 * card's title, images, badge, count and progress, then paid content, then the disabled state and
 * finally the lock state. Nothing is returned: every result is written into the view holder's
 * views and click listeners.
 */
package com.galvatro.feature.bigAndMinCardV5.bindViewHolder.miniCard

import android.content.Context
import android.view.View
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.bigAndMinCardV5.builder.ConfigureBuilder
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod
import com.galvatro.feature.bigAndMinCardV5.viewHolders.miniCards.MiniCardV2PathwayJourneyViewHolder
import com.galvatro.feature.bigAndMiniCard.interfaces.MiniCardListener
import com.galvatro.feature.bigAndMiniCard.view.adapter.CommonAdapterMethods
import com.galvatro.feature.bigAndMiniCard.view.adapter.MiniCardAdapter
import com.galvatro.util.DrawableUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.util.kotlinExtensions.isPositive

class BindMiniCardV2PathwayJourneyUI(configureBuilder: ConfigureBuilder?) {

    /**
     * The shown code sets these fields once in init and never reassigns them afterwards, so every
     * bind method reads them instead of going back to the builder.
     */
    private var builder: ConfigureBuilder? = configureBuilder
    private var context: Context? = null
    private var card: Card? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var adapter: MiniCardAdapter? = null
    private var listener: MiniCardListener? = null
    private var sourceId: String? = null

    private var viewHolder: MiniCardV2PathwayJourneyViewHolder? = null

    init {
        builder?.also {
            context = builder?.context
            card = builder?.card
            user = builder?.user
            organization = builder?.organization
            adapter = builder?.miniCardAdapter
            listener = builder?.miniCardListener
            // The builder's screenType is kept as sourceId and is used only as the source argument
            // to bindLockState.
            sourceId = builder?.screenType
            // ViewHolder BingValue
            if (builder?.holder is MiniCardV2PathwayJourneyViewHolder) {
                // For any other holder type nothing is bound, and the object stays idle without
                // touching any view.
                viewHolder = builder?.holder as MiniCardV2PathwayJourneyViewHolder
                // fire Call
                bindAll()
            }
        }
    }

    private fun bindCardViews() {
        card?.also {
            if(viewHolder != null){
                // Card Title
                CommonAdapterMethods.bindCardTitle(context, it, viewHolder!!.mTvContent, listener, organization?.id ?: 0)
                // card Image
                val imageUrl = ImageUtil.getCardProfileImageUrl(it)
                // The sharp image and its blurred backdrop are loaded from the same URL, each with
                // its own placeholder drawable.
                ImageUtil.getInstance().loadImageWithRetry(context, imageUrl, viewHolder!!.mIvImage, viewHolder!!.mDrawableImagePlaceHolder, false, user)
                ImageUtil.getInstance().loadBlurredImageWithPlaceholder(context, imageUrl, viewHolder!!.mIvImageBlur, user, viewHolder!!.mDrawableCustomPlaceHolder)
                 // The lambda's it is the clicked view, but onCardClicked ignores it and reports
                 // the card field to the listener.
                 viewHolder!!.mIvImage.setOnClickListener {
                    onCardClicked(it)
                }
                // Badging
                it.badging?.also { badging ->
                    viewHolder!!.mIvBadge.visibility = View.VISIBLE
                    val badgeImageUrl = PresentationUtility.addHttpsPrefix(badging.imageUrl)
                    ImageUtil.getInstance().loadImage(context, badgeImageUrl, viewHolder!!.mIvBadge, false, user)
                } ?: kotlin.run {
                    viewHolder!!.mIvBadge.visibility = View.GONE
                }

                // The match ignores case, so "Pack" and "PACK" both count as packs. For any other
                // card type, mTvCardCount keeps whatever text and visibility it already had.
                if (it.cardType.equals("pack",true)) {
                    if (it.packCount > 0) {
                        viewHolder!!.mTvCardCount.visibility = View.VISIBLE
                        viewHolder!!.mTvCardCount.text = it.packCount.toString()
                    } else {
                        viewHolder!!.mTvCardCount.visibility = View.GONE
                    }
                } else if (it.cardType.equals("journey",true)) {
                    // The section list wins over the packs count. For example, 3 sections and
                    // journeyPacksCount 5 shows "3", while an empty section list with 5 packs
                    // shows "5".
                    if (isNotNullOrEmpty(it.journeySection) || isPositive(it.journeyPacksCount)) {
                        viewHolder!!.mTvCardCount.visibility = View.VISIBLE
                        viewHolder!!.mTvCardCount.text =
                            if (isNotNullOrEmpty(it.journeySection)) it.journeySection.size.toString() else it.journeyPacksCount.toString()
                    } else {
                        viewHolder!!.mTvCardCount.visibility = View.GONE
                    }
                }
                bindProgress(viewHolder!!)
            }
        }
    }

    /**
     * The view argument is unused, and the reported card is the field, not a parameter.
     */
    private fun onCardClicked(v: View?) {
        listener?.onCardAction(this.card)
    }

    private fun applyBackground() {
        viewHolder?.also {
            // The button background is tinted with the active color before handlePaidContent runs
            // with that same button.
            it.mBtnBuyNow.background = DrawableUtil.applyThemeTint(it.mDrawableButtonBackground, it.mColorActive)
            AdapterItemCommonMethod.handlePaidContent(context, it.mClPaidContentParent, it.mPbBuyProgress, it.mBtnBuyNow, card, organization, null, listener, user)
        }
    }

    private fun bindProgress(viewHolder: MiniCardV2PathwayJourneyViewHolder) {
        card?.also {
            // process status
            if (it.completedPercentage in 1..99) {
                viewHolder.mProgressBarContainer.visibility = View.VISIBLE
                viewHolder.mProgressBar.progress = it.completedPercentage
                // The drawable is assigned again on every bind, together with the progress value.
                viewHolder.mProgressBar.progressDrawable = viewHolder.mProgressDrawable
            } else {
                viewHolder.mProgressBarContainer.visibility = View.GONE
            }
        }
    }

    /**
     * The disabled overlay is bound only when the card has a non-null state and a holder exists;
     * otherwise the container is left as it was.
     */
    private fun bindState() {
        card?.also {
            it.state?.also { cardState ->
                if(viewHolder != null){
                    viewHolder!!.mDisableContainer.also { clSuspended ->
                        AdapterItemCommonMethod.bindDisabledState(context, clSuspended, cardState, null, listener)
                    }
                }
            }
        }
    }

    /**
     * The header and footer binder is built from the same builder before any card-specific views
     * are bound.
     */
    private fun bindAll(){
        // Header Footer Common View Binding
        BindMiniCardV2HeaderFooterViewUI(builder)
        // Cards Binding
        bindCardViews()
        applyBackground()
        bindState()
        // Lock card UI
        card?.also {
            // The lock state also receives the builder's journeySectionIndex and the sourceId
            // taken from the screen type.
            viewHolder?.also {viewHolder ->
                AdapterItemCommonMethod.bindLockState(context, viewHolder.mClLockedContainer, viewHolder.mTvLockedMessage, it, user, sourceId, listener, builder?.journeySectionIndex, viewHolder.mLockCardV3Container, viewHolder.mLockCardV3TV,)
            }
        }
    }

}

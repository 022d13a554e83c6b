/*
 * Shows the cards of a pathway in a RecyclerView and binds each row in one of four states: paid,
 * not authorized, sequentially locked or open. The list comes from the pathway card's packData at
 * construction. replacePathwayCard swaps it, updateSmartBiteCard patches one card, and removeCard
 * shrinks it. onBindViewHolder picks the state and passes visual binding to bindCardContent and
 * bindCommonFields. Those use the card type checks to choose between a loaded image, a type
 * placeholder and a hidden media area. Every tap on a row goes to the listener with the whole list
 * and the tapped position.
 */
package com.galvatro.feature.pathwayDetailV2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Assignment
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod
import com.galvatro.feature.bigAndMiniCard.interfaces.CardDeleteCallback
import com.galvatro.feature.cardCreation.CardCreateExtensionUtil
import com.galvatro.feature.pathwayDetailV2.listener.PathwayJourneyDetailV2FragmentListener
import com.galvatro.feature.pathwayDetailV2.viewHolder.PathwayDetailSubCardV2ItemVH
import com.galvatro.util.CardTypeUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.util.ImageDataUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.MarkDownToHtmlUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotEmptyString
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import timber.log.Timber

class PathwayDetailSmartBiteV2Adapter(var context: Context?,
                                      var pathwayCard: Card?,
                                      var user: User?,
                                      var organization: Organization?,
                                      var screenType: String?,
                                      private var listener: PathwayJourneyDetailV2FragmentListener?) : RecyclerView.Adapter<PathwayDetailSubCardV2ItemVH>() {
    /**
     * Holds the rows. It starts empty, and when packData is present it is the same list object as
     * the pathway card's packData, so removals here also change that card's list.
     */
    var cards: MutableList<Card> = ArrayList()

    /**
     * Read-only view of the same list as cards; no copy is made, so later changes to cards show
     * through it.
     */
    val cardItems: List<Card>
        get() = cards

    /**
     * Without packData the adapter keeps the empty list, so getItemCount returns 0 until
     * replacePathwayCard supplies cards.
     */
    init {
        if (pathwayCard?.packData != null) {
            cards = pathwayCard?.packData!!
        }
    }

    /**
     * Sets clickable and enabled together. The bind paths call it with true to undo a false that
     * the not-authorized branch may have left on a recycled holder.
     */
    private fun setViewEnabled(view: View, enable: Boolean) {
        view.isClickable = enable
        view.isEnabled = enable
    }

    /**
     * Decides whether a row gets the media area at all in bindCardContent; any other type has the
     * area hidden. It covers every type in isPlayableCardType and isStreamCardType, plus
     * isPollAssessment, isScorm, isCourse, isMediaText and isVilt.
     */
    private fun isMediaCardType(card: Card): Boolean {
        return CardTypeUtil.isMediaImage(card) ||     CardTypeUtil.isMediaVideo(card) ||   CardTypeUtil.isRolePlay(card) || CardTypeUtil.isMediaLink(card) || CardTypeUtil.isAudioTemplate(card) ||
                CardTypeUtil.isMediaFile(card) ||     CardTypeUtil.isPollAssessment(card) ||    CardTypeUtil.isScorm(card) || CardTypeUtil.isSimpleVideoStream(card) || CardTypeUtil.isCourse(card) ||
                CardTypeUtil.isMediaText(card) || CardTypeUtil.isVilt(card)
    }

    /**
     * Checked only after isMediaCardType has matched and no image URL was found. These types still
     * get a type icon over a plain background instead of a hidden media area.
     */
    private fun isPlayableCardType(card: Card?): Boolean {
        return CardTypeUtil.isMediaImage(card) || CardTypeUtil.isMediaVideo(card) || CardTypeUtil.isRolePlay(card) || CardTypeUtil.isMediaLink(card) || CardTypeUtil.isAudioTemplate(card) ||
                CardTypeUtil.isMediaFile(card) || CardTypeUtil.isSimpleVideoStream(card)
    }

    // A card is reachable only when every card before it is completed or attempted
    private fun isPositionUnlocked(cardPosition: Int): Boolean {
        // Walks cards from index 0 up to cardPosition, counting cards that are completed
        // (TYPE_COMPLETED, ignoring case) or attempted, and stops at the first that is neither.
        // The position is unlocked only if the count reaches cardPosition. Example: cardPosition
        // 3, with card 0 completed, card 1 attempted and card 2 untouched, stops at card 2 with
        // count 2, so the result is false.
        var isUnlocked = false
        // Position 0 has no earlier cards, so it is always unlocked, even when the list is empty.
        if (cardPosition == 0) {
            return true
        }

        // With an empty list any non-zero position stays locked.
        if (cards.isNotNullOrEmpty() && cards.size > 0) {
            var count = 0
            var loop = 0
            // A negative position, such as the -1 a holder reports when it has no adapter
            // position, skips the loop and ends locked, since count 0 differs from it.
            if (cardPosition > 0) {
                // cardPosition must not exceed cards.size; when every earlier card passes, the
                // loop reads up to index cardPosition - 1.
                do {
                    val card = cards[loop++]
                    isUnlocked = Assignment.TYPE_COMPLETED.equals(card.completionState, true) || card.hasAttempted
                    if (!isUnlocked)
                        break
                    count++
                } while (loop < cardPosition)
            }
            isUnlocked = count == cardPosition

        }

        return isUnlocked
    }

    /**
     * Stream types show either the scheduled-stream icon, when the video stream status is
     * upcoming, or the play icon; other media types show neither.
     */
    private fun isStreamCardType(card: Card): Boolean {
        return CardTypeUtil.isSimpleVideoStream(card) || CardTypeUtil.isMediaVideo(card) || CardTypeUtil.isAudioTemplate(card) || CardTypeUtil.isRolePlay(card)
    }

    /**
     * Passes the full card list and the position to the listener rather than the single card;
     * nothing happens when no listener was given.
     */
    private fun onCardClick(card: Card?, pos: Int) {
        if (listener != null)
            listener?.displayCardList(cards, pos)
    }

    /**
     * Fills the fields that every row state shares: a 1-based index (position 0 shows "1"), type,
     * duration, price and level. The not-authorized branch uses only this; the other branches
     * reach it through bindCardContent.
     */
    private fun bindCommonFields(patwayDetailSubCardViewHolder: PathwayDetailSubCardV2ItemVH, position: Int,
                                 card: Card) {
        patwayDetailSubCardViewHolder.mCardIndexTV.text = (position + 1).toString()
        AdapterItemCommonMethod.bindCardType(patwayDetailSubCardViewHolder.mPathwayContentTypeTV, context, card, organization)
        AdapterItemCommonMethod.bindDuration(patwayDetailSubCardViewHolder.mPathwayDurationTV, card, organization, user, context)
        AdapterItemCommonMethod.bindPrice(patwayDetailSubCardViewHolder.mTVPriceLabel, patwayDetailSubCardViewHolder.mTwoStringBinder, context, organization, card)
        AdapterItemCommonMethod.bindCardLevel(context, patwayDetailSubCardViewHolder.mPathwayContentLevelTV, patwayDetailSubCardViewHolder.mPathwayContentLevelDivider,
                card, organization?.enabledBIA, organization)
    }

    /**
     * Binds the media area, the click targets and the title. Every caller passes the same card as
     * cardItem, card and templateTypeCard, and the same holder as both the holder and isCompleted,
     * so icons and drawables come from the holder being bound. The private lock icon is hidden
     * here, so only the not-authorized branch shows it.
     */
    private fun bindCardContent(cardItem: Card, patwayDetailSubCardViewHolder: PathwayDetailSubCardV2ItemVH,
                                position: Int, card: Card, templateTypeCard: Card, isCompleted: PathwayDetailSubCardV2ItemVH) {
        var isMediaImagePresent = false
        patwayDetailSubCardViewHolder.mIVCardPrivateLockIcon.visibility = View.GONE
        bindCommonFields(patwayDetailSubCardViewHolder, position, card)
        AdapterItemCommonMethod.bindCompletionIcon(patwayDetailSubCardViewHolder.mPathwayCompletionStatus, card)

        var imageUrl: String? = null

        // Three outcomes: a loaded image when the type allows one and a URL exists; a type icon on
        // a plain background for playable types without a URL; otherwise the media area is hidden.
        if (isMediaCardType(templateTypeCard)) {

            // HTML cards use their cover image; all others use their profile image.
            imageUrl = if (CardCreateExtensionUtil.isHtmlCard(card)) ImageDataUtil.getCardCoverImageUrl(card) else ImageDataUtil.getCardProfileImageUrl(card)
            if (imageUrl.isNotEmptyString()) {
                patwayDetailSubCardViewHolder.mCardTypePlaceHolderIV.visibility = View.GONE

                // Template type "audio", in any case, gets the audio play icon and everything else
                // the video one. This only picks the drawable; visibility is set below.
                patwayDetailSubCardViewHolder.mVideoAudioPlayIcon.setImageDrawable(if ("audio".equals(templateTypeCard.templateType, true))
                    isCompleted.mAudioPlayIcon else isCompleted.mVideoPlayIcon)

                if (isStreamCardType(card)) {
                    val stream = card.videoStream
                    // A null stream or status counts as not upcoming, so the play icon shows.
                    if ("upcoming".equals(stream?.status, true)) {
                        patwayDetailSubCardViewHolder.mScheduleStreamIcon.visibility = View.VISIBLE
                        patwayDetailSubCardViewHolder.mVideoAudioPlayIcon.visibility = View.GONE
                    } else {
                        patwayDetailSubCardViewHolder.mScheduleStreamIcon.visibility = View.GONE
                        patwayDetailSubCardViewHolder.mVideoAudioPlayIcon.visibility = View.VISIBLE
                    }
                } else {
                    patwayDetailSubCardViewHolder.mScheduleStreamIcon.visibility = View.GONE
                    patwayDetailSubCardViewHolder.mVideoAudioPlayIcon.visibility = View.GONE
                }

                // The same URL feeds both the blurred backdrop and the main image.
                ImageUtil.getInstance().loadBlurredImageWithPlaceholder(context, imageUrl,
                        patwayDetailSubCardViewHolder.mPathwayBlurImageView, user, patwayDetailSubCardViewHolder.mDrawableCustomPlaceHolder)
                ImageUtil.getInstance().loadImage(context, imageUrl, patwayDetailSubCardViewHolder.mPathwayImageView, false, user)
                isMediaImagePresent = true
            } else if (isPlayableCardType(templateTypeCard)) {
                patwayDetailSubCardViewHolder.mCardTypePlaceHolderIV.visibility = View.VISIBLE
                patwayDetailSubCardViewHolder.mPathwayImageView.setImageDrawable(isCompleted.mRectBackgroundDrawable)
                patwayDetailSubCardViewHolder.mCardTypePlaceHolderIV.setImageDrawable(CardTypeUtil.getSubCardTypeDefaultIcon(context, card))
                if (isStreamCardType(card)) {
                    val stream = card.videoStream
                    if ("upcoming".equals(stream?.status, true)) {
                        patwayDetailSubCardViewHolder.mScheduleStreamIcon.visibility = View.VISIBLE
                        patwayDetailSubCardViewHolder.mVideoAudioPlayIcon.visibility = View.GONE
                    } else {
                        patwayDetailSubCardViewHolder.mScheduleStreamIcon.visibility = View.GONE
                        patwayDetailSubCardViewHolder.mVideoAudioPlayIcon.visibility = View.VISIBLE
                    }

                } else {
                    patwayDetailSubCardViewHolder.mScheduleStreamIcon.visibility = View.GONE
                    patwayDetailSubCardViewHolder.mVideoAudioPlayIcon.visibility = View.GONE
                }
                patwayDetailSubCardViewHolder.mVideoAudioPlayIcon.setImageDrawable(if ("audio".equals(templateTypeCard.templateType, true))
                    isCompleted.mAudioPlayIcon else isCompleted.mVideoPlayIcon)
                isMediaImagePresent = true
            } else {
                // Media types that have no image URL and are not playable, such as poll or text
                // cards, lose the media area.
                patwayDetailSubCardViewHolder.mPathwayContentWrapper.visibility = View.GONE
            }
            // Re-enabled and given a listener on every bind, because a recycled holder may still
            // carry the disabled state from the not-authorized branch.
            setViewEnabled(patwayDetailSubCardViewHolder.mPathwayContentWrapper, true)
            // adapterPosition is read when the tap happens, not at bind time, so the listener gets
            // the row's current position.
            patwayDetailSubCardViewHolder.mPathwayContentWrapper.setOnClickListener { onCardClick(card, patwayDetailSubCardViewHolder.adapterPosition) }
        } else {
            patwayDetailSubCardViewHolder.mPathwayContentWrapper.visibility = View.GONE
        }
        setViewEnabled(patwayDetailSubCardViewHolder.mCardTitleTV, true)
        // The title limit is the holder's mMaxLength120 by default and mMaxLength90 when an image
        // or placeholder shares the row.
        var mMaxLength = patwayDetailSubCardViewHolder.mMaxLength120
        // Falls back to the message when the title is empty, so a card that has only a message
        // still shows text.
        val title = if (cardItem.title.isNotEmptyString()) cardItem.title else cardItem.message

        if (title.isNotEmptyString()) {
            if (isMediaImagePresent) {
                mMaxLength = patwayDetailSubCardViewHolder.mMaxLength90
            }
            MarkDownToHtmlUtil.renderWithSeeMore(context, patwayDetailSubCardViewHolder.mCardTitleTV, title, mMaxLength)
        } else {
            // Cleared explicitly so a recycled holder does not keep the previous card's title.
            patwayDetailSubCardViewHolder.mCardTitleTV.text = ""
        }

        patwayDetailSubCardViewHolder.mParentViewContainer.setOnClickListener { onCardClick(card, patwayDetailSubCardViewHolder.adapterPosition) }
        patwayDetailSubCardViewHolder.mCardTitleTV.setOnClickListener { onCardClick(card, patwayDetailSubCardViewHolder.adapterPosition) }
    }

    /**
     * A null card is ignored and the current list is kept; a card without packData empties the
     * list. The whole list is redrawn because its length may change.
     */
    fun replacePathwayCard(pathwayCard: Card?) {
        if (pathwayCard != null) {
            this.pathwayCard = pathwayCard
            cards = pathwayCard.packData ?: ArrayList()
            this.notifyDataSetChanged()
        }
    }

    /**
     * Finds the row with the same id and applies one of two updates. For the not-authorized
     * message, only the message is copied onto the existing card, so its other data stays.
     * Otherwise the new card replaces the old one but keeps the old locked flag. Any exception is
     * caught and logged only once settings have loaded.
     */
    fun updateSmartBiteCard(updatedCard: Card) {
        try {
            if (cards.isNotNullOrEmpty()) {
                var index = 0
                for (card in cards) {
                    if (card.id == updatedCard.id && "You are not authorized to access this card".equals(updatedCard.message, true)) {
                        card.message = updatedCard.message
                        cards[index] = card
                        notifyItemChanged(index, card)
                        break
                    }
                    if (card.id == updatedCard.id) {
                        // locked comes from the existing card, so the replacement cannot change
                        // whether this row is treated as locked.
                        updatedCard.locked = card.locked
                        cards[index] = updatedCard
                        val nextIndex = index + 1
                        // Rows after the updated card are refreshed too, because
                        // isPositionUnlocked for later rows depends on this card's completion. The
                        // count passed is 2 at index 0 and index + 1 otherwise. In a long enough
                        // list, index 0 refreshes rows 0–1 and index 3 refreshes rows 3–6. The
                        // last row has no rows after it and is refreshed alone.
                        if (index < cards.size - 1) {
                            notifyItemRangeChanged(index, if (index == 0) index + 2 else nextIndex)

                        } else {
                            notifyItemChanged(index, updatedCard)
                        }
                        break
                    }
                    // index tracks the loop position because the for-each walks the cards
                    // directly.
                    index++
                }
            }

        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in updateSmartBiteCollection ==>> ${e.message}")
        }
    }

    override fun getItemCount(): Int {
        return cards.size
    }

    override fun onBindViewHolder(patwayDetailSubCardViewHolder: PathwayDetailSubCardV2ItemVH,
                                  position: Int) {
        val card = cards[position]
        if (card != null) {
            // The branches run in order. Paid content comes first, then not-authorized, then the
            // sequential lock, then every other card, with or without a cardType.
            if (PresentationUtility.requiresPurchase(card, organization, user)) {
                // Paid rows hide the lock and paid/private containers and let handlePaidContent
                // drive the buy-now views, then bind the normal content.
                patwayDetailSubCardViewHolder.mLockedCardContainer.visibility = View.GONE
                patwayDetailSubCardViewHolder.mPaidAndPrivateUIContainer.visibility = View.GONE
                patwayDetailSubCardViewHolder.mPaidAndPrivateMessageTV.text = patwayDetailSubCardViewHolder.mPaidContentMessage
                patwayDetailSubCardViewHolder.mBuyNowBtn.background = DrawableUtil.applyThemeTint(patwayDetailSubCardViewHolder.mDrawableButtonBackground, patwayDetailSubCardViewHolder.mColorActive)
                AdapterItemCommonMethod.handlePaidContent(context, patwayDetailSubCardViewHolder.mBuyNowUIContainer, patwayDetailSubCardViewHolder.mPaymentRequestProgressBar,
                        patwayDetailSubCardViewHolder.mBuyNowBtn, card, organization, null, null, user)
                bindCardContent(card, patwayDetailSubCardViewHolder, position, card, card, patwayDetailSubCardViewHolder)
            } else if ("You are not authorized to access this card".equals(card.message, true)) {
                patwayDetailSubCardViewHolder.mPaidAndPrivateUIContainer.visibility = View.GONE
                patwayDetailSubCardViewHolder.mBuyNowUIContainer.visibility = View.GONE
                patwayDetailSubCardViewHolder.mPathwayContentWrapper.visibility = View.GONE
                patwayDetailSubCardViewHolder.mLockedCardContainer.visibility = View.GONE
                // The lock icon is the only visual cue here; the media area and the title are
                // disabled, so taps on them do nothing.
                patwayDetailSubCardViewHolder.mIVCardPrivateLockIcon.visibility = View.VISIBLE
                bindCommonFields(patwayDetailSubCardViewHolder, position, card)
                patwayDetailSubCardViewHolder.mCardTitleTV.text = patwayDetailSubCardViewHolder.mNotAuthorizedCardMessage
                setViewEnabled(patwayDetailSubCardViewHolder.mPathwayContentWrapper, false)
                setViewEnabled(patwayDetailSubCardViewHolder.mCardTitleTV, false)
            } else if (card.locked && !isPositionUnlocked(patwayDetailSubCardViewHolder.adapterPosition)) {
                patwayDetailSubCardViewHolder.mPaidAndPrivateUIContainer.visibility = View.GONE
                patwayDetailSubCardViewHolder.mBuyNowUIContainer.visibility = View.GONE
                patwayDetailSubCardViewHolder.mIVCardPrivateLockIcon.visibility = View.GONE
                // The wrapper is made visible first, but bindCardContent may still hide it for
                // non-media types; mLockedCardContainer shows alongside the normal content.
                patwayDetailSubCardViewHolder.mPathwayContentWrapper.visibility = View.VISIBLE
                patwayDetailSubCardViewHolder.mLockedCardContainer.visibility = View.VISIBLE
                bindCardContent(card, patwayDetailSubCardViewHolder, position, card, card, patwayDetailSubCardViewHolder)
            } else {
                // Open cards reset every state container that a recycled holder might have shown.
                patwayDetailSubCardViewHolder.mPaidAndPrivateUIContainer.visibility = View.GONE
                patwayDetailSubCardViewHolder.mPathwayContentWrapper.visibility = View.VISIBLE
                patwayDetailSubCardViewHolder.mIVCardPrivateLockIcon.visibility = View.GONE
                patwayDetailSubCardViewHolder.mBuyNowUIContainer.visibility = View.GONE
                patwayDetailSubCardViewHolder.mLockedCardContainer.visibility = View.GONE
                bindCardContent(card, patwayDetailSubCardViewHolder, position, card, card, patwayDetailSubCardViewHolder)
            }
        }

    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): PathwayDetailSubCardV2ItemVH {
        // attachToRoot is false because RecyclerView attaches the view itself; passing the parent
        // still gives the item its layout params.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_pathway_detail_subcard_v2_item_view, viewGroup, false)
        return PathwayDetailSubCardV2ItemVH(view)
    }

    /**
     * Removes the first card whose id matches ignoring case; a null cardId or card id matches
     * nothing. The break is needed because removing inside the for-each would make the next
     * iteration throw ConcurrentModificationException. onAllCardsDeleted fires before the redraw
     * when the last card is removed.
     */
    fun removeCard(cardId: String?, cardDeleteCallback: CardDeleteCallback) {
        if (cards.isNotNullOrEmpty()) {
            for (card in cards) {
                if (card.id?.equals(cardId, true) == true) {
                    cards.remove(card)
                    if(cards.isEmpty()) {
                        cardDeleteCallback.onAllCardsDeleted()
                    }
                    notifyDataSetChanged()
                    break
                }
            }
        }
    }
}

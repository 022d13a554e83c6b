package com.galvatro.feature.channelDetailViewAll.view

import android.content.Context
import com.galvatro.domain.feature.card.event.UpdateCardEvent
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.CardInnerModel

/**
 * Screen contract for a channel's full card list: implementers receive loading, result, error and
 * per-card change callbacks, and every message parameter may be null.
 */
interface ChannelDetailViewAllView {

    fun getContext(): Context?

    fun showInfo(message: String?)

    fun showError(errorMessage: String?)

    fun showMessage(message: String?)

    fun showWarning(message: String?)

    fun showFailure(message: String?)

    fun showActionError(message: String?)

    fun showLoading()

    fun hideLoading()

    /** A page of the channel's cards. */
    fun onChannelCardsLoaded(cardList: List<Card>?)

    /** The channel's featured cards. */
    fun showCards(cardList: List<Card>?)

    /** A page of a custom carousel's cards. */
    fun showCards(carouselId: String?, cards: CardInnerModel?)

    fun showCardsError(message: String?)

    fun onCardUpdated(
        card: Card?,
        eventType: UpdateCardEvent.CardUpdateState
    )

    fun onCardChanged(card: Card?)

    fun onCardPinnedChanged(pinned: Boolean, card: Card, channelId: Int)

    fun onPinStatusError(pinned: Boolean, errorMessage: String?)

    fun onCardDeleted(cardId: String?, deletedSuccessfulMessage: String?)

    fun onCardCompletionChanged(card: Card?, isMarkAsCompleteRequest: Boolean)

    fun onCardPromotionChanged(card: Card?, isPromote: Boolean)

    /** The given cards were removed from the channel. */
    fun updateChannelCards(channelId: Int, cardIds: List<String>)
}

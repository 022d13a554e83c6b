package com.galvatro.feature.channelDetailViewAll.view

import android.content.Context
import com.galvatro.domain.feature.card.event.UpdateCardEvent
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.CardInnerModel

/**
 * Screen contract for a channel's full card list: implementers receive loading, result, error and
 * per-card change callbacks, and every message parameter except the toast text may be null.
 */
interface ChannelDetailViewAllView {

    fun onRetry()

    /**
     * Nullable, so callers must handle the view having no context.
     */
    fun getContext(): Context?
    fun showInfo(message: String?)

    fun showError(errorMessage: String?)

    fun showMessage(message: String?)
    fun showWarning(message: String?)

    fun showFailure(message: String?)

    fun dismissDialog()


    fun showLoading()

    fun hideLoading()


    fun showCardList(cardList: List<Card>?)


    fun showCarouselCard(
        carouselId: String?,
        cardInnerModel: CardInnerModel?
    )

    fun onCardUpdated(
        card: Card?,
        eventType: UpdateCardEvent.CardUpdateState
    )

    fun onCardChanged(card: Card?)

    /**
     * Card is non-null here, unlike the other card callbacks.
     */
    fun onCardPinnedChanged(pinned: Boolean, card: Card, channelId: Int)
    fun onPinStatusError(pinned: Boolean, errorMessage: String?)
    fun onCardDeleted(cardId: String?, deletedSuccessfulMessage: String?)
    fun onCardCompletionChanged(card: Card?, isMarkAsCompleteRequest: Boolean)

    fun onCardPromoted(card: Card?, isPromote: Boolean)

    fun showToast(message: String)

    fun showEmptyView()

    fun showChannelDetailCardList(cardList: List<Card>?)

    fun showChannelDetailCardsListError(errorMessage: String?)

    /**
     * Carries the channel and affected card ids so only those cards need handling.
     */
    fun onChannelDetailCardsUpdatedError(channelId: Int, cardIds: List<String>)

    fun onChannelChanged(channel: Int)

}

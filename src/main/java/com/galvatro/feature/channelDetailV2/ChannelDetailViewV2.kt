/*
 * Declares the callbacks a channel detail screen implements. Through them it receives card lists,
 * channel info, followers, carousel content and search results, plus the outcome of subscribe,
 * follow, feature, official, delete and mark-complete actions. Each method is one result
 * notification, and the implementer decides how to render it.
 */
package com.galvatro.feature.channelDetailV2

import com.galvatro.domain.feature.card.event.UpdateCardEvent
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.CardInnerModel
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.Followers
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.SearchChannelCardItem

interface ChannelDetailViewV2 {

    fun showCards(cardList: List<Card>?, cardType: String?)

    fun showMessage(message: String?)

    fun showErrorDialog(errorMessage: String?)

    fun showErrorMessage(errorMessage: String?)

    fun onFilterApplied(didFilterApply: Boolean)

    fun onCarouselCardLoaded(carouselId: String?, cardInnerModel: CardInnerModel?)

    fun onSubscriptionChanged(isUserSubscribedToChannel: Boolean)

    fun showFollowers(followers: Followers?)

    fun showChannelInfo(channel: Channel?)

    /**
     * isFollowingRequest tells a follow from an unfollow; status carries whether it succeeded.
     */
    fun onFollowResult(
        status: Boolean,
        isFollowingRequest: Boolean,
        responseResult: ResponseResult?
    )

    fun onCardUpdated(card: Card?, eventType: UpdateCardEvent.CardUpdateState)

    fun onCardStatusChanged(card: Card?, status: Boolean)

    /**
     * Unlike most callbacks here, the card is non-null and the channel id is passed explicitly.
     */
    fun onCardFeaturedChanged(isFeatured: Boolean, card: Card, channelId: Int)

    fun onCardOfficialStatusChanged(card: Card?, isOfficial: Boolean)

    fun onChannelCardIdsChanged(channelId: Int, cardIds: List<String>)

    fun onFeaturedChanged(isFeatured: Boolean, message: String?)

    /**
     * didFilterApply reports whether a filter shaped these results, as in onFilterApplied.
     */
    fun onSearchResultLoaded(searchItem: SearchChannelCardItem?, didFilterApply: Boolean)

    /**
     * Only the id of the deleted card is passed, not the card itself.
     */
    fun onCardDeleted(cardId: String, deletedSuccessfulMessage: String?)

    fun onCardMarkedComplete(card: Card?, isMarkAsCompleteRequest: Boolean)
}

/*
 * Connects the channel detail screen to its domain use cases. Most public methods start one use
 * case with an inner SingleSubscriber, and that subscriber later passes the outcome to the
 * attached ChannelDetailViewV2. Some methods return the use case's Single so the caller subscribes
 * itself, and a few send results to a callback the caller supplies. setView must be called before
 * results arrive, because subscribers reach the view through a nullable field and drop their
 * output while it is null. Most error paths log through Timber only when
 * EdDataConstant.hasLoadedSettings is true, then report null or a message to the view.
 */
package com.galvatro.feature.channelDetailV2.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.PerActivity
import com.galvatro.domain.exception.DefaultErrorBundle
import com.galvatro.domain.feature.card.event.UpdateCardEvent
import com.galvatro.domain.feature.card.interactor.BookmarkCard
import com.galvatro.domain.feature.card.interactor.LikeCard
import com.galvatro.domain.feature.card.interactor.MarkUserContentCompletions
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions
import com.galvatro.domain.feature.card.interactor.PostContentRating
import com.galvatro.domain.feature.card.interactor.PostPollCardOption
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard
import com.galvatro.domain.feature.card.interactor.UnLikeCard
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase
import com.galvatro.domain.feature.carouselsCards.interactor.GetCarouselsChannelList
import com.galvatro.domain.feature.channel.interactor.ChannelSubscribeUnSubscribeUseCase
import com.galvatro.domain.feature.channel.interactor.FollowChannel
import com.galvatro.domain.feature.channel.interactor.GetChannelFeaturedCardListUseCase
import com.galvatro.domain.feature.channel.interactor.GetChannelFollowersUseCase
import com.galvatro.domain.feature.channel.interactor.GetChannelInfoUseCase
import com.galvatro.domain.feature.channel.interactor.GetChannelStreamCardList
import com.galvatro.domain.feature.channel.interactor.PinnedUnPinnedUseCase
import com.galvatro.domain.feature.channel.interactor.RemoveChannelCardUseCase
import com.galvatro.domain.feature.channel.interactor.UnFollowChannel
import com.galvatro.domain.feature.channelV2.interactor.SearchChannelCardUseCase
import com.galvatro.domain.feature.detailedcard.interactor.ContentAnalyticsUseCase
import com.galvatro.domain.feature.detailedcard.interactor.GetCard
import com.galvatro.domain.feature.offlineAccess.interactor.OfflineContentUseCase
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail
import com.galvatro.domain.feature.pathways.interactor.PublishPathway
import com.galvatro.domain.feature.user.interactor.DeleteCard
import com.galvatro.domain.model.Assignment
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.CardInnerModel
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.Followers
import com.galvatro.domain.model.MarkAsComplete
import com.galvatro.domain.model.PinRequest
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.SearchChannelCardItem
import com.galvatro.domain.model.UserContentCompletion
import com.galvatro.feature.bigAndMinCardV5.extension.LikeAndBookmarkExecute
import com.galvatro.feature.bigAndMinCardV5.extension.PathwayCardInfoSubscription
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiCallback
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback
import com.galvatro.feature.bigAndMinCardV5.listeners.PathwayCardInfoViewCallback
import com.galvatro.feature.channelDetailV2.ChannelDetailViewV2

import java.util.ArrayList

import javax.inject.Inject

import rx.Single
import rx.SingleSubscriber

import timber.log.Timber

/**
 * The injector scopes this to one activity. Every use case is nullable and is reached with ?., so
 * a missing use case makes its method do nothing or return null.
 */
@PerActivity
class ChannelDetailV2Presenter @Inject
constructor(
    private val getChannelInfoUseCase: GetChannelInfoUseCase?,
    private val featuredCardListUseCase: GetChannelFeaturedCardListUseCase?,
    private val channelStreamCardList: GetChannelStreamCardList?,
    private val carouselsChannelList: GetCarouselsChannelList?,
    private val likeCard: LikeCard?,
    private val unLikeCard: UnLikeCard?,
    private val bookmarkCard: BookmarkCard?,
    private val unBookmarkCard: UnBookmarkCard?,
    private val postPollCardOption: PostPollCardOption?,
    private val publishPathway: PublishPathway?,
    private val promoteCard: PromoteCardUseCase?,
    private val unPromoteCard: UnPromoteCardUseCase?,
    private val deleteCard: DeleteCard?,
    private val markUserContentCompletions: MarkUserContentCompletions?,
    private val postContentRating: PostContentRating?,
    private val getCard: GetCard?,
    private val followChannel: FollowChannel?,
    private val unFollowChannel: UnFollowChannel?,
    private val channelFollowers: GetChannelFollowersUseCase?,
    private val markUserContentInCompletions: MarkUserContentInCompletions?,
    private val pathwayDetail: GetPathwayDetail?,
    private val contentAnalytics: ContentAnalyticsUseCase?,
    private val offlineContent: OfflineContentUseCase?,
    private val channelSubscribeUnSubscribe: ChannelSubscribeUnSubscribeUseCase?,
    private val removeChannelCard: RemoveChannelCardUseCase?,
    private val pinnedUnPinned: PinnedUnPinnedUseCase?,
    private val searchChannelCard: SearchChannelCardUseCase?
) {
    // This is the target of every view callback. It is null until setView is called, and this
    // class never sets it back to null.
    private var view: ChannelDetailViewV2? = null

    // Both hooks are empty. Attaching or detaching changes neither the view field nor any running
    // request.
    fun onViewAttached() {}
    fun onViewDetached() {}

    fun setView(channelDetailViewV2: ChannelDetailViewV2) {
        view = channelDetailViewV2
    }

    // Cancels the work of every injected use case, including searchChannelCard, which
    // disposeSearch can also cancel on its own. Call this when the screen is torn down, because
    // the view reference is not cleared here.
    fun disposeAll() {
        getChannelInfoUseCase?.unsubscribe()
        featuredCardListUseCase?.unsubscribe()
        channelStreamCardList?.unsubscribe()
        carouselsChannelList?.unsubscribe()
        likeCard?.unsubscribe()
        unLikeCard?.unsubscribe()
        bookmarkCard?.unsubscribe()
        unBookmarkCard?.unsubscribe()
        postPollCardOption?.unsubscribe()
        publishPathway?.unsubscribe()
        promoteCard?.unsubscribe()
        unPromoteCard?.unsubscribe()
        deleteCard?.unsubscribe()
        markUserContentCompletions?.unsubscribe()
        postContentRating?.unsubscribe()
        getCard?.unsubscribe()
        followChannel?.unsubscribe()
        unFollowChannel?.unsubscribe()
        channelFollowers?.unsubscribe()
        markUserContentInCompletions?.unsubscribe()
        pathwayDetail?.unsubscribe()
        contentAnalytics?.unsubscribe()
        offlineContent?.unsubscribe()
        removeChannelCard?.unsubscribe()
        pinnedUnPinned?.unsubscribe()
        searchChannelCard?.unsubscribe()
        channelSubscribeUnSubscribe?.unsubscribe()
    }

    // Featured cards are delivered through the same showCards callback as stream cards, tagged
    // with cardType. Their subscriber flags each returned card as featured before showing it.
    fun loadFeaturedCards(channelId: Int, cardType: String?, limit: Int, offset: Int) {
        featuredCardListUseCase?.runFetchFeaturedCards(
            GetFeaturedCardSubscriber(cardType),
            channelId,
            cardType,
            limit,
            offset
        )
    }

    // apiType becomes the tag that GetChannelCardSubscriber passes back as the second argument of
    // showCards. The view therefore receives apiType in that slot, not one of cardTypes.
    fun loadChannelCards(
        channelId: Int,
        cardTypes: List<String>?,
        stateList: List<String>?,
        limit: Int,
        offset: Int,
        apiType: String?,
        isFilterByLanguage: Boolean
    ) {
        // The lists are copied into ArrayList instances, so a listOf(...) result reaches the use
        // case with its items.
        channelStreamCardList?.runFetchStreamCards(
            GetChannelCardSubscriber(apiType), channelId,
            limit, offset,
            cardTypes?.let { ArrayList<String>(it) }, stateList?.let { ArrayList<String>(it) },
            isFilterByLanguage
        )

    }

    // A null id is sent as a null string argument; the request is not skipped.
    fun loadChannelInfo(channelId: Int?) {
        getChannelInfoUseCase?.runFetchChannelInfo(GetChannelInfoSubscriber(), channelId?.toString())
    }

    // Unlike unfollowChannel, this calls saveFollowState with the whole Channel and sends nothing
    // to the view from here.
    fun followChannel(channel: Channel?, uid: Int) {
        followChannel?.saveFollowState(channel, uid)
    }

    // Both the bookmark and unbookmark use cases are given to the builder, and isBookmarkRequest
    // is passed as isPositiveAction. The outcome goes to apiRequestCallback, not to the view.
    fun bookmarkCard(
        cardId: String?,
        cardType: String?,
        isBookmarkRequest: Boolean,
        apiRequestCallback: ApiRequestCallback?
    ) {
        LikeAndBookmarkExecute.Builder()
            .bookmarkCardUseCase(bookmarkCard)
            .unBookmarkCardUseCase(unBookmarkCard)
            .cardId(cardId)
            .cardType(cardType)
            .apiRequestCallback(apiRequestCallback)
            .isPositiveAction(isBookmarkRequest)
            .build()
            .executeBookmark()
    }

    // Returns the Single for the caller to subscribe to: true builds a bookmark request and false
    // builds an unbookmark request. Returns null when the matching use case is absent.
    fun requestBookmark(
        cardId: String?,
        cardType: String?,
        isBookmarkRequest: Boolean
    ): Single<ResponseResult>? {
        return if (isBookmarkRequest) bookmarkCard?.bookmarkCard(cardId, cardType) else unBookmarkCard?.buildUnbookmarkSingle(cardId, cardType)
    }

    // carouselsId is both a request argument and the tag the subscriber returns with
    // onCarouselCardLoaded, so each result can be matched to the carousel that requested it. The
    // two trailing string literals are the same on every call.
    fun loadCustomCarousels(
        carouselsId: String?,
        userId: Int,
        uid: Int,
        limit: Int,
        offset: Int,
        isFilterByLanguage: Boolean
    ) {
        carouselsChannelList?.subscribeChannelCards(
            CustomCarouselsChannelListSubscriber(
                carouselsId
            ), userId, uid, carouselsId, limit, offset, isFilterByLanguage, "", "carouselcard"
        )
    }

    // Same pattern as bookmarkCard, with the like and unlike use cases. isLikeRequest is passed as
    // isPositiveAction, and the result goes to apiRequestCallback.
    fun likeCard(
        cardId: String?,
        cardType: String?,
        isLikeRequest: Boolean,
        apiRequestCallback: ApiRequestCallback?
    ) {
        LikeAndBookmarkExecute.Builder()
            .likeCardUseCase(likeCard)
            .unLikeCardUseCase(unLikeCard)
            .cardId(cardId)
            .cardType(cardType)
            .apiRequestCallback(apiRequestCallback)
            .isPositiveAction(isLikeRequest)
            .build()
            .executeLike()
    }

    // The pathway result goes to the given PathwayCardInfoViewCallback through
    // PathwayCardInfoSubscription, not to this presenter's view.
    fun loadPathwayDetail(
        pathwayId: String?,
        pathwayCardInfoViewCallback: PathwayCardInfoViewCallback?
    ) {
        pathwayDetail?.execute(PathwayCardInfoSubscription(pathwayCardInfoViewCallback), pathwayId)
    }

    // Uses the same use case as markCardComplete but returns its Single instead of subscribing. No
    // view update or completionState change happens on this path.
    fun requestMarkAsComplete(
        cardId: String?,
        isMarkAsCompleteV2: Boolean,
        contextType: String?,
        contextId: String?
    ): Single<MarkAsComplete>? {
        return markUserContentInCompletions?.markUserContentInCompletions(cardId, isMarkAsCompleteV2, contextType, contextId)
    }

    // isPromote selects the promote or unpromote use case and is also stored in the subscriber, so
    // the view learns which change finished. A null card?.id is still sent.
    fun promoteCard(card: Card?, isPromote: Boolean) {
        if (isPromote) {
            promoteCard?.execute(PromoteUnPromoteCardSubscriber(card, true), card?.id)
        } else {
            unPromoteCard?.execute(PromoteUnPromoteCardSubscriber(card, false), card?.id)
        }
    }

    // Mirrors requestBookmark: true builds a like Single and false builds an unlike Single.
    // Returns null if the chosen use case is absent.
    fun requestLike(cardId: String?, cardType: String?, isLikeRequest: Boolean): Single<ResponseResult>? {
        return if (isLikeRequest) likeCard?.likeCard(cardId, cardType) else unLikeCard?.buildUnlikeSingle(cardId, cardType)
    }

    // A null cardId sends no request and triggers no callback. Otherwise the id is also kept in
    // the subscriber so that onCardDeleted can name the card; the trailing false is fixed.
    fun deleteCard(cardId: String?, uid: Int, deletedSuccessfulMessage: String?) {
        if (cardId != null) {
            deleteCard?.executeDeleteCard(DeleteCardSubscriber(cardId, deletedSuccessfulMessage), cardId, uid, false)
        }
    }

    // Returns the fetch Single with false fixed as the second argument. The caller subscribes and
    // handles any error.
    fun getCardDetail(cardId: String?, uid: Int): Single<Card>? {
        return getCard?.fetchCard(cardId, false, uid)
    }

    // A null card skips the request. The subscriber keeps the card so it can change that object's
    // completionState on success.
    fun markCardComplete(card: Card?, isMarkAsCompleteV2: Boolean, contextType: String?, contextId: String?) {
        card?.let { markUserContentInCompletions?.subscribeMarkUserContentInCompletions(CardInCompleteApiSubscriber(it), it.id, isMarkAsCompleteV2, contextType, contextId) }
    }

    // Returns the publish Single as is; no view callback is wired here.
    fun publishPathway(cardId: String?): Single<ResponseResult>? {
        return publishPathway?.requestPublish(cardId)
    }

    // The rated card, or null on failure, reaches the view through onCardStatusChanged.
    fun rateContent(userContentCompletion: UserContentCompletion?) {
        postContentRating?.subscribePostContentRating(CardRatingSubscriber(), userContentCompletion)
    }

    // Handles both directions despite its name: true calls the follow use case's runFollow, and
    // false calls the unfollow use case. Either way the view gets onFollowResult with true as the
    // first argument, and on error the result argument is null.
    fun unfollowChannel(channelId: Int, isFollowingRequest: Boolean, uid: Int) {
        if (isFollowingRequest) {
            followChannel?.runFollow(FollowUnFollowChannelSubscriber(isFollowingRequest), channelId, uid)
        } else {
            unFollowChannel?.execute(FollowUnFollowChannelSubscriber(isFollowingRequest), channelId, uid)
        }
    }

    // The fixed values 0 and 10 are always sent after the channel id, and callers cannot change
    // them through this method.
    fun loadFollowers(channelId: Int) {
        channelFollowers?.execute(GetFollowersSubscriber(), channelId, 0, 10)
    }

    // The subscriber only logs, so the view is told nothing on success or failure.
    fun trackContentAnalytics(channelId: String, cardType: String) {
        contentAnalytics?.executeFetchAnalytics(ContentAnalyticsSubscriber(), channelId, cardType)
    }

    // The status goes to the caller's ApiCallback. On error, null is passed as the first argument
    // along with the throwable.
    fun getOfflineStatus(cardId: String?, uid: Int, callback: ApiCallback<Int?>?) {
        offlineContent?.executeGetOfflineCountByKey(OfflineContentStatusSubscriber(callback), cardId, uid)
    }

    // isUserSubscribedToChannel is sent to the use case and is also handed back unchanged to
    // onSubscriptionChanged on success.
    fun subscribeChannel(channelId: Int, isUserSubscribedToChannel: Boolean) {
        channelSubscribeUnSubscribe?.execute(ChannelSubscribeUnsubscribeSubscriber(isUserSubscribedToChannel), channelId, isUserSubscribedToChannel)
    }

    // The channel id and id list are kept in the subscriber, so the view is told exactly which
    // cards the request covered.
    fun removeChannelCards(channelId: Int, cardIds: List<String>) {
        removeChannelCard?.execute(RemoveChannelCardSubscriber(channelId, cardIds), channelId, cardIds)
    }

    // When pinRequest.objectId is null, nothing is sent and no callback fires. The card and
    // channelId are passed only to the subscriber; the use case receives the request and the flag.
    fun pinOrUnpinCard(isPinned: Boolean, pinRequest: PinRequest, channelId: Int, card: Card) {
        pinRequest.objectId?.let {
            pinnedUnPinned?.execute(PinnedUnPinnedSubscriber(isPinned, card, channelId), pinRequest, isPinned)
        }
    }

    // didFilterApply is not sent to the use case. It is held in the subscriber and comes back
    // through onSearchResultLoaded or onFilterApplied.
    fun searchChannelCards(channelId: Int, query: String, offset: Int, limit: Int, cardTypes: List<String>?, cardSubTypes: List<String>?, authorIds: List<Long>?, sourceDisplayNames: List<String>?, fromDates: List<String>?, endDates: List<String>?, isFilterByLanguage: Boolean, didFilterApply: Boolean, isCardStandardizationEnabled: Boolean) {
        searchChannelCard?.execute(SearchChannelCardSubscriber(didFilterApply), channelId, query, offset, limit, cardTypes, cardSubTypes, authorIds, sourceDisplayNames, fromDates, endDates, isFilterByLanguage, isCardStandardizationEnabled)
    }

    // Cancels only the search use case, so a pending search can be dropped without affecting other
    // loads.
    fun disposeSearch() {
        searchChannelCard?.unsubscribe()
    }


    // A failure is reported as showChannelInfo(null), so the view handles both outcomes through
    // one method.
    inner class GetChannelInfoSubscriber : SingleSubscriber<Channel?>() {
        override fun onSuccess(channel: Channel?) {
            view?.showChannelInfo(channel)
        }

        override fun onError(e: Throwable?) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("GetChannelInfoSubscriber onError ==>> " + e?.message)
            view?.showChannelInfo(null)
        }
    }

    // cardType here holds the apiType given to loadChannelCards. On error the view gets a null
    // list with the same tag.
    inner class GetChannelCardSubscriber(val cardType: String?) : SingleSubscriber<List<Card>?>() {

        override fun onSuccess(channelList: List<Card>?) {
            view?.showCards(channelList, cardType)
        }

        override fun onError(e: Throwable?) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("GetChannelCardSubscriber onError ==>> " + e?.message)
            view?.showCards(null, cardType)
        }
    }

    // On success, a null model or a null card list produces no view call at all, while onError
    // does call showCards with null. For example, if three cards come back, all three Card objects
    // are changed to isFeatured = true, and then the same list is shown.
    inner class GetFeaturedCardSubscriber(val cardType: String?) : SingleSubscriber<CardInnerModel?>() {

        override fun onSuccess(cardInnerModel: CardInnerModel?) {
            if (cardInnerModel != null) {
                val cardList: List<Card>? = cardInnerModel.cards
                if (cardList != null) {
                    for (card in cardList) {
                        card.isFeatured = true
                    }

                    view?.showCards(cardList, cardType)

                }
            }
        }

        override fun onError(error: Throwable?) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("GetFeaturedCardSubscriber onError ==>> " + error?.message)
            view?.showCards(null, cardType)
        }
    }

    // onFollowResult always receives true as its first argument. Only the null third argument
    // distinguishes the error path.
    inner class FollowUnFollowChannelSubscriber(val isFollowingRequest: Boolean) : SingleSubscriber<ResponseResult?>() {

        override fun onSuccess(responseResult: ResponseResult?) {
            view?.onFollowResult(true, isFollowingRequest, responseResult)
        }

        override fun onError(error: Throwable?) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("FollowUnFollowChannelSubscriber onError ==>> " + error?.message)
            view?.onFollowResult(true, isFollowingRequest, null)
        }

    }

    // The carousel id captured at creation is returned on both paths; on failure the model is
    // null.
    inner class CustomCarouselsChannelListSubscriber(private val carouselId: String?) : SingleSubscriber<CardInnerModel?>() {

        override fun onSuccess(cardInnerModel: CardInnerModel?) {
            view?.onCarouselCardLoaded(carouselId, cardInnerModel)
        }

        override fun onError(e: Throwable?) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("CustomCarouselsChannelListSubscriber onError ==>> " + e?.message)
            view?.onCarouselCardLoaded(carouselId, null)
        }
    }

    // Errors are not logged here. DefaultErrorBundle gets the throwable only if it is an Exception
    // and gets null otherwise; its message goes to showErrorMessage.
    inner class PromoteUnPromoteCardSubscriber(val card: Card?, val isPromote: Boolean) : SingleSubscriber<ResponseResult?>() {

        override fun onSuccess(responseResult: ResponseResult?) {
            if (EdDataConstant.hasLoadedSettings) Timber.e("PromoteCardSubscriber onSuccess ==>> ")
            view?.onCardOfficialStatusChanged(card, isPromote)
        }

        override fun onError(e: Throwable) {
            view?.showErrorMessage(DefaultErrorBundle(e as? Exception).message)
        }
    }

    // Success ignores the response content and reports only the captured id and message.
    inner class DeleteCardSubscriber(val cardId: String, val deletedSuccessfulMessage: String?) : SingleSubscriber<ResponseResult>() {

        override fun onSuccess(responseResult: ResponseResult) {
            view?.onCardDeleted(cardId, deletedSuccessfulMessage)
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("deleteCardSubscriber onError ==>> " + e.message)
            view?.showErrorMessage(DefaultErrorBundle(e as? Exception).message)
        }
    }

    // On success the card is reset to Assignment.TYPE_INITIALIZED and then reported twice: first
    // as a CARD_COMPLETE_EVENT update, then through onCardMarkedComplete with false. Failures are
    // only logged, and the view is not told.
    inner class CardInCompleteApiSubscriber(var card: Card) : SingleSubscriber<MarkAsComplete?>() {

        override fun onSuccess(markAsComplete: MarkAsComplete?) {
            card.completionState = Assignment.TYPE_INITIALIZED
            view?.onCardUpdated(card, UpdateCardEvent.CardUpdateState.CARD_COMPLETE_EVENT)
            view?.onCardMarkedComplete(card, false)
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in GetCardCompleteApiSubscriber : " + e.message)
        }
    }

    // Success forwards the returned card with true; failure sends null with false.
    inner class CardRatingSubscriber : SingleSubscriber<Card?>() {

        override fun onSuccess(card: Card?) {
            view?.onCardStatusChanged(card, true)
        }

        override fun onError(error: Throwable?) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("CardRatingSubscriber ==>> Error : " + error?.message)
            view?.onCardStatusChanged(null, false)
        }
    }

    // An error shows null followers, so one view method covers both outcomes.
    inner class GetFollowersSubscriber : SingleSubscriber<Followers>() {
        override fun onSuccess(followers: Followers?) {
            view?.showFollowers(followers)
        }

        override fun onError(error: Throwable?) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("inside GetFollowersSubscriber() Error ==> " + error?.message)
            view?.showFollowers(null)
        }

    }

    inner class ContentAnalyticsSubscriber : SingleSubscriber<ResponseResult?>() {
        override fun onSuccess(responseResult: ResponseResult?) {
            if (EdDataConstant.hasLoadedSettings) Timber.d("ContentAnalyticsSubscriber onSuccess ==>> ")
        }

        override fun onError(error: Throwable?) {
            if (EdDataConstant.hasLoadedSettings) Timber.e("inside ContentAnalyticsSubscriber Error: " + error?.message)
        }
    }

    // Connects the Single to the caller's ApiCallback; when the callback is null, the result is
    // dropped.
    inner class OfflineContentStatusSubscriber(private val callback: ApiCallback<Int?>?) : SingleSubscriber<Int?>() {
        override fun onSuccess(downloadStatus: Int?) {
            callback?.onSuccess(downloadStatus)
        }

        override fun onError(error: Throwable) {
            callback?.onError(null, error)
        }
    }

    // Success returns the flag given at construction. An error shows the exception message in a
    // dialog and does not call onSubscriptionChanged.
    inner class ChannelSubscribeUnsubscribeSubscriber(val isUserSubscribed: Boolean) : SingleSubscriber<ResponseResult>() {
        override fun onSuccess(responseResult: ResponseResult?) {
            if (EdDataConstant.hasLoadedSettings) Timber.d("ChannelSubscribeUnsubscribeSubscriber onSuccess")
            view?.onSubscriptionChanged(isUserSubscribed)
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.hasLoadedSettings) Timber.e("ChannelSubscribeUnsubscribeSubscriber onError ==>> " + e.message)
            view?.showErrorDialog(e.message)
        }
    }

    // A null response is not reported: the view is neither updated nor shown a message. An error
    // shows its message through showMessage.
    inner class RemoveChannelCardSubscriber(private val channelId: Int, private val cardIds: List<String>) : SingleSubscriber<ResponseResult>() {
        override fun onSuccess(result: ResponseResult?) {
            if (null != result) {
                view?.onChannelCardIdsChanged(channelId, cardIds)
            }
        }

        override fun onError(error: Throwable?) {
            if (EdDataConstant.hasLoadedSettings) Timber.e("inside onError of RemoveChannelCardSubscriber ==> Error : " + error?.message)
            view?.showMessage(error?.message)
        }
    }

    // On a non-null response, the caller's Card object is changed in place, with isFeatured set to
    // isPinned, before the view is told through onCardFeaturedChanged.
    inner class PinnedUnPinnedSubscriber(private val isPinned: Boolean, private val card: Card, private val channelId: Int) : SingleSubscriber<ResponseResult>() {
        override fun onSuccess(value: ResponseResult?) {
            var isFeatureChanged = false
            if (value != null) {
                card.isFeatured = isPinned
                view?.onCardFeaturedChanged(isPinned, card, channelId)
                isFeatureChanged = true
            }
            // An empty response is reported to the view as a failed pin change
            if (!isFeatureChanged) view?.onFeaturedChanged(isPinned, null)
        }

        override fun onError(error: Throwable?) {
            if (EdDataConstant.hasLoadedSettings) Timber.e("inside onError of PinnedUnPinnedSubscriber ==> Error : " + error?.message)
            view?.onFeaturedChanged(isPinned, error?.message)
        }
    }

    // An error calls onFilterApplied with only the flag, not onSearchResultLoaded, so no search
    // item is delivered on failure.
    inner class SearchChannelCardSubscriber(val didFilterApply: Boolean) : SingleSubscriber<SearchChannelCardItem>() {
        override fun onSuccess(searchItem: SearchChannelCardItem?) {
            view?.onSearchResultLoaded(searchItem, didFilterApply)
        }

        override fun onError(error: Throwable?) {
            if (EdDataConstant.hasLoadedSettings) Timber.e("inside onError of SearchChannelCardSubscriber ==> Error : " + error?.message)
            view?.onFilterApplied(didFilterApply)
        }
    }

}

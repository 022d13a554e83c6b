/*
 * Presenter that sits between a channel "view all" screen and the domain use cases: it loads
 * channel stream, featured and custom carousel cards, and runs per-card actions such as pin,
 * remove, like, bookmark, dismiss, complete, delete, promote and publish. Most public methods hand
 * a use case an inner SingleSubscriber, and that subscriber later reports the outcome to the
 * attached view. Some methods instead pass an external callback or return an unsubscribed Single
 * to the caller. attachView must run first, because every subscriber reaches the view through a
 * nullable field. cancelAllRequests is the single teardown point for pending use case work.
 */
package com.galvatro.feature.channelDetailViewAll.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.exception.DefaultErrorBundle
import com.galvatro.domain.feature.assignment.interactor.DismissAssignmentUseCase
import com.galvatro.domain.feature.card.event.UpdateCardEvent
import com.galvatro.domain.feature.card.interactor.BookmarkCard
import com.galvatro.domain.feature.card.interactor.LikeCard
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard
import com.galvatro.domain.feature.card.interactor.UnLikeCard
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase
import com.galvatro.domain.feature.carouselsCards.interactor.GetCarouselsChannelList
import com.galvatro.domain.feature.channel.interactor.GetChannelFeaturedCardListUseCase
import com.galvatro.domain.feature.channel.interactor.GetChannelStreamCardList
import com.galvatro.domain.feature.channel.interactor.PinnedUnPinnedUseCase
import com.galvatro.domain.feature.channel.interactor.RemoveChannelCardUseCase
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail
import com.galvatro.domain.feature.pathways.interactor.PublishPathway
import com.galvatro.domain.feature.user.interactor.DeleteCard
import com.galvatro.domain.model.Assignment
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.CardInnerModel
import com.galvatro.domain.model.MarkAsComplete
import com.galvatro.domain.model.PinRequest
import com.galvatro.domain.model.ResponseResult
import com.galvatro.feature.bigAndMinCardV5.extension.LikeAndBookmarkExecute
import com.galvatro.feature.bigAndMinCardV5.extension.PathwayCardInfoSubscription
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback
import com.galvatro.feature.bigAndMinCardV5.listeners.PathwayCardInfoViewCallback
import com.galvatro.feature.channelDetailViewAll.view.ChannelDetailViewAllView
import javax.inject.Inject
import rx.Single
import rx.SingleSubscriber
import timber.log.Timber

/**
 * Every dependency is nullable, and each call goes through a safe call, so a missing use case
 * turns the matching method into a silent no-op with no callback to the view.
 */
class ChannelDetailViewAllPresenter @Inject
constructor(
    private val mGetChannelCarouselListUseCase: GetChannelStreamCardList?,
    private val mGetFeaturedCardUseCase: GetChannelFeaturedCardListUseCase?,
    private val mGetChannelsCustomCarouselsListUseCase: GetCarouselsChannelList?,
    private val mLikeCardUseCase: LikeCard?,
    private val mUnLikeCardUseCase: UnLikeCard?,
    private val mBookmarkCardUseCase: BookmarkCard?,
    private val mUnBookmarkCardUseCase: UnBookmarkCard?,
    private val mGetPathwayDetailUseCase: GetPathwayDetail?,
    private val mMarkUserContentInCompletionsUseCase: MarkUserContentInCompletions?,
    private val mDeleteCardUseCase: DeleteCard?,
    private val mPublishPathwayUseCase: PublishPathway?,
    private val mPromoteCardUseCase: PromoteCardUseCase?,
    private val mUnPromoteCardUseCase: UnPromoteCardUseCase?,
    private val mRemoveChannelCardUseCase: RemoveChannelCardUseCase?,
    private val mPinnedUnPinnedUseCase: PinnedUnPinnedUseCase?,
    private val mDismissAssignmentUseCase: DismissAssignmentUseCase?) {
    // Set by attachView. All subscriber callbacks use safe calls on it, so results that arrive
    // before any view is attached are dropped without error.
    private var view: ChannelDetailViewAllView? = null

    /**
     * Load ChannelStream Cards.
     *
     * @param channelId      Channel Id
     * @param cardTypes      card types to load
     * @param isLoaderRequired boolean for Showing Loader
     */
    fun loadChannelCards(channelId: Int, cardTypes: List<String>?, stateList: ArrayList<String>?, isLoaderRequired: Boolean, limit: Int, offset: Int, isFilterByLanguage: Boolean) {
        // The loader is shown before the request starts; both GetChannelCardSubscriber callbacks
        // hide it again on success or failure.
        if (isLoaderRequired)
            view?.showLoading()
        // cardTypes is copied into an ArrayList here, so any List reaches the use case with the
        // given types.
        mGetChannelCarouselListUseCase?.runFetchStreamCards(GetChannelCardSubscriber(), channelId, limit, offset, cardTypes?.let { ArrayList(it) }, stateList, isFilterByLanguage)
    }

    fun loadCustomCarousels(carouselsId: String?, userId: Int, uid: Int, limit: Int, offset: Int, isFilterByLanguage: Boolean, isLoaderRequired: Boolean) {
        if (isLoaderRequired)
            view?.showLoading()
        // carouselsId is given both to the use case and to the subscriber, so the result can be
        // handed back to the view tagged with the carousel it belongs to.
        mGetChannelsCustomCarouselsListUseCase?.subscribeChannelCards(CustomCarouselsChannelListSubscriber(carouselsId), userId, uid, carouselsId, limit, offset, isFilterByLanguage, "", "")
    }

    /**
     * Pinned and Unpinned Card for Carousel View.
     *
     * @param isPinned   boolean of Pinned and Unpinned
     * @param pinRequest PinRequest of card
     * @param channelId  channel the card belongs to
     * @param card       card for pinned and unpinned
     */
    fun pinOrUnpinCard(isPinned: Boolean, pinRequest: PinRequest, channelId: Int, card: Card) {
        // A request whose objectId is null is skipped entirely, and the view gets no pinned or
        // error callback for it.
        if (pinRequest.objectId != null)
            mPinnedUnPinnedUseCase?.execute(PinnedUnPinnedSubscriber(isPinned, card, channelId), pinRequest, isPinned)
    }

    // The same channelId and cardIds are captured by the subscriber so the view can drop exactly
    // those cards once the removal succeeds.
    fun removeChannelCards(channelId: Int, cardIds: List<String>) {
        mRemoveChannelCardUseCase?.execute(RemoveChannelCardSubscriber(channelId, cardIds), channelId, cardIds)
    }

    fun loadFeaturedCards(channelId: Int, cardType: String?, limit: Int, offset: Int) {
        // No loader is shown for featured cards, and GetFeaturedCardSubscriber never touches the
        // loader either.
        mGetFeaturedCardUseCase?.runFetchFeaturedCards(GetFeaturedCardSubscriber(), channelId, cardType, limit, offset)
    }

    fun executeLikeRequest(cardId: String?, cardType: String?, isLikeRequest: Boolean, apiRequestCallback: ApiRequestCallback?) {
        // Both the like and unlike use cases are handed over together with isPositiveAction, and
        // the outcome goes to apiRequestCallback rather than to the view.
        LikeAndBookmarkExecute.Builder()
            .likeCardUseCase(mLikeCardUseCase)
            .unLikeCardUseCase(mUnLikeCardUseCase)
            .cardId(cardId)
            .cardType(cardType)
            .apiRequestCallback(apiRequestCallback)
            .isPositiveAction(isLikeRequest)
            .build().executeLike()
    }

    fun executeBookmarkRequest(cardId: String?, cardType: String?, isBookmarkRequest: Boolean, apiRequestCallback: ApiRequestCallback?) {
        // Mirrors executeLikeRequest, but with the bookmark pair and executeBookmark.
        LikeAndBookmarkExecute.Builder()
            .bookmarkCardUseCase(mBookmarkCardUseCase)
            .unBookmarkCardUseCase(mUnBookmarkCardUseCase)
            .cardId(cardId)
            .cardType(cardType)
            .apiRequestCallback(apiRequestCallback)
            .isPositiveAction(isBookmarkRequest)
            .build().executeBookmark()
    }

    fun dismissAssignment(card: Card?, uid: Int) {
        // A null card starts no request and produces no view callback.
        if (card != null) {
            card.let { mDismissAssignmentUseCase?.runRequest(DismissAssignmentSubscriber(it), Integer.valueOf(it.id), uid) }
        }
    }

    fun loadPathwayDetail(pathwayId: String?, pathwayCardInfoViewCallback: PathwayCardInfoViewCallback?) {
        // The pathway detail result is routed to pathwayCardInfoViewCallback through
        // PathwayCardInfoSubscription, not to the attached view.
        mGetPathwayDetailUseCase?.execute(PathwayCardInfoSubscription(pathwayCardInfoViewCallback), pathwayId)
    }

    fun markAsComplete(card: Card?, isMarkAsCompleteV2: Boolean, contextType: String?, contextId: String?) {
        // A null card is ignored. The card object itself is kept by the subscriber, which mutates
        // it in place on success.
        if (card != null) {
            mMarkUserContentInCompletionsUseCase?.subscribeMarkUserContentInCompletions(CardInCompleteApiSubscriber(card), card.id, isMarkAsCompleteV2, contextType, contextId)
        }
    }


    fun deleteCard(cardId: String?, uid: Int, deletedSuccessfulMessage: String?) {
        mDeleteCardUseCase?.executeDeleteCard(DeleteCardSubscriber(cardId, deletedSuccessfulMessage), cardId, uid, false)
    }

    fun promoteOrUnpromoteCard(card: Card?, isPromote: Boolean) {
        // card may be null. Then a null id is sent and the subscriber later reports a null card to
        // the view. The subscriber also keeps isPromote so the view learns which direction
        // succeeded.
        if (isPromote) {
            mPromoteCardUseCase?.execute(PromoteUnPromoteCardSubscriber(card, isPromote), card?.id)
        } else {
            mUnPromoteCardUseCase?.execute(PromoteUnPromoteCardSubscriber(card, isPromote), card?.id)
        }
    }

    fun publishPathway(cardId: String?): Single<ResponseResult>? {
        // Returns the Single without subscribing, so nothing is sent until the caller subscribes;
        // the result is null when the use case is absent.
        return mPublishPathwayUseCase?.requestPublish(cardId)
    }


    fun requestBookmark(cardId: String?, cardType: String?, isBookmarkRequest: Boolean): Single<ResponseResult>? {
        // true builds a bookmark Single and false an unbookmark Single; either way the caller must
        // subscribe, and null comes back if the chosen use case is missing.
        return if (isBookmarkRequest) {
            mBookmarkCardUseCase?.let { it.bookmarkCard(cardId, cardType) }
        } else {
            mUnBookmarkCardUseCase?.buildUnbookmarkSingle(cardId, cardType)
        }
    }

    // Every use case injected into the constructor is unsubscribed here.
    fun cancelAllRequests() {
        mGetChannelCarouselListUseCase?.unsubscribe()
        mGetFeaturedCardUseCase?.unsubscribe()
        mLikeCardUseCase?.unsubscribe()
        mUnLikeCardUseCase?.unsubscribe()
        mBookmarkCardUseCase?.unsubscribe()
        mUnBookmarkCardUseCase?.unsubscribe()
        mGetPathwayDetailUseCase?.unsubscribe()
        mMarkUserContentInCompletionsUseCase?.unsubscribe()
        mDeleteCardUseCase?.unsubscribe()
        mPublishPathwayUseCase?.unsubscribe()
        mPromoteCardUseCase?.unsubscribe()
        mUnPromoteCardUseCase?.unsubscribe()
        mRemoveChannelCardUseCase?.unsubscribe()
        mPinnedUnPinnedUseCase?.unsubscribe()
        mGetChannelsCustomCarouselsListUseCase?.unsubscribe()
        mDismissAssignmentUseCase?.unsubscribe()
    }


    // The view is stored here and is what every inner subscriber reports to.
    fun attachView(view: ChannelDetailViewAllView) {
        this.view = view
    }

    fun onStart() {
    }

    fun detachView() {
    }

    // Inner classes so each subscriber can read the presenter's current view when its callback
    // fires.
    inner class GetChannelCardSubscriber : SingleSubscriber<List<Card>>() {

        override fun onSuccess(channelCardList: List<Card>?) {
            view?.hideLoading()
            view?.onChannelCardsLoaded(channelCardList)
        }

        override fun onError(e: Throwable?) {
            // Logging happens only after settings have loaded; the view is told of the error
            // either way.
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("GetChannelCardSubscriber " + "onError ==>> " + e?.message)
            }
            view?.hideLoading()
            // Stream-card failures go to showInfo, while custom carousel failures go to
            // showWarning.
            view?.showInfo(e?.message)
        }

    }

    inner class CustomCarouselsChannelListSubscriber(private val mCarouselId: String?) : SingleSubscriber<CardInnerModel>() {

        /**
         * hideLoading always runs, even if isLoaderRequired was false when the load started.
         */
        override fun onSuccess(cardInnerModel: CardInnerModel?) {
            view?.hideLoading()
            view?.showCards(mCarouselId, cardInnerModel)
        }

        override fun onError(e: Throwable?) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("CustomCarouselsChannelListSubscriber " + "onError ==>> " + e?.message)
            }
            view?.hideLoading()
            view?.showWarning(e?.message)
        }

    }

    inner class GetFeaturedCardSubscriber : SingleSubscriber<CardInnerModel>() {
        /**
         * Featured-card failures are only logged, and the view is not informed.
         */
        override fun onError(error: Throwable?) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("GetFeaturedCardSubscriber " + "onError ==>> " + error?.message)
            }

        }


        override fun onSuccess(cardInnerModel: CardInnerModel?) {
            // Only the card list is passed on, without a carousel id, unlike
            // CustomCarouselsChannelListSubscriber.
            view?.showCards(cardInnerModel?.cards)
        }
    }

    inner class PinnedUnPinnedSubscriber(private val isPinned: Boolean, private val card: Card, private val channelId: Int) : SingleSubscriber<ResponseResult>() {
        override fun onError(error: Throwable?) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("inside onError of PinnedUnPinnedSubscriber ==> " + "Error : " + error?.message)
            }
            view?.onPinStatusError(isPinned, error?.message)
        }

        override fun onSuccess(value: ResponseResult?) {
            // A null result counts as failure and reaches onPinStatusError with a null message.
            if (value != null) {
                // The card is updated in place before the view is notified, so the view receives
                // the already-flipped isFeatured value.
                card.isFeatured = isPinned
                view?.onCardPinnedChanged(isPinned, card, channelId)
            } else {
                view?.onPinStatusError(isPinned, null)
            }
        }
    }

    // mCard may be null. The view is still told onCardChanged, with null in that case.
    inner class DismissAssignmentSubscriber(val mCard: Card?) : SingleSubscriber<ResponseResult?>() {
        override fun onError(e: Throwable?) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception in DismissAssignmentSubscriber: " + e?.message)
            }
            view?.showError(e?.message)
        }

        override fun onSuccess(responseResult: ResponseResult?) {
            mCard?.let { it.isAssigned = false }
            view?.onCardChanged(mCard)
        }
    }

    inner class RemoveChannelCardSubscriber(private val channelId: Int, private val cardIds: List<String>) : SingleSubscriber<ResponseResult>() {
        override fun onError(error: Throwable?) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("inside onError of RemoveChannelCardSubscriber ==> " + "Error : " + error?.message)
            }
            view?.showFailure(error?.message)
        }

        override fun onSuccess(result: ResponseResult?) {
            // A null result leaves the view unnotified: no update and no failure message.
            if (result != null) {
                view?.updateChannelCards(channelId, cardIds)
            }
        }
    }

    inner class CardInCompleteApiSubscriber(var card: Card) : SingleSubscriber<MarkAsComplete>() {


        /**
         * Failures are only logged. The card and the view are left unchanged.
         */
        override fun onError(e: Throwable) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in " + "GetCardCompleteApiSubscriber : " + e.message)
            }
        }

        override fun onSuccess(markAsComplete: MarkAsComplete?) {
            // The card's completion state is reset to Assignment.TYPE_INITIALIZED before both view
            // callbacks, so they see the changed card.
            card.completionState = Assignment.TYPE_INITIALIZED
            view?.onCardUpdated(card, UpdateCardEvent.CardUpdateState.CARD_COMPLETE_EVENT)
            view?.onCardCompletionChanged(card, false)
        }

    }

    inner class PromoteUnPromoteCardSubscriber(val card: Card?, val isPromote: Boolean) : SingleSubscriber<ResponseResult>() {

        override fun onError(e: Throwable?) {
            // Only Exceptions are forwarded; any other Throwable becomes null through the safe
            // cast before DefaultErrorBundle builds the message.
            view?.showCardsError(DefaultErrorBundle(e as? Exception).getMessage())
        }

        override fun onSuccess(responseResult: ResponseResult?) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("PromoteCardSubscriber " + "onSuccess ==>> ")
            }
            // card and isPromote come from the call that started the request, so the view learns
            // which card changed and in which direction.
            view?.onCardPromotionChanged(card, isPromote)
        }
    }

    // cardId and the success message are captured at request time and returned unchanged on
    // success.
    inner class DeleteCardSubscriber(private val cardId: String?, private val deletedSuccessfulMessage: String?) : SingleSubscriber<ResponseResult>() {

        override fun onError(e: Throwable?) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("deleteCardSubscriber " + "onError ==>> " + e?.message)
            }
            view?.showMessage(e?.message)
        }

        override fun onSuccess(responseResult: ResponseResult) {
            view?.onCardDeleted(cardId, deletedSuccessfulMessage)
        }
    }

}

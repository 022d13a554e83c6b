/*
 * Drives a card's rating and completion controls: posting a rating, marking the card complete or
 * incomplete, and fetching contributor users. Each action hands a use case an inner subscriber
 * that forwards the outcome to the view set through setCardContentRatingContainerView, and
 * callbacks arriving before that are dropped. updateUserList fans a contributor list out into one
 * GetUser request per user on the io scheduler. Error logging only happens once
 * EdDataConstant.hasLoadedSettings is true.
 */
package com.galvatro.feature.card.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.card.interactor.MarkUserContentCompletions
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions
import com.galvatro.domain.feature.card.interactor.PostContentRating
import com.galvatro.domain.feature.user.interactor.GetUser
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.MarkAsComplete
import com.galvatro.domain.model.User
import com.galvatro.domain.model.UserContentCompletion
import com.galvatro.feature.card.CardContentRatingContainerView

import javax.inject.Inject

import rx.Observable
import rx.SingleSubscriber
import rx.Subscriber
import rx.schedulers.Schedulers

import timber.log.Timber

/**
 * getUserUseCase is used only by updateUserList and its GetUserSubscriber; the other three drive
 * rating and completion.
 */
class CardContentRatingContainerPresenter @Inject constructor(private val postContentRatingUseCase: PostContentRating?,
                                                              private val markUserContentCompletionsUseCase: MarkUserContentCompletions?,
                                                              private val markUserContentInCompletionsUseCase: MarkUserContentInCompletions?,
                                                              private val getUserUseCase: GetUser?)
{

    private var cardContentRatingContainerView: CardContentRatingContainerView? = null

    /**
     * getUserUseCase is not cancelled here, so user fetches started by updateUserList can still
     * reach the view after this call.
     */
    fun unsubscribe()
    {
        postContentRatingUseCase?.unsubscribe()
        markUserContentCompletionsUseCase?.unsubscribe()
        markUserContentInCompletionsUseCase?.unsubscribe()
    }

    fun rateContent(userContentCompletion: UserContentCompletion)
    {
        postContentRatingUseCase?.subscribePostContentRating(ContentRatingSubscriber(), userContentCompletion)
    }

    fun markAsComplete(card: Card?, userContentCompletion: UserContentCompletion, isMarkAsCompleteV2: Boolean, contextType: String?, contextId: String?)
    {
        // A null card starts no request and produces no view callback; the non-null card is
        // captured in the subscriber so the view gets it back with the result.
        card?.let {
            markUserContentCompletionsUseCase?.subscribeMarkUserContentCompletions(MarkAsCompleteSubscriber(it),
                    userContentCompletion, isMarkAsCompleteV2, contextType, contextId)
        }
    }

    fun markAsIncomplete(cardId: String?, isMarkAsCompleteV2: Boolean, contextType: String?, contextId: String?)
    {
        // Likewise a null cardId skips the request entirely.
        cardId?.let {
            markUserContentInCompletionsUseCase?.subscribeMarkUserContentInCompletions(MarkAsIncompleteSubscriber(), it,
                    isMarkAsCompleteV2, contextType, contextId)
        }
    }


    fun setCardContentRatingContainerView(cardContentRatingContainerView: CardContentRatingContainerView)
    {
        this.cardContentRatingContainerView = cardContentRatingContainerView
    }

    inner class ContentRatingSubscriber : SingleSubscriber<Card>()
    {
        override fun onSuccess(card: Card?)
        {
            // The card may be null and is passed on unchecked.
            cardContentRatingContainerView?.onContentRated(card)

        }

        override fun onError(error: Throwable)
        {
            cardContentRatingContainerView?.onContentRatingError()
        }
    }

    inner class MarkAsCompleteSubscriber(private val card: Card) : SingleSubscriber<MarkAsComplete>()
    {
        override fun onSuccess(markAsComplete: MarkAsComplete?)
        {
            cardContentRatingContainerView?.onMarkedAsComplete(card,markAsComplete)
        }

        override fun onError(error: Throwable)
        {
            // The error message may be null and is forwarded to the view as it is.
            if (EdDataConstant.hasLoadedSettings) Timber.e("inside onError of MarkAsCompleteSubscriber of DetailedCardPresenter ---> Error : ${error.message}")
            cardContentRatingContainerView?.onMarkAsCompleteError(error.message)
        }
    }

    inner class MarkAsIncompleteSubscriber : SingleSubscriber<MarkAsComplete>()
    {
        override fun onSuccess(markAsComplete: MarkAsComplete?)
        {
            cardContentRatingContainerView?.onMarkedAsIncomplete(markAsComplete)
        }

        override fun onError(e: Throwable)
        {
            if (EdDataConstant.hasLoadedSettings) Timber.e("Exception caught in GetCardCompleteApiSubscriber : ${e.message}")
            cardContentRatingContainerView?.onMarkAsIncompleteError(e.message)
        }
    }

    fun updateUserList(contributors : List<User>?){

        // The try only catches what is thrown while the chain is assembled and subscribed; because
        // emission runs on the io scheduler, failures after that arrive in onError instead.
        try {
            Observable.from(contributors)
                .subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .subscribe(object : Subscriber<User>(){
                    override fun onCompleted() {
                    }

                    override fun onError(e : Throwable) {
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("Error caught in updateUserList onError ==>> ${e.message}")
                        }
                    }

                    override fun onNext(t: User?) {
                        // Each contributor starts its own GetUser request with a fresh subscriber,
                        // so three contributors lead to three separate onUserFetched calls, in
                        // whatever order they complete.
                        getUserUseCase?.subscribeUser(GetUserSubscriber(), t?.id.toString(), false)
                    }
                })
        }catch (e : Throwable){
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in updateUserList ==>> ${e.message}")
            }
        }
    }

    fun onStart()
    {

    }

    fun onStop()
    {

    }

    inner class GetUserSubscriber : SingleSubscriber<User>()
    {
        override fun onSuccess(user: User)
        {
            cardContentRatingContainerView?.onUserFetched(user)
        }

        override fun onError(e: Throwable)
        {
            // A failed fetch is only logged; the view is never told, so that contributor is simply
            // missing from the results.
            if(EdDataConstant.hasLoadedSettings){
                Timber.e("Exception Caught GetUserSubscriber ==>> ${e.message}")
            }
        }
    }
}

/*
 * Presenter for the multi-question quiz detail screen, adding content rating, marking as complete
 * or incomplete, and report download on top of the shared card detail presenter. Each public
 * action checks its input and then starts a use case with a matching inner subscriber. That
 * subscriber reports the result or error to the view held in this class. attachView has to run
 * first: until then the view field is null, and every callback is silently dropped through the
 * safe calls. unsubscribeAll cancels these four use cases along with the base ones.
 */
package com.galvatro.feature.quiz.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.assignment.interactor.DismissAssignmentUseCase
import com.galvatro.domain.feature.card.interactor.DownloadReportUseCase
import com.galvatro.domain.feature.card.interactor.MarkUserContentCompletions
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions
import com.galvatro.domain.feature.card.interactor.PostContentRating
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase
import com.galvatro.domain.feature.detailedcard.interactor.CardStartedUseCase
import com.galvatro.domain.feature.detailedcard.interactor.ContentAnalyticsUseCase
import com.galvatro.domain.feature.detailedcard.interactor.GetCard
import com.galvatro.domain.feature.user.interactor.DeleteCard
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.MarkAsComplete
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.UserContentCompletion
import com.galvatro.feature.card.presenter.CardDetailBasePresenter
import com.galvatro.feature.quiz.view.MultiQuestionQuizDetailView
import com.galvatro.util.PresentationUtility
import javax.inject.Inject
import rx.SingleSubscriber
import timber.log.Timber

class MultiQuestionQuizDetailPresenter @Inject constructor(getCardUseCase: GetCard?,
                                                           contentAnalyticsUseCase: ContentAnalyticsUseCase?,
                                                           deleteCardUseCase: DeleteCard?,
                                                           contentRatingUseCase: PostContentRating?,
                                                           promoteCardUseCase: PromoteCardUseCase?,
                                                           unPromoteCardUseCase: UnPromoteCardUseCase?,
                                                           cardStartedUseCase: CardStartedUseCase?,
                                                           dismissAssignmentUseCase: DismissAssignmentUseCase,
                                                           markAsInCompletionUseCase: MarkUserContentInCompletions?,
                                                           private val markAsCompleteUseCase: MarkUserContentCompletions?,
                                                           private val downloadReportUseCase: DownloadReportUseCase?) :
        CardDetailBasePresenter(getCardUseCase, contentAnalyticsUseCase, deleteCardUseCase, promoteCardUseCase,
                unPromoteCardUseCase, cardStartedUseCase, dismissAssignmentUseCase) {

    /**
     * Rating and mark-incomplete are not handed to the base presenter, so this class keeps its own
     * references in order to run and cancel them.
     */
    private val contentRatingUseCase: PostContentRating? = contentRatingUseCase
    private val markAsIncompleteUseCase: MarkUserContentInCompletions? = markAsInCompletionUseCase;
    /**
     * Typed reference to the quiz detail view, used only by this class's subscribers; it stays
     * null until attachView.
     */
    private var view:MultiQuestionQuizDetailView? = null


    /**
     * Does nothing; work starts only from the action methods below.
     */
    override fun onStart() {

    }

    override fun onStop() {

    }

    /**
     * Cancels the base subscriptions first, then the four use cases owned only by this class,
     * including the download report use case.
     */
    override fun unsubscribeAll() {
        super.unsubscribeAll()
        contentRatingUseCase?.unsubscribe()
        markAsCompleteUseCase?.unsubscribe()
        markAsIncompleteUseCase?.unsubscribe()
        downloadReportUseCase?.unsubscribe()
    }

    /**
     * A null id does nothing and shows no loading. Otherwise loading is shown before the request,
     * and DownloadReportSubscriber hides it on both success and error.
     */
    fun loadDownloadReport(quizId:String?){
        quizId?.let {
            view?.showLoading()
            downloadReportUseCase?.runRequest(DownloadReportSubscriber(), it)
        }
    }

    /**
     * A null card does nothing. The completion payload is built from the card, and the subscriber
     * keeps the card so the view gets it back alongside the response.
     */
    fun markAsComplete(card:Card?, isMarkAsCompleteV2:Boolean, contextType:String?, contextId:String?) {
        card?.let {
            markAsCompleteUseCase?.subscribeMarkUserContentCompletions(MarkAsCompleteSubscriber(it), PresentationUtility.buildContentCompletion(card), isMarkAsCompleteV2, contextType, contextId)
        }
    }

    /**
     * The same id is both the request argument and the key the subscriber hands back to the view
     * on success.
     */
    fun markAsIncomplete(cardId:String?, isMarkAsCompleteV2:Boolean, contextType:String?, contextId:String?) {
        cardId?.let {
            markAsIncompleteUseCase?.subscribeMarkUserContentInCompletions(MarkAsIncompleteSubscriber(it), it, isMarkAsCompleteV2, contextType, contextId)
        }
    }

    /**
     * Has no null guard, unlike the other actions; the outcome reaches the view through
     * ContentRatingSubscriber.
     */
    fun rateContent(userContentCompletion: UserContentCompletion) {
        contentRatingUseCase?.subscribePostContentRating(ContentRatingSubscriber(), userContentCompletion)
    }

    /**
     * Registers the view with the base presenter for shared card callbacks and also stores the
     * quiz-specific type used by the subscribers here.
     */
    fun attachView(multiQuestionQuizDetailView: MultiQuestionQuizDetailView) {
        super.setView(multiQuestionQuizDetailView)
        view = multiQuestionQuizDetailView
    }

    inner class ContentRatingSubscriber : SingleSubscriber<Card>() {

        override fun onSuccess(card: Card?) {
            view?.onContentRated(card)
        }

        override fun onError(error: Throwable) {
            view?.showRatingError(error)
        }
    }

    /**
     * Ignores the response payload and reports only the stored cardId, so the view knows which
     * card changed.
     */
    inner class MarkAsIncompleteSubscriber(val cardId: String) : SingleSubscriber<MarkAsComplete>() {

        override fun onSuccess(markAsComplete: MarkAsComplete?) {
            view?.onMarkedIncomplete(cardId)
        }

        override fun onError(e: Throwable) {
            // Logging depends on settings having loaded, but the view is told about the error
            // either way.
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in GetCardCompleteApiSubscriber : " + e.message)
            view?.showMarkIncompleteError(e.message)
        }
    }



    /**
     * Passes both the original card and the possibly null response to the view.
     */
    inner class MarkAsCompleteSubscriber(val card: Card) : SingleSubscriber<MarkAsComplete?>() {
        override fun onSuccess(markAsComplete: MarkAsComplete?) {
            view?.onMarkedComplete(card, markAsComplete)
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in MarkAsCompleteSubscriber : " + e.message)
            view?.showMarkCompleteError(e.message)
        }
    }

    inner class DownloadReportSubscriber : SingleSubscriber<ResponseResult?>() {
        override fun onSuccess(responseResult: ResponseResult?) {
            view?.hideLoading()
            // A null result only hides loading, with no success or error shown.
            if (responseResult != null) {
                view?.showReportDownloaded()
            }
        }

        /**
         * Hides loading first so the spinner does not stay up while the error message is shown.
         */
        override fun onError(error: Throwable?) {
            view?.hideLoading()
            view?.showDownloadError(error?.message)
            if (EdDataConstant.hasLoadedSettings) Timber.e("Error inside DownloadReportSubscriber() ==> Error : " + error?.message)
        }

    }
}

/*
 * Drives the quiz detail screen: on top of the base card-detail behaviour, it submits quiz answers
 * through SubmitQuizUseCase and requests a quiz report through DownloadReportUseCase. It shows
 * loading while each request runs and reports the outcome to a QuizDetailV2View. attachView must
 * come first, since every view call is guarded by a null check and results that arrive without a
 * view are dropped. The two requests use separate subscribers, and unsubscribeAll cancels the base
 * class's requests, then the submission, then the download.
 */
package com.galvatro.feature.pollQuizDetailV2.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.assignment.interactor.DismissAssignmentUseCase
import com.galvatro.domain.feature.card.interactor.DownloadReportUseCase
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase
import com.galvatro.domain.feature.card.interactor.SubmitQuizUseCase
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase
import com.galvatro.domain.feature.detailedcard.interactor.CardStartedUseCase
import com.galvatro.domain.feature.detailedcard.interactor.ContentAnalyticsUseCase
import com.galvatro.domain.feature.detailedcard.interactor.GetCard
import com.galvatro.domain.feature.user.interactor.DeleteCard
import com.galvatro.domain.model.MultiQuizCard
import com.galvatro.domain.model.ResponseResult
import com.galvatro.feature.card.presenter.CardDetailBasePresenter
import com.galvatro.feature.pollQuizDetailV2.QuizDetailV2View
import javax.inject.Inject
import rx.SingleSubscriber
import timber.log.Timber

/**
 * The use cases arrive nullable from injection; the shared card use cases go to the base
 * constructor.
 */
class QuizDetailV2Presenter @Inject constructor(mSubmitQuizUseCase: SubmitQuizUseCase?,
                                                mDownloadReportUseCase: DownloadReportUseCase?,
                                                getCardUseCase: GetCard?,
                                                contentAnalyticsUseCase: ContentAnalyticsUseCase?,
                                                deleteCardUseCase: DeleteCard?,
                                                promoteCardUseCase: PromoteCardUseCase?,
                                                unPromoteCardUseCase: UnPromoteCardUseCase?,
                                                cardStartedUseCase: CardStartedUseCase?,
                                                dismissAssignmentUseCase: DismissAssignmentUseCase?) : CardDetailBasePresenter(
        getCardUseCase,
        contentAnalyticsUseCase, deleteCardUseCase, promoteCardUseCase, unPromoteCardUseCase, cardStartedUseCase, dismissAssignmentUseCase) {
    /**
     * Set only by attachView and read by both subscribers when their results arrive.
     */
    private var view: QuizDetailV2View? = null
    private val submitQuizUseCase: SubmitQuizUseCase?
    private val downloadReportUseCase: DownloadReportUseCase?
    override fun onStart() {}
    override fun onStop() {}
    /**
     * Base requests are cancelled before the quiz-specific ones; a null use case is skipped.
     */
    override fun unsubscribeAll() {
        super.unsubscribeAll()
        if (submitQuizUseCase != null) {
            submitQuizUseCase.unsubscribe()
        }
        if (downloadReportUseCase != null) {
            downloadReportUseCase.unsubscribe()
        }
    }

    fun downloadReport(quizId: String?) {
        // A null quizId does nothing at all: no loading indicator, no request and no callback.
        if (quizId != null) {
            if (view != null) {
                view!!.showLoading()
            }
            if (downloadReportUseCase != null) {
                downloadReportUseCase.runRequest(DownloadReportSubscriber(), quizId)
            }
        }
    }

    /**
     * The base presenter receives the view before this presenter keeps its own reference.
     */
    fun attachView(view: QuizDetailV2View){
        super.setView(view);
        this.view = view
    }

    /**
     * submittedAnswers maps an Int key to a list of Int choices.
     * The map is passed on unchanged.
     */
    fun submitQuiz(cardId: String, submittedAnswers: Map<Int, List<Int>>, isMarkAsCompleteV2: Boolean, contextType: String?, contextId: String?) {
        // Loading is shown first; the subscriber hides it on both the success path and the error
        // path.
        if (view != null) {
            view!!.showLoading()
        }
        if (submitQuizUseCase != null) {
            submitQuizUseCase.runRequest(QuizSubmissionSubscriber(), cardId, submittedAnswers, isMarkAsCompleteV2, contextType, contextId)
        }
    }

    //region Subscribers
    inner class QuizSubmissionSubscriber : SingleSubscriber<MultiQuizCard>() {
        /**
         * Loading is hidden before the outcome is handled, whichever branch follows.
         */
        override fun onSuccess(multiQuizCard: MultiQuizCard?) {
            if (view != null) {
                view!!.hideLoading()
            }
            // A successful call that yields no quiz is treated as a failure: a null MultiQuizCard
            // leads to onSubmitFailed rather than onMultiQuizLoaded.
            if (multiQuizCard != null) {
                if (view != null) {
                    view!!.onMultiQuizLoaded(multiQuizCard)
                }
            } else {
                if (view != null) {
                    view!!.onSubmitFailed()
                }
            }
        }

        /**
         * The error path hides loading and ends with the same onSubmitFailed callback as a null
         * result, so the view cannot tell the two cases apart.
         */
        override fun onError(error: Throwable?) {
            if (view != null) {
                view!!.hideLoading()
            }
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("onError() inside QuizSubmittedSubscriber ==> Error : " + error?.message)
            }
            if (view != null) {
                view!!.onSubmitFailed()
            }
        }
    }

    inner class DownloadReportSubscriber : SingleSubscriber<ResponseResult?>() {
        /**
         * A non-null result only signals success; its contents are not passed to the view.
         */
        override fun onSuccess(responseResult: ResponseResult?) {
            if (view != null) {
                view!!.hideLoading()
            }
            // A null result hides loading and makes no further callback, so the view gets neither
            // success nor an error message.
            if (responseResult != null) {
                if (view != null) {
                    view!!.onReportDownloaded()
                }
            }
        }

        override fun onError(error: Throwable?) {
            if (view != null) {
                view!!.hideLoading()
            }
            // The throwable's message is passed as it is and can be null.
            if (view != null) {
                view!!.onMessage(error?.message)
            }

            // Logging happens only once settings have loaded, and only after the view has been
            // told.
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Error inside DownloadReportSubscriber() ==> Error : " + if (error != null) error.message else null)
            }
        }
    }

    //endregion
    init {
        // Held in read-only fields so that unsubscribeAll later cancels the same instances that
        // ran the requests.
        submitQuizUseCase = mSubmitQuizUseCase
        downloadReportUseCase = mDownloadReportUseCase
    }
}

/*
 * Submits multi-question quiz answers and routes the outcome back to the screen. setView must run
 * before submitQuiz: view starts null and every call on it is null-safe, so otherwise the request
 * runs but no one sees the results.
 */
package com.galvatro.feature.quiz.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.card.interactor.SubmitQuizUseCase
import com.galvatro.domain.model.MultiQuizCard
import com.galvatro.feature.quiz.view.MultiQuestionQuizConsumptionView
import javax.inject.Inject
import rx.SingleSubscriber
import timber.log.Timber

class MultiQuestionQuizConsumptionPresenter @Inject constructor(private val submitQuizUseCase: SubmitQuizUseCase?) {
    private var view: MultiQuestionQuizConsumptionView? = null

    fun unsubscribe() {
        submitQuizUseCase?.unsubscribe()
    }

    fun setView(multiQuestionQuizConsumptionView: MultiQuestionQuizConsumptionView) {
        view = multiQuestionQuizConsumptionView
    }

    fun onStart() {
    }

    fun onStop() {
    }

    fun submitQuiz(cardId: String, submittedAnswers: Map<Int, List<Int>>?, isMarkAsCompleteV2: Boolean, contextType: String?, contextId: String?) {
        // Loading is shown before the request starts, and both callback paths below hide it again.
        view?.showLoading()
        submitQuizUseCase?.runRequest(QuizSubmissionSubscriber(), cardId, submittedAnswers, isMarkAsCompleteV2, contextType, contextId)
    }

    inner class QuizSubmissionSubscriber : SingleSubscriber<MultiQuizCard>() {
        override fun onSuccess(multiQuizCard: MultiQuizCard?) {
            view?.hideLoading()
            // A non-null card is sent back through showQuiz; a null result counts as quiz
            // completed.
            multiQuizCard?.let {
                view?.showQuiz(it)
            } ?: run {
                view?.showQuizCompleted()
            }
        }

        /**
         * Errors also end in showQuizCompleted; the error is logged only once settings have
         * loaded.
         */
        override fun onError(error: Throwable?) {
            view?.hideLoading()

            if (EdDataConstant.hasLoadedSettings) Timber.e("onError() inside QuizSubmittedSubscriber ==> Error : ${error?.message}")
            view?.showQuizCompleted()
        }

    }
}

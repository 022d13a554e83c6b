package com.galvatro.feature.quiz.view

import android.content.Context
import com.galvatro.domain.model.MultiQuizCard

/**
 * Screen contract for taking a multi-question quiz, from loading the card through answering to
 * showing results.
 */
interface MultiQuestionQuizConsumptionView {
    fun showLoading()
    fun hideLoading()
    fun showEmptyState()
    fun hideEmptyState()
    fun showError(errorMsg : String?)
    fun showQuiz(multiQuizCard: MultiQuizCard)
    /**
     * Takes an index into the questions of the quiz that showQuiz displayed.
     */
    fun showQuestionAt(position: Int)
    fun showResults()
    fun getContext(): Context?
    fun showQuizCompleted()
}

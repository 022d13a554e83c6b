/*
 * Contract for a quiz consumption screen: loading, error and completion states, showing a
 * MultiQuizCard, and giving access to its Context.
 */
package com.galvatro.feature.quiz.view

import android.content.Context
import com.galvatro.domain.model.MultiQuizCard

interface MultiQuestionQuizConsumptionView {
    fun showLoading()
    fun hideLoading()
    fun showError(errorMsg : String?)
    fun showQuiz(multiQuizCard: MultiQuizCard)
    fun getContext(): Context?
    fun showQuizCompleted()
}

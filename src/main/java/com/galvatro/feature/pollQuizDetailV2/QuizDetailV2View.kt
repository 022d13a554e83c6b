package com.galvatro.feature.pollQuizDetailV2

import com.galvatro.domain.model.MultiQuizCard
import com.galvatro.feature.card.CardDetailCommonView

/**
 * The quiz screen contract: what QuizDetailV2Presenter calls on top of the common card view
 * (loading state, the loaded multi-quiz, a failed submit, the downloaded report and a nullable
 * message).
 */
interface QuizDetailV2View : CardDetailCommonView {
    fun showLoading()
    fun hideLoading()
    fun onMultiQuizLoaded(multiQuizCard: MultiQuizCard)
    fun onSubmitFailed()
    fun onReportDownloaded()
    fun onMessage(message: String?)
}

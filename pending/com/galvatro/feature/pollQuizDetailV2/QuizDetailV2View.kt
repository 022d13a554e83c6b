package com.galvatro.feature.pollQuizDetailV2

import android.content.Context
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.MultiQuizCard
import com.galvatro.feature.card.CardDetailCommonView

/**
 * The quiz screen contract adds quiz reset, result display, multi-quiz display and a nullable
 * error message to the common card view.
 */
interface QuizDetailV2View : CardDetailCommonView {
    override fun showCard(card: Card?)
    override fun showError(errorMessage: String?)
    override fun hideProgress()
    fun onQuizReset()
    override fun showContent()
    override fun onCardLoaded()
    override fun showToast(message: String)
    override fun getContext(): Context?
    override fun showEmptyState()
    override fun hideRetry()
    override fun onRetry()
    override fun showStatus(contentStatus: Int)
    override fun onAttemptsChanged()
    fun showQuizResult()
    fun showMultiQuiz(multiQuizCard: MultiQuizCard)
    override fun showCardDetails(card: Card?)
    override fun showLoading()
    override fun hideRefresh()
    override fun showCardStatus(card: Card?, isVoteRequest: Boolean)
    override fun onCardFinished()
    /**
     * Unlike showMessage, this takes a nullable message.
     */
    fun showErrorMessage(message: String?)
    override fun showMessage(message: String)
}

package com.galvatro.feature.pollQuizDetailV2

import android.content.Context
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.MarkAsComplete
import com.galvatro.feature.card.CardDetailCommonView

/**
 * The poll detail screen contract adds showMarkAsComplete and refreshView to the common card
 * detail view.
 */
interface PollDetailV2View : CardDetailCommonView {
    override fun showCard(card: Card?)
    override fun showError(errorMessage: String?)
    override fun hideProgress()
    override fun showContent()
    override fun onCardLoaded()
    override fun showToast(message: String)
    override fun getContext(): Context?
    override fun showEmptyState()
    override fun hideRetry()
    override fun onRetry()
    override fun showStatus(contentStatus: Int)
    override fun onAttemptsChanged()
    override fun showCardDetails(card: Card?)
    override fun showLoading()
    override fun hideRefresh()
    override fun showCardStatus(card: Card?, isVoteRequest: Boolean)
    /**
     * markAsComplete may be null, and implementations must accept that.
     */
    fun showMarkAsComplete(markAsComplete: MarkAsComplete?)
    override fun onCardFinished()
    fun refreshView()
    override fun showMessage(message: String)
}

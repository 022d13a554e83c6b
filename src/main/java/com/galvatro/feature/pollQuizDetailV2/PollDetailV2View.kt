package com.galvatro.feature.pollQuizDetailV2

import com.galvatro.domain.model.MarkAsComplete
import com.galvatro.feature.card.CardDetailCommonView

/**
 * The poll detail screen contract: what PollDetailV2Presenter calls on top of the common card
 * detail view (loading state, the marked-complete result and a failed vote).
 */
interface PollDetailV2View : CardDetailCommonView {
    fun showLoading()
    fun hideLoading()
    fun onCardMarkedComplete(markAsComplete: MarkAsComplete?)
    fun showVoteFailure()
}

/*
 * Callbacks the quiz detail presenter uses to report outcomes, extending the common card detail
 * view. Rating, completion, incompletion and report download each have one success method and one
 * error method.
 */
package com.galvatro.feature.quiz.view

import android.content.Context
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.MarkAsComplete
import com.galvatro.feature.card.CardDetailCommonView

interface MultiQuestionQuizDetailView : CardDetailCommonView{
    /**
     * The loading pair brackets the report download request.
     */
    fun showLoading()
    fun hideLoading()
    fun showRatingError(t: Throwable)
    fun onContentRated(card:Card?)
    fun onMarkedIncomplete(cardId:String)
    fun showMarkIncompleteError(message: String?)
    fun onMarkedComplete(card: Card?, markAsComplete: MarkAsComplete?)
    fun showMarkCompleteError(message: String?)
    fun showReportDownloaded()
    fun showDownloadError(message: String?)
    fun showFailure(t: Throwable?)
    fun showMessage(message: String)
}

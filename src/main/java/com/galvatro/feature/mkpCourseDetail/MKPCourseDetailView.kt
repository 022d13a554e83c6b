/*
 * Declares the operations a course detail screen offers to whatever drives it: messages, loading
 * and empty states, event dialogs and event structures, and binding, refreshing or updating a
 * Card. It extends CardDetailCommonView and declares onCardDeleted again with override.
 */
package com.galvatro.feature.mkpCourseDetail

import android.content.Context

import com.galvatro.domain.model.Card
import com.galvatro.domain.model.MKPCourseEvent
import com.galvatro.domain.model.MKPCourseEventStructure
import com.galvatro.feature.card.CardDetailCommonView

interface MKPCourseDetailView : CardDetailCommonView {

    fun showErrorMessage(message: String?)
    fun showInfoMessage(message: String?)
    fun showSuccessMessage(message: String?)
    fun showEventDialog(message: String?, mkpCourseEvent: MKPCourseEvent?)
    fun showEventStructure(mkpCourseEventStructure: MKPCourseEventStructure?)
    fun showEventStructureDetails(mkpCourseEventStructure: MKPCourseEventStructure?)
    /**
     * Returns a non-null Context, unlike the message methods, whose arguments may be null.
     */
    fun getViewContext(): Context
    fun showNoInternet()
    fun onCardCompleted()
    fun refreshCard()
    fun updateCard(card: Card?)
    override fun onCardDeleted()
    fun showText(text: String)
    fun showMessage(s: String?)
    fun showMessageRes(i: Int)
    fun showEmptyView()
    fun updateActions()
    fun showError(s: String)
    fun showCardDetails(card: Card?)
    fun showLoading()
    fun bindCard(data: Card?, isCourse: Boolean)
    fun closeScreen()
    fun hideLoading()
    fun onCardBookmarked()
}

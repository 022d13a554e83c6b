package com.galvatro.feature.mkpCourseDetail

import android.content.Context

import com.galvatro.domain.model.Card
import com.galvatro.domain.model.MKPCourseEvent
import com.galvatro.domain.model.MKPCourseEventStructure
import com.galvatro.feature.card.CardDetailCommonView

/**
 * Redeclaring the inherited members here does not change their signatures. It only lists the full
 * contract an implementing screen must provide.
 */
interface MKPCourseDetailView : CardDetailCommonView {

    fun showErrorMessage(message: String?)
    fun showInfoMessage(message: String?)
    fun showSuccessMessage(message: String?)
    /**
     * The message and the event may each be null, so implementations must handle either one
     * missing.
     */
    fun showEventDialog(message: String?, mkpCourseEvent: MKPCourseEvent?)
    /**
     * A null structure must be handled, as callers may have no structure to pass.
     */
    fun showEventStructure(mkpCourseEventStructure: MKPCourseEventStructure?)
    fun showEventStructureDetails(mkpCourseEventStructure: MKPCourseEventStructure?)
    override fun getViewContext(): Context
    override fun showNoInternet()
    override fun onCardCompleted()
    override fun refreshCard()
    override fun updateCard(card: Card?)
    override fun onCardDeleted()
    override fun showText(text: String)
    override fun showMessage(s: String?)
    override fun showMessageRes(i: Int)
    override fun showEmptyView()
    override fun updateActions()
    override fun showError(s: String)
    override fun showCardDetails(card: Card?)
    override fun showLoading()
    override fun bindCard(data: Card?, isCourse: Boolean)
    override fun closeScreen()
    override fun hideLoading()
    override fun onCardBookmarked()
}

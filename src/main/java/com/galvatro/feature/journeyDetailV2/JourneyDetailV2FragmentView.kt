/*
 * Declares the display operations a journey detail screen must implement: progress showing and
 * hiding, several separate error variants, an empty state, navigation by card id, and rendering of
 * cards, mark-as-complete data and section details. Callers update the screen only through these
 * methods.
 */
package com.galvatro.feature.journeyDetailV2

import com.galvatro.domain.model.Card
import com.galvatro.domain.model.CardInnerModel
import com.galvatro.domain.model.MarkAsComplete

interface JourneyDetailV2FragmentView {
    fun showMessage(msg: String?)
    fun showProgress()
    fun hideProgress()
    fun showErrorToast(errorMsg: String?)
    fun showEmptyState()
    fun navigateToCard(cardId: String)
    fun showErrorMessage(errorMsg: String?)
    fun showJourneyCard(card: Card?)
    fun showCardDetails(card: Card?)
    fun showException(error: Throwable?)
    fun showCardUpdate(card: Card?)
    fun showLoadError(error: String?)
    fun showFetchError(errorMsg: String?)
    fun showUpdateError(error: String?)
    fun showSubmitError(error: String?)
    fun showOfficialCard(card: Card?, isOfficial: Boolean)
    fun showMarkAsComplete(markAsComplete: MarkAsComplete?)
    /**
     * Unlike showMarkAsComplete, this also receives the sub-card that the mark-as-complete result
     * belongs to.
     */
    fun showMarkAsCompleteResult(markAsComplete: MarkAsComplete?, journeySubCard: Card?)
    fun showSectionDetail(sectionId: String?, journeySectionDetail: CardInnerModel?)
}

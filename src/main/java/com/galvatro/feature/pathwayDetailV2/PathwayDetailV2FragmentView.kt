/*
 * Lists what the pathway detail screen must be able to show: loading state, card data and updates,
 * mark-as-complete results, official state, dismissals, the empty state and a started card id. It
 * also has a separate error message for each kind of failed operation. It holds no logic, so
 * implementers decide how each one appears.
 */
package com.galvatro.feature.pathwayDetailV2

import com.galvatro.domain.model.Card
import com.galvatro.domain.model.MarkAsComplete

interface PathwayDetailV2FragmentView {

    fun showCard(card: Card?)
    fun showMessage(msg: String?)
    fun showError2(errorMsg: String?)
    fun showFetchError(errorMessage: String?)
    fun showMarkAsComplete(markAsComplete: MarkAsComplete?, pathwaySubCard: Card?)
    fun showCardUpdate(card: Card?)
    fun showMarkAsCompleteResult(markAsComplete: MarkAsComplete?)
    fun showLoadError(error: String?)
    fun showDeleteError(errorMsg: String?)
    fun showUpdateError(error: String?)
    fun showCardDismissed(card: Card?)
    fun hideLoader()
    fun showSaveError(error: String?)
    fun showCardOfficialState(card: Card?, isOfficial: Boolean)
    fun showLoader()
    fun showEmptyState()
    /**
     * Gets the id of the card that was started.
     */
    fun onCardStarted(cardId: String)
}

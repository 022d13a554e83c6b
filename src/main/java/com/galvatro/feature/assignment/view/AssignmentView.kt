/*
 * Callbacks AssignmentPresenter uses to report a dismissed card or an error message.
 */
package com.galvatro.feature.assignment.view

import com.galvatro.domain.model.Card

interface AssignmentView {
    fun showError(errorMessage: String?)
    fun showCardDismissed(card: Card?)
}

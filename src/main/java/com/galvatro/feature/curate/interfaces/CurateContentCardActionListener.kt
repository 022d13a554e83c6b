/*
 * Contract for reporting user decisions on a curated card. A reject reason is obtained by passing
 * a RejectReasonCallback for the implementer to invoke.
 */
package com.galvatro.feature.curate.interfaces

import com.galvatro.domain.model.Card

interface CurateContentCardActionListener {

    fun onCardSelected(card: Card?)
    fun onCardApproved(card: Card)
    fun onCardRejected(card: Card, comment: String)
    fun onCardSkipped(card: Card)
    fun onRejectReasonRequested(card: Card, rejectReasonCallback: RejectReasonCallback)
}

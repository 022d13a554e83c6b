/*
 * Mutable curation state of one card: a done flag, accepted and rejected flags, and a reason.
 */
package com.galvatro.domain.model

class CurateCardState {
    var isCurateDone = false
    var cardId: String? = null
    var isAccepted = false
    var isRejected = false
    var reason: String? = null
}

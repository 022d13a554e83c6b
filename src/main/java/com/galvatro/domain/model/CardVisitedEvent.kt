/*
 * Visited-card event whose flag, card id and link are exposed to Java as plain fields.
 */
package com.galvatro.domain.model

class CardVisitedEvent {
    @JvmField
    var isUserVisitedCard = false
    @JvmField
    var cardId: String? = null
    @JvmField
    var linkUrl: String? = null
}

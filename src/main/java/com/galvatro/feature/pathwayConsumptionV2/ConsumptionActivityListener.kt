/*
 * Callback contract for signalling completion and passing on a possibly null selected card.
 */
package com.galvatro.feature.pathwayConsumptionV2

import com.galvatro.domain.model.Card

interface ConsumptionActivityListener {
    fun onCompleted()
    fun onCardSelected(card: Card?)

}

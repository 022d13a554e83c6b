/*
 * Receives either a loaded, possibly null Card or the error that stopped loading.
 */
package com.galvatro.feature.bigAndMinCardV5.listeners

import com.galvatro.domain.model.Card

interface PathwayCardInfoViewCallback {
    fun onError(error: Throwable)
    fun onCardLoaded(card: Card?)
}

/*
 * Callbacks told when a card has arrived, its data is ready, or a load failed with an optional
 * message.
 */
package com.galvatro.feature.pathwayDetailV2

interface CardDetailV2HandlerView {
    fun onCardFetched()
    fun onDataReady()
    fun showError(errorMsg: String?)
}

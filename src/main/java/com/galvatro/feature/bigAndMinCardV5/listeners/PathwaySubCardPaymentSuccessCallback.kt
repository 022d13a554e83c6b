/*
 * Notified with a possibly null Card once a payment succeeds.
 */
package com.galvatro.feature.bigAndMinCardV5.listeners

import com.galvatro.domain.model.Card

interface PathwaySubCardPaymentSuccessCallback {
    fun onPaymentSuccess(card: Card?)
}

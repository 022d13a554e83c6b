/*
 * Forwards a single request's Card, which may be null, or its error to the optional view callback.
 * With a null callback both are dropped.
 */
package com.galvatro.feature.bigAndMinCardV5.extension

import com.galvatro.domain.model.Card
import com.galvatro.feature.bigAndMinCardV5.listeners.PathwayCardInfoViewCallback

import rx.SingleSubscriber

class PathwayCardInfoSubscription(private val pathwayCardInfoViewCallback: PathwayCardInfoViewCallback?) : SingleSubscriber<Card>() {
    override fun onSuccess(card: Card?) {
        pathwayCardInfoViewCallback?.onCardLoaded(card)
    }

    override fun onError(e: Throwable) {
        pathwayCardInfoViewCallback?.onError(e)
    }
}

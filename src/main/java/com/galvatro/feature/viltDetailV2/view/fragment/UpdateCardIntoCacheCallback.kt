/*
 * Subscribes to a Boolean Single and discards both its result and any error.
 */
package com.galvatro.feature.viltDetailV2.view.fragment

import rx.SingleSubscriber

class UpdateCardIntoCacheCallback : SingleSubscriber<Boolean>() {
    override fun onSuccess(value: Boolean?) {
    }

    override fun onError(error: Throwable?) {
    }
}

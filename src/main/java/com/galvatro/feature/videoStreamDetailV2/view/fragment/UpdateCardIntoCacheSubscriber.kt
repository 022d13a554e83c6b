package com.galvatro.feature.videoStreamDetailV2.view.fragment

import rx.SingleSubscriber

/**
 * Ignores both success and failure, so a failed cache write never reaches the user.
 */
class UpdateCardIntoCacheSubscriber : SingleSubscriber<Boolean>() {

    // The outcome of the cache update is ignored.
    override fun onError(error: Throwable?) {
    }

    override fun onSuccess(value: Boolean?) {
    }
}

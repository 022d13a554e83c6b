package com.galvatro.feature.pollQuizDetailV2.view.fragment

import rx.SingleSubscriber

/**
 * Subscriber for updating the card into the cache; the result and errors are ignored.
 */
class UpdateCardIntoCacheSubscriber : SingleSubscriber<Boolean>() {
    /**
     * Both callbacks are empty so cache update results and failures never reach the user.
     */
    override fun onSuccess(aBoolean: Boolean?) {}
    override fun onError(throwable: Throwable?) {}
}

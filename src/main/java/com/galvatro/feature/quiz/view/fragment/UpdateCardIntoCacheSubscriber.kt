/*
 * Receives a Boolean cache-update result and ignores both the value and any error.
 */
package com.galvatro.feature.quiz.view.fragment

import rx.SingleSubscriber

class UpdateCardIntoCacheSubscriber : SingleSubscriber<Boolean>() {
    override fun onSuccess(value: Boolean?) {
    }

    override fun onError(error: Throwable?) {
    }

}

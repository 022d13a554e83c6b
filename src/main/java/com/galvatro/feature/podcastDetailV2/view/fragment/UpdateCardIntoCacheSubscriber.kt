/*
 * Subscribes to a Boolean Single and ignores both its result and any error.
 */
package com.galvatro.feature.podcastDetailV2.view.fragment

import rx.SingleSubscriber

class UpdateCardIntoCacheSubscriber : SingleSubscriber<Boolean>() {

    override fun onSuccess(value: Boolean?) {

    }

    override fun onError(error: Throwable?) {

    }
}

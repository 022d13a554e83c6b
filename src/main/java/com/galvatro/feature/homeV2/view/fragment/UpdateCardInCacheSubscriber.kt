/*
 * Receives the boolean result of a single asynchronous cache-update call and only logs success or
 * the error message, never using the value.
 */
package com.galvatro.feature.homeV2.view.fragment

import com.galvatro.data.constant.EdDataConstant
import rx.SingleSubscriber
import timber.log.Timber

class UpdateCardInCacheSubscriber
    : SingleSubscriber<Boolean>() {

    override fun onSuccess(isCardGetsUpdated: Boolean?) {
        // Both outcomes are logged only once settings have loaded; before that they are dropped
        // silently.
        if (EdDataConstant.hasLoadedSettings) Timber.d("On Success UpdateCardInCache ")
    }

    override fun onError(error: Throwable) {
        if (EdDataConstant.hasLoadedSettings) Timber.e("inside Error of UpdateCardInCache " + error.message)
    }
}

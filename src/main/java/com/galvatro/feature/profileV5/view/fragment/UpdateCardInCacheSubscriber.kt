/*
 * Receives the single boolean result of a cache update for a card and only logs it. Both outcomes
 * reach Timber only when EdDataConstant.hasLoadedSettings is true, and the returned value itself
 * is ignored.
 */
package com.galvatro.feature.profileV5.view.fragment

import com.galvatro.data.constant.EdDataConstant

import rx.SingleSubscriber

import timber.log.Timber

class UpdateCardInCacheSubscriber : SingleSubscriber<Boolean>() {

    override fun onSuccess(isCardGetsUpdated: Boolean?) {
        if (EdDataConstant.hasLoadedSettings)
            Timber.d("On Success UpdateCardInCache ")
    }

    override fun onError(error: Throwable) {
        if (EdDataConstant.hasLoadedSettings)
            Timber.e("inside Error of UpdateCardInCache ${error.message}")
    }
}

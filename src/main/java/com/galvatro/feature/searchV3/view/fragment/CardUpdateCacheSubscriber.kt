/*
 * Receives the Boolean result of a single asynchronous card-cache update and only logs it, on
 * success or failure, when EdDataConstant.hasLoadedSettings is true. It triggers no other action.
 */
package com.galvatro.feature.searchV3.view.fragment

import com.galvatro.data.constant.EdDataConstant

import rx.SingleSubscriber

import timber.log.Timber

class CardUpdateCacheSubscriber : SingleSubscriber<Boolean>() {
    override fun onSuccess(value: Boolean) {
        onCardUpdateResult(value)
    }

    override fun onError(error: Throwable) {
        if (EdDataConstant.hasLoadedSettings)
            Timber.e("Exception caught in updateCardInCache ==>> " + error.message)
    }

    /**
     * A false result is ignored without any log.
     */
    fun onCardUpdateResult(isCardGetsUpdated: Boolean) {
        if (isCardGetsUpdated && EdDataConstant.hasLoadedSettings) {
            Timber.d("Got True from the updateCardInCache ")
        }
    }

}

package com.galvatro.feature.channelDetailV2.view.fragment

import com.galvatro.data.constant.EdDataConstant
import rx.SingleSubscriber
import timber.log.Timber

/**
 * Card-cache update result handler used by updateCardInCache.
 * Does not capture fragment state (just logs).
 */
internal class UpdateCardInCacheCallback : SingleSubscriber<Boolean>() {
    override fun onSuccess(isCardGetsUpdated: Boolean?) {
        // A null result throws here because of the !! assertion; false and null are never logged.
        if (isCardGetsUpdated!! && EdDataConstant.hasLoadedSettings)
            Timber.d("Got True from the updateCard ")
    }

    /**
     * Logs only after settings have loaded; nothing else reacts to the failure.
     */
    override fun onError(error: Throwable) {
        if (EdDataConstant.hasLoadedSettings)
            Timber.e("executed onError of the updateCard ${error.message}")
    }
}

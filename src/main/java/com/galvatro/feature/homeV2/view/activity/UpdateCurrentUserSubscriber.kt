/*
 * Logs the outcome of updating the current user, at error level for both success and failure, and
 * only after settings have loaded.
 */
package com.galvatro.feature.homeV2.view.activity

import com.galvatro.data.constant.EdDataConstant
import rx.SingleSubscriber
import timber.log.Timber

internal class UpdateCurrentUserSubscriber : SingleSubscriber<Boolean>() {
    override fun onSuccess(status: Boolean?) {
        if (EdDataConstant.hasLoadedSettings)
            Timber.e("inside Success updateCurrentUser $status")
    }

    override fun onError(error: Throwable?) {
        if (EdDataConstant.hasLoadedSettings)
            Timber.e("inside onError ==> ${error?.message}")
    }
}

/*
 * Receives the single boolean result of updating the logged-in user's basic details and only logs
 * it. The value and any error message reach Timber only when EdDataConstant.hasLoadedSettings is
 * true.
 */
package com.galvatro.feature.profileV5.view.fragment

import com.galvatro.data.constant.EdDataConstant

import rx.SingleSubscriber

import timber.log.Timber

class UpdateProfileBasicDetailSubscriber : SingleSubscriber<Boolean>() {

    override fun onSuccess(isUserUpdated: Boolean?) {
        if (EdDataConstant.hasLoadedSettings)
            Timber.d("updateLoggedInUser onNext ==>> ${isUserUpdated!!}")
    }

    override fun onError(e: Throwable) {
        if (EdDataConstant.hasLoadedSettings)
            Timber.e("update current user onError ==>> ${e.message}")
    }
}

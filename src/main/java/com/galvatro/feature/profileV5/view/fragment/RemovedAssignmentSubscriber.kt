/*
 * Receives the single boolean result of removing an assignment and only logs it. Success and
 * failure reach Timber only when EdDataConstant.hasLoadedSettings is true; otherwise both outcomes
 * pass silently.
 */
package com.galvatro.feature.profileV5.view.fragment

import com.galvatro.data.constant.EdDataConstant

import rx.SingleSubscriber

import timber.log.Timber

class RemovedAssignmentSubscriber : SingleSubscriber<Boolean>() {

    override fun onSuccess(success: Boolean?) {
        if (EdDataConstant.hasLoadedSettings)
            Timber.d("removeAssignment onSuccess")
    }

    override fun onError(e: Throwable?) {
        if (EdDataConstant.hasLoadedSettings)
            Timber.e("Not able to remove assignment from database ==>> ${e?.message}")
    }
}

/*
 * Forwards the one result or error of a ResponseResult request to the optional callback. Each is
 * tagged with the follow (true) or unfollow (false) flag fixed at construction, and a null
 * callback drops both.
 */
package com.galvatro.feature.bigAndMinCardV5.extension

import com.galvatro.domain.model.ResponseResult
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback

import rx.SingleSubscriber

class CommonFollowUnFollowSubscription(private val isPositiveAction: Boolean, private val apiRequestCallback: ApiRequestCallback?) : SingleSubscriber<ResponseResult>() {
    override fun onSuccess(responseResult: ResponseResult?) {
        apiRequestCallback?.onSuccess(isPositiveAction, responseResult)
    }

    override fun onError(e: Throwable) {
        apiRequestCallback?.onError(isPositiveAction, e)
    }
}

/*
 * Passes the single ResponseResult or error of a like or bookmark request to the optional
 * callback. Each carries the true or false action flag given at construction, and a null callback
 * drops both.
 */
package com.galvatro.feature.bigAndMinCardV5.extension

import com.galvatro.domain.model.ResponseResult
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback

import rx.SingleSubscriber

class LikeAndBookmarkSubscription(private val isPositiveAction: Boolean, private val apiRequestCallback: ApiRequestCallback?) : SingleSubscriber<ResponseResult>() {
    override fun onSuccess(responseResult: ResponseResult?) {
        apiRequestCallback?.onSuccess(isPositiveAction, responseResult)
    }

    override fun onError(e: Throwable) {
        apiRequestCallback?.onError(isPositiveAction, e)
    }

}

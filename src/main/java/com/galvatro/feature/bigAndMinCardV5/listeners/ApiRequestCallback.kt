/*
 * Reports a request's success or failure, and each call carries a boolean telling whether the
 * action was positive.
 */
package com.galvatro.feature.bigAndMinCardV5.listeners

import com.galvatro.domain.model.ResponseResult

interface ApiRequestCallback {
    fun onError(isPositiveAction: Boolean, e: Throwable)
    fun onSuccess(isPositiveAction: Boolean, responseResult: ResponseResult?)
}

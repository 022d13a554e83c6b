/*
 * Receives a single Boolean result and ignores both success and error, so callers can fire and
 * forget.
 */
package com.galvatro.feature.mkpCourseDetail.view.fragment

import rx.SingleSubscriber

class UpdateCardIntoCacheSubscriber : SingleSubscriber<Boolean?>() {
    override fun onError(error: Throwable?) {
        /* no-op */
    }

    override fun onSuccess(value: Boolean?) {
        /* no-op */
    }
}

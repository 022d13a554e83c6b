/*
 * Sends one follow or unfollow request for a channel and user, picking the use case by a nullable
 * flag. The nested Builder collects the two use cases, ids, flag and callback, and build() copies
 * them into a new instance. execute() then starts the request with a
 * CommonFollowUnFollowSubscription, which reports back to the callback with the same flag.
 */
package com.galvatro.feature.bigAndMinCardV5.extension

import com.galvatro.domain.feature.channel.interactor.FollowChannel
import com.galvatro.domain.feature.channel.interactor.UnFollowChannel
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback

class ChannelFollowUnFollowExecute(var mFollowChannelUseCase: FollowChannel?,
                                   var mUnFollowChannelUseCase: UnFollowChannel?,
                                   var channelId: Int, var uid: Int,
                                   var isPositiveAction: Boolean?,
                                   var apiRequestCallback: ApiRequestCallback?) {
    fun execute() {
        // A null flag makes the call a silent no-op, so the callback is never told. The flag is
        // null by default when isPositiveAction() was never called on the Builder.
        if (isPositiveAction == null) {
            return
        }

        // The cast is needed because a mutable property cannot be smart-cast after the null check.
        // If the use case for the chosen branch is null, no request is sent and the callback gets
        // nothing.
        if (isPositiveAction as Boolean) {
            mFollowChannelUseCase?.runFollow(CommonFollowUnFollowSubscription(true, apiRequestCallback), channelId, uid)
        } else {
            mUnFollowChannelUseCase?.execute(CommonFollowUnFollowSubscription(false, apiRequestCallback), channelId, uid)
        }
    }

    class Builder {
        private var followChannelUseCase: FollowChannel? = null
        private var unFollowChannelUseCase: UnFollowChannel? = null
        /**
         * Both ids stay 0 unless their setters are called, and build() does not check them.
         */
        private var channelId: Int = 0
        private var userId: Int = 0
        private var isPositiveAction: Boolean? = null
        private var apiRequestCallback: ApiRequestCallback? = null

        fun build(): ChannelFollowUnFollowExecute {
            return ChannelFollowUnFollowExecute(followChannelUseCase, unFollowChannelUseCase, channelId, userId, isPositiveAction, apiRequestCallback)
        }

        fun followChannelUseCase(followChannelUseCase: FollowChannel?) = apply { this.followChannelUseCase = followChannelUseCase }
        fun unFollowChannelUseCase(unFollowChannelUseCase: UnFollowChannel?) = apply { this.unFollowChannelUseCase = unFollowChannelUseCase }
        fun channelId(channelId: Int) = apply { this.channelId = channelId }
        fun userId(uid: Int) = apply { this.userId = uid }
        fun isPositiveAction(isPositiveAction: Boolean) = apply { this.isPositiveAction = isPositiveAction }
        fun apiRequestCallback(apiRequestCallback: ApiRequestCallback?) = apply { this.apiRequestCallback = apiRequestCallback }

    }
}

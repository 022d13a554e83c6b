/*
 * Sends at most one follow or unfollow request per execute() call, choosing the FollowUser or
 * UnFollowUser use case by the positiveAction flag. Callers set the use cases, ids, screen type,
 * flag and callback on the nested Builder, call build() to reach the private constructor, then
 * call execute(). The callback travels inside a CommonFollowUnFollowSubscription together with the
 * flag, and the same userId, uid and screenType go to whichever use case runs.
 */
package com.galvatro.feature.bigAndMinCardV5.extension

import com.galvatro.domain.feature.user.interactor.FollowUser
import com.galvatro.domain.feature.user.interactor.UnFollowUser
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback

class UserFollowUnFollowExecute private constructor(
    var followUserUseCase: FollowUser?,
    var unFollowUserUseCase: UnFollowUser?,
    var userId: Int,
    var uid: Int,
    var screenType: String,
    var positiveAction: Boolean?,
    var apiRequestCallback: ApiRequestCallback?,
) {

    fun execute() {
        // If withPositiveAction was never called, the flag is null and execute() returns without
        // sending anything, so the callback is never handed on.
        positiveAction?.let { isPositiveAction ->
            if (isPositiveAction) {
                // A null use case on the chosen branch also skips the request silently; for
                // example, the flag is true but only withUnFollowUserUseCase was set.
                followUserUseCase?.let {
                    it.executeFollowUser(
                        CommonFollowUnFollowSubscription(
                            isPositiveAction,
                            apiRequestCallback,
                        ), userId, uid, screenType,
                    )
                }
            } else {
                unFollowUserUseCase?.let {
                    it.subscribeUnfollow(
                        CommonFollowUnFollowSubscription(
                            isPositiveAction,
                            apiRequestCallback,
                        ), userId, uid, screenType,
                    )
                }
            }
        }
    }

    class Builder {
        private var followUserUseCase: FollowUser? = null
        private var unFollowUserUseCase: UnFollowUser? = null

        private var positiveAction: Boolean? = null
        private var apiRequestCallback: ApiRequestCallback? = null

        /**
         * Holds the value given to withUserId, and build() passes it in the userId position. Ids
         * that are never set reach the use case as 0.
         */
        private var channelId: Int = 0
        private var uid: Int = 0

        private var screenType: String = ""

        fun build(): UserFollowUnFollowExecute {
            return UserFollowUnFollowExecute(
                followUserUseCase,
                unFollowUserUseCase,
                channelId, uid, screenType, positiveAction,
                apiRequestCallback,
            )
        }

        fun apiRequestCallback(apiRequestCallback: ApiRequestCallback?): Builder {
            this.apiRequestCallback = apiRequestCallback
            return this
        }

        fun withFollowUserUseCase(followChannelUseCase: FollowUser?): Builder {
            this.followUserUseCase = followChannelUseCase
            return this
        }

        fun withPositiveAction(isPositiveAction: Boolean): Builder {
            this.positiveAction = isPositiveAction
            return this
        }

        fun withScreenType(screenType: String): Builder {
            this.screenType = screenType
            return this
        }

        fun withUid(uid: Int): Builder {
            this.uid = uid
            return this
        }

        fun withUnFollowUserUseCase(unFollowChannelUseCase: UnFollowUser?): Builder {
            this.unFollowUserUseCase = unFollowChannelUseCase
            return this
        }

        fun withUserId(channelId: Int): Builder {
            this.channelId = channelId
            return this
        }
    }
}

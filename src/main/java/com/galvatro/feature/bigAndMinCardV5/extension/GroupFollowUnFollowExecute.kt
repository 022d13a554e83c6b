/*
 * Sends one join or leave request for a group through a single use case, with the direction set by
 * a nullable flag. The Builder gathers the use case, group id, flag and callback, and build()
 * copies them in. execute() hands the use case a CommonFollowUnFollowSubscription carrying the
 * same flag.
 */
package com.galvatro.feature.bigAndMinCardV5.extension

import com.galvatro.domain.feature.channel.interactor.UnFollowChannel
import com.galvatro.domain.feature.groupDetails.interactor.JoinLeaveGroupUseCase
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback

class GroupFollowUnFollowExecute(
        var mFollowUnFollowGroupUseCase: JoinLeaveGroupUseCase?,
        var groupId: Int, var isPositiveAction: Boolean?,
        var apiRequestCallback: ApiRequestCallback?) {
    fun execute() {
        // If isPositiveAction() was never called on the Builder, the flag stays null and nothing
        // is sent.
        if (isPositiveAction == null) {
            return
        }
        // let yields a non-null copy of the flag, so the same value reaches both the subscription
        // and executeJoinOrLeaveGroup. A null use case skips the request.
        isPositiveAction?.let { isPositive ->
            mFollowUnFollowGroupUseCase?.run {
                executeJoinOrLeaveGroup(CommonFollowUnFollowSubscription(isPositive, apiRequestCallback),
                        groupId, isPositive)
            }
        }

    }

    class Builder {
        private var joinLeaveGroupUseCase: JoinLeaveGroupUseCase? = null
        private var unFollowChannelUseCase: UnFollowChannel? = null
        /**
         * This stays 0 unless groupId() is called.
         */
        private var groupId: Int = 0
        private var isPositiveAction: Boolean? = null
        private var apiRequestCallback: ApiRequestCallback? = null

        fun build(): GroupFollowUnFollowExecute {
            return GroupFollowUnFollowExecute(joinLeaveGroupUseCase, groupId, isPositiveAction, apiRequestCallback)
        }

        fun joinLeaveGroupUseCase(followUnFollowGroupUseCase: JoinLeaveGroupUseCase?) = apply { this.joinLeaveGroupUseCase = followUnFollowGroupUseCase }
        fun groupId(groupId: Int) = apply { this.groupId = groupId }
        fun isPositiveAction(isPositiveAction: Boolean) = apply { this.isPositiveAction = isPositiveAction }
        fun apiRequestCallback(apiRequestCallback: ApiRequestCallback?) = apply { this.apiRequestCallback = apiRequestCallback }

    }
}

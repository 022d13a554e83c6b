/*
 * Declares the callbacks a group details view receives: loaded users, comment and team, plus
 * success flags for request, update, group, join, join-request and assign results.
 */
package com.galvatro.feature.groupDetailsCardV2.view

import com.galvatro.domain.model.Comment
import com.galvatro.domain.model.TeamListItem
import com.galvatro.domain.model.User

interface GroupDetailsViewV2 {
    fun showUsers(users: List<User>?)
    fun showComment(comment: Comment?)
    fun onRequestResponse(isAcceptRequest: Boolean, isSuccess: Boolean)
    fun onUpdateResult(isSuccess: Boolean)
    fun onGroupActionResult(isSuccess: Boolean)
    fun onJoinRequestResult(mIsJoinRequest: Boolean, isSuccess: Boolean)
    fun showTeam(teamListItem: TeamListItem?)
    fun onAssignResult(isAssignSuccess: Boolean, mItemPosition: Int)
}

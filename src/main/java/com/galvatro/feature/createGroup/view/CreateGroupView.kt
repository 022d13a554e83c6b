/*
 * Declares the operations that a screen for creating or editing a group has to offer, with no
 * implementation of its own. They cover showing and hiding progress, showing messages and errors,
 * and receiving the outcomes of group, team, member, invite and channel operations.
 */
package com.galvatro.feature.createGroup.view

import android.content.Context
import com.galvatro.domain.model.GroupMemberList
import com.galvatro.domain.model.InviteUserGroup
import com.galvatro.domain.model.TeamListItem

interface CreateGroupView {

    fun showLoading()

    fun hideLoading()

    fun showWarning(message: String?)

    fun showErrorMessage(errorMessage: String?)

    fun showSuccessMessage(message: String?)

    fun onGroupCreated()

    /**
     * isSuccess carries the outcome, and the InviteUserGroup is passed whether or not the invite
     * succeeded.
     */
    fun onInviteResult(isSuccess: Boolean, inviteUserGroup: InviteUserGroup)

    fun showMembers(groupMemberList: GroupMemberList?)

    fun onTeamChanged(teamListItem: TeamListItem?)

    fun onTeamCreated(teamListItem: TeamListItem?)

    fun onTeamUpdated(teamListItem: TeamListItem?)

    fun onMembersAdded(userIds: List<Int>?, groupId: Int)

    fun onUpdateResult(isSuccess: Boolean)

    fun finishScreen()

    /**
     * The return type is nullable, so callers must handle the case where no Context is available.
     */
    fun getContext(): Context?


    fun showError(errorMessage: String)

    fun dismissLoading()

    fun showMessage(message: String?)

    fun showMessageResource(messageResId: Int)

    fun showUpdateError(errorMessage: String?)

    fun onGroupUpdated()

    fun onUsersAdded(userIds: List<Int>, groupId: Int)

    fun onChannelAssigned(channelId: Int, groupId: Int)

}

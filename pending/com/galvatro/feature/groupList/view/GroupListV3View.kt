package com.galvatro.feature.groupList.view

import android.content.Context
import com.galvatro.domain.model.GroupMemberList
import com.galvatro.domain.model.TeamsAndIndividuals

/**
 * Contract between the group list presenter and the screen that renders teams, individuals and
 * members; callbacks carry the result and the affected group id so one row can be updated.
 */
interface GroupListV3View {
    val context: Context

    fun showLoading()

    fun hideLoading()

    fun showErrorMessage(message: String)

    fun showEmptyState()

    fun hideEmptyState()

    fun showGroupList(groupListCollection: TeamsAndIndividuals?)

    fun showUpdatedGroupList(groupListCollection: TeamsAndIndividuals?)

    fun showGroupsUnavailable()

    fun onLoadFailed()

    fun onGroupDeleted(isSuccess: Boolean, groupId: Int)

    fun onGroupLeft(isSuccess: Boolean, groupId: Int)

    fun onGroupCountUpdated(visibleCount: Int)

    fun showGroupMembers(groupMemberList: GroupMemberList?)
}

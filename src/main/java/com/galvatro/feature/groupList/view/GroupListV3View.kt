/*
 * Declares the callbacks a group list screen implements: loading and empty states, full or updated
 * lists of teams and individuals, delete and leave results by group id, and member lists.
 */
package com.galvatro.feature.groupList.view

import android.content.Context
import com.galvatro.domain.model.GroupMemberList
import com.galvatro.domain.model.TeamsAndIndividuals

interface GroupListV3View {
    fun showLoading()

    fun hideLoading()

    fun showEmptyState()

    fun showGroupList(groupListCollection: TeamsAndIndividuals?)

    fun showUpdatedGroupList(groupListCollection: TeamsAndIndividuals?)

    fun onGroupDeleted(isSuccess: Boolean, groupId: Int)

    fun onGroupLeft(isSuccess: Boolean, groupId: Int)

    fun showGroupMembers(groupMemberList: GroupMemberList?)
}

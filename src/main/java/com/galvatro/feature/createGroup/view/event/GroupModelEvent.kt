/*
 * Mutable carrier that pairs a group action with the team it concerns; both fields start null
 * until set.
 */
package com.galvatro.feature.createGroup.view.event

import com.galvatro.domain.model.TeamListItem

class GroupModelEvent {

    enum class GroupAction {
        CREATE,
        EDIT,
        DELETE,
        LEAVE,
        ADD,
    }

    var action: GroupAction? = null
    var team: TeamListItem? = null

}

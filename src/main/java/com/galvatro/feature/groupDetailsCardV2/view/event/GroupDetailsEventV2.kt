package com.galvatro.feature.groupDetailsCardV2.view.event

import com.galvatro.domain.model.Comment
import com.galvatro.domain.model.GroupCarouselsTab
import com.galvatro.domain.model.TeamListItem

/**
 * Event object for different events on Group Details card V2
 */
class GroupDetailsEventV2 {
    /**
     * All three fields start null, and a sender fills only the one that matches its event.
     */
    var comment: Comment? = null
    var groupCarouselsTab: GroupCarouselsTab? = null
    var teamListItem: TeamListItem? = null
}

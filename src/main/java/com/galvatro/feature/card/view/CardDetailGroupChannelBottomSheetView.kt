/*
 * Contract for a view that shows a nullable channel, team or channel name, and dismisses its
 * sheet.
 */
package com.galvatro.feature.card.view

import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.TeamListItem

interface CardDetailGroupChannelBottomSheetView {
    fun showChannel(channel: Channel?)

    fun showTeam(team: TeamListItem?)

    fun showChannelName(channelName: String?)

    fun dismissSheet()
}

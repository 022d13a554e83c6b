/*
 * Contract through which a home tab reads the current user, organization, title, session service,
 * learning credits and score from its host, and asks the host to select a team or refresh the
 * tabs.
 */
package com.galvatro.feature.homeV2.interfaces

import com.galvatro.domain.model.ContinuousLearningCredits
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.SmartBiteScore
import com.galvatro.domain.model.TeamListItem
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService

interface HomeTabFragmentListener {
    val user: User?
    val organization: Organization?
    val tabTitle: String?
    val sessionManagerService: SessionManagerService?
    val continuousLearningCredits: ContinuousLearningCredits?
    fun getSmartBiteScore(): SmartBiteScore?
    fun selectTeam(item: TeamListItem?)
    fun refreshTabs()
}

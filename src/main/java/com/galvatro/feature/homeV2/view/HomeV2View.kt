/*
 * Declares the callbacks the main home view receives. These cover session creation and refresh,
 * and profile, score, credits and team results as nullable models. They also cover organization
 * switching and token updates, card actions with success flags, and errors as nullable Throwables,
 * split between general and refresh failures.
 */
package com.galvatro.feature.homeV2.view

import com.galvatro.domain.model.Card
import com.galvatro.domain.model.ContinuousLearningCredits
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.ProfileAdditionalInformation
import com.galvatro.domain.model.RelatedOrganization
import com.galvatro.domain.model.SmartBiteScore
import com.galvatro.domain.model.TeamsAndIndividuals
import com.galvatro.domain.model.User
import com.galvatro.domain.model.agora.AgoraDetails

interface HomeV2View {

    @Throws(IllegalAccessException::class, InstantiationException::class)
    fun onUserSessionCreated(user: User?)

    fun hideProgressBar()

    fun showProfileInformation(profileAdditionalInformation: ProfileAdditionalInformation?)

    fun showSmartBiteScore(smartBiteScore: SmartBiteScore?)

    fun videoDetailRequestCallback(card: Card?)

    /**
     * The target organization is non-null, while the user and the resulting organization may be
     * null.
     */
    fun onOrganizationSwitched(user: User?, organizationToSwitch: RelatedOrganization, organization: Organization?)

    fun onSessionRefreshed()

    fun showErrorMessage(e: Throwable?)

    fun onFeatureToggled(isEnable: Boolean)

    fun showTeamsAndIndividuals(teamAndIndividual: TeamsAndIndividuals?)

    fun cardDetailRequestCallback(card: Card?, screenType: String?)

    fun onCardDeleted(status: Boolean, deletedSuccessfulMessage: String?)

    fun showLearningCredits(continuousLearningCredits: ContinuousLearningCredits?)

    fun onCardStatusUpdated(cardId: String?, success: Boolean)

    fun orgnizationRequestCallback(organization: Organization?, isSuccess: Boolean)

    fun promotedAndUnPromoteCardCallback(card: Card, isOfficial: Boolean)

    fun onMarkAsCompleteResult(card: Card?, isMarkAsCompleteRequest: Boolean)

    fun showRefreshError(e: Throwable?)

    fun showAgoraDetails(agoraDetails: AgoraDetails?)

    fun showToastMessageCallback(msg: String)

    /**
     * Both arguments are non-null, so a token update always names the organization it belongs to.
     */
    fun onOrganizationTokenUpdated(newToken: String, organizationToSwitch: RelatedOrganization)

}

/*
 * Extends DetailCardCommonParamListener with the calls a pathway or journey detail fragment makes
 * on its host. These cover showing pack data or card lists, navigating to or opening cards,
 * showing card completion, refreshing the options menu and reporting the selected section. The
 * override lines repeat the parent's signatures, so a single implementation satisfies both
 * interfaces.
 */
package com.galvatro.feature.pathwayDetailV2.listener

import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService

interface PathwayJourneyDetailV2FragmentListener : DetailCardCommonParamListener {

    fun displayPackData(packData: List<Card>)

    fun displayCardList(cardList: Collection<Card>, itemPosition: Int)

    override fun setCurrentCard(card: Card?)

    override fun getUser(): User?

    override fun getOrganization(): Organization?

    fun navigateToCard(journeyCard: Card?, cardList: List<Card>?, selectedItemPosition: Int, clickedJourneySectionId: String?)

    override fun getSessionManagerService(): SessionManagerService?

    fun isPathwayCompleted(): Boolean

    fun openCardDetail(card: Card?, screenType: String?)

    fun showCardCompletion(card: Card?)

    fun invalidateOptionsMenu()

    override fun getCardId(): String?

    override fun getCard(): Card?

    override fun refreshView()

    fun getSelectedSectionId(): String?

}

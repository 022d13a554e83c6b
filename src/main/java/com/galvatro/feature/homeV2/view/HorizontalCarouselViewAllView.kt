/*
 * Declares the callbacks a carousel view-all screen receives; unlike the feed tab, each carousel
 * result is tagged with a nullable String type rather than a HorizontalCarouselItem.
 */
package com.galvatro.feature.homeV2.view

import com.galvatro.domain.model.AssignmentCollection
import com.galvatro.domain.model.Card

interface HorizontalCarouselViewAllView {

    fun showCarouselAssignments(
        assignmentCollection: AssignmentCollection?, carouselType: String?
    )

    fun showCarouselCustomTabs(customTabList: List<@JvmSuppressWildcards Card>?, carouselType: String?)

    fun showCarouselTodayLearning(todayLearningList: List<@JvmSuppressWildcards Card>?, carouselType: String?)

    fun showCarouselTeamFeed(teamFeedList: List<@JvmSuppressWildcards Card>?, carouselType: String?)

    fun onCardUpdated(card: Card, isSuccess: Boolean)

    fun showMessage(message: String?)

    fun showToastMessageCallback(msg: String?)

    fun onMarkAsCompleteResult(card: Card?, isMarkAsCompleteRequest: Boolean)

    fun promotedAndUnPromoteCardCallback(card: Card, isOfficial: Boolean)

    fun onCardStatusUpdated(cardId: String?, isSuccess: Boolean)

    fun onCardDeleted(status: Boolean, deletedSuccessfulMessage: String?)
}

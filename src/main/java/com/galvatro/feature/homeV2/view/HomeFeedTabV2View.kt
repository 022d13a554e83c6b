/*
 * Declares the callbacks a feed tab view gets back. Carousel results arrive as nullable lists or
 * collections tagged with their HorizontalCarouselItem, failures come as a Throwable with the same
 * tag, and card actions report success flags. The announcement, wallet balance and untagged
 * assignment list stand alone.
 */
package com.galvatro.feature.homeV2.view

import com.galvatro.domain.model.AnnouncementDataModel
import com.galvatro.domain.model.AssignmentCollection
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.ExternalLMSCourseItem
import com.galvatro.domain.model.HorizontalCarouselItem
import com.galvatro.domain.model.WalletBalance

interface HomeFeedTabV2View {

    fun showTeamFeed(teamFeedList: List<Card>?, carouselType: HorizontalCarouselItem?)

    fun showExternalLmsCourses(externalLMSCourseItemList: List<ExternalLMSCourseItem>?, carouselTypeItem: HorizontalCarouselItem?)

    fun showCarouselError(error: Throwable, carouselType: HorizontalCarouselItem?)

    fun showAnnouncement(announcementDataModel: AnnouncementDataModel?)

    /**
     * Status and message are separate arguments, so the message can be null whatever the status.
     */
    fun onCardDeleted(status: Boolean, deletedSuccessfulMessage: String?)

    /**
     * Only here is the carousel tag non-null.
     */
    fun showAssignments(
        assignmentCollection: AssignmentCollection?, carouselType: HorizontalCarouselItem
    )

    /**
     * Takes the same arguments as showCarouselError, so the caller decides which of the two fires.
     */
    fun showTabError(error: Throwable, carouselTypeItem: HorizontalCarouselItem?)

    fun showCustomTabCards(customTabList: List<Card>?, carouselType: HorizontalCarouselItem?)

    fun onCardStatusUpdated(cardId: String?, isSuccess: Boolean)

    fun promotedAndUnPromoteCardCallback(card: Card, isOfficial: Boolean)

    fun onMarkAsCompleteResult(card: Card?, isMarkAsCompleteRequest: Boolean)

    fun showToastMessageCallback(msg: String)

    fun showAssignmentList(assignmentCollection: AssignmentCollection?)

    fun showWalletBalance(walletBalance: WalletBalance?)

    fun showTodayLearning(todayLearningList: List<Card>?, carouselType: HorizontalCarouselItem?)

}

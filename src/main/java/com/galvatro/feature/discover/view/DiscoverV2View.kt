/*
 * Declares the display calls a view implements to render each kind of discover content. These
 * cover journey, video stream, trending and pathway cards, promotional courses, premium contents,
 * channels and recommended users. Most take a nullable list plus a nullable CustomTabConfig. The
 * two carousel calls instead carry a carousel id and label, together with a type or an index.
 */
package com.galvatro.feature.discover.view

import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.CustomTabConfig
import com.galvatro.domain.model.PremiumContent
import com.galvatro.domain.model.PromotionalCourse
import com.galvatro.domain.model.User

interface DiscoverV2View {
    fun showJourneyCards(journeyCardList: List<Card>?, customTabConfig: CustomTabConfig?)
    fun showVideoStreamCards(
        videoStreamCardCollection: List<Card>?,
        customTabConfig: CustomTabConfig?
    )

    fun showCarousel(
        carouselId: String?,
        carouselsCollection: List<Card>?,
        carouselsLabel: String?,
        carouselType: String?
    )

    /**
     * Unlike showCarousel, this takes a non-null Int index and no carousel type.
     */
    fun showCarouselCards(
        carouselsCardList: List<Card>?,
        carouselsId: String?,
        carouselsLabel: String?,
        carouselIndex: Int
    )

    fun showPromotionalCourses(
        promotionalCoursesList: List<PromotionalCourse>?,
        customTabConfig: CustomTabConfig?
    )

    fun showTrendingContent(trendingContentCards: List<Card>?, customTabConfig: CustomTabConfig?)
    fun showPathwayData(pathwayDataCollection: List<Card>?, customTabConfig: CustomTabConfig?)
    fun showPremiumContents(
        premiumContentsList: List<PremiumContent>?,
        customTabConfig: CustomTabConfig?
    )

    fun showChannels(channels: List<Channel>?, customTabConfig: CustomTabConfig?)
    fun showRecommendedUsers(recommendedUserList: List<User>?, customTabConfig: CustomTabConfig?)
}

/*
 * Declares the callbacks an implementer supplies for clicks and selections on search labels,
 * carousels, cards, card types, tabs, promotional courses and premium content. It also declares
 * getters that hand out the user, organization and session service. Nearly every parameter and
 * return type is nullable, so implementers must handle null input.
 */
package com.galvatro.feature.discover.listener

import android.content.Context
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.PremiumContent
import com.galvatro.domain.model.PromotionalCourse
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService

interface DiscoverV2FragmentListener {
    fun onSearchLabelClicked(label: String?)
    fun onCarouselViewAll(carouselsId: String?, label: String?)
    fun onCardClicked(card: Card?, screenType: String?)
    fun onCardTypeClicked(cardType: String?, label: String?)
    fun onTabLabelSelected(label: String?)
    fun onPromotionalCourseClicked(promotionalCourse: PromotionalCourse?)
    fun onPremiumContentClicked(premiumContent: PremiumContent?)
    /**
     * followingChannelRequest is the only non-nullable parameter in this interface; the context,
     * carousel id and label may all be null.
     */
    fun openFollowingChannels(
        context: Context?,
        followingChannelRequest: Boolean,
        carousalsId: String?,
        screenLabel: String?
    )

    /**
     * Each getter returns a nullable value, so callers must cope with a missing user, organization
     * or session service.
     */
    fun getUser(): User?
    fun openCarouselDetails(toolbarTitle: String?, carouselType: String?, carouselId: String?)
    fun getOrganization(): Organization?
    fun getSessionManagerService(): SessionManagerService?
}

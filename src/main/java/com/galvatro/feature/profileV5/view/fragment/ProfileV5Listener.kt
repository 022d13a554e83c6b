/*
 * Sets the contract a host must meet for the profile screen. The host exposes the selected tab,
 * the user, the organization, the session service and the root layout, and it handles card actions
 * and tab navigation.
 */
package com.galvatro.feature.profileV5.view.fragment

import androidx.constraintlayout.widget.ConstraintLayout

import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService

interface ProfileV5Listener {

    fun getSelectedTabPosition(): Int

    val user: User?

    val organization: Organization?

    fun getSessionManagerService(): SessionManagerService?

    fun getRootLayout(): ConstraintLayout

    fun openCardInScreen(card: Card, screenType: String)

    fun dismissCard(card: Card)

    fun openCardDetail(card: Card, screenType: String)

    fun removeCard(cardId: String)

    fun navigateToTab(tabName: String, subTabName: String, userId: Int, isFromPublicProfile: Boolean)

}

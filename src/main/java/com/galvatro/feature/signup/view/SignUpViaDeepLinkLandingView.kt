/*
 * Callbacks a presenter uses to advance the deep-link sign-up landing screen.
 */
package com.galvatro.feature.signup.view

import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User

interface SignUpViaDeepLinkLandingView {
    fun navigateToNextScreen()
    fun applyLanguage(user: User?, organization: Organization?)

}

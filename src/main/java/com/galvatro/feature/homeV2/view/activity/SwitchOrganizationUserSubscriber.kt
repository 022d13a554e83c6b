/*
 * Completes an organization switch once the server returns the user. It copies the returned uid
 * onto the locally held user, then fetches that user's courses, and
 * SwitchOrganizationUserUpdateSubscriber finishes the chain. On error, the user and organization
 * are saved locally instead.
 */
package com.galvatro.feature.homeV2.view.activity

import com.galvatro.data.util.EdDataUtility
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.RelatedOrganization
import com.galvatro.domain.model.User
import rx.SingleSubscriber

internal class SwitchOrganizationUserSubscriber(private val user: User, private val activity: HomeV2Activity, private val relatedOrganization: RelatedOrganization, private val organization: Organization) : SingleSubscriber<User>() {
    override fun onSuccess(user: User?) {
        // A null result does nothing, so the switch stops here without a fallback.
        user?.let {
            this.user.uid = user.uid
            activity.mSessionManagerService.fetchUserCourses(SwitchOrganizationUserUpdateSubscriber(activity, this.user), this.user)
        }
    }

    override fun onError(error: Throwable?) {
        // Fall back to storing the user and organization session locally
        activity.mSessionManagerService.clearUser(user)
        // The cache is built with the access token of the related organization, not the current
        // one.
        activity.mSessionManagerService.saveCache(EdDataUtility.buildCache(user, relatedOrganization.accessTokenForOrganization))
        activity.mSessionManagerService.saveOrganization(organization)
        HomeV2Activity.setLoadedUser(activity, user)
    }
}

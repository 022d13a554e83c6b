/*
 * Finishes the organization switch chain by marking the user loaded on success, or by delegating
 * an error to the activity's switch-error handling.
 */
package com.galvatro.feature.homeV2.view.activity

import com.galvatro.domain.model.User
import rx.SingleSubscriber

internal class SwitchOrganizationUserUpdateSubscriber(private val activity: HomeV2Activity, private val user: User) : SingleSubscriber<Boolean>() {
    override fun onSuccess(value: Boolean) {
        onUserUpdated(value)
    }

    /**
     * isUpdated is not read, so a false result still marks the user as loaded.
     */
    private fun onUserUpdated(isUpdated: Boolean) {
        HomeV2Activity.setLoadedUser(activity, user)
    }

    override fun onError(error: Throwable?) {
        HomeV2Activity.handleSwitchOrganizationError(activity)
    }
}

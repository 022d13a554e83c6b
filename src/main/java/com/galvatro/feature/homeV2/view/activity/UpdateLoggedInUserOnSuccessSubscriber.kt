/*
 * Runs after the logged-in user's courses are fetched. A true result switches to the user's
 * organization with the flag set to false, and a false result does nothing. A null result throws,
 * and errors are only logged.
 */
package com.galvatro.feature.homeV2.view.activity

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.User
import rx.SingleSubscriber
import timber.log.Timber

internal class UpdateLoggedInUserOnSuccessSubscriber(private val activity: HomeV2Activity, private val user: User) : SingleSubscriber<Boolean>() {
    override fun onSuccess(isUserUpdated: Boolean?) {
        if (isUserUpdated!!) {
            HomeV2Activity.switchToUserOrganization(activity, user, false)
        }
    }

    override fun onError(e: Throwable) {
        if (EdDataConstant.hasLoadedSettings)
            Timber.e("update selected user onError ==>> " + e.message)
    }
}

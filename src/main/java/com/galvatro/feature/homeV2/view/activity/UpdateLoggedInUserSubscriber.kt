/*
 * Starts the logged-in user update chain. When the update reports true, it marks the user current
 * and fetches their courses, and UpdateLoggedInUserOnSuccessSubscriber then switches to that
 * user's organization.
 */
package com.galvatro.feature.homeV2.view.activity

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.User
import rx.SingleSubscriber
import timber.log.Timber

internal class UpdateLoggedInUserSubscriber(private val user: User, private val activity: HomeV2Activity) : SingleSubscriber<Boolean>() {
    override fun onSuccess(isUserUpdated: Boolean?) {
        // The non-null assertion in this log line throws on a null result before the check below
        // is reached, but only when settings have loaded.
        if (EdDataConstant.hasLoadedSettings) {
            Timber.d("updateLoggedInUser onNext ==>> ${isUserUpdated!!}")
        }
        if (isUserUpdated!!) {
            user.current = 1
            // The safe call skips the course fetch without error when the session manager service
            // is null.
            activity.mSessionManagerService?.fetchUserCourses(UpdateLoggedInUserOnSuccessSubscriber(activity, user), user)
        }
    }

    override fun onError(e: Throwable) {
        if (EdDataConstant.hasLoadedSettings) {
            Timber.e("update current user onError ==>> " + e.message)
        }
    }
}

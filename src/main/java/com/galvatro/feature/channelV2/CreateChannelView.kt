/*
 * Callback contract that a create-or-edit channel screen implements so its driver can toggle
 * loading, report a created or updated channel, show errors, toasts and the user lists for each
 * channel role.
 */
package com.galvatro.feature.channelV2

import android.content.Context
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.User

interface CreateChannelView {

    fun getContext(): Context?

    fun showLoading()

    fun hideLoading()

    fun showChannelCreated(channel: Channel?)

    fun showChannelUpdated(channel: Channel?)

    fun showErrorMessage(errorMessage: String?)

    fun showTrustedCollaborators(trustedCollaboratorsList: List<User>?)

    fun showCurators(curatorList: List<User>?)

    fun showContributors(contributorsList: List<User>?)

    fun showSaveError(errorMessage: String?)

    fun showToast(message: String)
}

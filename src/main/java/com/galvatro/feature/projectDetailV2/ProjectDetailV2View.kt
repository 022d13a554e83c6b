/*
 * Declares the callbacks a project detail screen implements beyond the shared card contract:
 * submission details, metrics, user lists by type, separate load and submit errors, progress, and
 * closing.
 */
package com.galvatro.feature.projectDetailV2

import com.galvatro.domain.model.ProjectCardMetricInfo
import com.galvatro.domain.model.ProjectSubmissionDetails
import com.galvatro.domain.model.User
import com.galvatro.feature.card.CardDetailCommonView

interface ProjectDetailV2View : CardDetailCommonView {
    fun showErrorMessage(errorMessage: String?)
    fun showSubmissionDetails(projectSubmissionDetails: ProjectSubmissionDetails?)
    fun onClose()
    fun showUsers(userType: String?, userList: List<User>?)
    fun showSubmitError(errorMessage: String?)
    fun showMetrics(projectCardMetricInfo: ProjectCardMetricInfo?)
    fun showLoading()
    fun hideProgress()
    fun hideSubmissionDetails()
}

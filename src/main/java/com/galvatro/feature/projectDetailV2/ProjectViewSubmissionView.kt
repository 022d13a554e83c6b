package com.galvatro.feature.projectDetailV2


import com.galvatro.domain.model.ProjectSubmissionDetail
import com.galvatro.domain.model.User

/**
 * Submission screen contract: loading state, the submissions and their submitters, and errors.
 */
interface ProjectViewSubmissionView {
    fun showLoadError(errorMessage: String?)
    fun showLoading()
    fun showSubmission(projectSubmissionDetail: ProjectSubmissionDetail?)
    fun showUsers(userList: List<User>?)
    fun showMessage(message: String)
    fun hideProgress()
}

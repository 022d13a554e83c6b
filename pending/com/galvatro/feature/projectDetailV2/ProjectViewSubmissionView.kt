package com.galvatro.feature.projectDetailV2

import android.content.Context

import com.galvatro.domain.model.ProjectSubmissionDetail
import com.galvatro.domain.model.User

/**
 * Submission screen contract; onSubmitStarted and onSubmitFinished bracket a submit, with
 * setProgress reporting in between.
 */
interface ProjectViewSubmissionView {
    fun onSubmitStarted()
    fun showLoadError(errorMessage: String?)
    fun showLoading()
    fun showSubmission(projectSubmissionDetail: ProjectSubmissionDetail?)
    fun showUsers(userList: List<User>?)
    fun showMessage(message: String)
    fun setProgress(progress: Int)
    fun onSubmitFinished()
    fun onClose()
    /**
     * May return null once the view is no longer attached.
     */
    fun getViewContext(): Context?
    fun hideProgress()
}

/*
 * Declares the display callbacks for the manager consumption dashboard: loading and message
 * feedback, an empty state, and success and error pairs for overview, assignment, assignor and
 * reporter data. Each data callback takes a nullable model, so implementers must handle a null
 * result.
 */
package com.galvatro.feature.managerDashboardConsumption.view

import android.content.Context

import com.galvatro.domain.model.ManagerAssignmentModel
import com.galvatro.domain.model.ManagerDashboardConsumption
import com.galvatro.domain.model.Reporters

interface ManagerDashboardConsumptionView {

    fun getContext(): Context?
    fun showLoading()
    fun hideLoading()
    fun showMessageRes(resId: Int)
    fun showToast(message: String)
    fun showEmptyState()
    fun showOverviewDetails(overviewDetails: ManagerDashboardConsumption?)
    fun showOverviewError(message: String?)
    fun showAssignmentDetails(assignmentDetails: ManagerAssignmentModel?)
    fun showAssignmentError(message: String?)
    fun showDetailsError(message: String?)
    fun showAssignorError(message: String?)
    fun showAssignorAssignment(assignmentDetails: ManagerAssignmentModel?)
    fun showReporters(reporters: Reporters?)
    fun showReportersError(message: String?)
}

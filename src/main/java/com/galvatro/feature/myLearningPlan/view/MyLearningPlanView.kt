/*
 * Screen contract the presenter drives to toggle loading, show errors and display fetched
 * assignment collections.
 */
package com.galvatro.feature.myLearningPlan.view

import android.content.Context

import com.galvatro.domain.model.AssignmentCollection

interface MyLearningPlanView
{
    fun showError(errorMessage: String?)
    fun showLoading()
    fun hideLoading()
    fun getContext(): Context?
    fun showAssignments(assignmentlist: AssignmentCollection?)
    fun showMessage(message:String)
}

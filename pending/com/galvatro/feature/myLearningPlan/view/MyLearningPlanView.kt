package com.galvatro.feature.myLearningPlan.view

import android.content.Context

import com.galvatro.domain.model.AssignmentCollection

/**
 * Implemented by the screen that shows the plan; the presenter calls it only through a nullable
 * reference.
 */
interface MyLearningPlanView
{
    fun showEmptyState()
    fun hideEmptyState()
    fun showError(errorMessage: String?)
    fun showLoading()
    fun hideLoading()
    fun hideRefresh()
    fun getContext(): Context
    fun showAssignments(assignmentlist: AssignmentCollection?)
    fun setTitle(titleRes:Int)
    fun showMessage(message:String)
}

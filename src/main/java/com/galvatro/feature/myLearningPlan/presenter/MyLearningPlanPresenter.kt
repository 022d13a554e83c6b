/*
 * Drives assignment loading for the plan screen. The view is attached through setView, and each
 * load request cancels any pending request from either use case before it starts a new one.
 * Results come back through a GetMLPAssignmentList subscriber that updates the view. Active and
 * completed lists report to the same view methods.
 */
package com.galvatro.feature.myLearningPlan.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.myLearningPlan.interactor.GetMLPAssignmentListUseCase
import com.galvatro.domain.feature.myLearningPlan.interactor.GetMLPCompletedAssignmentListUseCase
import com.galvatro.domain.model.AssignmentCollection
import com.galvatro.feature.myLearningPlan.view.MyLearningPlanView
import com.galvatro.util.CardTypeUtil

import javax.inject.Inject

import rx.SingleSubscriber

import timber.log.Timber

class MyLearningPlanPresenter @Inject constructor(
        private val mlpAssignmentListUseCase: GetMLPAssignmentListUseCase,
        private val mlpCompletedAssignmentListUseCase: GetMLPCompletedAssignmentListUseCase)
{
    /**
     * Stays null until setView runs, and every view call is null-safe, so results that arrive with
     * no view attached update nothing.
     */
    private var view: MyLearningPlanView? = null
    fun start()
    {
    }

    fun stop()
    {
    }

    fun unsubscribe()
    {
        mlpCompletedAssignmentListUseCase.unsubscribe()
        mlpAssignmentListUseCase.unsubscribe()
    }

    fun loadAssignments(limit: Int, offset: Int, pullToRefresh: Boolean, states: ArrayList<String>?, yearFilter: String?,
                        query: String?, orderBy: String?, sortBy: String?, mlpPeriod: String?)
    {
        // The spinner shows only for a first page that was not started by pull-to-refresh, so an
        // offset of 20 or a refresh skips it.
        if (offset == 0 && pullToRefresh.not())
        {
            view?.showLoading()
        }
        // Both use cases are cancelled so that only the newest request, active or completed, can
        // reach the view.
        mlpCompletedAssignmentListUseCase.unsubscribe()
        mlpAssignmentListUseCase.unsubscribe()
        mlpAssignmentListUseCase.fetchAssignments(GetMLPAssignmentList(), limit, offset, pullToRefresh, states, yearFilter,
                query, orderBy, sortBy, mlpPeriod)
    }

    fun loadCompletedAssignments(limit: Int, offset: Int, pullToRefresh: Boolean,
                                 state: String?, yearFilter: String?, query: String?)
    {
        if (offset == 0 && pullToRefresh.not())
        {
            view?.showLoading()
        }
        mlpCompletedAssignmentListUseCase.unsubscribe()
        mlpAssignmentListUseCase.unsubscribe()
        // The completed list is limited to the card types that CardTypeUtil.getCatalogCardTypes
        // returns.
        mlpCompletedAssignmentListUseCase.fetchCompletedAssignments(GetMLPAssignmentList(), limit, offset, pullToRefresh, state,
                yearFilter, query, CardTypeUtil.getCatalogCardTypes())
    }


    fun setView(myLearningPlanView: MyLearningPlanView)
    {
        this.view = myLearningPlanView
    }

    inner class GetMLPAssignmentList : SingleSubscriber<AssignmentCollection>()
    {
        override fun onSuccess(assignmentList: AssignmentCollection?)
        {
            view?.hideLoading()
            view?.showAssignments(assignmentList)
        }

        override fun onError(error: Throwable?)
        {
            // Whether the error is logged depends on EdDataConstant.hasLoadedSettings, but the
            // view is updated either way.
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception in GetCardSubscriber: " + error?.message)
            view?.hideLoading()
            view?.showError(error?.message)
        }
    }
}

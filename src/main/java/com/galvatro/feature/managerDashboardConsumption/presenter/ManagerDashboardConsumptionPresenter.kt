/*
 * Coordinates the manager dashboard's data loads between six use cases and one attached view. Each
 * load method shows the loading state and starts a use case with a subscriber. That subscriber
 * later hides loading and hands the result or error to the view. attachView must run before
 * loading for anything to appear, because every view call is null-safe and does nothing while no
 * view is attached. The subscribers are inner classes, so they read the current view when a
 * callback fires, not when the load started.
 */
package com.galvatro.feature.managerDashboardConsumption.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.managerDashboard.interactor.GetReportersUseCase
import com.galvatro.domain.feature.managerDashboard.interactor.ManagerAssignmentDetailsUseCase
import com.galvatro.domain.feature.managerDashboard.interactor.ManagerDashboardAssignmentTabAssignementsDetailsUseCase
import com.galvatro.domain.feature.managerDashboard.interactor.ManagerDashboardConsumptionDetailsUseCase
import com.galvatro.domain.feature.managerDashboard.interactor.SendReminderUseCase
import com.galvatro.domain.feature.managerDashboard.interactor.TeamLearningHistoryDetailsUseCase
import com.galvatro.domain.model.ManagerAssignmentModel
import com.galvatro.domain.model.ManagerDashboardConsumption
import com.galvatro.domain.model.ManagerDashboardConsumptionParameter
import com.galvatro.domain.model.Reporters
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.SendReminderParameter
import com.galvatro.feature.managerDashboardConsumption.view.ManagerDashboardConsumptionView
import java.util.ArrayList
import javax.inject.Inject
import rx.SingleSubscriber
import timber.log.Timber

class ManagerDashboardConsumptionPresenter @Inject constructor(private val mManagerDashboardConsumptionDetailsUseCase: ManagerDashboardConsumptionDetailsUseCase?,
                                                               private val mGetReportersUseCase: GetReportersUseCase?,
                                                               private val mManagerAssignmentDetailsUseCase: ManagerAssignmentDetailsUseCase?,
                                                               private val mTeamLearningHistoryDetailsUseCase: TeamLearningHistoryDetailsUseCase?,
                                                               private val mManagerDashboardAssignmentTabAssignementsDetailsUseCase: ManagerDashboardAssignmentTabAssignementsDetailsUseCase?,
                                                               private val mSendReminderUseCase: SendReminderUseCase?) {
    /**
     * Set only by attachView and never cleared here. Every access uses ?., so callbacks that
     * arrive with no view attached are dropped.
     */
    private var view: ManagerDashboardConsumptionView? = null

    /**
     * Calls unsubscribe on each non-null use case. The module's use cases are scoped per activity,
     * so other presenters injected from the same component hold these same instances.
     */
    fun unsubscribe() {
        mGetReportersUseCase?.unsubscribe()
        mManagerDashboardConsumptionDetailsUseCase?.unsubscribe()
        mManagerAssignmentDetailsUseCase?.unsubscribe()
        mTeamLearningHistoryDetailsUseCase?.unsubscribe()
        mManagerDashboardAssignmentTabAssignementsDetailsUseCase?.unsubscribe()
        mSendReminderUseCase?.unsubscribe()
    }


    /**
     * Results go through GetAssignmentTabDetailsSubscriber, which uses showAssignmentDetails
     * rather than showAssignorAssignment.
     */
    fun loadAssignmentTab(managerDashboardConsumptionParameter: ManagerDashboardConsumptionParameter?) {
        view?.showLoading()
        mManagerDashboardAssignmentTabAssignementsDetailsUseCase?.execute(managerDashboardConsumptionParameter,
                GetAssignmentTabDetailsSubscriber())

    }

    /**
     * dueAt, state and tz pass straight through to the use case, and the result reaches the view
     * through showAssignorAssignment.
     */
    fun loadManagerAssignment(dueAt: String?, state: ArrayList<String>, tz: String?) {
        view?.showLoading()
        mManagerAssignmentDetailsUseCase?.execute(dueAt, state, tz,
                ManagerAssignmentDetailsSubscriber())

    }

    fun loadConsumptionDetails(managerDashboardConsumptionParameter: ManagerDashboardConsumptionParameter?) {
        view?.showLoading()
        mManagerDashboardConsumptionDetailsUseCase?.execute(managerDashboardConsumptionParameter,
                ManagerDashboardConsumptionDetailsSubscriber())
    }

    /**
     * Runs without showLoading, and GetReportersSubscriber never calls hideLoading, so this fetch
     * never touches the loading indicator.
     */
    fun loadReporters() {
        mGetReportersUseCase?.execute(GetReportersSubscriber())
    }


    /**
     * Reuses ManagerAssignmentDetailsSubscriber, so learning-history results and failures land in
     * showAssignorAssignment just like loadManagerAssignment. The view cannot tell which request
     * produced them.
     */
    fun loadTeamLearningHistory(
        startDate: String?,
        endDate: String?,
        state: ArrayList<String>,
        dateScope: String,
        tz: String?
    ) {
        view?.showLoading()
        mTeamLearningHistoryDetailsUseCase?.fetchAssignments(startDate, endDate, state,
                dateScope, tz,
                ManagerAssignmentDetailsSubscriber())
    }

    /**
     * On success the view switches to its empty state. On failure the error message goes to
     * showDetailsError.
     */
    fun sendReminder(sendReminderParameter: SendReminderParameter?) {
        view?.showLoading()
        mSendReminderUseCase?.sendReminder(sendReminderParameter, SendReminderSubscriber())
    }

    fun onStart() {

    }

    fun onStop() {

    }

    /**
     * Replaces any previously attached view. Subscribers already in flight deliver to the new one.
     */
    fun attachView(view: ManagerDashboardConsumptionView) {
        this.view = view
    }

    inner class GetAssignmentTabDetailsSubscriber : SingleSubscriber<ManagerAssignmentModel>() {
        override fun onSuccess(managerAssignment: ManagerAssignmentModel?) {
            view?.hideLoading()
            view?.showAssignmentDetails(managerAssignment)
        }

        /**
         * The throwable is discarded, and the view receives null instead of an error message.
         */
        override fun onError(e: Throwable?) {
            view?.hideLoading()
            view?.showAssignorError(null)
        }
    }

    inner class SendReminderSubscriber : SingleSubscriber<ResponseResult>() {
        override fun onSuccess(responseResult: ResponseResult?) {
            view?.hideLoading()
            view?.showEmptyState()

            // Logging happens only when EdDataConstant.hasLoadedSettings is true. The view updates
            // above run either way.
            if (EdDataConstant.hasLoadedSettings) {
                Timber.d("SendReminderSubscriber onSuccess ==>> ")
            }

        }

        override fun onError(e: Throwable) {
            view?.hideLoading()
            view?.showDetailsError(e.message)

            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("SendReminderSubscriber onError ==>> ${e.message}")
            }

        }
    }

    inner class ManagerAssignmentDetailsSubscriber : SingleSubscriber<ManagerAssignmentModel>() {
        override fun onSuccess(managerAssignment: ManagerAssignmentModel?) {
            view?.hideLoading()
            view?.showAssignorAssignment(managerAssignment)
        }

        /**
         * Failure is signalled by passing null to the same method used for success, so
         * showAssignorAssignment has to treat null as a failed or empty result.
         */
        override fun onError(e: Throwable?) {
            view?.hideLoading()
            view?.showAssignorAssignment(null)
        }
    }

    inner class ManagerDashboardConsumptionDetailsSubscriber : SingleSubscriber<ManagerDashboardConsumption>() {
        override fun onSuccess(overviewDetails: ManagerDashboardConsumption?) {
            view?.hideLoading()
            showConsumptionDetails(overviewDetails)
        }

        /**
         * The error reaches the view's showAssignmentError through showConsumptionError. A null
         * throwable yields a null message.
         */
        override fun onError(e: Throwable?) {
            view?.hideLoading()
            showConsumptionError(e?.message)
        }
    }

    inner class GetReportersSubscriber : SingleSubscriber<Reporters>() {
        override fun onSuccess(reporters: Reporters?) {
            showReporters(reporters)
        }

        override fun onError(e: Throwable?) {
            showReportersError(e?.message)
        }
    }

    private fun showConsumptionError(message: String?) {
        view?.showAssignmentError(message)
    }

    private fun showReportersError(message: String?) {
        view?.showReportersError(message)
    }

    private fun showConsumptionDetails(overviewDetails: ManagerDashboardConsumption?) {
        view?.showOverviewDetails(overviewDetails)
    }

    private fun showReporters(reporters: Reporters?) {
        view?.showReporters(reporters)
    }

}

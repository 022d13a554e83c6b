/*
 * Implements the domain manager dashboard repository by forwarding every call, with its arguments
 * unchanged, to the data store that the injected factory provides. Each method reads the factory's
 * dataStore property at call time, so the factory decides which store answers. The returned Single
 * is handed back as is; this class adds no subscribing, threading or error handling.
 */
package com.galvatro.data.feature.managerDashboard.repository

import com.galvatro.data.feature.managerDashboard.repository.datastore.ManagerDashboardDataStoreFactory
import com.galvatro.domain.feature.managerDashboard.repository.ManagerDashboardRepository
import com.galvatro.domain.model.ManagerAssignmentModel
import com.galvatro.domain.model.ManagerDashboardConsumption
import com.galvatro.domain.model.ManagerDashboardConsumptionParameter
import com.galvatro.domain.model.Reporters
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.SendReminderParameter
import rx.Single
import javax.inject.Inject

/**
 * Class used for fetching the data and passing it to domain module
 */
class ManagerDashboardDataRepository
/**
 * Built by the injector, which supplies the factory that owns the data store choice.
 */
@Inject
constructor(private val mManagerDashboardDataStoreFactory: ManagerDashboardDataStoreFactory) : ManagerDashboardRepository {

    // Parameters may be null and are not checked here; any handling of a null parameter is left to
    // the store and its mapper.
    override fun sendReminder(sendReminderParameter: SendReminderParameter?): Single<ResponseResult>? {
        return mManagerDashboardDataStoreFactory.dataStore.sendReminder(sendReminderParameter)
    }

    override fun fetchDashboardConsumption(managerDashboardConsumptionParameter: ManagerDashboardConsumptionParameter?): Single<ManagerDashboardConsumption>? {
        return mManagerDashboardDataStoreFactory.dataStore.fetchConsumption(managerDashboardConsumptionParameter)
    }

    // Passes the five filter values in the same order the store declares them. Both dates are
    // String?, so swapping startDate and endDate would still compile.
    override fun fetchAssignments(startDate: String?, endDate: String?, state: ArrayList<String>?, dateScope: String?, tz: String?): Single<ManagerAssignmentModel>? {
        return mManagerDashboardDataStoreFactory.dataStore.fetchAssignmentsByDateRange(startDate, endDate, state, dateScope, tz)
    }

    override fun fetchManagerAssignments(managerDashboardConsumptionParameter: ManagerDashboardConsumptionParameter?): Single<ManagerAssignmentModel>? {
        return mManagerDashboardDataStoreFactory.dataStore.fetchConsumptionAssignments(managerDashboardConsumptionParameter)
    }

    // Filters by a single due date string, not by a start and end range.
    override fun fetchDueAssignments(dueAt: String?, state: ArrayList<String>?, tz: String?): Single<ManagerAssignmentModel>? {
        return mManagerDashboardDataStoreFactory.dataStore.fetchAssignmentsByDueDate(dueAt, state, tz)
    }

    override fun fetchReporters(): Single<Reporters>? {
        return mManagerDashboardDataStoreFactory.dataStore.fetchReporters()
    }
}

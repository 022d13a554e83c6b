/*
 * Declares the manager dashboard operations that ManagerDashboardDataRepository forwards to and
 * that CloudManagerDashboardDataStore carries out against the network. Every operation takes
 * nullable arguments and returns a nullable Single of a domain model.
 */
package com.galvatro.data.feature.managerDashboard.repository.datastore

import com.galvatro.domain.model.ManagerAssignmentModel
import com.galvatro.domain.model.ManagerDashboardConsumption
import com.galvatro.domain.model.ManagerDashboardConsumptionParameter
import com.galvatro.domain.model.Reporters
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.SendReminderParameter
import rx.Single

/**
 * Interface to fetch ManagerDashboard related data
 */
interface ManagerDashboardDataStore {

    /**
     * Returns a ResponseResult for the reminder request rather than a dashboard data model.
     */
    fun sendReminder(sendReminderParameter: SendReminderParameter?): Single<ResponseResult>?

    fun fetchConsumption(managerDashboardConsumptionParameter: ManagerDashboardConsumptionParameter?): Single<ManagerDashboardConsumption>?

    fun fetchAssignmentsByDateRange(startDate: String?, endDate: String?, state: ArrayList<String>?, dateScope: String?, tz: String?): Single<ManagerAssignmentModel>?

    fun fetchConsumptionAssignments(managerDashboardConsumptionParameter: ManagerDashboardConsumptionParameter?): Single<ManagerAssignmentModel>?

    fun fetchAssignmentsByDueDate(dueAt: String?, state: ArrayList<String>?, tz: String?): Single<ManagerAssignmentModel>?

    fun fetchReporters(): Single<Reporters>?

}

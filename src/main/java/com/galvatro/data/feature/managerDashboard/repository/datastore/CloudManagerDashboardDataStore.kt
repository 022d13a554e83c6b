/*
 * Serves manager dashboard data from the network client. Each public method converts domain
 * parameters to entity parameters where needed, makes one Cloud request, and maps the emitted
 * entity to a domain model inside Single.map. The conversions use ManagerDashboardEntityDataMapper
 * or ResponseResultMapper. No results are cached between calls; the only state is the Cloud
 * reference given at construction.
 */
package com.galvatro.data.feature.managerDashboard.repository.datastore

import com.galvatro.data.cloud.Cloud
import com.galvatro.data.feature.managerDashboard.mapper.ManagerDashboardEntityDataMapper
import com.galvatro.data.mapper.ResponseResultMapper
import com.galvatro.domain.model.ManagerAssignmentModel
import com.galvatro.domain.model.ManagerDashboardConsumption
import com.galvatro.domain.model.ManagerDashboardConsumptionParameter
import com.galvatro.domain.model.Reporters
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.SendReminderParameter
import com.galvatro.model.ManagerDashboardModel
import com.galvatro.model.ReportersModel
import rx.Single

/**
 * Class responsible for fetching data from the cloud
 */
class CloudManagerDashboardDataStore internal constructor(private val mCloud: Cloud) : ManagerDashboardDataStore {

    private fun mapReporters(reportersEntity: ReportersModel): Reporters? {
        return ManagerDashboardEntityDataMapper.toReporters(reportersEntity)
    }

    /**
     * mapDueDateAssignment, mapConsumptionAssignment and mapDateRangeAssignment all call the same
     * toManagerAssignmentModel conversion. A change meant for only one request has to split them
     * here, because changing the mapper affects all three.
     */
    private fun mapDueDateAssignment(assignmentEntity: com.galvatro.model.ManagerAssignmentModel): ManagerAssignmentModel? {
        return ManagerDashboardEntityDataMapper.toManagerAssignmentModel(assignmentEntity)
    }

    private fun mapConsumptionAssignment(assignmentEntity: com.galvatro.model.ManagerAssignmentModel): ManagerAssignmentModel? {
        return ManagerDashboardEntityDataMapper.toManagerAssignmentModel(assignmentEntity)
    }

    private fun mapConsumption(consumptionEntity: ManagerDashboardModel): ManagerDashboardConsumption? {
        return ManagerDashboardEntityDataMapper.toManagerDashboardConsumption(consumptionEntity)
    }

    private fun mapDateRangeAssignment(dateRangeAssignmentEntity: com.galvatro.model.ManagerAssignmentModel): ManagerAssignmentModel? {
        return ManagerDashboardEntityDataMapper.toManagerAssignmentModel(dateRangeAssignmentEntity)
    }

    /**
     * Unlike the other helpers, this one returns a non-null ResponseResult and uses the shared
     * ResponseResultMapper.
     */
    private fun mapResponseResult(responseResultEntity: com.galvatro.model.ResponseResult): ResponseResult {
        return ResponseResultMapper.toDomainResponseResult(responseResultEntity)
    }

    override fun sendReminder(sendReminderParameter: SendReminderParameter?): Single<ResponseResult>? {
        // The domain parameter, possibly null, is converted to the Cloud's entity form before the
        // request. The entity response is then converted back to a domain ResponseResult.
        val param = ManagerDashboardEntityDataMapper.toSendReminderParameter(sendReminderParameter)
        return mCloud.sendReminder(param).map { this.mapResponseResult(it) }
    }

    override fun fetchConsumption(managerDashboardConsumptionParameter: ManagerDashboardConsumptionParameter?): Single<ManagerDashboardConsumption>? {
        val param = ManagerDashboardEntityDataMapper.toConsumptionParameter(managerDashboardConsumptionParameter)
        return mCloud.fetchManagerDashboard(param).map { this.mapConsumption(it) }
    }

    /**
     * API call for fetching assignment by date period
     */
    override fun fetchAssignmentsByDateRange(startDate: String?, endDate: String?, state: ArrayList<String>?, dateScope: String?, tz: String?): Single<ManagerAssignmentModel>? {
        // Sends the raw filter values straight to Cloud with no parameter mapping, unlike
        // fetchConsumption and fetchConsumptionAssignments.
        return mCloud.fetchManagerAssignmentsByFilter(startDate, endDate, state, dateScope, tz).map { this.mapDateRangeAssignment(it) }
    }

    override fun fetchConsumptionAssignments(managerDashboardConsumptionParameter: ManagerDashboardConsumptionParameter?): Single<ManagerAssignmentModel>? {
        // Uses the same consumption-parameter conversion as fetchConsumption, but calls the
        // assignments request instead of the dashboard summary request.
        val param = ManagerDashboardEntityDataMapper.toConsumptionParameter(managerDashboardConsumptionParameter)
        return mCloud.fetchManagerAssignments(param).map { this.mapConsumptionAssignment(it) }
    }

    override fun fetchAssignmentsByDueDate(dueAt: String?, state: ArrayList<String>?, tz: String?): Single<ManagerAssignmentModel>? {
        // Due-date filtering goes through fetchManagerAssignmentsFor, a different Cloud request
        // from the date-range filter.
        return mCloud.fetchManagerAssignmentsFor(dueAt, state, tz)
                .map { this.mapDueDateAssignment(it) }
    }

    /**
     * Takes no parameters; the reporters come from a single Cloud request mapped through
     * mapReporters.
     */
    override fun fetchReporters(): Single<Reporters> {
        return mCloud.fetchReporters().map { this.mapReporters(it) }
    }
}

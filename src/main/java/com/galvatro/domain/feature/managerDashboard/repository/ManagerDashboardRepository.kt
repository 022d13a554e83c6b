/*
 * Declares the data operations behind the manager dashboard. Each returns an RxJava Single or
 * null, leaving threading and subscription to the caller. Every parameter is nullable, so
 * implementations may receive null for any of them.
 */
package com.galvatro.domain.feature.managerDashboard.repository

import com.galvatro.domain.model.ManagerAssignmentModel
import com.galvatro.domain.model.ManagerDashboardConsumption
import com.galvatro.domain.model.ManagerDashboardConsumptionParameter
import com.galvatro.domain.model.Reporters
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.SendReminderParameter

import java.util.ArrayList

import rx.Single

interface ManagerDashboardRepository {
    fun fetchDashboardConsumption(param: ManagerDashboardConsumptionParameter?): Single<ManagerDashboardConsumption>?

    fun fetchAssignments(startDate: String?, endDate: String?, state: ArrayList<String>?, dateScope: String?, tz: String?): Single<ManagerAssignmentModel>?

    fun fetchManagerAssignments( param: ManagerDashboardConsumptionParameter?): Single<ManagerAssignmentModel>?

    fun fetchDueAssignments(dueAt:String?,  state: ArrayList<String>?, tz: String?): Single<ManagerAssignmentModel>?

    fun fetchReporters(): Single<Reporters>?

    fun sendReminder( param: SendReminderParameter?): Single<ResponseResult>?
}

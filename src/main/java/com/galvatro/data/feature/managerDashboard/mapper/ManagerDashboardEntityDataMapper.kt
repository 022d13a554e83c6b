/*
 * Converts manager-dashboard data between network entity types and domain models. Response
 * entities (assignment pages, dashboard overview rows and reporter lists) become domain objects,
 * while consumption and reminder request parameters go the other way and become entities. Every
 * public entry point returns null for null input, and each list conversion drops elements whose
 * element mapper yields null. Nested cards, users and image URLs are handed to
 * CardEntityDataMapper, UserEntityDataMapper and ImageUrlEntityDataMapper, and the object itself
 * holds no state.
 */
package com.galvatro.data.feature.managerDashboard.mapper

import com.galvatro.data.feature.card.repository.mapper.CardEntityDataMapper
import com.galvatro.data.feature.user.mapper.UserEntityDataMapper
import com.galvatro.data.mapper.ImageUrlEntityDataMapper
import com.galvatro.domain.model.Assignment
import com.galvatro.domain.model.ManagerAssignmentModel
import com.galvatro.domain.model.ManagerDashboardConsumption
import com.galvatro.domain.model.ManagerDashboardConsumptionParameter
import com.galvatro.domain.model.ManagerDashboardData
import com.galvatro.domain.model.Reporters
import com.galvatro.domain.model.SendReminderParameter
import com.galvatro.domain.model.User
import com.galvatro.model.Assignment as AssignmentEntity
import com.galvatro.model.ManagerAssignmentModel as ManagerAssignmentModelEntity
import com.galvatro.model.ManagerDashboardConsumptionParameter as ManagerDashboardConsumptionParameterEntity
import com.galvatro.model.ManagerDashboardModel
import com.galvatro.model.ManagerDashboardOverViewData
import com.galvatro.model.ReportersModel as ReportersModelEntity
import com.galvatro.model.SendReminderParameter as SendReminderParameterEntity
import com.galvatro.model.User as UserEntity
import java.util.ArrayList
import java.util.HashMap

object ManagerDashboardEntityDataMapper {

    /**
     * The paging counters total and count are copied unchanged, and data is rebuilt as a fresh
     * list by toAssignmentList.
     */
    fun toManagerAssignmentModel(managerAssignmentModelEntity: ManagerAssignmentModelEntity?): ManagerAssignmentModel? {
        return managerAssignmentModelEntity?.let {
            ManagerAssignmentModel().also { model ->
                model.data = toAssignmentList(it.data)
                model.total = it.total
                model.count = it.count
            }
        }
    }

    /**
     * A null entity list gives null, while an empty one gives an empty ArrayList. Elements that
     * map to null are skipped, so three entities of which one is null yield a list of two.
     */
    private fun toAssignmentList(dataListEntity: List<AssignmentEntity>?): ArrayList<Assignment>? =
            dataListEntity?.let { entityList ->
                return@let ArrayList<Assignment>().apply {
                    entityList.forEach { dataEntity -> toAssignment(dataEntity)?.let(this::add) }
                }
            }

    private fun toAssignment(dataEntity: AssignmentEntity?): Assignment? =
            dataEntity?.let { entity ->
                Assignment().also { assignment ->
                    assignment.title = entity.title
                    assignment.message = entity.message
                    assignment.id = entity.id
                    assignment.state = entity.state
                    assignment.userId = entity.userId
                    assignment.dueAt = entity.dueAt
                    assignment.startedAt = entity.startedAt
                    assignment.assignedDate = entity.assignedDate
                    assignment.completedAt = entity.completedAt
                    assignment.createdAt = entity.createdAt
                    assignment.userFullName = entity.userFullName
                    // The nested assignment is mapped by this same function, so the recursion goes
                    // as deep as the entity nesting and stops where the nested field is null.
                    assignment.assignment = toAssignment(entity.assignment)
                    assignment.assignable = CardEntityDataMapper.toCard(entity.assignable)
                    // The assignor and assignee are set only when present, so otherwise they keep
                    // the values Assignment() starts with. By contrast, assignable is always set
                    // to whatever CardEntityDataMapper returns.
                    entity.assignor?.let { assignment.assignor = UserEntityDataMapper.mapUser(it) }
                    entity.assignee?.let { assignment.assignee = UserEntityDataMapper.mapUser(it) }
                }
            }

    /**
     * Maps from domain to entity for the consumption request. Values pass through unchanged and
     * are not validated or converted.
     */
    fun toConsumptionParameter(managerDashboardConsumptionParameter: ManagerDashboardConsumptionParameter?): ManagerDashboardConsumptionParameterEntity? {
        return managerDashboardConsumptionParameter?.let { parameter ->
            ManagerDashboardConsumptionParameterEntity().also {
                it.startDate = parameter.startDate
                it.endDate = parameter.endDate
                it.tz = parameter.tz
                it.version = parameter.version
                it.dateScope = parameter.dateScope
            }
        }
    }

    /**
     * The result is null both when the model is null and when its overview list is null. A
     * non-null but empty list gives a consumption whose managerDashboardData list is empty.
     */
    fun toManagerDashboardConsumption(managerDashboardEntity: ManagerDashboardModel?): ManagerDashboardConsumption? {
        if (managerDashboardEntity?.managerDashboardOverViewData != null) {
            val consumption = ManagerDashboardConsumption()
            consumption.managerDashboardData = ArrayList()
            // Rows whose conversion returns null are skipped, so the output can be shorter than
            // the input.
            for (data in managerDashboardEntity.managerDashboardOverViewData){
                (toDashboardData(data)?.let { consumption.managerDashboardData?.add(it) })
            }
            return consumption
        }
        return null
    }

    /**
     * Returns null only for a null row. A row whose managerDashboardOverViewUserData is null still
     * produces a ManagerDashboardData, but userId is copied only inside the overview block, so
     * that object keeps the defaults for every field, userId included.
     */
    private fun toDashboardData(managerDashboardOverViewDataEntity: ManagerDashboardOverViewData?): ManagerDashboardData? {
        managerDashboardOverViewDataEntity?.let { data ->
            val managerDashboardData = ManagerDashboardData()
            val overView = data.managerDashboardOverViewUserData
            overView?.let { overViewData ->
                managerDashboardData.userId = data.userId
                managerDashboardData.assignmentsOverdueCount = overViewData.assignmentsOverdueCount
                managerDashboardData.cardViewedCount = overViewData.cardViewedCount
                managerDashboardData.cardsCreatedCount = overViewData.cardsCreatedCount
                managerDashboardData.cardsSharedCount = overViewData.cardsSharedCount
                managerDashboardData.clcHours = overViewData.clcHours
                managerDashboardData.completionsCount = overViewData.completionsCount
                managerDashboardData.overallActivityCount = overViewData.overallActivityCount
                managerDashboardData.totalScore = overViewData.totalScore
                // The raw topic and skill lists are kept here, and the map forms are built from
                // the same lists below.
                managerDashboardData.learningTopics = overViewData.learningTopics
                managerDashboardData.skillsAssessment = overViewData.skillsAssessment

                // Topics and skills are kept as lookup sets: each name maps to 1
                overViewData.learningTopics?.let {
                    // The map is created only when the source list is non-null, so a missing list
                    // leaves topics unset rather than empty. Duplicate names collapse into one
                    // key, so [a, b, a] gives {a=1, b=1}.
                    managerDashboardData.topics = HashMap()
                    overViewData.learningTopics.forEach { topic ->
                        managerDashboardData.topics?.put(topic, 1)
                    }
                }

                overViewData.skillsAssessment?.let {
                    // Built the same way as topics: no map is created when skillsAssessment is
                    // null, and repeated skills become a single key.
                    managerDashboardData.skills = HashMap()
                    overViewData.skillsAssessment.forEach { skill ->
                        managerDashboardData.skills?.put(skill, 1)
                    }
                }
            }
            return managerDashboardData
        }
        return null
    }

    /**
     * isMkpAdmin is always copied. users is assigned only when the reporter list is non-null and
     * non-empty, so a missing list and an empty list both leave users unset.
     */
    fun toReporters(reportersModelEntity: ReportersModelEntity?): Reporters? {
        if(reportersModelEntity != null){
            val reporters = Reporters()
            reporters.isMkpAdmin = reportersModelEntity.isMkpAdmin
            if(reportersModelEntity.reporters != null && reportersModelEntity.reporters.size > 0) {
                reporters.users = ArrayList()
                for (user in reportersModelEntity.reporters) {
                    (toUser(user)?.let { reporters.users?.add(it) })
                }
            }
            return reporters
        }
        return null
    }

    /**
     * Copies only id, name, avatar images and job title, which is fewer fields than
     * UserEntityDataMapper.mapUser, used for assignment users, might carry.
     */
    private fun toUser(reporter: UserEntity?): User? {
        if(reporter != null){
            val user = User()
            user.id = reporter.id
            user.name = reporter.name
            // Avatar image conversion is handed to ImageUrlEntityDataMapper, which receives the
            // entity's avatarimages as they are, even when null.
            user.avatarimages = ImageUrlEntityDataMapper.toDomainImageUrls(reporter.avatarimages)
            user.jobTitle = reporter.jobTitle
            return user
        }
        return null
    }

    /**
     * Maps from domain to entity for the reminder request. The assignment ids, content id and
     * message pass through unchanged, and null input gives null.
     */
    fun toSendReminderParameter(sendReminderParameter: SendReminderParameter?): SendReminderParameterEntity? {
        return sendReminderParameter?.let { parameter ->
            SendReminderParameterEntity().also {
                it.assignmentIds = parameter.assignmentIds
                it.contentId = parameter.contentId
                it.message = parameter.message
            }
        }
    }
}

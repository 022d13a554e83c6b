/*
 * Declares the data operations for a project detail screen: loading submission details, grading or
 * deleting one submission, and reading a card's metrics, its paged submission details and its
 * users. Each method returns an RxJava 1 Single, so every call yields one result or one error.
 */
package com.galvatro.domain.feature.projectDetailV2.repository

import com.galvatro.domain.model.ProjectCardMetricInfo
import com.galvatro.domain.model.ProjectSubmissionDetail
import com.galvatro.domain.model.ProjectSubmissionDetails
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.User

import rx.Single

interface ProjectDetailV2Repository {
    fun getProjectSubmissionDetails(projectId: Int, submissionUrl: String?): Single<ProjectSubmissionDetails>
    fun gradeSubmission(submissionId: Int, grade: String?): Single<ResponseResult>
    fun deleteSubmission(submissionId: Int): Single<ResponseResult>
    fun getCardMetrics(cardId: Int): Single<ProjectCardMetricInfo>
    /**
     * limit and offset are passed as plain Ints, and the interface sets no range for them.
     */
    fun getSubmissionDetailPage(
        cardId: Int,
        limit: Int,
        offset: Int
    ): Single<ProjectSubmissionDetail>

    fun getCardUsers(
        cardId: Int,
        userType: String?
    ): Single<List<User>>
}

/*
 * Talks to the remote API through the Cloud client and converts each reply into a domain model.
 * Each public method builds any request body with ProjectDetailV2EntityDataMapper, calls one Cloud
 * method, and maps the Single's value through a private static helper that forwards to
 * ProjectDetailV2EntityDataMapper or ResponseResultMapper. The store holds no state beyond the
 * Cloud reference, so ProjectDetailV2DataStoreFactory can create a new one on every call.
 */
package com.galvatro.data.feature.projectDetailV2.repository.datasource;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.feature.projectDetailV2.mapper.ProjectDetailV2EntityDataMapper;
import com.galvatro.data.mapper.ResponseResultMapper;
import com.galvatro.domain.model.ProjectCardMetricInfo;
import com.galvatro.domain.model.ProjectSubmissionDetail;
import com.galvatro.domain.model.ProjectSubmissionDetails;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.User;
import com.galvatro.model.GroupMember;

import java.util.List;

import rx.Single;

public class CloudProjectDetailV2DataStore implements ProjectDetailV2DataStore {
    private final Cloud cloud;

    public CloudProjectDetailV2DataStore(Cloud cloud){
        this.cloud=cloud;
    }

    private static ResponseResult toResponseResult(com.galvatro.model.ResponseResult entityDataData) {
        return ResponseResultMapper.toDomainResponseResult(entityDataData);
    }

    private static ProjectCardMetricInfo toCardMetricInfo(com.galvatro.model.ProjectCardMetricInfo entityDataData){
        return ProjectDetailV2EntityDataMapper.toCardMetricInfo(entityDataData);
    }

    private static ProjectSubmissionDetail toSubmissionDetail(com.galvatro.model.ProjectSubmissionDetail entityDataData){
        return ProjectDetailV2EntityDataMapper.toProjectSubmissionDetail(entityDataData);
    }

    private static List toUserList(GroupMember entityData) {
        return ProjectDetailV2EntityDataMapper.toUsers(entityData);
    }

    private static ProjectSubmissionDetails toSubmissionDetails(com.galvatro.model.ProjectSubmission entityDataData){
        return ProjectDetailV2EntityDataMapper.toSubmissionDetails(entityDataData);
    }

    private static ResponseResult toSubmitResult(com.galvatro.model.ResponseResult entityDataData) {
        return ResponseResultMapper.toDomainResponseResult(entityDataData);
    }


    @Override
    public Single<ProjectSubmissionDetails> fetchSubmissionDetails(int cardId, String submission) {
        // When submission is null the mapper yields a null request body, and that null is passed
        // to submitProject; a reply without submission text maps to null details.
        return cloud.submitProject(ProjectDetailV2EntityDataMapper.toSubmissionRequest(cardId,submission)).map(item->toSubmissionDetails(item));
    }

    @Override
    public Single<ResponseResult> gradeSubmission(int cardId, String grade) {
        // A null grade likewise reaches submitProjectGrade as a null body.
        return cloud.submitProjectGrade(cardId,ProjectDetailV2EntityDataMapper.toProjectGradeData(grade)).map(item->toSubmitResult(item));
    }

    @Override
    public Single<ResponseResult> getSubmissionResult(int cardId) {
        // Deletes the submission through cloud.unpinItem with the given id and maps its response
        // to a domain result.
        return cloud.leaveGroup(cardId).map(item -> toResponseResult(item));
    }

    @Override
    public Single<ProjectCardMetricInfo> getCardMetricInfo(int cardId){
        // A null metrics body maps to null; otherwise the assigned, submitted and graded counts
        // are copied in that order.
        return cloud.fetchProjectCardMetrics(cardId).map(item->toCardMetricInfo(item));
    }

    @Override
    public Single<ProjectSubmissionDetail> getSubmissionDetail(int cardId, int offset, int limit) {
        return cloud.fetchProjectSubmissionDetail(cardId,offset,limit).map(item->toSubmissionDetail(item));
    }

    @Override
    public Single<List<User>>getGroupMembers(int cardId, String role){
        // A null GroupMember reply maps to a null list rather than an empty one.
        return cloud.fetchGroupMember(cardId,role).map(item->toUserList(item));
    }
}

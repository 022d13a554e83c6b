/*
 * Declares the operations a project-detail data source must offer, each returning an RxJava Single
 * so that callers receive exactly one value or one error. CloudProjectDetailV2DataStore is the
 * implementation that ProjectDetailV2DataStoreFactory creates.
 */
package com.galvatro.data.feature.projectDetailV2.repository.datasource;

import com.galvatro.domain.model.ProjectCardMetricInfo;
import com.galvatro.domain.model.ProjectSubmissionDetail;
import com.galvatro.domain.model.ProjectSubmissionDetails;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.User;

import java.util.List;

import rx.Single;

public interface ProjectDetailV2DataStore {
    Single<ProjectSubmissionDetails> fetchSubmissionDetails(int cardId,String submission);

    Single<ResponseResult> gradeSubmission(int submissionId,String grade);

    Single<ResponseResult> getSubmissionResult(int submissionId);

    Single<ProjectCardMetricInfo> getCardMetricInfo(int cardId);

    Single<ProjectSubmissionDetail> getSubmissionDetail(int cardId,int offset,int limit);

    Single<List<User>>getGroupMembers(int cardId, String role);
}

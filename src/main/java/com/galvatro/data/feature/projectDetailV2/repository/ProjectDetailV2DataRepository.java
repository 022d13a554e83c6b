/*
 * Implements the domain repository for project details by forwarding each call to a data store
 * obtained from ProjectDetailV2DataStoreFactory. Each method asks the factory for a new store on
 * every call and returns that store's Single with no added mapping, caching or threading, so all
 * conversion to domain models happens inside the store. As a singleton it holds only the factory
 * reference and keeps no per-request state.
 */
package com.galvatro.data.feature.projectDetailV2.repository;

import com.galvatro.data.feature.projectDetailV2.repository.datasource.ProjectDetailV2DataStoreFactory;
import com.galvatro.domain.feature.projectDetailV2.repository.ProjectDetailV2Repository;
import com.galvatro.domain.model.ProjectCardMetricInfo;
import com.galvatro.domain.model.ProjectSubmissionDetail;
import com.galvatro.domain.model.ProjectSubmissionDetails;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.User;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Single;

@Singleton
public class ProjectDetailV2DataRepository implements ProjectDetailV2Repository {
    private final ProjectDetailV2DataStoreFactory dataStoreFactory;

    @Inject
    public ProjectDetailV2DataRepository(ProjectDetailV2DataStoreFactory dataStoreFactory){
        this.dataStoreFactory=dataStoreFactory;
    }

    @Override
    public Single<ProjectSubmissionDetails> getProjectSubmissionDetails(int cardId, String submission) {
        // Submitting and fetching share one call: the store sends the submission text and maps the
        // reply into submission details.
        return dataStoreFactory.createDataStore().fetchSubmissionDetails(cardId,submission);
    }

    @Override
    public Single<ResponseResult> gradeSubmission(int cardId, String grade) {
        return dataStoreFactory.createDataStore().gradeSubmission(cardId,grade);
    }

    @Override
    public Single<ResponseResult> deleteSubmission(int cardId) {
        // Forwards the card id to the store's getSubmissionResult and returns that Single
        // unchanged.
        return dataStoreFactory.createDataStore().getSubmissionResult(cardId);
    }

    @Override
    public Single<ProjectCardMetricInfo> getCardMetrics(int cardId) {
        return dataStoreFactory.createDataStore().getCardMetricInfo(cardId);
    }

    @Override
    public Single<ProjectSubmissionDetail> getSubmissionDetailPage(int cardId,int limit,int offset) {
        return dataStoreFactory.createDataStore().getSubmissionDetail(cardId,limit,offset);
    }

    @Override
    public Single<List<User>>getCardUsers(int cardId, String role){
        return dataStoreFactory.createDataStore().getGroupMembers(cardId,role);
    }
}

/*
 * Dismisses an assignment remotely: it asks Cloud to cancel the enrollment for a card and, when
 * the Single succeeds, converts the reply to a domain ResponseResult and queues a background job
 * to remove the local assignment.
 */
package com.galvatro.data.feature.assignment.repository.datasource;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.feature.assignment.repository.worker.AssignmentWorker;
import com.galvatro.data.mapper.ResponseResultMapper;
import com.galvatro.domain.model.ResponseResult;

import rx.Single;

public class CloudAssignmentDataStore implements AssignmentDataStore {
    private final Cloud cloud;
    private final AssignmentWorker worker;

    public CloudAssignmentDataStore(Cloud cloud, AssignmentWorker worker) {
        this.cloud = cloud;
        this.worker=worker;
    }

    @Override
    public Single<ResponseResult> fetchAssignment(int cardId, int uId) {
        // Only cardId reaches the cloud call; uId is carried along for the local removal. If the
        // cloud Single errors, map is skipped and no removal job is queued.
        return cloud.cancelEnrollment(cardId).map(responseResult -> handleResponse(cardId, uId, responseResult));
    }

    // Maps the cloud response and schedules removal of the local assignment
    private ResponseResult handleResponse(int cardId, int uId, com.galvatro.model.ResponseResult response) {
        ResponseResult responseResult= ResponseResultMapper.toDomainResponseResult(response);
        // Runs for every successful reply without inspecting its content, and the job runs in the
        // background, so the result is returned before removal finishes.
        worker.removeAssignment(cardId,uId);
        return responseResult;
    }
}

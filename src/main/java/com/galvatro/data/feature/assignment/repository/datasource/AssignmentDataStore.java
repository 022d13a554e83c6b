package com.galvatro.data.feature.assignment.repository.datasource;

import com.galvatro.domain.model.ResponseResult;

import rx.Single;

/**
 * Interface to get assignment data on demand.
 * Backed by Cloud data store
 */
public interface AssignmentDataStore {
    /**
     * Get a {@link Single} which will emit the {@link ResponseResult} of the request.
     */
     Single<ResponseResult> fetchAssignment(int cardId, int uId);
}

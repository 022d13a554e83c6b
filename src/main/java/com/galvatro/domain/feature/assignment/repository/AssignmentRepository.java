package com.galvatro.domain.feature.assignment.repository;

import com.galvatro.domain.model.ResponseResult;

import rx.Single;

/**
 * The ids are ints here, while the card events carry ids as Strings.
 */
public interface AssignmentRepository {

    /**
     * Method to dismiss assignment
     *
     * @param cardId
     * @param userId
     */
    Single<ResponseResult> dismissAssignment(int cardId, int userId);

}

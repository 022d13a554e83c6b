/*
 * Declares the data-access contract through which learning-queue code reads assignments and cards
 * and updates assignment status. Each operation returns an RxJava Single, so no work starts until
 * someone subscribes, and each call then ends with one value or one error.
 */
package com.galvatro.domain.feature.learningqueue.repository;

import com.galvatro.domain.model.Assignment;
import com.galvatro.domain.model.AssignmentCollection;
import com.galvatro.domain.model.Card;

import java.util.ArrayList;
import java.util.List;

import rx.Single;

public interface LearningQueueRepository {

    /**
     * Paging is done with offset and limit. The remaining flags, serverOffset and searchTerm are
     * passed through untouched, and the implementation decides how they narrow the request.
     */
    Single<AssignmentCollection> fetchAssignments(int queueType, ArrayList<String> tags,
                                                         int offset, int limit,
                                                  boolean isAssignmentWS, String serverOffset, String searchTerm, boolean isAggression);

    Single<List<Card>> getCards(int queueType, ArrayList<String> tags, int offset, int limit,
                                int assignmentType, boolean isFromSearch, String assignmentId, String searchTerm);

    Single<Assignment> updateAssignmentStatus(String assignmentId, String status, int userId);

    Single<AssignmentCollection> fetchAssignmentsByTags(ArrayList<String> inputTaglist, int offset,
                                                        int limit, boolean isCompleted);

}

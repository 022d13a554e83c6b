/*
 * Contract shared by the cloud and database learning-queue stores, so the factory can return
 * either one behind a single type and callers need not know the source. Each operation returns an
 * RxJava Single that emits one result or an error.
 */
package com.galvatro.data.feature.learningqueue.repository.datasource;

import com.galvatro.domain.model.Assignment;
import com.galvatro.domain.model.AssignmentCollection;
import com.galvatro.domain.model.Card;

import java.util.ArrayList;
import java.util.List;

import rx.Single;

public interface LearningQueueDataStore {

    Single<AssignmentCollection> fetchAssignmentCollection(ArrayList<String> tagIds, int page, int limit
            , boolean pullToRefresh);

    /**
     * In the cloud store, the user id keys the local update of the changed assignment.
     */
    Single<Assignment> updateAssignmentStatus(String assignmentId, String status, int userId);

    Single<List<Card>> fetchCards(int userId, ArrayList<String> filters, int limit, int page,
                                  int contentType, String provider, String localeCode);

    Single<AssignmentCollection> fetchUserAssignments(int userId, ArrayList<String> filters, int limit,
                                                      int page, String provider, String localeCode, boolean saved);

}

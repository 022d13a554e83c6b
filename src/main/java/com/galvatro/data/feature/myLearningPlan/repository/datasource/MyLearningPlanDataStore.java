/*
 * Contract for sources of assignment collections: one paged fetch by role, filter and tags, and
 * one by user, date range, status and type, each delivered as a single Rx result.
 */
package com.galvatro.data.feature.myLearningPlan.repository.datasource;

import com.galvatro.domain.model.AssignmentCollection;

import java.util.ArrayList;

import rx.Single;

public interface MyLearningPlanDataStore {

    Single<AssignmentCollection> fetchAssignments(int page, int size, String includedTypes,String
            state, String query, ArrayList<String> tags);

    Single<AssignmentCollection> fetchTeamAssignments(int offset, int limit, ArrayList<String> tags, String userId,
                                              String startDate, String endDate, String status, String type);
}

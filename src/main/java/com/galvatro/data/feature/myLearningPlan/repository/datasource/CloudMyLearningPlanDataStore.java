/*
 * Store backed by Cloud that calls Cloud fetch methods and converts each response into a domain
 * AssignmentCollection with MyLearningPlanDataMapper. The conversion runs inside the Rx chain, so
 * it happens when the Single emits.
 */
package com.galvatro.data.feature.myLearningPlan.repository.datasource;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.feature.myLearningPlan.mapper.MyLearningPlanDataMapper;
import com.galvatro.domain.model.AssignmentCollection;

import java.util.ArrayList;

import rx.Single;

public class CloudMyLearningPlanDataStore implements MyLearningPlanDataStore {

    private final Cloud cloud;

    public CloudMyLearningPlanDataStore(Cloud cloud) {
        this.cloud = cloud;
    }

    @Override
    public Single<AssignmentCollection> fetchAssignments(int offset, int limit, String role,
            String actor, String filter, ArrayList<String> tags) {
        // The insight response becomes a collection of completed assignments whose count is the
        // insight total.
        return this.cloud.fetchInsightWithTags(offset, limit, role, actor,
                filter, tags)
                .map(MyLearningPlanDataMapper::toAssignmentCollectionFromInsight);
    }

    @Override
    public Single<AssignmentCollection> fetchTeamAssignments(int offset, int limit, ArrayList<String> tags, String userId, String startDate, String endDate, String status, String type) {
        // Team assignments arrive as a model AssignmentCollection and are converted entry by
        // entry, with null entries dropped.
        return this.cloud.fetchAssignmentsByFilter(offset, limit, tags, userId, startDate, endDate, status, type)
        .map(MyLearningPlanDataMapper::toDomainAssignmentCollection);
    }
}

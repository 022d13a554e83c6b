/*
 * Implements the domain repository by asking the data-store factory for a store on every call and
 * returning that store's Single unchanged. getCompletedAssignments goes to the insight-based
 * fetch, while getAssignments goes to the team-assignment fetch.
 */
package com.galvatro.data.feature.myLearningPlan.repository;

import com.galvatro.data.feature.myLearningPlan.repository.datasource.MyLearningPlanDataStore;
import com.galvatro.data.feature.myLearningPlan.repository.datasource.MyLearningPlanDataStoreFactory;
import com.galvatro.domain.feature.myLearningPlan.repository.MyLearningPlanRepository;
import com.galvatro.domain.model.AssignmentCollection;

import java.util.ArrayList;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Single;

@Singleton
public class MyLearningPlanDataRepository implements MyLearningPlanRepository {

    public MyLearningPlanDataStoreFactory dataStoreFactory;

    @Inject
    public MyLearningPlanDataRepository(MyLearningPlanDataStoreFactory dataStoreFactory) {
        this.dataStoreFactory = dataStoreFactory;
    }

    @Override
    public Single<AssignmentCollection> getCompletedAssignments(int offset, int limit, boolean isPrivate, String role, String actor, String filter, ArrayList<String> tags) {
        // A new store is created for each request, built by the factory around its single Cloud
        // instance.
        final MyLearningPlanDataStore dataStore = this.dataStoreFactory.createDataStore();
        // Arguments are positional: role, actor and filter fill the third to fifth parameters,
        // which the store interface names includedTypes, state and query.
        return dataStore.fetchAssignments(offset, limit, role, actor, filter, tags);
    }

    @Override
    public Single<AssignmentCollection> getAssignments(int offset, int limit, boolean isCompleted, ArrayList<String> tags, String userId, String startDate, String endDate, String status, String type) {
        final MyLearningPlanDataStore dataStore = this.dataStoreFactory.createDataStore();
        return dataStore.fetchTeamAssignments(offset, limit, tags, userId, startDate, endDate, status, type);
    }
}

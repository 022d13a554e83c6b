/*
 * Implements the domain learning-queue repository by choosing a data store through the injected
 * factory on each call and returning that store's Single unchanged. Tag-based assignment lookups
 * and status updates always use the cloud store. The card and assignment list queries let the
 * factory choose between the database store and the cloud store, based on the refresh flag and a
 * database check. Because the store is chosen per call, one request can be served from the
 * database and the next from the cloud.
 */
package com.galvatro.data.feature.learningqueue.repository;

import com.galvatro.data.feature.learningqueue.repository.datasource.LearningQueueDataStoreFactory;
import com.galvatro.domain.feature.learningqueue.repository.LearningQueueRepository;
import com.galvatro.domain.model.Assignment;
import com.galvatro.domain.model.AssignmentCollection;
import com.galvatro.domain.model.Card;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Single;

@Singleton
public class  LearningQueueDataRepository implements LearningQueueRepository {

    private final LearningQueueDataStoreFactory dataStoreFactory;

    @Inject
    public LearningQueueDataRepository(LearningQueueDataStoreFactory dataStoreFactory) {
        this.dataStoreFactory = dataStoreFactory;
    }

    @Override
    public Single<AssignmentCollection> fetchAssignmentsByTags(final ArrayList<String> tagIds,
                                                               final int page, final int limit,
                                                               final boolean pullToRefresh) {
        // Tag lookups bypass the database entirely, so pullToRefresh only affects the cloud
        // request itself.
        return dataStoreFactory.getCloudStore().fetchAssignmentCollection(tagIds, page, limit, pullToRefresh);
    }

    /**
     * A status change always goes through the cloud store. The cloud store also writes the
     * returned assignment through the assignment worker.
     */
    @Override
    public Single<Assignment> updateAssignmentStatus(final String assignmentId, final String status,
                                                     final int userId) {
        return dataStoreFactory.getCloudStore().updateAssignmentStatus(assignmentId, status, userId);
    }

    @Override
    public Single<List<Card>> getCards(final int userId, final ArrayList<String> filters,
                                       final int limit, final int page, final int contentType,
                                       final boolean pullToRefresh, String provider, String localeCode) {
        // The store is chosen before fetchCards runs. When pullToRefresh is true, the database
        // check is skipped and the cloud store serves the request; that store also saves the
        // fetched cards through the user worker.
        return dataStoreFactory.selectStore(limit,page,contentType,pullToRefresh).fetchCards(userId ,
                filters,limit, page, contentType , provider,localeCode);
    }

    @Override
    public Single<AssignmentCollection> fetchAssignments(final int userId, final ArrayList<String> filters,
                                                         final int pageSize, final int queuedType,
                                                         final boolean pullToRefresh, String provider,
                                                         String localeCode, final boolean saved) {
        // selectFilteredStore chooses the store from the refresh flag and its own database check.
        // The chosen store then receives the full argument list, including the saved flag, which
        // plays no part in the factory's choice.
        return dataStoreFactory.selectFilteredStore(userId, pageSize, queuedType, pullToRefresh, provider, localeCode)
                .fetchUserAssignments(userId, filters, pageSize, queuedType, provider, localeCode, saved);
    }
}

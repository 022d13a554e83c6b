/*
 * Learning-queue store backed by the local database: the bookmarked-card and user-assignment
 * queries are answered from the database. It holds only the database handle. The factory picks
 * this store when no refresh is requested and the database check passes.
 */
package com.galvatro.data.feature.learningqueue.repository.datasource;

import com.galvatro.data.database.Database;
import com.galvatro.domain.model.Assignment;
import com.galvatro.domain.model.AssignmentCollection;
import com.galvatro.domain.model.Card;

import java.util.ArrayList;
import java.util.List;

import rx.Single;

/**
 * {@link LearningQueueDataStore} which holds responsibilities
 * of handling data from the local database.
 */
public class DBLearningQueueDataStore implements LearningQueueDataStore {

    private final Database database;

    public DBLearningQueueDataStore(Database database) {
        this.database = database;
    }

    @Override
    public Single<List<Card>> fetchCards(final int userId, final ArrayList<String> topics, final int limit, final int page, final int contentType, String provider, String localeCode) {
        // The bookmarked-card query is keyed by limit, page and content type.
        return database.getBookmarkedCards(limit, page, contentType);
    }

    @Override
    public Single<AssignmentCollection> fetchAssignmentCollection(ArrayList<String> tagIds, int page, int limit, boolean pullToRefresh) {
        return null;
    }

    @Override
    public Single<AssignmentCollection> fetchUserAssignments(int userId, ArrayList<String> filters, int limit, int page, String provider, String localeCode, boolean saved) {
        // The database query takes the user id, filters, limit, page, provider and locale, in the
        // same order as this method's parameters.
        return database.getAssignments(userId, filters, limit, page, provider, localeCode);
    }

    @Override
    public Single<Assignment> updateAssignmentStatus(String assignmentId, String status, int userId) {
        return null;
    }
}

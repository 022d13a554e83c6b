/*
 * Cloud-backed learning-queue store: each method sends a request through the cloud client and
 * turns the entity result into domain models in the Single's map step. On top of mapping, the
 * bookmark path saves the cards through the user worker. The user-assignment path saves the
 * collection through the assignment worker. In both cases local storage is written only after a
 * successful response and before the subscriber sees the result. The tag-based assignment lookup
 * only maps and stores nothing.
 */
package com.galvatro.data.feature.learningqueue.repository.datasource;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.feature.learningqueue.repository.mapper.BookmarksEntityDataMapper;
import com.galvatro.data.feature.learningqueue.repository.mapper.UserAssignmentEntityDataMapper;
import com.galvatro.data.feature.learningqueue.repository.worker.UserAssignmentWorker;
import com.galvatro.data.feature.user.worker.UserWorker;
import com.galvatro.domain.model.Assignment;
import com.galvatro.domain.model.AssignmentCollection;
import com.galvatro.domain.model.Card;
import com.galvatro.model.BookmarkEntity;

import java.util.ArrayList;
import java.util.List;

import rx.Single;

/**
 * {@link LearningQueueDataStore} which holds responsibilities
 * of handling assignments and bookmarks from cloud
 */
public class CloudLearningQueueDataStore implements LearningQueueDataStore {

    private final Cloud cloud;

    /**
     * Receives the mapped bookmark cards in mapBookmarks.
     */
    private final UserWorker userWorker;

    /**
     * Receives both saved assignment collections and single updated assignments.
     */
    private final UserAssignmentWorker userAssignmentWorker;

    public CloudLearningQueueDataStore(Cloud cloud, UserWorker userWorker, UserAssignmentWorker userAssignmentWorker) {
        this.cloud = cloud;
        this.userWorker = userWorker;
        this.userAssignmentWorker = userAssignmentWorker;
    }

    @Override
    public Single<AssignmentCollection> fetchAssignmentCollection(ArrayList<String> tagIds, int page, int limit
            , boolean pullToRefresh) {

        // Unlike the other fetches, this one has no side effect: the static mapper only converts
        // the entity collection, so nothing is written locally.
        return cloud.fetchAssignments(tagIds,
                page,
                limit, pullToRefresh).map(assignmentCollectionEntity ->
                CloudLearningQueueDataStore.mapAssignmentCollection(assignmentCollectionEntity));
    }

    /**
     * Mapping also updates the stored assignment, so every successful status change writes through
     * the assignment worker.
     */
    @Override
    public Single<Assignment> updateAssignmentStatus(String assignmentId, String status, int userId) {
        return cloud.updateAssignmentStatus(assignmentId, status).map(assignmentEntity ->
                this.mapAssignment(assignmentId, status, userId, assignmentEntity));
    }

    @Override
    public Single<List<Card>> fetchCards(final int userId, final ArrayList<String> topics, final int limit, final int page, final int contentType, String provider, String localeCode) {
        // The cloud request needs only page, content type and topics. The user id, limit, provider
        // and locale are carried into mapBookmarks for the save step.
        return cloud.fetchBookmark(page, contentType, topics)
                .map(bookmarkEntity ->
                        this.mapBookmarks(userId, limit, provider, localeCode, bookmarkEntity));
    }

    @Override
    public Single<AssignmentCollection> fetchUserAssignments(final int userId, final ArrayList<String> assignmentId,
                                                             final int limit, final int page, String assignmentType,
                                                             String localeCode, final boolean pullToRefresh) {
        // The request uses the ids, limit, page and the final flag. The user id, assignment type
        // and locale are kept for saving the mapped collection.
        return cloud.fetchAssignmentsByIds(assignmentId, limit, page, pullToRefresh).map(assignmentCollectionEntity ->
                this.mapUserAssignmentCollection(userId, assignmentType, localeCode, assignmentCollectionEntity));
    }

    private List<Card> mapBookmarks(final int userId, final int limit, final String provider,
                                    final String localeCode, BookmarkEntity bookmarkEntity) {
        List<Card> bookmarkCards = BookmarksEntityDataMapper.mapBookmarkCards(bookmarkEntity);
        // Saving happens inside map before the list is returned, so an exception from the worker
        // turns the Single into an error and the cards are not emitted.
        userWorker.saveInsights(bookmarkCards, userId, limit, provider, localeCode);
        return bookmarkCards;
    }

    /**
     * Static because it needs no instance state; it does only the conversion, with no worker call.
     */
    private static AssignmentCollection mapAssignmentCollection(com.galvatro.model.AssignmentCollection assignmentCollection) {
        return UserAssignmentEntityDataMapper.mapAssignmentCollection(assignmentCollection);
    }

    private AssignmentCollection mapUserAssignmentCollection(int uid, String assignment_type, String localeCode,
                                                             com.galvatro.model.AssignmentCollection assignmentCollection) {
        AssignmentCollection userAssignmentCollection =
                UserAssignmentEntityDataMapper.mapAssignmentCollection(assignmentCollection);
        // The domain collection, not the entity, is what gets saved, under the given user id,
        // assignment type and locale.
        userAssignmentWorker.saveAssignments(userAssignmentCollection, uid, assignment_type, localeCode);
        return userAssignmentCollection;
    }

    /**
     * The mapper receives the assignment id and status, and the update is keyed by the user id.
     */
    private Assignment mapAssignment(String assignmentId, String status, int userId, com.galvatro.model.Assignment assignmentEntity) {
        Assignment assignment = UserAssignmentEntityDataMapper.mapAssignment(assignmentEntity, assignmentId, status);
        userAssignmentWorker.updateAssignment(assignment, userId);
        return assignment;
    }
}

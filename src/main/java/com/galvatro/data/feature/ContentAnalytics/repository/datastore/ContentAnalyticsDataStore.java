/*
 * Contract for content analytics sources: a paged list of users for a content item and type, and
 * the aggregate counts for a resource, each delivered as one asynchronous value.
 */
package com.galvatro.data.feature.ContentAnalytics.repository.datastore;

import com.galvatro.domain.model.ContentAnalyticCount;
import com.galvatro.domain.model.User;

import java.util.List;

import rx.Single;

public interface ContentAnalyticsDataStore {
    Single<List<User>> getUsers(String contentId,
                                String type, int offset, int limit);

    Single<ContentAnalyticCount> getCount(String resourceId);
}

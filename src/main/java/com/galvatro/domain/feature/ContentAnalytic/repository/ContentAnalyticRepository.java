/*
 * Contract returning content analytic data as Singles: a user list bounded by from and size, and a
 * per-content count.
 */
package com.galvatro.domain.feature.ContentAnalytic.repository;

import com.galvatro.domain.model.ContentAnalyticCount;
import com.galvatro.domain.model.User;

import java.util.List;

import rx.Single;

public interface ContentAnalyticRepository {
    Single<List<User>> getUsers(String contentId, String filter, int from, int size);

    Single<ContentAnalyticCount> getContentAnalyticCount(String contentId);
}

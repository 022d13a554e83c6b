/*
 * Contract for fetching today's learning content as an untyped Single.
 */
package com.galvatro.domain.feature.todayLearning.repository;

import rx.Single;

public interface TodayLearningRepository {
    Single getTodayLearning(int isPublick, int entityType, boolean offset, boolean isPrivate, boolean isPopular);
}

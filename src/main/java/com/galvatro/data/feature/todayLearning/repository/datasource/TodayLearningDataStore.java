/*
 * Contract for a source of today's learning cards: it returns a Single list of cards for a user
 * and source, with flags saying whether descriptions and type data are filled.
 */
package com.galvatro.data.feature.todayLearning.repository.datasource;

import com.galvatro.domain.model.Card;

import java.util.List;

import rx.Single;

public interface TodayLearningDataStore {

    Single<List<Card>> loadTodayLearning(int userId, int sourceId,
                                         boolean fillDescription, boolean fillTypeData);

}

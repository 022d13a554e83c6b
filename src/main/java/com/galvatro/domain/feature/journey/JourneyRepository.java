/*
 * Declares journey data access: a paged, ordered and searchable card list, and the detail of one
 * journey card. Both are returned as Singles that emit once or fail.
 */
package com.galvatro.domain.feature.journey;

import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.CardInnerModel;

import java.util.List;

import rx.Single;

public interface JourneyRepository {

    Single<List<Card>> getJourneyList(int contextId, int contextType, String offset, int limit, int startIndex, boolean ascending, boolean showAll, String order, String searchKey);

    Single<CardInnerModel> getJourneyCardDetail(String cardId, String contextId, int type, int startIndex, boolean showAll);
}

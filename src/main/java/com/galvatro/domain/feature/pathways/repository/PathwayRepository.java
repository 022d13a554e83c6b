package com.galvatro.domain.feature.pathways.repository;

import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.ResponseResult;

import java.util.List;

import rx.Single;

/**
 * Repository for pathway cards; each call returns a Single that emits once or fails, so callers
 * handle one result per request.
 */
public interface PathwayRepository {
  /**
   * Takes limit and offset for paging; the two flags filter by language and force a fresh fetch.
   */
  Single<List<Card>> getCards(int uid, int filterId, String cardType, int limit, int offset, boolean filterByLanguage, boolean forceRefresh, String sortBy, String filter);

  /**
   * Searches cards by query text, with paging, a media filter and a hidden flag.
   */
  Single<List<Card>> searchCards(String query, int offset, int limit, String filterMedia, String sortBy, boolean includeHidden, String resourceGroupId);

  Single<ResponseResult> getCardResponse(String cardId);

  Single<Card> getCard(String cardId);
}

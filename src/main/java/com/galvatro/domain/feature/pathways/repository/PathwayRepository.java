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
   * Takes offset and limit for paging; both hidden and deleted cards can be requested through the
   * two flags.
   */
  Single<List<Card>> getCards(int pathwayId, int ruleId, String sortBy, int offset, int limit, boolean includeHidden, boolean includeDeleted, String filterMedia, String id);

  /**
   * Searches cards by query text, with the same paging, media filter and hidden flag as getCards.
   */
  Single<List<Card>> searchCards(String query, int offset, int limit, String filterMedia, String sortBy, boolean includeHidden, String resourceGroupId);

  Single<ResponseResult> getCardResponse(String cardId);

  Single<Card> getCard(String cardId);
}

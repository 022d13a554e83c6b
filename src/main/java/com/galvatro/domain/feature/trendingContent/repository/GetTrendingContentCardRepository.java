/*
 * Declares two paged card queries returning RxJava Singles of Card lists; the filtered one omits
 * filterTags but keeps the paging, user, profile, flag, language and region arguments.
 */
package com.galvatro.domain.feature.trendingContent.repository;

import com.galvatro.domain.model.Card;

import java.util.List;

import rx.Single;

public interface GetTrendingContentCardRepository {

    Single<List<Card>> getTrendingContentCards(int pageOffset, int pageSize, String filterTags, int userId, int profileId, boolean isFeatured, boolean isPremium, String isoLanguageCode, String region);

    Single<List<Card>> getTrendingContentCardsFiltered(int pageOffset, int pageSize, int userId, int profileId, boolean isFeatured, boolean isPremium, String isoLanguageCode, String region);

}

/*
 * Declares the search operations the smart-search use cases depend on, each returning an RxJava
 * Single that emits one value or an error. The use cases in this package call fetchPremiumContent,
 * fetchFilteredContent and searchUsers. They pass their arguments straight through and attach
 * schedulers themselves, so an implementation does not pick threads for those callers.
 */
package com.galvatro.domain.feature.smartSearch.repository;

import com.galvatro.domain.model.CandidatesKey;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.DefaultSourceEnable;
import com.galvatro.domain.model.PremiumContent;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.SmartSearchItem;
import com.galvatro.domain.model.SmartSearchParameter;
import com.galvatro.domain.model.User;

import java.util.ArrayList;
import java.util.List;

import rx.Single;

public interface SmartSearchRepository {

    Single<DefaultSourceEnable> fetchDefaultSourceEnable(String userId);

    Single<SmartSearchItem> openSmartSearch(String userId, SmartSearchParameter smartSearchParameter);
    Single<List<Channel>> fetchChannels(String params);

    Single<SmartSearchItem> orgSmartSearch(String userId, SmartSearchParameter smartSearchParameter);
    Single<ResponseResult> recordSearchAnalytics(String authToken, int id);

    /**
     * Called by SourceContentSmartSearchUseCase.searchFilteredContent with its six arguments in
     * the same order.
     */
    Single<List<PremiumContent>> fetchFilteredContent(String userId, int offset, int limit, ArrayList<String> source, int search_within, int is_paid);
    Single<SmartSearchItem> getInternalSearchItems(String userId, SmartSearchParameter smartSearchParameter);

    /**
     * Called by SourceContentSmartSearchUseCase.searchContent; emits one PremiumContent rather
     * than a list.
     */
    Single<PremiumContent> fetchPremiumContent(String userId, int offset, int limit);

    /**
     * Called by UserSmartSearchUseCase both through fetchUsers and through searchUsers.
     */
    Single<List<User>> searchUsers(String userId, int offset, int limit, boolean isRecommender, String query, ArrayList<Integer> ids);

    Single<User> getUserSearchV3(String query, int limit, int isUser, boolean isRecommender, ArrayList<String> ids, boolean is_autocomplete, boolean is_near_me, ArrayList<String> roles);

    Single<CandidatesKey> fetchCandidatesKey();

    Single<Channel> getChannels(String channelSlug, int search_within_channel, int autocomplete, boolean with_cards, Boolean is_search, ArrayList<String> card_sources, ArrayList<String> channels_slug, Boolean is_topic);
}

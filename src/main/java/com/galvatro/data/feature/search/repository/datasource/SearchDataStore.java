/*
 * Contract that the cloud and database search stores both implement, so SearchDataStoreFactory can
 * return either one behind the same type. Every method returns an RxJava 1 Single that the caller
 * subscribes to for the result or the error.
 */
package com.galvatro.data.feature.search.repository.datasource;

import com.galvatro.domain.model.AddSearchHistoryParameter;
import com.galvatro.domain.model.AddSearchHistoryResult;
import com.galvatro.domain.model.RecentSearchModel;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.Search;
import com.galvatro.domain.model.SearchQueryModel;
import com.galvatro.domain.model.SmartSearchParameter;

import java.util.List;

import rx.Single;

public interface SearchDataStore {
    Single<List<String>> getSuggestions();
    Single<SmartSearchParameter> loadSmartSearch(SmartSearchParameter params);
    Single<ResponseResult> fetchResponseResult();
    /**
     * The limit, offset, query and scope arguments arrive alongside the model. Each implementation
     * decides which of them reach its query.
     */
    Single<Search> search(SearchQueryModel model, int limit, int offset, String query, String scope);
    Single<AddSearchHistoryResult> addSearchHistory(AddSearchHistoryParameter data);
    Single<Boolean> hasSmartSearch(SmartSearchParameter params);
    Single<Boolean> updateSmartSearch(SmartSearchParameter params);
    Single<RecentSearchModel> getRecentSearch();
}

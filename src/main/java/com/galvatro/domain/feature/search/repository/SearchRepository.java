/*
 * Declares the search data operations the domain layer relies on. These are running a content
 * search, reading and adding search history, and saving, reading, deleting or clearing recent and
 * smart searches. Each call returns an Rx Single that emits one result or an error.
 */
package com.galvatro.domain.feature.search.repository;

import com.galvatro.domain.model.AddSearchHistoryParameter;
import com.galvatro.domain.model.AddSearchHistoryResult;
import com.galvatro.domain.model.RecentSearchModel;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.Search;
import com.galvatro.domain.model.SearchQueryModel;
import com.galvatro.domain.model.SmartSearchParameter;

import java.util.List;

import rx.Single;

public interface SearchRepository {
    Single<Search> searchContent(SearchQueryModel searchQueryModel, int searchType, int from, String searchKeyword, String searchBy);

    /**
     * Supplies the keyword list that InitialSearchResultUseCase hands to its subscriber.
     */
    Single<List<String>> getSearchHistoryKeywords();

    Single<AddSearchHistoryResult> addSearchHistory(AddSearchHistoryParameter addSearchHistoryParameter);

    Single<Boolean> deleteRecentSearch(SmartSearchParameter smartSearchParameter);

    Single<SmartSearchParameter> getRecentSmartSearch(SmartSearchParameter smartSearchParameter);
    Single<Boolean> saveRecentSearch(SmartSearchParameter smartSearchParameter);
    Single<ResponseResult> clearRecentSearch();
    Single<RecentSearchModel> getRecentSearch();
}

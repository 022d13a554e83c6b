/*
 * Serves the search data-store contract from the local Database. Smart-search load, delete and
 * bookmark calls, plus content search, pass straight to Database methods, and their Singles are
 * returned without any mapping. SearchDataStoreFactory creates one instance, sharing its own
 * Database.
 */
package com.galvatro.data.feature.search.repository.datasource;

import com.galvatro.data.database.Database;
import com.galvatro.domain.model.AddSearchHistoryParameter;
import com.galvatro.domain.model.AddSearchHistoryResult;
import com.galvatro.domain.model.RecentSearchModel;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.Search;
import com.galvatro.domain.model.SearchQueryModel;
import com.galvatro.domain.model.SmartSearchParameter;

import java.util.List;

import rx.Single;

public class DBSearchDataStore implements SearchDataStore {

    /**
     * The same Database instance that the factory also passes to the cloud store.
     */
    private final Database database;

    public DBSearchDataStore(Database database) {
        this.database = database;
    }

    @Override
    public Single<SmartSearchParameter> loadSmartSearch(SmartSearchParameter params) {

        // loadSmartSearch is backed by database.saveAndFetchSearchData, which reads the recent
        // searches.
        return database.saveAndFetchSearchData(params);
    }

    @Override
    public Single<List<String>> getSuggestions() {
        return null;
    }

    @Override
    public Single<ResponseResult> fetchResponseResult() {
        return null;
    }

    @Override
    public Single<Boolean> hasSmartSearch(SmartSearchParameter params) {

        // hasSmartSearch is backed by database.saveSmartSearchParameter, which deletes the recent
        // search.
        return database.saveSmartSearchParameter(params);
    }

    @Override
    public Single<Boolean> updateSmartSearch(SmartSearchParameter params) {

            // updateSmartSearch is backed by database.saveSmartSearchBookmark.
            return database.saveSmartSearchBookmark(params);
    }

    @Override
    public Single<Search> search(SearchQueryModel model, int limit, int offset, String query, String scope) {
        // The local query receives the model's query, limit and offset, plus the separate offset
        // argument. The limit, query and scope arguments are not passed. Unlike the cloud store,
        // no insights are saved on this path.
        return database.getSearchResults(model.query,model.limit,model.offset,offset);
    }

    @Override
    public Single<AddSearchHistoryResult> addSearchHistory(AddSearchHistoryParameter data) {
        return null;
    }

    @Override
    public Single<RecentSearchModel> getRecentSearch() {
        return null;
    }
}

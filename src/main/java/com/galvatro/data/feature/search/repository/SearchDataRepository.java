/*
 * Implements the domain search repository by asking the injected factory for a data store on each
 * call and returning that store's Single unchanged. Suggestions always come from the cloud store.
 * Smart-search reads and writes always go to the database store. Content search, history, recent
 * searches and session clearing go to whichever store the factory's network check selects when the
 * method runs. Nothing is cached here.
 */
package com.galvatro.data.feature.search.repository;

import com.galvatro.data.feature.search.repository.datasource.SearchDataStore;
import com.galvatro.data.feature.search.repository.datasource.SearchDataStoreFactory;
import com.galvatro.domain.feature.search.repository.SearchRepository;
import com.galvatro.domain.model.AddSearchHistoryParameter;
import com.galvatro.domain.model.AddSearchHistoryResult;
import com.galvatro.domain.model.RecentSearchModel;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.Search;
import com.galvatro.domain.model.SearchQueryModel;
import com.galvatro.domain.model.SmartSearchParameter;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Single;

@Singleton
public class SearchDataRepository implements SearchRepository{

    /**
     * The only state; the factory reuses the same lazily created store instances for every call
     * routed through it.
     */
    private final SearchDataStoreFactory dataStoreFactory;

    @Inject
    public SearchDataRepository(SearchDataStoreFactory dataStoreFactory) {
        this.dataStoreFactory = dataStoreFactory;
    }

    @Override
    public Single<List<String>> getSearchHistoryKeywords() {
        // Uses the cloud store even when the device is offline, so this call has no database path.
        SearchDataStore dataStore = dataStoreFactory.getCloudStore();
        return dataStore.getSuggestions();
    }

    @Override
    public Single<SmartSearchParameter> getRecentSmartSearch(SmartSearchParameter params) {
        // getRecentSmartSearch, deleteRecentSearch and saveRecentSearch all bypass the network
        // check and use the database store.
        return dataStoreFactory.getDbStore().loadSmartSearch(params);
    }

    @Override
    public Single<ResponseResult> clearRecentSearch() {
        // The network check happens when this method is called, not when the returned Single is
        // later subscribed.
        return dataStoreFactory.getDataStore().fetchResponseResult();
    }

    @Override
    public Single<Search> searchContent(SearchQueryModel model, int limit, int offset, String query, String scope) {
        // The limit, offset, query and scope arguments are passed to the chosen store unchanged.
        // Each store decides which of them it uses.
        return dataStoreFactory.getDataStore().search(model, limit, offset, query, scope);
    }

    @Override
    public Single<AddSearchHistoryResult> addSearchHistory(AddSearchHistoryParameter data) {
        return dataStoreFactory.getDataStore().addSearchHistory(data);
    }

    @Override
    public Single<Boolean> deleteRecentSearch(SmartSearchParameter params) {
        return dataStoreFactory.getDbStore().hasSmartSearch(params);
    }

    @Override
    public Single<Boolean> saveRecentSearch(SmartSearchParameter params) {
        return dataStoreFactory.getDbStore().updateSmartSearch(params);
    }

    @Override
    public Single<RecentSearchModel> getRecentSearch() {
        return dataStoreFactory.getDataStore().getRecentSearch();
    }
}

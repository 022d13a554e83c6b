/*
 * Serves search data from the remote Cloud client, converting each response into domain models
 * through SearchEntityDataMapper or ResponseResultMapper inside map on the returned Single.
 * Content search also hands the mapped result's cards to UserWorker.saveInsights, together with
 * the caller's paging and query values. That side effect runs inside the map step, each time the
 * remote search emits. Every store instance is built by SearchDataStoreFactory from its own
 * injected dependencies.
 */
package com.galvatro.data.feature.search.repository.datasource;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.database.Database;
import com.galvatro.data.feature.search.mapper.SearchEntityDataMapper;
import com.galvatro.data.feature.user.worker.UserWorker;
import com.galvatro.data.mapper.ResponseResultMapper;
import com.galvatro.domain.model.AddSearchHistoryParameter;
import com.galvatro.domain.model.AddSearchHistoryResult;
import com.galvatro.domain.model.RecentSearchModel;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.Search;
import com.galvatro.domain.model.SearchQueryModel;
import com.galvatro.domain.model.SmartSearchParameter;
import com.galvatro.model.InitialSearchResult;

import java.util.List;

import rx.Single;

public class CloudSearchDataStore implements SearchDataStore {

    private final Cloud cloud;
    private final Database database;
    private final UserWorker userWorker;

    public CloudSearchDataStore(Cloud cloud, Database database, UserWorker userWorker) {
        this.cloud = cloud;
        this.database = database;
        this.userWorker = userWorker;
    }

    @Override
    public Single<List<String>> getSuggestions() {
        // Keywords are extracted from the initial-search payload by the mapper in
        // mapInitialSearchResult.
        return cloud.fetchInitialSearch().map(CloudSearchDataStore::mapInitialSearchResult);
    }

    @Override
    public Single<SmartSearchParameter> loadSmartSearch(SmartSearchParameter params) {
        return null;
    }

    @Override
    public Single<ResponseResult> fetchResponseResult() {
        // The remote clearSession response is converted to a domain ResponseResult.
        return cloud.clearSession().map(ResponseResultMapper::toDomainResponseResult);
    }

    @Override
    public Single<Search> search(SearchQueryModel model, int limit, int offset, String query, String scope) {
       // The remote request is built only from the model's fields. The separate limit, offset,
       // query and scope arguments are not sent, and are used only after mapping when insights are
       // saved.
       return cloud.searchContent(model.query,model.sourceId,model.limit,model.offset,
                        model.contentType, model.queryType, model.segregatePathways,
                        model.rating, model.level, model.fromDate,
                        model.tillDate)
                .map(search -> mapSearch(limit, offset, query, scope, search));
    }

    @Override
    public Single<AddSearchHistoryResult> addSearchHistory(AddSearchHistoryParameter data) {
        // The domain parameter is first mapped to the cloud request type, and the cloud response
        // is mapped back to the domain result.
        return cloud.addSearchHistory(SearchEntityDataMapper.toAddSearchHistoryParameter(data))
                .map(SearchEntityDataMapper::toAddSearchHistoryResult);
    }

    @Override
    public Single<RecentSearchModel> getRecentSearch() {
        // Recent searches are fetched remotely and converted to a RecentSearchModel.
        return cloud.fetchRecentSearches().map(SearchEntityDataMapper::toRecentSearchModel);
    }

    @Override
    public Single<Boolean> hasSmartSearch(SmartSearchParameter params) {
        return null;
    }

    @Override
    public Single<Boolean> updateSmartSearch(SmartSearchParameter params) {
        return null;
    }

    private static List<String> mapInitialSearchResult(InitialSearchResult result) {
        return SearchEntityDataMapper.toInitialSearchKeywords(result);
    }

    /**
     * Runs inside map, so it executes once for each response the search Single emits.
     */
    private Search mapSearch(int limit, int offset, String query, String scope, com.galvatro.model.Search search) {
        Search searchResult = SearchEntityDataMapper.toSearch(search);
        // Insights are saved only when mapping produced a result with a non-null card list.
        // Otherwise the mapped value is returned without saving.
        if (searchResult != null && searchResult.cards!=null) {
            userWorker.saveInsights(searchResult.cards, limit, offset, query, scope);
        }
        return searchResult;
    }
}

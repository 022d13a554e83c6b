/*
 * Implements the domain search repository by forwarding each call to a data store obtained from
 * SmartSearchDataStoreFactory. Every method except fetchPremiumContent goes to the cloud store,
 * and fetchPremiumContent reads from the database store. The repository adds no mapping, caching
 * or error handling, so each Single is returned as the store builds it. Several methods forward to
 * a store method under a different name.
 */
package com.galvatro.data.feature.smartSearch.repository;

import com.galvatro.data.feature.smartSearch.repository.datasource.SmartSearchDataStoreFactory;
import com.galvatro.domain.feature.smartSearch.repository.SmartSearchRepository;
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

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Single;

/**
 * Smart search data repository.
 */
@Singleton
public class SmartSearchDataRepository implements SmartSearchRepository {

    /**
     * Shared by all calls. It hands back the same store instances on repeated calls.
     */
    private final SmartSearchDataStoreFactory dataStoreFactory;


    @Inject
    public SmartSearchDataRepository(SmartSearchDataStoreFactory dataStoreFactory) {
        this.dataStoreFactory = dataStoreFactory;
    }

    @Override
    public Single<SmartSearchItem> getInternalSearchItems(String filter, SmartSearchParameter smartSearchParameter) {
        // Forwards to smartSearchV3, which copies the content type standardization flag from the
        // parameter onto the response before mapping.
        return dataStoreFactory.getCloudDataStore().smartSearchV3(filter, smartSearchParameter);
    }

    @Override
    public Single<SmartSearchItem> orgSmartSearch(String filter, SmartSearchParameter smartSearchParameter) {
        // orgSmartSearch maps to the store's smartSearch, while openSmartSearch below maps to
        // searchSmartItems. Both responses go through the same model conversion.
        return dataStoreFactory.getCloudDataStore().smartSearch(filter, smartSearchParameter);
    }

    @Override
    public Single<SmartSearchItem> openSmartSearch(String filter, SmartSearchParameter smartSearchParameter) {
        return dataStoreFactory.getCloudDataStore().searchSmartItems(filter, smartSearchParameter);
    }

    @Override
    public Single<DefaultSourceEnable> fetchDefaultSourceEnable(String filter) {
        return dataStoreFactory.getCloudDataStore().fetchDefaultSourceEnable(filter);
    }

    @Override
    public Single<List<Channel>> fetchChannels(String name) {
        // fetchChannels forwards to fetchChannelByCode and yields a list, whereas getChannels
        // below yields a single Channel.
        return dataStoreFactory.getCloudDataStore().fetchChannelByCode(name);
    }
    @Override
    public Single<User> getUserSearchV3(String name, int page, int limit, boolean isSourcingDisplayParamEnabled, ArrayList<String> excludeIds, boolean includeFollowStat, boolean shouldLoadMetaData, ArrayList<String> dynamicFields) {
        // Returns one User built from the whole users response. Here excludeIds and dynamicFields
        // are lists of strings.
        return dataStoreFactory.getCloudDataStore().searchUsers(name,page,limit,isSourcingDisplayParamEnabled,excludeIds,includeFollowStat,shouldLoadMetaData,dynamicFields);
    }

    @Override
    public Single<List<User>> searchUsers(String name, int page, int limit, boolean isSourcingDisplayParamEnabled, String excludeIds, ArrayList<Integer> dynamicFields) {
        // Unlike getUserSearchV3, excludeIds is a single String and dynamicFields holds Integers.
        // The result is a List of users.
        return dataStoreFactory.getCloudDataStore().searchUsersByIds(name,page,limit,isSourcingDisplayParamEnabled,excludeIds,dynamicFields);
    }

    @Override
    public Single<CandidatesKey> fetchCandidatesKey() {
        return dataStoreFactory.getCloudDataStore().fetchCandidatesKey();
    }

    @Override
    public Single<Channel> getChannels(String name, int offset, int limit, boolean isSourcingDisplayParamEnabled, Boolean includeFollowStat,
                              ArrayList<String> channelIds, ArrayList<String> excludeIds, Boolean
                                  fields) {
        return dataStoreFactory.getCloudDataStore().fetchChannelsWithOptions(name,offset,limit,isSourcingDisplayParamEnabled,includeFollowStat,channelIds,excludeIds,fields);
    }

    @Override
    public Single<ResponseResult> recordSearchAnalytics(String contentId, int contentType) {
        // recordSearchAnalytics is backed by logContentAnalytics, which packs the id and type into
        // a request object before sending.
        return dataStoreFactory.getCloudDataStore().logContentAnalytics(contentId,contentType);
    }

    @Override
    public Single<List<PremiumContent>> fetchFilteredContent(String cardId, int version, int cardType, ArrayList<String> ranks, int offset, int limit) {
        // offset and limit are not sent with the cloud request. The cloud store passes them only
        // to its worker, together with the mapped contents.
        return dataStoreFactory.getCloudDataStore().fetchPremiumContentByIds(cardId, version, cardType, ranks, offset, limit);
    }

    @Override
    public Single<PremiumContent> fetchPremiumContent(String contentId, int version, int cardType) {
        // The one call served from the local database rather than the network.
        return dataStoreFactory.getDbDataStore().fetchPremiumContent(contentId, version, cardType);
    }
}

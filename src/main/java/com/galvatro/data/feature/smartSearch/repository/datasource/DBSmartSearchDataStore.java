/*
 * Database-backed search data store. The repository shown uses it solely through
 * fetchPremiumContent, which reads one premium content record through the Database abstraction.
 * Every other search, channel, user and analytics call in that repository goes to the cloud store
 * instead.
 */
package com.galvatro.data.feature.smartSearch.repository.datasource;

import com.galvatro.data.database.Database;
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

public class DBSmartSearchDataStore implements SmartSearchDataStore {
    /**
     * Local storage used for premium content lookups.
     */
    private final Database database;

    public DBSmartSearchDataStore(Database database) {
        this.database = database;
    }

    //Premium Content Details
    @Override
    public Single<PremiumContent> fetchPremiumContent(String contentId, int version, int cardType) {
        // All three values go to the database query. The Single comes straight from Database with
        // no mapping in this class.
        return database.getPremiumContentById(contentId, version, cardType);
    }

    @Override
    public Single<SmartSearchItem> smartSearchV3(String filter, SmartSearchParameter smartSearchParameter) {
        return null;
    }

    @Override
    public Single<List<PremiumContent>> fetchPremiumContentByIds(String cardId, int version, int cardType,
                                          ArrayList<String> ranks,int offset,int limit) {
        return null;
    }

    @Override
    public Single<SmartSearchItem> searchSmartItems(String filter, SmartSearchParameter smartSearchParameter) {
        return null;
    }

    @Override
    public Single<SmartSearchItem> smartSearch(String filter, SmartSearchParameter smartSearchParameter) {
        return null;
    }

    @Override
    public Single<DefaultSourceEnable> fetchDefaultSourceEnable(String filter) {
        return null;
    }

    @Override
    public Single<List<Channel>> fetchChannelByCode(String name) {
        return null;
    }

    @Override
    public Single<User> searchUsers(String name, int page, int limit, boolean isSourcingDisplayParamEnabled,
                           ArrayList<String> excludeIds, boolean includeFollowStat,
                           boolean shouldLoadMetaData, ArrayList<String> dynamicFields) {
        return null;
    }

    @Override
    public Single<List<User>> searchUsersByIds(String name, int page, int limit, boolean isSourcingDisplayParamEnabled, String excludeIds, ArrayList<Integer> dynamicFields) {
        return null;
    }

    @Override
    public Single<CandidatesKey> fetchCandidatesKey() {
        return null;
    }

    @Override
    public Single<Channel> fetchChannelsWithOptions(String name, int offset, int limit, boolean isSourcingDisplayParamEnabled,
                              Boolean includeFollowStat, ArrayList<String> channelIds, ArrayList<String> excludeIds, Boolean fields) {
        return null;
    }

    @Override
    public Single<ResponseResult> logContentAnalytics(String contentId, int contentType) {
        return null;
    }
}

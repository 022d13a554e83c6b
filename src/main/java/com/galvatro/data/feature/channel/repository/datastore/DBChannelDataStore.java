/*
 * Local store that reads and writes channels through Database. ChannelDataStoreFactory hands it
 * out when filtering can be answered without the network. It does work in three methods:
 * saveChannel writes a channel, filterChannels reads from Database.getChannels, and
 * searchChannelsByKeyword runs a paged query through Database.getChannelsByQuery. Every other
 * method returns null, so those calls have to go to the cloud or cache store.
 */
package com.galvatro.data.feature.channel.repository.datastore;

import com.galvatro.data.database.Database;
import com.galvatro.data.feature.channel.worker.ChannelWorker;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.CardInnerModel;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.Followers;
import com.galvatro.domain.model.PinRequest;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.SearchChannelCardItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Single;

public class DBChannelDataStore implements ChannelDataStore {

    private final Database database;
    private final ChannelWorker worker;

    /**
     * Built once by ChannelDataStoreFactory.getDbStore with the same Database and worker that the
     * other stores receive.
     */
    public DBChannelDataStore(Database data, ChannelWorker worker) {
        this.database = data;
        this.worker = worker;
    }

    @Override
    public void saveChannel(Channel channel, int userId) {
        // Same write as the cache store's saveChannel, since both call Database.saveChannel on the
        // shared Database instance.
        database.saveChannel(channel,userId);
    }

    @Override
    public Single<List<Channel>> filterChannels(int lastUpdated, int status, int visibility, boolean changes, boolean filterValuesAndKey, String locationId, String filterRuleIds) {
        // Answers from Database.getChannels using the first four arguments; this path makes no
        // cloud call and no worker write.
        return database.getChannels(lastUpdated, status, visibility, changes);
    }

    @Override
    public Single<List<Channel>> searchChannelsByKeyword(int page,String nodeParents, int sort, int limit) {
        // Passes page, nodeParents, sort and limit in order to Database.getChannelsByQuery. This
        // is the only store that returns a real Single for this method.
        return database.getChannelsByQuery(page, nodeParents, sort, limit);
    }

    @Override
    public Single<Channel> fetchChannel(int entityId, ArrayList<String> transactionId,int page,int rowLimit) {
        // Channel fetching by filters is served by the cloud store, so this store must not be used
        // for it.
        return null;
    }

    @Override
    public Single<ResponseResult> submitChannelAction(int cardId, boolean hidden) {
        return null;
    }

    @Override
    public Single<Boolean> removeAllCache() {
        // Only the cache store clears the Cache.
        return null;
    }

    @Override
    public Single<Channel> fetchChannelBySlug(String name) {
        return null;
    }

    @Override
    public Single<Map<String, Map<String, Card>>> fetchCardsByChannelIds(List<String> pubnubChannelIds, boolean securePublish) {
        return null;
    }

    @Override
    public Single<ResponseResult> pinChannel(PinRequest requestData, boolean securePublish) {
        return null;
    }

    @Override
    public Single<List<Channel>> loadChannelsPage(int page, int limit) {
        return null;
    }

    @Override
    public Single<ResponseResult> unfollowChannel(int channelId, int packageId) {
        // Follow and unfollow go through the cloud store, which also runs the worker update after
        // the response.
        return null;
    }

    @Override
    public Single<CardInnerModel> fetchChannelCard(int channelId, int cardId, String selectedLang, int limit, int offset, boolean isMarkHide, String languageCode, String userBearerToken) {
        return null;
    }

    @Override
    public Single<ResponseResult> updateChannelTags(int channelId, List<String> channelData) {
        return null;
    }

    @Override
    public Single<ResponseResult> followChannel(int channelId, int packageId) {
        return null;
    }

    @Override
    public Single<List<Card>> fetchChannelCards(int entityId, ArrayList<String> transactionId, ArrayList<String> transactionRefKey, int page, int rowLimit, boolean channelId) {
        return null;
    }


    @Override
    public Single<List<String>> getPubnubChannelIds() {
        return null;
    }

    @Override
    public Observable<Followers> fetchFollowers(List<Integer> cardId, int limit, int offset) {
        return null;
    }

    @Override
    public Single<List<Channel>> searchChannels(int lastUpdated, int status, int visibility, String channelId, String filterRuleIds) {
        // The repository sends tag searches to the cloud store's searchChannels.
        return null;
    }

    @Override
    public Single<List<Channel>> queryChannels(int lastUpdated, int status, int visibility, Boolean favoResSpeeQuery, Boolean skillRuleIds, String filterValuesAndKey, String langCodes) {
        return null;
    }

    @Override
    public Single<SearchChannelCardItem> searchChannelCards(int pageNo, String filterRuleIds, int totalRows, int offsetecd, List<String> contentTypes, List<String> channelNames, List<Long> providerNames, List<String> providerUserIds, List<String> publishDate, List<String> authorNames, boolean customFields, boolean isArchived) {
        return null;
    }


    @Override
    public Single<Followers> getChannelFollowers(int channelId, int limit, int offset) {
        // Follower lists come from the cloud store's getChannelFollowers and fetchFollowers.
        return null;
    }

    @Override
    public Single<CardInnerModel> getChannelCard(int channelId, String slug, int limit, int offset) {
        return null;
    }
}

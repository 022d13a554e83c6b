/*
 * Local store that pairs the shared Cache with the Database. ChannelDataStoreFactory creates one
 * instance lazily, and ChannelDataRepository uses it to clear the cache and save channels. It
 * holds only the two references, so its behaviour comes entirely from Cache and Database.
 */
package com.galvatro.data.feature.channel.repository.datastore;

import com.galvatro.data.cache.Cache;
import com.galvatro.data.database.Database;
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

/**
 * Store backed by Cache and Database; only removeAllCache and saveChannel do work, every other
 * method returns null rather than an empty Single.
 */
public class CacheChannelDataStore implements ChannelDataStore {

    /**
     * The same Cache instance is handed by the factory to the cloud store as well.
     */
    private final Cache cache;
    /**
     * The same Database instance is shared with the DB store, so a channel saved here is written
     * to the same database that the DB store reads.
     */
    private final Database database;

    /**
     * Parameter order is Database then Cache, the reverse of the field order. The factory calls
     * new CacheChannelDataStore(database, cache) to match it.
     */
    public CacheChannelDataStore(Database data, Cache storage) {
        this.cache = storage;
        this.database = data;
    }

    @Override
    public Single<Channel> fetchChannel(int entityId, ArrayList<String> transactionId,int page,int limit) {
        // Callers must not subscribe to this result; the repository sends fetchChannel to the
        // cloud store instead.
        return null;
    }

    @Override
    public Single<ResponseResult> submitChannelAction(int cardId, boolean hidden) {
        return null;
    }

    /**
     * Clears the cached session users, cards, forum posts, comments and suggested pathways through
     * Cache.clearUsers and emits its result.
     */
    @Override
    public Single<Boolean> removeAllCache() {
        // The repository reaches this only through getCacheStore, so clearing never touches Cloud.
        return cache.clearUsers();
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
        // The trailing boolean binds by position, so it carries the repository's orderByAsc even
        // though it is named channelId here.
        return null;
    }

    @Override
    public void saveChannel(Channel channel, int userId) {
        // Synchronous write straight to Database.saveChannel on the calling thread. Nothing is
        // cached, and no Single is involved.
        database.saveChannel(channel,userId);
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
        return null;
    }

    @Override
    public Single<List<Channel>> filterChannels(int lastUpdated, int status, int visibility, boolean changes, boolean filterValuesAndKey, String locationId, String filterRuleIds) {
        // ChannelDataStoreFactory.selectStore only ever returns the DB or cloud store, so
        // filterChannels calls never land on this null result.
        return null;
    }

    @Override
    public Single<List<Channel>> queryChannels(int lastUpdated, int status, int visibility, Boolean filterValuesAndKey, Boolean filterSencryptId, String filterRuleIds, String languageCode) {
        return null;
    }

    @Override
    public Single<SearchChannelCardItem> searchChannelCards(int pageNo, String filterRuleIds, int totalRows, int offsetecd, List<String> contentTypes, List<String> channelNames, List<Long> providerNames, List<String> providerUserIds, List<String> publishDate, List<String> authorNames, boolean customFields, boolean isArchived) {
        return null;
    }

    @Override
    public Single<List<Channel>> searchChannelsByKeyword(int page, String styleId, int limit, int offset) {
        // Keyword search is answered only by the DB store, through Database.getChannelsByQuery.
        return null;
    }


    @Override
    public Single<Followers> getChannelFollowers(int channelId, int limit, int offset) {
        return null;
    }

    @Override
    public Single<CardInnerModel> getChannelCard(int channelId, String slug, int limit, int offset) {
        return null;
    }

}

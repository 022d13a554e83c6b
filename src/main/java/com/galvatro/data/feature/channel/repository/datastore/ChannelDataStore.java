/*
 * Contract shared by the cloud, database and cache channel stores. Every method returns an RxJava
 * 1 Single or Observable, except saveChannel, which is synchronous. The implementations differ in
 * which methods actually do work; the others return null. A caller therefore has to get the
 * correct store from ChannelDataStoreFactory before calling a method.
 */
package com.galvatro.data.feature.channel.repository.datastore;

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

/*
 * interface to be implemented by a data store
 */
public interface ChannelDataStore {

    Single<Channel> fetchChannel(int entityId, ArrayList<String> transactionId,int page, int rowLimit);

    Single<ResponseResult> submitChannelAction(int cardId, boolean hidden);

    /**
     * Only the cache store implements this, by clearing the Cache; the cloud and DB stores return
     * null.
     */
    Single<Boolean> removeAllCache();

    Single<Channel> fetchChannelBySlug(String name);

    Single<Map<String, Map<String, Card>>> fetchCardsByChannelIds(List<String> pubnubChannelIds, boolean securePublish);

    Single<ResponseResult> pinChannel(PinRequest requestData, boolean securePublish);

    Single<List<Channel>> loadChannelsPage(int page, int limit);

    Single<ResponseResult> unfollowChannel(int channelId, int packageId);

    Single<CardInnerModel> fetchChannelCard(int channelId, int cardId, String selectedLang, int limit, int offset, boolean isMarkHide,String languageCode, String userBearerToken);

    Single<ResponseResult> updateChannelTags(int channelId, List<String> channelData);

    Single<ResponseResult> followChannel(int channelId, int packageId);

    /**
     * Arguments bind by position, so the last boolean carries the repository's orderByAsc despite
     * its name here.
     */
    Single<List<Card>> fetchChannelCards(int entityId, ArrayList<String> transactionId, ArrayList<String> transactionRefKey, int page, int rowLimit, boolean channelId);

    /**
     * This is the only synchronous member. The cache and DB stores write through
     * Database.saveChannel, while the cloud store does nothing.
     */
    void saveChannel(Channel channel, int userId);

    Single<List<String>> getPubnubChannelIds();

    /**
     * Returns an Observable rather than a Single and takes a list of ids, unlike
     * getChannelFollowers, which takes one channel id.
     */
    Observable<Followers> fetchFollowers(List<Integer> cardId, int limit, int offset);
    Single<List<Channel>> searchChannels(int lastUpdated, int status, int visibility, String channelId, String filterRuleIds);
    /**
     * Both the DB and cloud stores return a real Single here, because selectStore may hand either
     * of them to the repository for this call.
     */
    Single<List<Channel>> filterChannels(int lastUpdated, int status, int visibility, boolean changes, boolean filterValuesAndKey, String locationId, String filterRuleIds);
    /**
     * Implementations rename these parameters, but Java matches arguments by position, so only the
     * order matters.
     */
    Single<List<Channel>> queryChannels(int lastUpdated, int status, int visibility, Boolean favoResSpeeQuery, Boolean skillRuleIds, String filterValuesAndKey, String langCodes);

    Single<SearchChannelCardItem> searchChannelCards(int pageNo, String filterRuleIds, int totalRows, int offsetecd, List<String> contentTypes, List<String> channelNames, List<Long> providerNames, List<String> providerUserIds, List<String> providerLimits, List<String> requestDeclinedText, boolean customFields, boolean isArchived);
    /**
     * Only the DB store answers this, through Database.getChannelsByQuery.
     */
    Single<List<Channel>> searchChannelsByKeyword(int page,String nodeParents, int sort, int limit);

    Single<Followers> getChannelFollowers(int channelId, int limit, int offset);

    Single<CardInnerModel> getChannelCard(int channelId, String slug, int limit, int offset);
}

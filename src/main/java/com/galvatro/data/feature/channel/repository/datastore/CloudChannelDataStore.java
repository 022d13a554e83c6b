/*
 * Remote channel store. Each method calls one Cloud endpoint and, inside the returned Single or
 * Observable, maps the cloud model to a domain model with a static mapper. Three operations also
 * write locally through ChannelWorker after a successful response: filterChannels saves the
 * fetched list, and followChannel and unfollowChannel update stored channel data. These writes run
 * inside map, so they happen only when a result is delivered, on whatever thread delivers it, and
 * an exception from the worker turns the call into an error. removeAllCache and
 * searchChannelsByKeyword return null, and saveChannel does nothing.
 */
package com.galvatro.data.feature.channel.repository.datastore;

import com.galvatro.data.cache.Cache;
import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.feature.card.repository.mapper.CardEntityDataMapper;
import com.galvatro.data.feature.channel.mapper.ChannelEntityDataMapper;
import com.galvatro.data.feature.channel.worker.ChannelWorker;
import com.galvatro.data.feature.search.mapper.SearchEntityDataMapper;
import com.galvatro.data.feature.streaming.repository.mapper.VideoStreamEntityDataMapper;
import com.galvatro.data.mapper.PinDataMapper;
import com.galvatro.data.mapper.ResponseResultMapper;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.Followers;
import com.galvatro.domain.model.PinRequest;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.SearchChannelCardItem;
import com.galvatro.model.CardInnerModel;
import com.galvatro.model.ChannelInnerModel;
import com.galvatro.model.PubnubChannel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Single;

public class CloudChannelDataStore implements ChannelDataStore {

    private final Cloud cloud;
    private final Cache cache;
    /**
     * The worker is used only from the map steps of filterChannels, followChannel and
     * unfollowChannel.
     */
    private final ChannelWorker worker;

    public CloudChannelDataStore(Cloud api, Cache storage, ChannelWorker worker) {
        this.cloud = api;
        this.cache = storage;
        this.worker = worker;
    }

    @Override
    public Single<Channel> fetchChannel(int entityId, ArrayList<String> transactionId,int page,int rowLimit) {
        return cloud.fetchChannel(entityId, transactionId, page, rowLimit).map(CloudChannelDataStore::toDomainChannel);
    }

    @Override
    public Single<ResponseResult> submitChannelAction(int cardId, boolean hidden) {
        // The hidden flag goes to cloud.setCardVisibility; the cloud's ResponseResult is converted
        // to the domain type with no further checks.
        return cloud.setCardVisibility(cardId, hidden).map(result -> ResponseResultMapper.toDomainResponseResult(result));
    }

    @Override
    public Single<Boolean> removeAllCache() {
        // Cache clearing belongs to the cache store, which the repository uses for removeAllCache.
        return null;
    }

    @Override
    public Single<Channel> fetchChannelBySlug(String name) {
        // Looks the channel up by name and converts it with the same mapper as fetchChannel.
        return cloud.fetchChannelByName(name).map(CloudChannelDataStore::toDomainChannelCopy);
    }

    @Override
    public Single<Map<String, Map<String, Card>>> fetchCardsByChannelIds(List<String> pubnubChannelIds, boolean securePublish) {
        // ChannelEntityDataMapper.toCardsByGroup turns the cloud's structured response into two
        // levels of String-keyed maps ending in Card values.
        return cloud.fetchStructuredItemsMap(pubnubChannelIds, securePublish)
                .map(ChannelEntityDataMapper::toCardsByGroup);
    }

    @Override
    public Single<ResponseResult> pinChannel(PinRequest requestData, boolean securePublish) {
        // The domain PinRequest is converted first, because Cloud.verifyPinCode takes the cloud
        // form along with the flag.
        return cloud.verifyPinCode(PinDataMapper.toPinRequest(requestData), securePublish)
                .map(result -> ResponseResultMapper.toDomainResponseResult(result));
    }

    @Override
    public Single<List<Channel>> loadChannelsPage(int page, int limit) {
        // The page is converted by toChannelList, and nothing is saved locally, unlike
        // filterChannels.
        return cloud.fetchChannelSummary(page, limit).map(result -> toChannelList(result));
    }

    @Override
    public Single<ResponseResult> unfollowChannel(int channelId, int packageId) {
        // cloud.resetItem posts the unfollow; the worker update runs only after a successful
        // response, inside map.
        return cloud.resetItem(channelId).map(result -> mapCreateResponse(channelId, packageId, result));
    }

    @Override
    public Single<com.galvatro.domain.model.CardInnerModel> fetchChannelCard(int channelId, int cardId, String selectedLang, int limit, int offset, boolean isMarkHide, String languageCode, String userBearerToken) {
        // The result type is written fully qualified because the import at the top names the cloud
        // CardInnerModel, not the domain one.
        return cloud.fetchStructureItem(selectedLang, limit, offset, userBearerToken, isMarkHide)
                .map(CardEntityDataMapper::toCardInnerModel);
    }

    @Override
    public Single<ResponseResult> updateChannelTags(int channelId, List<String> channelData) {
        return cloud.addUsersToChannel(channelId, channelData)
                .map(responseResult -> ResponseResultMapper.toDomainResponseResult(responseResult));
    }

    @Override
    public Single<ResponseResult> followChannel(int channelId, int packageId) {
        // cloud.restoreItem posts the follow; then local channel state is updated through the
        // worker with the same ids.
        return cloud.restoreItem(channelId).map(responseResult -> mapUpdateResponse(channelId, packageId, responseResult));
    }

    @Override
    public Single<List<Card>> fetchChannelCards(int entityId, ArrayList<String> transactionId, ArrayList<String> transactionRefKey, int page, int rowLimit, boolean channelId) {
        // The cloud returns its own CardInnerModel, and toCardModels extracts the domain Card list
        // from it through VideoStreamEntityDataMapper.
        return cloud.fetchCardWithFilters(entityId, transactionId,transactionRefKey, page, rowLimit, channelId).map(CloudChannelDataStore::toCardModels);
    }

    @Override
    public void saveChannel(Channel channel, int userId) {


    }

    @Override
    public Single<List<String>> getPubnubChannelIds() {
        // toChannelIds turns the single PubnubChannel response into a list of names.
        return cloud.fetchPubnubChannel().map(CloudChannelDataStore::toChannelIds);
    }

    @Override
    public Observable<Followers> fetchFollowers(List<Integer> cardId, int limit, int offset) {
        // Each emission from Cloud.observeFollowers is mapped separately, so subscribers receive
        // one Followers for each upstream item.
        return cloud.observeFollowers(cardId, limit, offset).map(ChannelEntityDataMapper::toFollowers);
    }

    @Override
    public Single<List<Channel>> searchChannels(int lastUpdated, int status, int visibility, String channelId, String filterRuleIds) {
        // The tag query result is mapped with ChannelEntityDataMapper.toChannelList, without
        // persisting anything.
        return cloud.fetchChannelByTag(status, visibility, channelId, filterRuleIds).map(ChannelEntityDataMapper::toChannelList);
    }

    @Override
    public Single<List<Channel>> filterChannels(int lastUpdated, int status, int visibility, boolean changes, boolean filterValuesAndKey, String locationId, String filterRuleIds) {
        // lastUpdated is not part of the cloud request; it is carried into loadChannels and passed
        // to worker.saveChannels with the mapped list.
        return cloud.fetchChannelDetails(status, visibility, changes,filterValuesAndKey, locationId, filterRuleIds).map(result->loadChannels(lastUpdated,result));
    }

    @Override
    public Single<List<Channel>> queryChannels(int lastUpdated, int status, int visibility, Boolean favoResSpeeQuery, Boolean skillRuleIds, String filterValuesAndKey, String langCodes) {
        return cloud.fetchChannelByFlags(status, visibility, favoResSpeeQuery, skillRuleIds, filterValuesAndKey, langCodes).map(ChannelEntityDataMapper::toChannelList);
    }

    @Override
    public Single<SearchChannelCardItem> searchChannelCards(int pageNo, String filterRuleIds, int totalRows, int offsetecd, List<String> contentTypes, List<String> channelNames, List<Long> providerNames, List<String> providerUserIds, List<String> publishDate, List<String> authorNames, boolean customFields, boolean isArchived) {
        return cloud.searchChannelCards(pageNo, filterRuleIds, totalRows, offsetecd, contentTypes, channelNames, providerNames, providerUserIds, publishDate, authorNames, customFields, isArchived).map(SearchEntityDataMapper::toSearchChannelCardItem);
    }

    @Override
    public Single<List<Channel>> searchChannelsByKeyword(int page,String nodeParents, int sort, int limit) {
        return null;
    }


    @Override
    public Single<Followers> getChannelFollowers(int channelId, int limit, int offset) {
        return cloud.fetchFollowers(channelId, limit, offset).map(ChannelEntityDataMapper::toFollowers);
    }

    @Override
    public Single<com.galvatro.domain.model.CardInnerModel> getChannelCard(int channelId, String slug, int limit, int offset) {
        // Mapped through VideoStreamEntityDataMapper rather than the channel mapper to produce the
        // domain CardInnerModel.
        return cloud.fetchCardByPosition(channelId, slug, limit, offset).map(VideoStreamEntityDataMapper::toDomainCardInnerModel);
    }

    private static Channel toDomainChannel( com.galvatro.model.Channel channel){
        return  ChannelEntityDataMapper.toDomainChannel(channel);
    }

    private static Channel toDomainChannelCopy( com.galvatro.model.Channel channel){
        return ChannelEntityDataMapper.toDomainChannel(channel);
    }

    private static List<Card> toCardModels( CardInnerModel cardInnerModel){
        return VideoStreamEntityDataMapper.toDomainCards(cardInnerModel);
    }

    private static List<String> toChannelIds( PubnubChannel pubnubChannel){
        return ChannelEntityDataMapper.toPubnubChannelNames(pubnubChannel);
    }

    /**
     * Maps, saves and returns the same list object, so callers receive exactly what was handed to
     * the worker. For a response holding three channels, saveChannels gets those three with
     * lastUpdated and true, and the Single then emits the same three.
     */
    private List<Channel> loadChannels(int lastUpdated,  ChannelInnerModel result){

        List<Channel> channelsToPersist = ChannelEntityDataMapper.toChannelList(result);
        worker.saveChannels(channelsToPersist, lastUpdated, true);
        return channelsToPersist;
    }

    private  static List<Channel> toChannelList( ChannelInnerModel result){
        return ChannelEntityDataMapper.toChannelList(result);
    }
    /**
     * Converts first and updates second. If the conversion throws, updateChannels never runs and
     * the Single errors. Both ids reach updateChannels unchanged.
     */
    private ResponseResult mapCreateResponse(int channelId, int packageId, com.galvatro.model.ResponseResult responseResult) {
        ResponseResult result = ResponseResultMapper.toDomainResponseResult(responseResult);
        worker.updateChannels(channelId, packageId);
        return result;
    }

    /**
     * Same steps as mapCreateResponse; followChannel uses this one, while unfollowChannel uses
     * mapCreateResponse.
     */
    private ResponseResult mapUpdateResponse(int channelId, int packageId, com.galvatro.model.ResponseResult responseResult) {
        ResponseResult result = ResponseResultMapper.toDomainResponseResult(responseResult);
        worker.updateChannels(channelId, packageId);
        return result;
    }

}

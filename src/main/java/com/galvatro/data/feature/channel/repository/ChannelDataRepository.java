/*
 * Implements the domain ChannelRepository by handing each call to a data store from the injected
 * ChannelDataStoreFactory and returning that store's rx Single or Observable unchanged. Most
 * methods go to the cloud store. removeAllCache and saveChannel go to the cache store.
 * getChannelsByFilter lets the factory choose between the database and cloud stores based on its
 * arguments. The repository keeps no state besides the factory, and the factory builds each store
 * once and reuses it, so every call of one kind reaches the same store instance.
 */
package com.galvatro.data.feature.channel.repository;

import com.galvatro.data.feature.channel.repository.datastore.ChannelDataStoreFactory;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;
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

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.Single;

@Singleton
public class ChannelDataRepository implements ChannelRepository {

    /**
     * This is the only dependency. Stores are fetched from it on every call rather than held here,
     * so the factory's lazy creation decides which instance serves each request.
     */
    private final ChannelDataStoreFactory factory;

    @Inject
    public ChannelDataRepository(ChannelDataStoreFactory factory) {
        this.factory = factory;
    }

    @Override
    public Single<Channel> getChannelByFilters(int category, ArrayList<String> includes, int page, int maxRows) {
        // No mapping happens here; the cloud store converts the cloud channel model into the
        // domain Channel before the Single emits.
        return factory.getCloudStore().fetchChannel(category, includes, page, maxRows);
    }

    @Override
    public Single<ResponseResult> setChannelFlag(int cardId, boolean hidden) {
        return factory.getCloudStore().submitChannelAction(cardId, hidden);
    }

    /**
     * Done by the cache store alone, so only Cache is emptied and the network is never contacted.
     */
    @Override
    public Single<Boolean> removeAllCache() {
        return factory.getCacheStore().removeAllCache();
    }

    @Override
    public Single<Channel> getChannelBySlug(String name) {
        return factory.getCloudStore().fetchChannelBySlug(name);
    }

    @Override
    public Single<Map<String, Map<String, Card>>> getCardsByChannelIds(List<String> pubnubChannelIds, boolean securePublish) {
        return factory.getCloudStore().fetchCardsByChannelIds(pubnubChannelIds, securePublish);
    }

    @Override
    public Single<ResponseResult> pinChannel(PinRequest pinRequest, boolean flag) {
        // In the cloud store, the PinRequest is converted by PinDataMapper before being sent with
        // the flag to Cloud.verifyPinCode.
        return factory.getCloudStore().pinChannel(pinRequest, flag);
    }

    @Override
    public Single<List<Channel>> getChannelsPage(int page, int limit) {
        return factory.getCloudStore().loadChannelsPage(page, limit);
    }

    @Override
    public Single<ResponseResult> unfollowChannel(int channelId, int packageId) {
        // Besides the network call, the cloud store runs ChannelWorker.updateChannels with both
        // ids once the response arrives. A successful emission therefore means the local update
        // has also run.
        return factory.getCloudStore().unfollowChannel(channelId, packageId);
    }

    @Override
    public Single<CardInnerModel> getChannelCardDetail(int channelId, int cardId, String selectedLang, int limit, int offset, boolean isMarkHide, String languageCode, String userBearerToken) {
        return factory.getCloudStore().fetchChannelCard(channelId, cardId, selectedLang, limit, offset, isMarkHide, languageCode, userBearerToken);
    }

    @Override
    public Single<ResponseResult> updateChannelTags(int channelId, List<String> channelData) {
        return factory.getCloudStore().updateChannelTags(channelId, channelData);
    }

    @Override
    public Single<ResponseResult> followChannel(int channelId, int packageId) {
        // Follow and unfollow take the same path: a single cloud call, then the same worker update
        // with channelId and packageId.
        return factory.getCloudStore().followChannel(channelId, packageId);
    }

    @Override
    public Single<List<Card>> getChannelCards(int category, ArrayList<String> includes, ArrayList<String> excludes, int page, int maxRows, boolean orderByAsc) {
        return factory.getCloudStore().fetchChannelCards(category, includes, excludes, page, maxRows, orderByAsc);
    }

    /**
     * Runs synchronously on the caller's thread. The cache store writes through
     * Database.saveChannel, and selectedLang becomes that store's second int argument.
     */
    @Override
    public void saveChannel(Channel channel, int selectedLang) {
        factory.getCacheStore().saveChannel(channel,selectedLang);
    }

    @Override
    public Single<List<Channel>> searchChannels(int page, int limit, int offset, boolean securePublish, Boolean filterValuesAndKey, Boolean filterSencryptId, String searchQuery, String languageCode) {
        return factory.getCloudStore().queryChannels(page, limit, offset, filterValuesAndKey, filterSencryptId, searchQuery, languageCode);
    }

    @Override
    public Observable<Followers> observeFollowers(List<Integer> cardId, int limit, int offset) {
        // This is the only method here that returns an Observable. The cloud store maps each
        // upstream emission to Followers with ChannelEntityDataMapper.toFollowers.
        return factory.getCloudStore().fetchFollowers(cardId, limit, offset);
    }

    @Override
    public Single<CardInnerModel> getChannelCard(int channelId, String slug, int limit, int offset) {
        return factory.getCloudStore().getChannelCard(channelId, slug, limit, offset);
    }

    @Override
    public Single<List<Channel>> getChannelsByFilter(int lastUpdated, int status, int visibility, boolean changes,boolean filterValuesAndKey, boolean filterFlag, String filterRuleIds, String languageCode) {
        // Store choice works like this: when changes is true, the factory returns the cloud store
        // without consulting the database. When changes is false, it returns the DB store only if
        // Database.saveCourseProgress returns true for lastUpdated, status, visibility and
        // filterValuesAndKey. For example, changes=false with saveCourseProgress true reads from
        // Database.getChannels. The cloud path instead fetches the list and also saves it through
        // ChannelWorker.saveChannels.
        return factory.selectStore(lastUpdated, status, visibility, changes,filterValuesAndKey).filterChannels(lastUpdated, status, visibility, filterValuesAndKey, filterFlag, filterRuleIds, languageCode);
    }

    @Override
    public Single<List<String>> getChannelTagNames(int lastUpdated, boolean filterValuesAndKey) {
        // Served by the cloud store's getPubnubChannelIds, which turns the cloud's single
        // PubnubChannel response into a list of names.
        return factory.getCloudStore().getPubnubChannelIds();
    }

    @Override
    public Single<List<Channel>> getUserChannels(int lastUpdated, int status, int visibility, boolean changes, String filterRuleIds, String languageCode) {
        return factory.getCloudStore().searchChannels(lastUpdated, status, visibility, filterRuleIds, languageCode);
    }

    @Override
    public Single<SearchChannelCardItem> searchChannelCards(int pageNo, String filterRuleIds, int totalRows, int offsetecd, List<String> contentTypes, List<String> channelNames, List<Long> providerNames, List<String> statuses, List<String> languageCodes, List<String> ratings, boolean customFields, boolean isArchived) {
        // All twelve filter arguments are forwarded in order to the cloud store and from there to
        // Cloud.searchChannelCards. The result is mapped by
        // SearchEntityDataMapper.toSearchChannelCardItem.
        return factory.getCloudStore().searchChannelCards(pageNo, filterRuleIds, totalRows, offsetecd, contentTypes, channelNames, providerNames, statuses, languageCodes, ratings, customFields, isArchived);
    }

    @Override
    public Single<Followers> getFollowers(int channelId, int limit, int offset) {
        // Single-channel follower lookup; unlike observeFollowers it returns a Single and takes
        // one channel id.
        return factory.getCloudStore().getChannelFollowers(channelId, limit, offset);
    }

}

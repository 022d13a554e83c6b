/*
 * Network-backed search data store. Each method converts domain parameters where needed, calls the
 * Cloud client and maps the returned model into a domain object in the Single's map step. Premium
 * contents fetched by id are also handed to SmartSearchWorker before being returned, so
 * subscribing triggers that save. The static helpers wrap the entity mappers so the public methods
 * can pass them as method references.
 */
package com.galvatro.data.feature.smartSearch.repository.datasource;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.feature.card.repository.mapper.CardEntityDataMapper;
import com.galvatro.data.feature.channel.mapper.ChannelEntityDataMapper;
import com.galvatro.data.feature.course.entity.mapper.PromotionalCourseEntityDataMapper;
import com.galvatro.data.feature.search.mapper.SearchEntityDataMapper;
import com.galvatro.data.feature.smartSearch.worker.SmartSearchWorker;
import com.galvatro.data.mapper.ResponseResultMapper;
import com.galvatro.domain.model.CandidatesKey;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.DefaultSourceEnable;
import com.galvatro.domain.model.PremiumContent;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.SmartSearchItem;
import com.galvatro.domain.model.SmartSearchParameter;
import com.galvatro.domain.model.User;
import com.galvatro.model.ChannelInnerModel;
import com.galvatro.model.PremiumContentData;
import com.galvatro.model.SearchV3Item;
import com.galvatro.model.UsersModel;

import java.util.ArrayList;
import java.util.List;

import rx.Single;

public class CloudSmartSearchDataStore implements SmartSearchDataStore {
    /**
     * Remote client used by each network method below.
     */
    private final Cloud cloud;
    /**
     * Receives premium contents after they are mapped. It is used only by loadPremiumContents.
     */
    private final SmartSearchWorker smartSearchWorker;


    public CloudSmartSearchDataStore(Cloud cloud, SmartSearchWorker smartSearchWorker) {
        this.cloud = cloud;
        this.smartSearchWorker = smartSearchWorker;
    }

    private static SmartSearchItem toSearchItem(com.galvatro.model.SmartSearchItem smartSearchItemMain) {
        return SearchEntityDataMapper.toSmartSearchItemFromModel(smartSearchItemMain);
    }


    /**
     * The flag is written onto the response before mapping so that it travels with the model into
     * SearchEntityDataMapper. This changes the object the cloud call emitted.
     */
    private static SmartSearchItem toSmartSearchItem(SmartSearchParameter smartSearchParameter, SearchV3Item searchV3Item) {
        searchV3Item.isContentTypeStandardizationEnable = smartSearchParameter.isContentTypeStandardizationEnable;
        return SearchEntityDataMapper.toSmartSearchItem(searchV3Item);
    }


    private static User toUser(UsersModel usersModel) {
        return SearchEntityDataMapper.toSearchUsers(usersModel);
    }

    /**
     * Maps premiumContentData.data, gives the resulting list to the worker with the caller's
     * offset and limit, then returns that same list. It runs inside map, so each subscription
     * repeats the save.
     */
    private List loadPremiumContents(int offset, int limit, PremiumContentData premiumContentData) {
        List premiumContents = PromotionalCourseEntityDataMapper.mapPremiumContents(premiumContentData.data);
        smartSearchWorker.saveSourcesContent(premiumContents, offset, limit);
        return premiumContents;
    }

    /**
     * Performs the same conversion as toSearchItem. smartSearch uses this one and searchSmartItems
     * uses the other, so their responses are mapped identically.
     */
    private static SmartSearchItem toSearchItemAlt(com.galvatro.model.SmartSearchItem smartSearchItemMain) {
        return SearchEntityDataMapper.toSmartSearchItemFromModel(smartSearchItemMain);
    }


    private static List<User> toUsers(UsersModel usersModel) {
        return SearchEntityDataMapper.toUsers(usersModel);
    }

    private static CandidatesKey toCandidatesKey(com.galvatro.model.CandidatesKey candidatesKey) {
        return SearchEntityDataMapper.toCandidatesKey(candidatesKey);
    }

    private static List<Channel> toChannels(ChannelInnerModel channelItem) {
        return ChannelEntityDataMapper.toChannelList(channelItem);
    }

    private static Channel toChannel(ChannelInnerModel channelItem) {
        return ChannelEntityDataMapper.toChannelWithAggregation(channelItem);
    }

    private static DefaultSourceEnable toDefaultSourceEnable(
        com.galvatro.model.DefaultSourceEnable defaultSourceEnable) {
        return SearchEntityDataMapper.toDefaultSourceEnable(defaultSourceEnable);
    }


    @Override
    public Single<SmartSearchItem> smartSearchV3(String filter, SmartSearchParameter smartSearchParameter) {
        // The domain parameter is converted for the request and is also captured by the lambda,
        // because the response mapping needs its standardization flag.
        return cloud.smartSearchV3(filter, SearchEntityDataMapper.toSmartSearchParameter(smartSearchParameter))
            .map(searchV3Item -> toSmartSearchItem(smartSearchParameter, searchV3Item));
    }

    //premium Content
    @Override
    public Single<List<PremiumContent>> fetchPremiumContentByIds(String cardId, int version, int cardType,
                                          ArrayList<String> ranks,int offset,int limit) {
        // Only cardId, version, cardType and ranks go to the cloud. offset and limit are used only
        // when the result is saved through the worker.
        return cloud.fetchPremiumContentByIds(cardId, version, cardType,ranks).
            map(premiumContentData ->loadPremiumContents(offset,limit,premiumContentData));
    }


    @Override
    public Single<SmartSearchItem> searchSmartItems(String filter, SmartSearchParameter smartSearchParameter) {
        return cloud.searchSmartItems(filter, SearchEntityDataMapper.toSmartSearchParameter(smartSearchParameter))
            .map(CloudSmartSearchDataStore::toSearchItem);
    }


    @Override
    public Single<SmartSearchItem> smartSearch(String filter, SmartSearchParameter smartSearchParameter) {
        return cloud.smartSearch(filter, SearchEntityDataMapper.toSmartSearchParameter(smartSearchParameter))
            .map(CloudSmartSearchDataStore::toSearchItemAlt);
    }

    @Override
    public Single<DefaultSourceEnable> fetchDefaultSourceEnable(String filter) {
        return cloud.fetchDefaultSourceEnable(filter)
            .map(CloudSmartSearchDataStore::toDefaultSourceEnable);
    }

    @Override
    public Single<List<Channel>> fetchChannelByCode(String name) {
        // toChannels builds a list of channels from one ChannelInnerModel response.
        return cloud.fetchChannelByCode(name).map(CloudSmartSearchDataStore::toChannels);
    }

    @Override
    public Single<User> searchUsers(String name, int page, int limit, boolean isSourcingDisplayParamEnabled, ArrayList<String> excludeIds,
                           boolean includeFollowStat, boolean shouldLoadMetaData, ArrayList<String> dynamicFields) {
        // The users response is collapsed into one User through toUser. searchUsersByIds uses
        // toUsers to produce a list instead.
        return cloud.searchUsers(name,page,limit,isSourcingDisplayParamEnabled,excludeIds,includeFollowStat,shouldLoadMetaData,dynamicFields)
            .map(CloudSmartSearchDataStore::toUser);
    }

    @Override
    public Single<List<User>> searchUsersByIds(String name, int page, int limit, boolean isSourcingDisplayParamEnabled, String excludeIds, ArrayList<Integer> dynamicFields) {
        return cloud.searchUsersByIds(name, page, limit, isSourcingDisplayParamEnabled,excludeIds,dynamicFields)
            .map(CloudSmartSearchDataStore::toUsers);
    }

    @Override
    public Single<CandidatesKey> fetchCandidatesKey() {
        return cloud.fetchCandidatesKey().map(CloudSmartSearchDataStore::toCandidatesKey);
    }

    @Override
    public Single<Channel> fetchChannelsWithOptions(String name, int offset, int limit, boolean isSourcingDisplayParamEnabled,
                              Boolean includeFollowStat, ArrayList<String> channelIds,
                              ArrayList<String> excludeIds, Boolean fields) {
        // Uses the same response model as fetchChannelByCode, but maps it with
        // toChannelWithAggregation into a single Channel.
        return cloud.fetchChannelsWithOptions(name,offset,limit,isSourcingDisplayParamEnabled,includeFollowStat,channelIds,excludeIds,fields).
            map(CloudSmartSearchDataStore::toChannel);
    }

    //log Analytics Details with CardId
    @Override
    public Single<ResponseResult> logContentAnalytics(String contentId, int contentType) {
        // contentId and contentType are first packed into a request object by
        // CardEntityDataMapper, and the reply is turned into a domain ResponseResult.
        return cloud.logContentAnalytics(CardEntityDataMapper.toContentAnalytics(contentId, contentType)).map(ResponseResultMapper::toDomainResponseResult);


    }

    @Override
    public Single<PremiumContent> fetchPremiumContent(String contentId, int version, int cardType) {
        return null;
    }
}

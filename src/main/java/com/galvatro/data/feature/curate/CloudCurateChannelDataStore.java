/*
 * Implements CurateChannelDataStore over the remote Cloud API. Each method calls one Cloud
 * endpoint and maps the emitted network model to a domain model, through a private static helper
 * or a mapper method reference. Only bulkCurateChannel also converts its argument before the call.
 * The store keeps just the Cloud reference.
 */
package com.galvatro.data.feature.curate;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.feature.card.repository.mapper.CardEntityDataMapper;
import com.galvatro.data.feature.channel.mapper.ChannelEntityDataMapper;
import com.galvatro.data.mapper.ResponseResultMapper;
import com.galvatro.domain.model.BulkChannelCurate;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.ChannelCardsData;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.SubmitCurateContent;
import com.galvatro.model.ChannelInnerModel;

import java.util.List;

import rx.Single;

public class CloudCurateChannelDataStore implements CurateChannelDataStore {

    private final Cloud cloud;

    public CloudCurateChannelDataStore(Cloud cloud) { this.cloud = cloud; }

    @Override
    public Single<List<Channel>> getChannels() {
        return cloud.fetchDefaultChannel().map(CloudCurateChannelDataStore::toDomainChannels);
    }


    @Override
    public Single<ResponseResult> submitChannelRequest(int channelId,String type) {
        // submitChannelRequest goes to skipCardCuration; the repository exposes it as
        // unpinChannel.
        return cloud.skipCardCuration(channelId,type).map(CloudCurateChannelDataStore::toCurateResponse);
    }

    @Override
    public Single<SubmitCurateContent> bulkCurateChannel(int channelId, BulkChannelCurate curate) {
        // The BulkChannelCurate is converted eagerly when this method is called, before the Single
        // emits.
        return cloud.curateChannelContent(channelId,ChannelEntityDataMapper.toBulkChannelCurate(curate)).map(CardEntityDataMapper::toSubmitCurateContent);
    }

    @Override
    public Single<ResponseResult> updateChannelStatus(int channelId,String type) {
        // updateChannelStatus goes to curateChannelCard; the repository exposes it as pinChannel.
        return cloud.curateChannelCard(channelId,type).map(CloudCurateChannelDataStore::toChannelResponse);
    }

    @Override
    public Single<ChannelCardsData> getChannelCards(int channelId, boolean isV2API, String filter, int pageNum, int pageSize) {
        // All paging and filter arguments pass straight through, with no range checks on pageNum
        // or pageSize here.
        return cloud.fetchChannelCards(channelId, isV2API, filter, pageNum, pageSize).map(CloudCurateChannelDataStore::toDomainChannelCards);
    }

    private static List<Channel> toDomainChannels(ChannelInnerModel channelInnerModel) {
        return ChannelEntityDataMapper.toChannelList(channelInnerModel);
    }

    /**
     * Identical to toChannelResponse; both use ResponseResultMapper.
     */
    private static ResponseResult toCurateResponse(com.galvatro.model.ResponseResult responseResult) {
        return ResponseResultMapper.toDomainResponseResult(responseResult);
    }

    private static ResponseResult toChannelResponse(com.galvatro.model.ResponseResult responseResult) {
        return ResponseResultMapper.toDomainResponseResult(responseResult);
    }


    private static ChannelCardsData toDomainChannelCards(com.galvatro.model.ChannelCardsData channelCardsData) {
        return CardEntityDataMapper.toChannelCardsData(channelCardsData);
    }
}

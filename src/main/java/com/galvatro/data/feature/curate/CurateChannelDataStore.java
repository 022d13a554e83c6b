/*
 * Contract for curation data sources, where each operation returns an rx Single emitting a domain
 * value; CloudCurateChannelDataStore implements it.
 */
package com.galvatro.data.feature.curate;

import com.galvatro.domain.model.BulkChannelCurate;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.ChannelCardsData;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.SubmitCurateContent;

import java.util.List;

import rx.Single;

public interface CurateChannelDataStore {
    /**
     * Get a {@link Single} which will emit a List of {@link Channel}.
     *
     */
    Single<List<Channel>> getChannels();
    /**
     * The cloud implementation sends the id and status string to its skip-curation endpoint.
     */
    Single<ResponseResult> submitChannelRequest(int id,String status);
    Single<SubmitCurateContent> bulkCurateChannel(int channelId, BulkChannelCurate curate);
    /**
     * Same argument shape as submitChannelRequest; the cloud implementation sends them to its
     * curate-card endpoint.
     */
    Single<ResponseResult> updateChannelStatus(int id,String status);
    Single<ChannelCardsData> getChannelCards(int channelId, boolean isV2API, String filter, int pageNum, int pageSize);

}

/*
 * Declares the channel-curation data operations that CurateChannelUseCase calls, each as an RxJava
 * Single that emits once or fails.
 */
package com.galvatro.domain.feature.curate.repository;

import com.galvatro.domain.model.BulkChannelCurate;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.ChannelCardsData;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.SubmitCurateContent;

import java.util.List;

import rx.Single;

public interface CurateChannelRepository {
    Single<List<Channel>> getChannels();
    Single<ResponseResult> unpinChannel(int channelId, String cardId);
    Single<SubmitCurateContent> submitCurate(int channelId, BulkChannelCurate submitBulkCurate);
    Single<ResponseResult> pinChannel(int channelId, String cardId);
    /**
     * skip and limit page through a channel's cards; hidden is passed through unchanged for the
     * implementation to interpret.
     */
    Single<ChannelCardsData> getChannelCards(int orgId, boolean hidden, String channelSlug, int skip, int limit);
}

/*
 * Implements the domain CurateChannelRepository by forwarding each call to the store from
 * CurateChannelDataStoreFactory. The repository renames two operations: unpinChannel maps to
 * submitChannelRequest and pinChannel to updateChannelStatus. The other calls keep their names.
 * Results are returned as the store's Single with no further mapping.
 */
package com.galvatro.data.feature.curate;

import com.galvatro.domain.feature.curate.repository.CurateChannelRepository;
import com.galvatro.domain.model.BulkChannelCurate;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.ChannelCardsData;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.SubmitCurateContent;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Single;

@Singleton
public class CurateChannelDataRepository implements CurateChannelRepository {

    /**
     * Only read after construction. The factory caches its cloud store, so every call here reaches
     * the same store instance.
     */
    private CurateChannelDataStoreFactory dataStoreFactory;

    @Inject
    public CurateChannelDataRepository(CurateChannelDataStoreFactory dataStoreFactory) { this.dataStoreFactory = dataStoreFactory; }

    @Override
    public Single<List<Channel>> getChannels() {
        return dataStoreFactory.getDataStore().getChannels();
    }

    /**
     * The type string is forwarded unchanged, and the store sends it to skipCardCuration.
     */
    @Override
    public Single<ResponseResult> unpinChannel(int channelId,String type) {
        return dataStoreFactory.getDataStore().submitChannelRequest(channelId,type);
    }

    @Override
    public Single<SubmitCurateContent> submitCurate(int channelId, BulkChannelCurate curate) {
        return dataStoreFactory.getDataStore().bulkCurateChannel(channelId,curate);
    }

    @Override
    public Single<ResponseResult> pinChannel(int channelId,String type) {
        return dataStoreFactory.getDataStore().updateChannelStatus(channelId,type);
    }

    @Override
    public Single<ChannelCardsData> getChannelCards(int channelId, boolean isV2API, String filter, int pageNum, int pageSize) {
        return dataStoreFactory.getDataStore().getChannelCards(channelId, isV2API, filter, pageNum, pageSize);
    }
}

/*
 * Serves domain-layer Agora requests by delegating each one to the data store and converting types
 * on both sides with AgoraEntityDataMapper. Domain parameter objects are converted to model
 * objects before the store call, and each emitted model result is converted back in a map step on
 * the returned Single. Every method asks dataStoreFactory for the store at call time. That factory
 * keeps one cached store, so all methods here share it. Errors from the store skip the map step
 * and reach the subscriber unchanged.
 */
package com.galvatro.data.feature.agora.repository;

import com.galvatro.data.feature.agora.mapper.AgoraEntityDataMapper;
import com.galvatro.data.feature.agora.repository.datasource.AgoraDataStoreFactory;
import com.galvatro.domain.feature.agora.repository.AgoraRepository;
import com.galvatro.domain.model.RtmMessageHistory;
import com.galvatro.domain.model.RtmMessageHistoryResourceAPIParameters;
import com.galvatro.domain.model.agora.AgoraDetails;
import com.galvatro.domain.model.agora.AgoraTokenDetails;
import com.galvatro.domain.model.agora.CloudRecordingParameter;
import com.galvatro.domain.model.agora.CloudRecordingResponse;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Single;

@Singleton
public class AgoraDataRepository implements AgoraRepository {

    private final AgoraDataStoreFactory dataStoreFactory;

    @Inject
    public AgoraDataRepository(AgoraDataStoreFactory dataStoreFactory) {
        this.dataStoreFactory = dataStoreFactory;
    }

    @Override
    public Single<AgoraDetails> getAgoraDetails() {
        // The store's Single carries a model AgoraDetails, and the map step turns it into the
        // domain type only when a value is emitted.
        return dataStoreFactory.getDataStore().getAgoraDetails().map(agoraDetails -> AgoraEntityDataMapper.toDomainAgoraDetails(agoraDetails));
    }

    /**
     * Delegates to the store's acquireCloudRecording with the six strings in the same order. No
     * parameter object is involved, so nothing is converted on the way in.
     */
    @Override
    public Single<CloudRecordingResponse> getCloudRecordingStatus(String vendorKey, String signKey, String appId, String channelName, String agoraToken, String uid) {
        // The result is mapped to the domain CloudRecordingResponse. The data store routes this
        // status query through its acquireCloudRecording, which calls the Cloud status query.
        return dataStoreFactory.getDataStore().acquireCloudRecording(vendorKey, signKey, appId, channelName, agoraToken, uid)
                .map(cloudRecordingResponse -> AgoraEntityDataMapper.toDomainCloudRecordingResponse(cloudRecordingResponse));
    }

    /**
     * The domain CloudRecordingParameter is converted while this method runs, before anyone
     * subscribes, so a failure inside the mapper throws here instead of arriving through the
     * Single.
     */
    @Override
    public Single<CloudRecordingResponse> startCloudRecording(String appId, String channelName, String agoraToken, String resourceType, String uid, CloudRecordingParameter cloudRecordingParameter) {
        return dataStoreFactory.getDataStore().startCloudRecording(appId, channelName, agoraToken, resourceType, uid, AgoraEntityDataMapper.toModelCloudRecordingParameter(cloudRecordingParameter))
                .map(cloudRecordingResponse -> AgoraEntityDataMapper.toDomainCloudRecordingResponse(cloudRecordingResponse));
    }

    /**
     * Delegates to the store's stopCloudRecording, forwarding appId, channelName, agoraToken and
     * the converted parameter. As elsewhere, the parameter is converted eagerly at call time.
     */
    @Override
    public Single<CloudRecordingResponse> acquireRecordingResource(String appId, String channelName, String agoraToken, CloudRecordingParameter cloudRecordingParameter) {
        return dataStoreFactory.getDataStore().stopCloudRecording(appId, channelName, agoraToken, AgoraEntityDataMapper.toModelCloudRecordingParameter(cloudRecordingParameter))
                .map(cloudRecordingResponse -> AgoraEntityDataMapper.toDomainCloudRecordingResponse(cloudRecordingResponse));
    }

    /**
     * Goes through the store's createToken. The domain token details are converted to the model
     * type first, and the model details it emits are converted back.
     */
    @Override
    public Single<AgoraTokenDetails> generateAgoraToken(String agoraToken, AgoraTokenDetails agoraTokenDetails) {
        return dataStoreFactory.getDataStore().createToken(agoraToken, AgoraEntityDataMapper.toModelAgoraTokenDetails(agoraTokenDetails))
                .map(agoraDetails -> AgoraEntityDataMapper.toDomainAgoraTokenDetails(agoraDetails));

    }

    /**
     * Goes through the store's renewToken and uses the same two mapper calls as
     * generateAgoraToken, so both produce the domain type from the same model type.
     */
    @Override
    public Single<AgoraTokenDetails> getRtcToken(String agoraToken, AgoraTokenDetails agoraTokenDetails) {
        return dataStoreFactory.getDataStore().renewToken(agoraToken, AgoraEntityDataMapper.toModelAgoraTokenDetails(agoraTokenDetails))
                .map(agoraDetails -> AgoraEntityDataMapper.toDomainAgoraTokenDetails(agoraDetails));

    }

    /**
     * The conversation id and timestamp pass through as strings untouched. Only the parameter
     * object is converted before the call, and the history is converted after it.
     */
    @Override
    public Single<RtmMessageHistory> getRtmMessageHistory(String agoraToken, String conversationId, String timestamp, RtmMessageHistoryResourceAPIParameters rtmMessageHistoryResourceAPIParameters) {
        return dataStoreFactory.getDataStore().getRtmMessageHistory(agoraToken, conversationId, timestamp,AgoraEntityDataMapper.toModelRtmMessageHistoryResourceAPIParameters(rtmMessageHistoryResourceAPIParameters))
                .map(rtmMessageHistory -> AgoraEntityDataMapper.toDomainRtmMessageHistory(rtmMessageHistory));
    }

    /**
     * Delegates to the store's queryCloudRecording, forwarding resourceId, sId and mode in the
     * same positions, plus the converted parameter.
     */
    @Override
    public Single<CloudRecordingResponse> stopCloudRecording(String appId, String channelName, String agoraToken, String resourceId, String sId, String mode, CloudRecordingParameter cloudRecordingParameter) {
        return dataStoreFactory.getDataStore().queryCloudRecording(appId, channelName, agoraToken, resourceId, sId, mode, AgoraEntityDataMapper.toModelCloudRecordingParameter(cloudRecordingParameter))
                .map(cloudRecordingResponse -> AgoraEntityDataMapper.toDomainCloudRecordingResponse(cloudRecordingResponse));
    }
}

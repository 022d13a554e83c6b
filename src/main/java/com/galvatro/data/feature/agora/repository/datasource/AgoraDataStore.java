/*
 * Declares the Agora data-layer operations, each returning an rx Single of a model type.
 * AgoraDataStoreFactory hands out CloudAgoraDataStore as the implementation. AgoraDataRepository
 * calls these methods but not always the one with the matching name: its status, resource and stop
 * requests reach acquireCloudRecording, stopCloudRecording and queryCloudRecording respectively.
 */
package com.galvatro.data.feature.agora.repository.datasource;

import com.galvatro.model.RtmMessageHistory;
import com.galvatro.model.RtmMessageHistoryResourceAPIParameters;
import com.galvatro.model.agora.AgoraDetails;
import com.galvatro.model.agora.AgoraTokenDetails;
import com.galvatro.model.agora.CloudRecordingParameter;
import com.galvatro.model.agora.CloudRecordingResponse;

import rx.Single;

/**
 * Data-layer contract for Agora calls. It uses the com.galvatro.model types, not the domain ones;
 * AgoraDataRepository converts between them.
 */
public interface AgoraDataStore {

    /**
     * Takes no arguments. CloudAgoraDataStore answers it with cloud.fetchAgoraDetails.
     */
    Single<AgoraDetails> getAgoraDetails();

    Single<CloudRecordingResponse> startCloudRecording(String appId, String channelName, String agoraToken, String resourceType, String uid, CloudRecordingParameter cloudRecordingParameter);

    /**
     * Takes the channel identity, token and parameter object, with no resource or session id. The
     * repository reaches it from acquireRecordingResource.
     */
    Single<CloudRecordingResponse> stopCloudRecording(String appId, String channelName, String agoraToken, CloudRecordingParameter cloudRecordingParameter);

    /**
     * The only method here that takes vendorKey and signKey, and the only recording call without a
     * parameter object. The repository reaches it from getCloudRecordingStatus.
     */
    Single<CloudRecordingResponse> acquireCloudRecording(String vendorKey, String signKey, String appId, String channelName, String agoraToken, String uid);

    /**
     * Expects resourceId, sId and mode in that order. The repository reaches it from its
     * stopCloudRecording.
     */
    Single<CloudRecordingResponse> queryCloudRecording(String appId, String channelName, String agoraToken, String resourceId, String sId, String mode, CloudRecordingParameter cloudRecordingParameter);

    /**
     * Generate agora token
     *
     * @return A createdToken AgoraTokenDetails object
     */
    Single<AgoraTokenDetails> createToken(String agoraToken, AgoraTokenDetails agoraTokenDetails);

    /**
     * This api update the existing agora token
     */
    Single<AgoraTokenDetails> renewToken(String agoraToken, AgoraTokenDetails agoraTokenDetails);

    /**
     * The timestamp travels as a String, and no parsing happens at this layer.
     */
    Single<RtmMessageHistory> getRtmMessageHistory(String agoraToken, String conversationId, String timestamp,
                                                   RtmMessageHistoryResourceAPIParameters rtmMessageHistoryResourceAPIParameters);
}

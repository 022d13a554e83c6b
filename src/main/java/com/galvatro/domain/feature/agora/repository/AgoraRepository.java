package com.galvatro.domain.feature.agora.repository;

import com.galvatro.domain.model.RtmMessageHistory;
import com.galvatro.domain.model.RtmMessageHistoryResourceAPIParameters;
import com.galvatro.domain.model.agora.AgoraDetails;
import com.galvatro.domain.model.agora.AgoraTokenDetails;
import com.galvatro.domain.model.agora.CloudRecordingParameter;
import com.galvatro.domain.model.agora.CloudRecordingResponse;

import rx.Single;

/**
 * Repository contract for calls made through the Agora integration. Each method returns a Single,
 * so a caller gets either one result or one error.
 */
public interface AgoraRepository {

    /**
     * Get the agora details
     */
    Single<AgoraDetails> getAgoraDetails();


    /**
     * Query the cloud recording status; takes both the resource id and the sid, so it needs both
     * the acquire and the start results first.
     * @param clientRequestId
     * @param cname
     * @param appid
     * @param resourceId
     * @param sid
     * @param mode
     */
    Single<CloudRecordingResponse> getCloudRecordingStatus(String clientRequestId, String cname, String appid, String resourceId, String sid, String mode);

    /**
     * Start cloud recording for the particular resource id
     * @param cname
     * @param cid
     * @param customerKey
     * @param customerSecret
     * @param resourceId
     * @param cloudRecordingParameter
     */
    Single<CloudRecordingResponse> startCloudRecording(String cname, String cid, String customerKey, String customerSecret, String resourceId, CloudRecordingParameter cloudRecordingParameter);

    /**
     * Acquire the recording resource id for the given user, channel name
     * @param clientRequestId
     * @param cname
     * @param appid
     * @param recordingParameter
     */
    Single<CloudRecordingResponse> acquireRecordingResource(String clientRequestId, String cname, String appid, CloudRecordingParameter recordingParameter);

    /**
     * Stop the cloud recording for a particular sid; takes both the resource id and the sid.
     */
    Single<CloudRecordingResponse> stopCloudRecording(String appId, String channelName, String uid, String resourceId, String sid, String authorization, CloudRecordingParameter cloudRecordingParameter);

    /**
     * Builds a token from the given value plus the details passed in. The returned Single carries
     * the resulting details.
     */
    Single<AgoraTokenDetails> generateAgoraToken(String value, AgoraTokenDetails agoraTokenDetails);

    /**
     * Takes the same kind of details that generateAgoraToken takes.
     */
    Single<AgoraTokenDetails> getRtcToken(String appId, AgoraTokenDetails agoraTokenDetails);

    /**
     * Key, secret and token are passed alongside the query parameters, so the caller must supply
     * credentials on each call.
     */
    Single<RtmMessageHistory> getRtmMessageHistory(String key, String secret, String token, RtmMessageHistoryResourceAPIParameters rtmMessageHistoryResourceAPIParameters);
}

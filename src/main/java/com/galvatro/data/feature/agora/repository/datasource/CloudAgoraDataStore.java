/*
 * Implements the Agora data store by forwarding every call to the injected Cloud. Arguments pass
 * through unchanged and Cloud's Single is returned as is, with no mapping, caching or error
 * handling here. The Cloud method reached is: renewToken to refreshAgoraToken, createToken to
 * refreshAgoraSession, acquireCloudRecording to stopCloudRecording, stopCloudRecording to
 * updateCloudRecording, and queryCloudRecording to startCloudRecordingSession. The remaining
 * methods reach fetch or start calls of matching name.
 */
package com.galvatro.data.feature.agora.repository.datasource;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.model.RtmMessageHistory;
import com.galvatro.model.RtmMessageHistoryResourceAPIParameters;
import com.galvatro.model.agora.AgoraDetails;
import com.galvatro.model.agora.AgoraTokenDetails;
import com.galvatro.model.agora.CloudRecordingParameter;
import com.galvatro.model.agora.CloudRecordingResponse;

import rx.Single;

public class CloudAgoraDataStore implements AgoraDataStore {

    /**
     * Set once by the constructor. Every method uses it.
     */
    private final Cloud cloud;

    public CloudAgoraDataStore(Cloud cloud) {
        this.cloud = cloud;
    }

    /**
     * Calls Cloud's refreshAgoraToken with the token and the model token details that the
     * repository has already converted.
     */
    @Override
    public Single<AgoraTokenDetails> renewToken(String agoraToken, AgoraTokenDetails agoraTokenDetails) {
        // renewToken is backed by cloud.startSession.
        return cloud.refreshAgoraToken(agoraToken, agoraTokenDetails);
    }

    @Override
    public Single<AgoraDetails> getAgoraDetails() {
        return cloud.fetchAgoraDetails();
    }

    @Override
    public Single<CloudRecordingResponse> startCloudRecording(String appId, String channelName, String agoraToken, String resourceType, String uid, CloudRecordingParameter cloudRecordingParameter) {
        return cloud.startCloudRecording(appId, channelName, agoraToken, resourceType, uid, cloudRecordingParameter);
    }

    /**
     * Calls Cloud's stopCloudRecording with vendorKey, signKey, appId, channelName, agoraToken and
     * uid in that order.
     */
    @Override
    public Single<CloudRecordingResponse> acquireCloudRecording(String vendorKey, String signKey, String appId, String channelName, String agoraToken, String uid) {
        // acquireCloudRecording is backed by cloud.queryCloudRecording, with the same arguments in
        // the same order.
        return cloud.stopCloudRecording(vendorKey, signKey, appId, channelName, agoraToken, uid);
    }

    /**
     * Calls Cloud's updateCloudRecording with the same four arguments in the same order.
     */
    @Override
    public Single<CloudRecordingResponse> stopCloudRecording(String appId, String channelName, String agoraToken,
                                                             CloudRecordingParameter cloudRecordingParameter) {
        // stopCloudRecording is backed by cloud.acquireCloudRecording.
        return cloud.updateCloudRecording(appId, channelName, agoraToken, cloudRecordingParameter);
    }

    /**
     * Calls Cloud's startCloudRecordingSession, keeping all seven arguments in their positions.
     */
    @Override
    public Single<CloudRecordingResponse> queryCloudRecording(String appId, String channelName, String agoraToken, String resourceId, String sId, String mode, CloudRecordingParameter cloudRecordingParameter) {
        // queryCloudRecording is backed by cloud.stopCloudRecording. The resourceId, sId
        // and mode strings are passed in positional order.
        return cloud.startCloudRecordingSession(appId, channelName, agoraToken, resourceId, sId, mode, cloudRecordingParameter);
    }

    /**
     * Calls Cloud's refreshAgoraSession, while renewToken calls refreshAgoraToken, so the two
     * token methods reach separate Cloud calls.
     */
    @Override
    public Single<AgoraTokenDetails> createToken(String agoraToken, AgoraTokenDetails agoraTokenDetails) {
        // createToken is backed by cloud.refreshSession, not startSession, so create and
        // renew reach different Cloud calls.
        return cloud.refreshAgoraSession(agoraToken, agoraTokenDetails);
    }

    /**
     * Passes all four arguments to fetchRtmMessageHistory. The parameter object arrives already in
     * the model type.
     */
    @Override
    public Single<RtmMessageHistory> getRtmMessageHistory(String agoraToken, String conversationId, String timestamp, RtmMessageHistoryResourceAPIParameters rtmMessageHistoryResourceAPIParameters) {
        return cloud.fetchRtmMessageHistory(agoraToken, conversationId, timestamp, rtmMessageHistoryResourceAPIParameters);
    }
}

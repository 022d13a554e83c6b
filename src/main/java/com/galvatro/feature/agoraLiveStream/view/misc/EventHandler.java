/*
 * Declares the seventeen callbacks that AgoraEventHandler forwards, each with the same name and
 * parameters as the IRtcEngineEventHandler method it mirrors. With no default methods, every
 * implementer must supply all of them, even as empty bodies, before it can be passed to
 * addEventHandler.
 */
package com.galvatro.feature.agoraLiveStream.view.misc;

import io.agora.rtc.IRtcEngineEventHandler;

public interface EventHandler {
    void onClientRoleChanged(int oldRole, int newRole);
    void onJoinChannelSuccess(String channel, int uid, int elapsed);
    void onLastmileProbeResult(IRtcEngineEventHandler.LastmileProbeResult result);
    void onLastmileQuality(int quality);
    /**
     * onLeaveChannel and onRtcStats receive the same RtcStats type, so only the callback that
     * fires tells the two cases apart.
     */
    void onLeaveChannel(IRtcEngineEventHandler.RtcStats stats);
    void onLocalAudioStateChanged(int state, int error);
    void onLocalVideoStateChanged(int state, int error);
    void onLocalVideoStats(IRtcEngineEventHandler.LocalVideoStats stats);
    void onNetworkQuality(int uid, int txQuality, int rxQuality);
    void onRemoteAudioStateChanged(int uid, int state, int reason, int elapsed);
    void onRemoteAudioStats(IRtcEngineEventHandler.RemoteAudioStats stats);
    void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed);
    void onRemoteVideoStats(IRtcEngineEventHandler.RemoteVideoStats stats);
    void onRtcStats(IRtcEngineEventHandler.RtcStats stats);
    void onTokenPrivilegeWillExpire(String token);
    void onUserJoined(int uid, int elapsed);
    void onUserOffline(int uid, int reason);
}

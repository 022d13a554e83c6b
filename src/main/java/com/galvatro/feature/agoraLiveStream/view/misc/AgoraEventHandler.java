/*
 * Fans each of the seventeen engine callbacks it overrides out to every registered EventHandler,
 * passing the arguments through unchanged. One ArrayList is shared by add, remove and every
 * dispatch loop, and each loop walks it in registration order. IRtcEngineEventHandler callbacks
 * not overridden here keep the superclass behaviour and never reach listeners. Events are
 * delivered only while a listener is in the list, and nothing is buffered or replayed for
 * listeners added later.
 */
package com.galvatro.feature.agoraLiveStream.view.misc;

import io.agora.rtc.IRtcEngineEventHandler;

import java.util.ArrayList;

public class AgoraEventHandler extends IRtcEngineEventHandler {

    /**
     * The list accepts duplicates and null. A handler added twice gets each event twice, and a
     * null entry makes the next dispatch throw NullPointerException.
     */
    private ArrayList<EventHandler> listeners = new ArrayList<>();

    public void addEventHandler(EventHandler handler){
        listeners.add(handler);
    }

    /**
     * Removes only the first entry equal to handler, so a handler added twice stays registered
     * once. Removing a handler that is not present does nothing.
     */
    public void removeEventHandler(EventHandler handler){
        listeners.remove(handler);
    }

    @Override
    public void onClientRoleChanged(int oldRole, int newRole) {
        // The for-each iterator throws ConcurrentModificationException if a handler is added or
        // removed while any of these loops runs, including from inside a callback. An exception
        // thrown by one listener also stops delivery to the listeners after it.
        for (EventHandler handler : this.listeners)
            handler.onClientRoleChanged(oldRole,  newRole);
    }

    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
        for (EventHandler handler : this.listeners)
            handler.onJoinChannelSuccess(channel,  uid,  elapsed);
    }

    @Override
    public void onLastmileProbeResult(LastmileProbeResult result) {
        for (EventHandler handler : this.listeners)
            handler.onLastmileProbeResult(result);
    }

    @Override
    public void onLastmileQuality(int quality) {
        for (EventHandler handler : this.listeners)
            handler.onLastmileQuality(quality);
    }

    @Override
    public void onLeaveChannel(RtcStats stats) {
        for (EventHandler handler : this.listeners)
            handler.onLeaveChannel(stats);
    }

    @Override
    public void onLocalAudioStateChanged(int state, int error) {
        for (EventHandler handler : this.listeners)
            handler.onLocalAudioStateChanged(state, error);
    }

    @Override
    public void onLocalVideoStateChanged(int state, int error) {
        for (EventHandler handler : this.listeners)
            handler.onLocalVideoStateChanged(state, error);
    }

    @Override
    public void onLocalVideoStats(LocalVideoStats stats) {
        for (EventHandler handler : this.listeners)
            handler.onLocalVideoStats(stats);
    }

    @Override
    public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
        for (EventHandler handler : this.listeners)
            handler.onNetworkQuality(uid, txQuality, rxQuality);
    }

    @Override
    public void onRemoteAudioStateChanged(int uid, int state, int reason, int elapsed) {
        for (EventHandler handler : this.listeners)
            handler.onRemoteAudioStateChanged(uid, state, reason, elapsed);
    }

    @Override
    public void onRemoteAudioStats(RemoteAudioStats stats) {
        for (EventHandler handler : this.listeners)
            handler.onRemoteAudioStats(stats);
    }

    @Override
    public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
        for (EventHandler handler : this.listeners)
            handler.onRemoteVideoStateChanged(uid, state, reason, elapsed);
    }

    @Override
    public void onRemoteVideoStats(RemoteVideoStats stats) {
        for (EventHandler handler : this.listeners)
            handler.onRemoteVideoStats(stats);
    }

    @Override
    public void onRtcStats(RtcStats stats) {
        for (EventHandler handler : this.listeners)
            handler.onRtcStats(stats);
    }

    @Override
    public void onTokenPrivilegeWillExpire(String token) {
        for (EventHandler handler : this.listeners)
            handler.onTokenPrivilegeWillExpire(token);
    }

    @Override
    public void onUserJoined(int uid, int elapsed) {
        for (EventHandler handler : this.listeners)
            handler.onUserJoined(uid, elapsed);
    }

    @Override
    public void onUserOffline(int uid, int reason) {
        for (EventHandler handler : this.listeners)
            handler.onUserOffline(uid, reason);
    }




}

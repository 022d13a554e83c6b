/*
 * Fans out RTM client callbacks to every registered RtmClientEventHandler. The SDK calls this
 * object as its RtmClientListener, and each forwarded callback loops over the handler list in the
 * order the handlers were added. onLogout and onLocalTokenUpdated are not RtmClientListener
 * callbacks, so other code must call them directly to broadcast those events. The image, file and
 * media-progress callbacks have empty bodies, so handlers never see them.
 */
package com.galvatro.feature.agoraLiveStream.misc.rtm;

import io.agora.rtm.RtmClientListener;
import io.agora.rtm.RtmFileMessage;
import io.agora.rtm.RtmImageMessage;
import io.agora.rtm.RtmMediaOperationProgress;
import io.agora.rtm.RtmMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AgoraRTMEventHandler implements RtmClientListener {

    /**
     * Duplicates are allowed: a handler added twice gets each event twice, and one
     * removeEventHandler call removes only its first occurrence.
     */
    private List<RtmClientEventHandler> listeners = new ArrayList<>();

    public void onLogout() {
        for (RtmClientEventHandler listener : listeners) {
            listener.onLogout();
        }
    }

    public void addEventHandler(RtmClientEventHandler eventHandler){
        listeners.add(eventHandler);
    }

    public void removeEventHandler(RtmClientEventHandler eventHandler){
        listeners.remove(eventHandler);
    }

    /**
     * state and reason are passed through unchanged as the SDK's integer codes.
     */
    @Override
    public void onConnectionStateChanged(int state, int reason) {
        for (RtmClientEventHandler listener : listeners) {
            listener.onConnectionStateChanged(state, reason);
        }
    }

    @Override
    public void onMessageReceived(RtmMessage rtmMessage, String peerId) {
        for (RtmClientEventHandler listener : listeners) {
            listener.onMessageReceived(rtmMessage, peerId);
        }
    }

    @Override
    public void onImageMessageReceivedFromPeer(RtmImageMessage rtmImageMessage, String s) {

    }

    @Override
    public void onFileMessageReceivedFromPeer(RtmFileMessage rtmFileMessage, String s) {

    }

    @Override
    public void onMediaUploadingProgress(RtmMediaOperationProgress rtmMediaOperationProgress, long l) {

    }

    @Override
    public void onMediaDownloadingProgress(RtmMediaOperationProgress rtmMediaOperationProgress, long l) {

    }

    @Override
    public void onPeersOnlineStatusChanged(Map<String, Integer> map) {
        for (RtmClientEventHandler listener : listeners) {
            listener.onPeersOnlineStatusChanged(map);
        }
    }

    @Override
    public void onTokenExpired() {
        for (RtmClientEventHandler listener : listeners) {
            listener.onTokenExpired();
        }
    }

    public void onLocalTokenUpdated(String token){
        for (RtmClientEventHandler listener : listeners) {
            listener.onLocalTokenUpdated(token);
        }
    }

}

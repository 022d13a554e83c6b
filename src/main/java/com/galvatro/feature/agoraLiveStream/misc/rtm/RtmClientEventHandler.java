/*
 * The handler type that AgoraRTMEventHandler broadcasts to. It redeclares four RtmClientListener
 * callbacks and adds onLogout and onLocalTokenUpdated, which the broadcaster forwards from its
 * public methods of the same names.
 */
package com.galvatro.feature.agoraLiveStream.misc.rtm;

import io.agora.rtm.RtmClientListener;
import io.agora.rtm.RtmMessage;

import java.util.Map;

public interface RtmClientEventHandler extends RtmClientListener {

    void onLogout();

    @Override
    void onConnectionStateChanged(int state, int reason);

    @Override
    void onMessageReceived(RtmMessage rtmMessage, String peerId);

    @Override
    void onPeersOnlineStatusChanged(Map<String, Integer> map);

    @Override
    void onTokenExpired();

    void onLocalTokenUpdated(String token);
}

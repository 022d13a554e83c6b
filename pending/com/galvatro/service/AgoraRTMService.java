package com.galvatro.service;

import android.app.Activity;

import com.galvatro.domain.model.User;
import com.galvatro.feature.agoraLiveStream.misc.rtm.RtmChannelEventHandler;
import com.galvatro.feature.agoraLiveStream.misc.rtm.RtmClientEventHandler;

import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmChannelMember;

import java.util.List;

/**
 * Agora real-time messaging: login, channel membership, peer messages and token handling. Channel
 * and peer operations report their result through ResultCallback.
 */
public interface AgoraRTMService {

    void addClientEventHandler(RtmClientEventHandler handler);

    void clearSession();

    void createChannel(String channel, ResultCallback<Void> callback);

    void deleteChannel(String channel, ResultCallback<Void> callback);

    void fetchRtmStatus(ResultCallback<Void> callback);

    void getChannelMembers(ResultCallback<List<RtmChannelMember>> callback);

    void joinRtmChannel(String channel, ResultCallback<Void> callback);

    void joinRtmChannelWithMute(String channel, boolean mute, ResultCallback<Void> callback);

    void leaveRtmChannel(ResultCallback<Void> callback);

    void loginRtm();

    /**
     * Logs in with the given user, rtm key and display name; the activity is passed in alongside
     * them.
     */
    void loginWithUser(Activity activity, String rtmKey, User user, String username);

    void logoutRtm();

    void queryPeerOnline(String uid, ResultCallback<Void> callback);

    void release();

    void removeClientEventHandler(RtmClientEventHandler handler);

    /**
     * Schedules renewal of the RTM token for the given uid.
     */
    void scheduleTokenRenewal(long uid);

    void sendChannelMessage(String uid, ResultCallback<Void> callback);

    void sendPeerMessage(String uid, ResultCallback<Void> callback);

    void setRtmToken(String token);

    void setRtmUserId(String userId);

    void subscribePeer(String uid, boolean status, ResultCallback<Void> callback);

    void unsubscribeChannel(String uid);

    void addChannelEventHandler(String uid, RtmChannelEventHandler handler);

    void updateChannelAttributes(String uid, ResultCallback<Void> callback);

    /**
     * Updates the mute flag; clientSide tells whether the change comes from the local side.
     */
    void updateMuteStatus(boolean b, boolean clientSide);
}

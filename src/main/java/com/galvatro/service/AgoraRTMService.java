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

    /**
     * Creates the RTM client for the app id and logs the user in with the token.
     */
    void initialize(Activity activity, String appId, User user, String token);

    void renewToken(String token);

    void connect();

    /**
     * Logs out, then leaves and releases the channel.
     */
    void logout();

    /**
     * Creates the RTM channel with the given id; its events go to the handler.
     */
    void addChannelEventHandler(String channelId, RtmChannelEventHandler handler);

    void joinChannel(ResultCallback<Void> callback);

    void leaveChannel();

    void getChannelMembers(ResultCallback<List<RtmChannelMember>> callback);

    void addClientEventHandler(RtmClientEventHandler handler);

    void removeClientEventHandler(RtmClientEventHandler handler);

    /**
     * Sends a chat message to the channel.
     */
    void sendChatMessage(String message);

    /**
     * Sends a "like" from the given user to the channel.
     */
    void sendLike(String likeFromUserId);

    /**
     * Sends the counter value (elapsed stream seconds) to the channel.
     */
    void scheduleTokenRenewal(long counter);

    void sendShareScreenStarted();

    /**
     * Tells the channel the stream has ended.
     */
    void sendEndStreamMessage(ResultCallback<Void> callback);

    // Peer messages to one user (by id).

    /**
     * Tells the peer this user's mute state.
     */
    void sendMuteStatus(String id, boolean muted, ResultCallback<Void> callback);

    /**
     * Asks the peer (a co-broadcaster) to mute or unmute.
     */
    void joinRtmChannelWithMute(String id, boolean mute, ResultCallback<Void> callback);

    void raiseHand(String id, ResultCallback<Void> callback);

    void cancelRaiseHand(String id, ResultCallback<Void> callback);

    /**
     * Accepts the peer's raised hand.
     */
    void createChannel(String id, ResultCallback<Void> callback);

    /**
     * Withdraws the acceptance of the peer's raised hand.
     */
    void updateChannelAttributes(String id, ResultCallback<Void> callback);

    /**
     * Invites the peer to broadcast.
     */
    void joinRtmChannel(String id, ResultCallback<Void> callback);

    /**
     * Cancels an invite to broadcast (sent by the host).
     */
    void deleteChannel(String id, ResultCallback<Void> callback);

    /**
     * Declines an invite to broadcast (sent by the invited viewer).
     */
    void declineInvite(String id, ResultCallback<Void> callback);

    /**
     * Asks the peer (a co-broadcaster) to stop broadcasting.
     */
    void queryPeerOnline(String id, ResultCallback<Void> callback);
}

/*
 * Stand-in for io.agora.rtm.RtmClient from Agora RTM SDK 1.x (io.agora.rtm:rtm-sdk, not served
 * here). This is a stand-in written from the app's uses: messaging goes between the RtmClients of
 * this process only (see LocalRtmNetwork); no network, no native code. Tokens are kept, never
 * checked. A peer message to a user id that no client of this process is logged in with fails
 * with "peer unreachable".
 */
package io.agora.rtm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class RtmClient {

    private final String appId;
    private final RtmClientListener listener;

    /** Set while logged in (guarded by LocalRtmNetwork.LOCK). */
    private String userId;
    private String token;

    /** Channels created by this client. */
    private final List<RtmChannel> channels = new ArrayList<>();

    private RtmClient(String appId, RtmClientListener listener) {
        this.appId = appId;
        this.listener = listener;
    }

    public static RtmClient createInstance(Context context, String appId,
            RtmClientListener listener) {
        return new RtmClient(appId, listener);
    }

    public void login(String token, String userId, ResultCallback<Void> callback) {
        if (TextUtils.isEmpty(userId)) {
            LocalRtmNetwork.fail(callback, LocalRtmNetwork.ERR_INVALID_ARGUMENT, "login: empty user id");
            return;
        }
        String current = getUserId();
        if (current != null && !current.equals(userId)) {
            signOff(LocalRtmNetwork.STATE_DISCONNECTED, LocalRtmNetwork.REASON_LOGOUT);
        }
        RtmClient replaced;
        synchronized (LocalRtmNetwork.LOCK) {
            replaced = LocalRtmNetwork.CLIENTS.get(userId);
        }
        if (replaced != null && replaced != this) {
            // the same user id logged in from another client: the older one is thrown out
            replaced.signOff(LocalRtmNetwork.STATE_ABORTED, LocalRtmNetwork.REASON_REMOTE_LOGIN);
        }
        synchronized (LocalRtmNetwork.LOCK) {
            this.userId = userId;
            this.token = token;
            LocalRtmNetwork.CLIENTS.put(userId, this);
        }
        // The result comes later, as the SDK's does from its own thread: posted to the main looper.
        new Handler(Looper.getMainLooper()).post(() -> {
            notifyState(LocalRtmNetwork.STATE_CONNECTED, LocalRtmNetwork.REASON_LOGIN_SUCCESS);
            LocalRtmNetwork.succeed(callback, null);
        });
    }

    public void logout(ResultCallback<Void> callback) {
        if (getUserId() == null) {
            LocalRtmNetwork.fail(callback, LocalRtmNetwork.ERR_NOT_LOGGED_IN, "logout: not logged in");
            return;
        }
        signOff(LocalRtmNetwork.STATE_DISCONNECTED, LocalRtmNetwork.REASON_LOGOUT);
        LocalRtmNetwork.succeed(callback, null);
    }

    public void renewToken(String token, ResultCallback<Void> callback) {
        boolean loggedIn;
        synchronized (LocalRtmNetwork.LOCK) {
            loggedIn = userId != null;
            if (loggedIn) {
                this.token = token;
            }
        }
        if (loggedIn) {
            LocalRtmNetwork.succeed(callback, null);
        } else {
            LocalRtmNetwork.fail(callback, LocalRtmNetwork.ERR_NOT_LOGGED_IN, "renewToken: not logged in");
        }
    }

    public RtmChannel createChannel(String channelId, RtmChannelListener channelListener) {
        if (TextUtils.isEmpty(channelId)) {
            return null;
        }
        RtmChannel channel = new RtmChannel(this, channelId, channelListener);
        synchronized (LocalRtmNetwork.LOCK) {
            channels.add(channel);
        }
        return channel;
    }

    public RtmMessage createMessage() {
        return new RtmMessage();
    }

    public void sendMessageToPeer(String peerId, RtmMessage message, SendMessageOptions options,
            ResultCallback<Void> callback) {
        String from;
        RtmClient peer;
        synchronized (LocalRtmNetwork.LOCK) {
            from = userId;
            peer = peerId == null ? null : LocalRtmNetwork.CLIENTS.get(peerId);
        }
        if (from == null) {
            LocalRtmNetwork.fail(callback, LocalRtmNetwork.ERR_NOT_LOGGED_IN,
                    "sendMessageToPeer: not logged in");
            return;
        }
        if (peer == null) {
            LocalRtmNetwork.fail(callback, LocalRtmNetwork.ERR_PEER_UNREACHABLE,
                    "sendMessageToPeer: peer " + peerId + " is not online");
            return;
        }
        final RtmMessage copy = new RtmMessage(message == null ? null : message.getText());
        final RtmClientListener peerListener = peer.listener;
        if (peerListener != null) {
            LocalRtmNetwork.deliver("onMessageReceived",
                    () -> peerListener.onMessageReceived(copy, from));
        }
        LocalRtmNetwork.succeed(callback, null);
    }

    // ------------------------------------------------------------------ stand-in internals

    String getUserId() {
        synchronized (LocalRtmNetwork.LOCK) {
            return userId;
        }
    }

    void forgetChannel(RtmChannel channel) {
        synchronized (LocalRtmNetwork.LOCK) {
            channels.remove(channel);
        }
    }

    private List<RtmChannel> joinedChannels() {
        List<RtmChannel> joined = new ArrayList<>();
        synchronized (LocalRtmNetwork.LOCK) {
            for (RtmChannel channel : channels) {
                if (channel.isJoinedLocked()) {
                    joined.add(channel);
                }
            }
        }
        return joined;
    }

    /** Leaves every joined channel (members are told), leaves the registry, reports the state. */
    private void signOff(int state, int reason) {
        for (RtmChannel channel : joinedChannels()) {
            channel.leave(null);
        }
        synchronized (LocalRtmNetwork.LOCK) {
            if (userId != null && LocalRtmNetwork.CLIENTS.get(userId) == this) {
                LocalRtmNetwork.CLIENTS.remove(userId);
            }
            userId = null;
            token = null;
        }
        notifyState(state, reason);
    }

    private void notifyState(int state, int reason) {
        if (listener != null) {
            LocalRtmNetwork.deliver("onConnectionStateChanged",
                    () -> listener.onConnectionStateChanged(state, reason));
        }
    }
}

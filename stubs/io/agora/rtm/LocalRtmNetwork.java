/*
 * Part of the stand-in for the Agora RTM SDK 1.x (io.agora.rtm:rtm-sdk, not served here); not an
 * SDK class. It is the in-process "server": the logged-in clients by user id and the joined
 * channels by channel id. Callbacks are delivered synchronously on the calling thread (a login's
 * result is posted to the main looper), outside the lock; an exception thrown by a receiver's
 * listener is logged, not passed to the sender.
 */
package io.agora.rtm;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class LocalRtmNetwork {

    static final String TAG = "RtmStandIn";

    // Connection states and reasons reported to RtmClientListener.onConnectionStateChanged
    // (the app checks state 3 as "connected").
    static final int STATE_DISCONNECTED = 1;
    static final int STATE_CONNECTED = 3;
    static final int STATE_ABORTED = 5;
    static final int REASON_LOGIN_SUCCESS = 2;
    static final int REASON_LOGOUT = 6;
    static final int REASON_REMOTE_LOGIN = 8;

    // Error codes of this stand-in (none of them is in the app's login retry list).
    static final int ERR_INVALID_ARGUMENT = 3;
    static final int ERR_PEER_UNREACHABLE = 4;
    static final int ERR_NOT_LOGGED_IN = 102;
    static final int ERR_NOT_JOINED = 103;
    static final int ERR_RELEASED = 104;

    static final Object LOCK = new Object();

    /** Logged-in clients by user id. */
    static final Map<String, RtmClient> CLIENTS = new HashMap<>();

    /** Joined channel objects by channel id, in join order. */
    static final Map<String, List<RtmChannel>> CHANNELS = new LinkedHashMap<>();

    private LocalRtmNetwork() {
    }

    /** Members of a channel (caller holds LOCK). */
    static List<RtmChannel> joined(String channelId) {
        List<RtmChannel> list = CHANNELS.get(channelId);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    static <T> void succeed(ResultCallback<T> callback, T result) {
        if (callback != null) {
            callback.onSuccess(result);
        }
    }

    static void fail(ResultCallback<?> callback, int code, String description) {
        Log.w(TAG, description + " (" + code + ")");
        if (callback != null) {
            callback.onFailure(new ErrorInfo(code, description));
        }
    }

    static void deliver(String what, Runnable call) {
        try {
            call.run();
        } catch (RuntimeException e) {
            Log.e(TAG, "listener threw in " + what, e);
        }
    }
}

/*
 * Stand-in for io.agora.rtm.RtmChannel from Agora RTM SDK 1.x (io.agora.rtm:rtm-sdk, not served
 * here). This is a stand-in written from the app's uses: a channel is shared by the RtmChannel
 * objects of this process that joined the same channel id (see LocalRtmNetwork). join/leave tell
 * the other members (onMemberJoined/onMemberLeft, then onMemberCountUpdated to every member);
 * sendMessage delivers a copy to every other member's onMessageReceived. Callbacks run
 * synchronously on the calling thread.
 */
package io.agora.rtm;

import java.util.ArrayList;
import java.util.List;

public class RtmChannel {

    private final RtmClient client;
    private final String channelId;
    private final RtmChannelListener listener;

    /** Guarded by LocalRtmNetwork.LOCK. */
    private String memberId;
    private boolean released;

    RtmChannel(RtmClient client, String channelId, RtmChannelListener listener) {
        this.client = client;
        this.channelId = channelId;
        this.listener = listener;
    }

    public void join(ResultCallback<Void> callback) {
        String userId = client.getUserId();
        List<RtmChannel> members;
        boolean alreadyJoined;
        synchronized (LocalRtmNetwork.LOCK) {
            if (released) {
                LocalRtmNetwork.fail(callback, LocalRtmNetwork.ERR_RELEASED, "join: channel released");
                return;
            }
            if (userId == null) {
                LocalRtmNetwork.fail(callback, LocalRtmNetwork.ERR_NOT_LOGGED_IN, "join: not logged in");
                return;
            }
            alreadyJoined = memberId != null;
            if (!alreadyJoined) {
                memberId = userId;
                List<RtmChannel> list = LocalRtmNetwork.CHANNELS.get(channelId);
                if (list == null) {
                    list = new ArrayList<>();
                    LocalRtmNetwork.CHANNELS.put(channelId, list);
                }
                list.add(this);
            }
            members = LocalRtmNetwork.joined(channelId);
        }
        if (!alreadyJoined) {
            RtmChannelMember joiner = new RtmChannelMember(userId, channelId);
            for (RtmChannel other : members) {
                if (other != this && other.listener != null) {
                    LocalRtmNetwork.deliver("onMemberJoined", () -> other.listener.onMemberJoined(joiner));
                }
            }
            announceCount(members);
        }
        LocalRtmNetwork.succeed(callback, null);
    }

    public void leave(ResultCallback<Void> callback) {
        String leaver;
        List<RtmChannel> members;
        synchronized (LocalRtmNetwork.LOCK) {
            leaver = memberId;
            if (leaver == null) {
                members = null;
            } else {
                removeLocked();
                members = LocalRtmNetwork.joined(channelId);
            }
        }
        if (leaver == null) {
            LocalRtmNetwork.fail(callback, LocalRtmNetwork.ERR_NOT_JOINED, "leave: not in channel " + channelId);
            return;
        }
        RtmChannelMember left = new RtmChannelMember(leaver, channelId);
        for (RtmChannel other : members) {
            if (other.listener != null) {
                LocalRtmNetwork.deliver("onMemberLeft", () -> other.listener.onMemberLeft(left));
            }
        }
        announceCount(members);
        LocalRtmNetwork.succeed(callback, null);
    }

    public void release() {
        boolean joined;
        synchronized (LocalRtmNetwork.LOCK) {
            joined = memberId != null;
        }
        if (joined) {
            leave(null);
        }
        synchronized (LocalRtmNetwork.LOCK) {
            released = true;
        }
        client.forgetChannel(this);
    }

    public void getMembers(ResultCallback<List<RtmChannelMember>> callback) {
        List<RtmChannelMember> result = new ArrayList<>();
        synchronized (LocalRtmNetwork.LOCK) {
            if (memberId == null) {
                result = null;
            } else {
                for (RtmChannel member : LocalRtmNetwork.joined(channelId)) {
                    result.add(new RtmChannelMember(member.memberId, channelId));
                }
            }
        }
        if (result == null) {
            LocalRtmNetwork.fail(callback, LocalRtmNetwork.ERR_NOT_JOINED,
                    "getMembers: not in channel " + channelId);
        } else {
            LocalRtmNetwork.succeed(callback, result);
        }
    }

    /**
     * The options argument is ignored in this stub, unlike the SDK, which reads its settings; the
     * message still reaches only the members that are currently joined, and each receives a new
     * RtmMessage built from the sender's text alone.
     */
    public void sendMessage(RtmMessage message, SendMessageOptions options,
            ResultCallback<Void> callback) {
        String from;
        List<RtmChannel> members;
        synchronized (LocalRtmNetwork.LOCK) {
            from = memberId;
            members = from == null ? null : LocalRtmNetwork.joined(channelId);
        }
        if (from == null) {
            LocalRtmNetwork.fail(callback, LocalRtmNetwork.ERR_NOT_JOINED,
                    "sendMessage: not in channel " + channelId);
            return;
        }
        String text = message == null ? null : message.getText();
        RtmChannelMember sender = new RtmChannelMember(from, channelId);
        for (RtmChannel other : members) {
            if (other != this && other.listener != null) {
                RtmMessage copy = new RtmMessage(text);
                LocalRtmNetwork.deliver("onMessageReceived",
                        () -> other.listener.onMessageReceived(copy, sender));
            }
        }
        LocalRtmNetwork.succeed(callback, null);
    }

    // ------------------------------------------------------------------ stand-in internals

    boolean isJoinedLocked() {
        return memberId != null;
    }

    private void removeLocked() {
        List<RtmChannel> list = LocalRtmNetwork.CHANNELS.get(channelId);
        if (list != null) {
            list.remove(this);
            if (list.isEmpty()) {
                LocalRtmNetwork.CHANNELS.remove(channelId);
            }
        }
        memberId = null;
    }

    private void announceCount(List<RtmChannel> members) {
        int count = members.size();
        for (RtmChannel member : members) {
            if (member.listener != null) {
                LocalRtmNetwork.deliver("onMemberCountUpdated",
                        () -> member.listener.onMemberCountUpdated(count));
            }
        }
    }
}

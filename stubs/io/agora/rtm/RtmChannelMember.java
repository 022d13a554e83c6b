/*
 * Stand-in for io.agora.rtm.RtmChannelMember from Agora RTM SDK 1.x (io.agora.rtm:rtm-sdk, not served here).
 * This is a stand-in written from the app's uses: messaging goes between the RtmClients of this
 * process only (see LocalRtmNetwork); no network, no native code.
 */
package io.agora.rtm;

public class RtmChannelMember {

    private final String userId;
    private final String channelId;

    RtmChannelMember(String userId, String channelId) {
        this.userId = userId;
        this.channelId = channelId;
    }

    public String getUserId() {
        return userId;
    }

    @Override
    public String toString() {
        return "RtmChannelMember{" + userId + "@" + channelId + "}";
    }
}

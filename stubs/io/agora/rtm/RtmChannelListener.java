/*
 * Stand-in for io.agora.rtm.RtmChannelListener from Agora RTM SDK 1.x (io.agora.rtm:rtm-sdk, not served here).
 * This is a stand-in written from the app's uses: messaging goes between the RtmClients of this
 * process only (see LocalRtmNetwork); no network, no native code.
 */
package io.agora.rtm;

import java.util.List;

public interface RtmChannelListener {

    void onMemberCountUpdated(int memberCount);

    void onAttributesUpdated(List<RtmChannelAttribute> attributes);

    void onMessageReceived(RtmMessage message, RtmChannelMember fromMember);

    void onImageMessageReceived(RtmImageMessage message, RtmChannelMember fromMember);

    void onFileMessageReceived(RtmFileMessage message, RtmChannelMember fromMember);

    void onMemberJoined(RtmChannelMember member);

    void onMemberLeft(RtmChannelMember member);
}

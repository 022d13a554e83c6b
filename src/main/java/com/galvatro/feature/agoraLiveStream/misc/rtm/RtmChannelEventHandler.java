/*
 * Redeclares five RtmChannelListener callbacks (member count, attributes, channel messages, member
 * joins and member leaves) and adds no methods of its own, so any class that implements it can be
 * registered directly as a channel listener.
 */
package com.galvatro.feature.agoraLiveStream.misc.rtm;

import io.agora.rtm.RtmChannelAttribute;
import io.agora.rtm.RtmChannelListener;
import io.agora.rtm.RtmChannelMember;
import io.agora.rtm.RtmMessage;

import java.util.List;

public interface RtmChannelEventHandler extends RtmChannelListener {
    @Override
    void onMemberCountUpdated(int i);

    @Override
    void onAttributesUpdated(List<RtmChannelAttribute> list);

    @Override
    void onMessageReceived(RtmMessage rtmMessage, RtmChannelMember rtmChannelMember);

    @Override
    void onMemberJoined(RtmChannelMember rtmChannelMember);

    @Override
    void onMemberLeft(RtmChannelMember rtmChannelMember);
}

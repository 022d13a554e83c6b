/*
 * Stand-in for io.agora.rtm.SendMessageOptions from Agora RTM SDK 1.x (io.agora.rtm:rtm-sdk, not served here).
 * This is a stand-in written from the app's uses: messaging goes between the RtmClients of this
 * process only (see LocalRtmNetwork); no network, no native code.
 * enableHistoricalMessaging is accepted and ignored (the stand-in keeps no history).
 */
package io.agora.rtm;

public class SendMessageOptions {

    public boolean enableHistoricalMessaging;

    public SendMessageOptions() {
    }
}

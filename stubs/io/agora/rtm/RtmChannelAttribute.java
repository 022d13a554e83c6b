/*
 * Stand-in for io.agora.rtm.RtmChannelAttribute from Agora RTM SDK 1.x (io.agora.rtm:rtm-sdk, not served here).
 * This is a stand-in written from the app's uses: messaging goes between the RtmClients of this
 * process only (see LocalRtmNetwork); no network, no native code.
 * The app only names this type in RtmChannelListener.onAttributesUpdated; the stand-in never
 * calls it.
 */
package io.agora.rtm;

public class RtmChannelAttribute {

    RtmChannelAttribute() {
    }
}

/*
 * Stand-in for io.agora.rtm.RtmMessage from Agora RTM SDK 1.x (io.agora.rtm:rtm-sdk, not served here).
 * This is a stand-in written from the app's uses: messaging goes between the RtmClients of this
 * process only (see LocalRtmNetwork); no network, no native code.
 */
package io.agora.rtm;

public class RtmMessage {

    private String text;

    RtmMessage() {
    }

    RtmMessage(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}

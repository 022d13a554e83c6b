/*
 * Stand-in for io.agora.rtm.ResultCallback from Agora RTM SDK 1.x (io.agora.rtm:rtm-sdk, not served here).
 * This is a stand-in written from the app's uses: messaging goes between the RtmClients of this
 * process only (see LocalRtmNetwork); no network, no native code.
 */
package io.agora.rtm;

public interface ResultCallback<T> {

    void onSuccess(T responseInfo);

    void onFailure(ErrorInfo errorInfo);
}

// Stand-in for com.bambuser.broadcaster.ConnectionError of the live-video broadcaster SDK
// (Bambuser broadcaster), which no registry here serves. This is a stand-in, not the SDK.
// Constants: those LiveStreamingFragment.onConnectionError switches on. The stand-in never
// connects anywhere, so it never reports one of them by itself.
package com.bambuser.broadcaster;

/** Kind of connection failure, reported through {@link Broadcaster.Observer#onConnectionError}. */
public enum ConnectionError {
    CONNECT_FAILED,
    DISCONNECTED,
    RECEIVE_FAILED,
    SEND_FAILED
}

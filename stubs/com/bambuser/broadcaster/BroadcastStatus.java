// Stand-in for com.bambuser.broadcaster.BroadcastStatus of the live-video broadcaster SDK
// (Bambuser broadcaster), which no registry here serves. This is a stand-in, not the SDK.
// Constants: those LiveStreamingFragment.onConnectionStatusChange compares against.
package com.bambuser.broadcaster;

/** State of a broadcast, reported through {@link Broadcaster.Observer#onConnectionStatusChange}. */
public enum BroadcastStatus {
    IDLE,
    STARTING,
    CAPTURING,
    FINISHING
}

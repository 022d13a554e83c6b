// Stand-in for com.galdalio.broadcaster.BroadcastStatus of the live-video broadcaster SDK
// (Bambuser broadcaster, renamed), which no registry here serves. This is a stand-in, not the SDK.
// Constants: those LiveStreamingFragment.onConnectionStatusChange compares against.
package com.galdalio.broadcaster;

/** State of a broadcast, reported through {@link Broadcaster.Observer#onConnectionStatusChange}. */
public enum BroadcastStatus {
    IDLE,
    STARTING,
    CAPTURING,
    FINISHING
}

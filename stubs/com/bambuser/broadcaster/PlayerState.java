// Stand-in for com.bambuser.broadcaster.PlayerState of the live-video broadcaster SDK
// (Bambuser broadcaster), which no registry here serves. This is a stand-in, not the SDK.
// The app compares against ERROR, PLAYING and BUFFERING; IDLE, LOADING, PAUSED and CLOSED are the
// states the stand-in BroadcastPlayer itself moves through.
package com.bambuser.broadcaster;

/** Playback state of a {@link BroadcastPlayer}. */
public enum PlayerState {
    IDLE,
    LOADING,
    BUFFERING,
    PLAYING,
    PAUSED,
    ERROR,
    CLOSED
}

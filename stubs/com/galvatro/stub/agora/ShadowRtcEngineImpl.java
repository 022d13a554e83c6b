/*
 * Stands in for the native video engine behind the Agora RTC SDK (io.agora.rtc:full-sdk 3.4.0, whose Java classes
 * are served but whose libagora-*.so libraries need a device). A Robolectric shadow of
 * io.agora.rtc.internal.RtcEngineImpl, registered for every run in src/test/resources/robolectric.properties
 * (shadows=..., and instrumentedPackages=io.agora.rtc so that the engine's native methods do nothing and return 0).
 *
 * No libraries are loaded and no video is sent or received. joinChannel reports onJoinChannelSuccess with the channel
 * and uid to the engine's event handlers, posted to the main looper as the engine's own thread would; leaving or
 * destroying the engine before then drops the report.
 */
package com.galvatro.stub.agora;

import android.os.Handler;
import android.os.Looper;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.internal.RtcEngineImpl;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

@Implements(RtcEngineImpl.class)
public class ShadowRtcEngineImpl {

    @RealObject
    private RtcEngineImpl engine;

    /** The channel joined, until it is left or the engine destroyed. */
    private String joined;

    @Implementation
    protected static void loadNativeLibrary() {
    }

    @Implementation
    protected int nativeJoinChannel(long handle, byte[] appId, String token, String channel, String info, int uid,
            Object options) {
        joined = channel;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (channel.equals(joined)) {
                Map<IRtcEngineEventHandler, Integer> handlers = ReflectionHelpers.getField(engine, "mRtcHandlers");
                for (IRtcEngineEventHandler handler : handlers.keySet()) {
                    handler.onJoinChannelSuccess(channel, uid, 0);
                }
            }
        });
        return 0;
    }

    @Implementation
    protected int nativeLeaveChannel(long handle) {
        joined = null;
        return 0;
    }

    @Implementation
    protected int nativeDestroy(long handle) {
        joined = null;
        return 0;
    }
}

// Stand-in for com.bambuser.broadcaster.CameraError of the live-video broadcaster SDK
// (Bambuser broadcaster), which no registry here serves. This is a stand-in, not the SDK.
// The app only prints it (toString). The stand-in opens no camera and never reports one.
package com.bambuser.broadcaster;

/** Camera failure, reported through {@link Broadcaster.Observer#onCameraError}. */
public enum CameraError {
    CAMERA_UNAVAILABLE
}

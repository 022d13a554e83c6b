// Stand-in for com.google.android.youtube.player.YouTubePlayer from Google's YouTube Android
// Player API (YouTubeAndroidPlayerApi.jar, never published to a registry). It is a plain stand-in:
// only the PlayerStyle enum the app uses, with the real constants in the real order.
package com.google.android.youtube.player;

public interface YouTubePlayer {

    enum PlayerStyle {
        DEFAULT, MINIMAL, CHROMELESS
    }
}

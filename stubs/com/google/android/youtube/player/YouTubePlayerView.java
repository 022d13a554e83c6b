// Stand-in for com.google.android.youtube.player.YouTubePlayerView from Google's YouTube Android
// Player API (YouTubeAndroidPlayerApi.jar, never published to a registry). It is a plain stand-in:
// an empty view the layout can hold and ButterKnife can bind; it plays nothing.
package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class YouTubePlayerView extends FrameLayout {

    public YouTubePlayerView(Context context) {
        super(context);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

/*
 * Connects a YouTubePlayerActivity to its player view: the constructors find the view with id
 * youtube_view under the given root, which defaults to the window's decor view, and store it in
 * the activity's mYoutubePlayerView. unbind nulls that field again.
 */
package com.galvatro.feature.videoplayer.view.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.google.android.youtube.player.YouTubePlayerView;

public class YouTubePlayerActivity_ViewBinding implements Unbinder {
    private YouTubePlayerActivity activity;

    @UiThread
    public YouTubePlayerActivity_ViewBinding(YouTubePlayerActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public YouTubePlayerActivity_ViewBinding(YouTubePlayerActivity activity, View view) {
        this.activity = activity;
        activity.mYoutubePlayerView = Utils.findRequiredViewAsType(view, R.id.youtube_view, "field 'mYoutubePlayerView'", YouTubePlayerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        YouTubePlayerActivity activity = this.activity;
        // A second unbind finds the activity reference already cleared and throws, so each binding
        // can be cleared only once.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;
        activity.mYoutubePlayerView = null;
    }
}

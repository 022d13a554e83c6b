/*
 * Configures the full-screen YouTube player from its launch intent. onCreate stores the video id
 * and the two animation ids, applies the requested orientation, then inflates the layout and binds
 * the player view. getVideoId() exposes the stored id, and finish() uses the animation pair when
 * closing. onDestroy releases the view bindings before the platform teardown.
 */
package com.galvatro.feature.videoplayer.view.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.enums.Orientation;
import com.google.android.youtube.player.YouTubePlayerView;

/**
 * Full-screen YouTube player for a card's video. VideoUtil starts it with the video id
 * ("video_id"), the screen orientation ("orientation") and the enter/exit animations
 * ("anim_enter"/"anim_exit") used when it closes.
 */
public class YouTubePlayerActivity extends AppCompatActivity {

    YouTubePlayerView mYoutubePlayerView;

    private Unbinder unbinder;
    private String videoId;
    private int animEnter;
    private int animExit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        videoId = getIntent().getStringExtra("video_id");
        // A missing extra reads as 0, which finish() treats as "no custom transition".
        animEnter = getIntent().getIntExtra("anim_enter", 0);
        animExit = getIntent().getIntExtra("anim_exit", 0);
        // The extra must be an Orientation or absent; any other serializable type fails this cast.
        // It is applied before setContentView.
        applyOrientation((Orientation) getIntent().getSerializableExtra("orientation"));

        setContentView(R.layout.activity_youtube_player);
        unbinder = ButterKnife.bind(this);
    }

    private void applyOrientation(Orientation orientation) {
        // With no orientation extra, the screen keeps the orientation it already had.
        if (orientation == null) {
            return;
        }
        switch (orientation) {
            case ONLY_LANDSCAPE:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                break;
            case ONLY_PORTRAIT:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            // AUTO_START_WITH_LANDSCAPE is handled like AUTO, following the sensor freely with no
            // landscape start.
            case AUTO_START_WITH_LANDSCAPE:
            case AUTO:
            default:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                break;
        }
    }

    public String getVideoId() {
        return videoId;
    }

    @Override
    public void finish() {
        super.finish();
        // Overrides when either id is nonzero. For example, anim_enter 0 with a nonzero anim_exit
        // still calls overridePendingTransition(0, exit).
        if (animEnter != 0 || animExit != 0) {
            overridePendingTransition(animEnter, animExit);
        }
    }

    @Override
    protected void onDestroy() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }
}

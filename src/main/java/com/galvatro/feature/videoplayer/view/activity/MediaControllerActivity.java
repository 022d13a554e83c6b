/*
 * Shows a layout with a surface view inside a frame, and binds both views once the layout is set.
 * The bindings are released when the screen is destroyed.
 */
package com.galvatro.feature.videoplayer.view.activity;

import android.os.Bundle;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;

/**
 * Screen holding a video surface inside its frame (the views MediaControllerActivity_ViewBinding
 * binds).
 */
public class MediaControllerActivity extends AppCompatActivity {

    /**
     * Package-private rather than private so the ButterKnife binding in this package can assign
     * them.
     */
    FrameLayout mSurfaceFrame;
    SurfaceView mSurfaceView;

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_controller);
        // Must follow setContentView, because binding searches the window's views for the ids.
        unbinder = ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Null only if onCreate stopped before bind returned. In that case there is nothing to
        // release.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }
}

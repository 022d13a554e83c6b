// Stand-in for com.bambuser.broadcaster.SurfaceViewWithAutoAR of the live-video broadcaster SDK
// (Bambuser broadcaster), which no registry here serves. This is a stand-in, not the SDK.
// A plain SurfaceView: the stand-in renders no video, so the aspect-ratio attributes
// (cropToParent, denominator, numerator; styleable in com.bambuser.broadcaster.lib.R) are ignored
// and the view measures like any SurfaceView. It uses no R.
package com.bambuser.broadcaster;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

/** Camera preview / playback surface (LiveStreamingFragment, LiveStreamViewerFragment layouts). */
public class SurfaceViewWithAutoAR extends SurfaceView {

    public SurfaceViewWithAutoAR(Context context) {
        super(context);
    }

    public SurfaceViewWithAutoAR(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SurfaceViewWithAutoAR(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

/*
 * Extends the platform MediaController so that every show() call uses a stored timeout in
 * milliseconds instead of the default one.
 */
package com.galvatro.feature.videoplayer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.MediaController;

public class CustomMediaController extends MediaController {

    private int timeout;

    public CustomMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomMediaController(Context context, boolean useFastForward) {
        super(context, useFastForward);
    }

    public CustomMediaController(Context context) {
        super(context);
    }

    public void setTimeout(int messeconds){
        timeout = messeconds;
    }

    @Override
    public void show() {
        // timeout stays 0 until setTimeout is called, and show(0) keeps the controller visible
        // until hide() is called.
        super.show(timeout);
    }
}

/*
 * Resolves the pitch-card error string into the activity's mPitchCardErrorMessage when
 * constructed. The activity and view constructors both delegate to the Context one, using the
 * activity itself or the view's context. unbind does nothing since no view references are held.
 */
package com.galvatro.feature.perfectPitch.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.galvatro.R;

/**
 * Simple implementation of view binder for {@link AnalyzePitchActivity}
 */
public class AnalyzePitchActivity_ViewBinding implements Unbinder {

    @UiThread
    public AnalyzePitchActivity_ViewBinding(AnalyzePitchActivity target) {
        this(target, target);
    }

    @Deprecated
    @UiThread
    public AnalyzePitchActivity_ViewBinding(AnalyzePitchActivity target, View source) {
        this(target, source.getContext());
    }

    @UiThread
    public AnalyzePitchActivity_ViewBinding(AnalyzePitchActivity target, Context context) {
        Resources res = context.getResources();
        target.mPitchCardErrorMessage = res.getString(R.string.unable_to_get_pitch_card_message);
    }

    @Override
    @CallSuper
    public void unbind() {
    }
}

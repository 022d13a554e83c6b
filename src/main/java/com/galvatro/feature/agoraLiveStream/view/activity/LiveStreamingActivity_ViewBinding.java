/*
 * Generated binding that copies five alert and label strings from resources into the activity's
 * public fields. Its constructors chain down to the one taking a Context: the activity passes
 * itself as that Context, and the View form passes the view's context. There are no views or
 * listeners bound, so unbind has nothing to release.
 */
package com.galvatro.feature.agoraLiveStream.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.galvatro.R;

public class LiveStreamingActivity_ViewBinding implements Unbinder {
    @UiThread
    public LiveStreamingActivity_ViewBinding(LiveStreamingActivity target) {
        // The activity is itself a Context, so it serves as both target and source.
        this(target, target);
    }

    @Deprecated
    @UiThread
    public LiveStreamingActivity_ViewBinding(LiveStreamingActivity target, View source) {
        this(target, source.getContext());
    }

    @UiThread
    public LiveStreamingActivity_ViewBinding(LiveStreamingActivity target, Context context) {
        Resources res = context.getResources();
        target.mAlertText = res.getString(R.string.alert);
        target.mOk = res.getString(R.string.ok);
        target.mAlreadyBroadcastingAlertMessage = res.getString(R.string.already_broadcasting_alert_message);
        target.mInternetDisconnectedLabel = res.getString(R.string.internet_disconnected_label);
        target.mInternetDisconnectedDescriptionLabel = res.getString(R.string.internet_disconnected_description_label);
    }

    @Override
    @CallSuper
    public void unbind() {
    }
}

/*
 * Binds LauncherActivity's resources for ButterKnife. Every constructor ends in the Context one,
 * which resolves the pre_login_screen_primary color into mToolbarColor.
 */
package com.galvatro.feature.launcher.view.activity;

import android.content.Context;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;

import com.galvatro.R;

public class LauncherActivity_ViewBinding implements Unbinder {
    @UiThread
    public LauncherActivity_ViewBinding(LauncherActivity target) {
        // The activity serves as its own Context for the color lookup.
        this(target, target);
    }

    @Deprecated
    @UiThread
    public LauncherActivity_ViewBinding(LauncherActivity target, View source) {
        this(target, source.getContext());
    }

    @UiThread
    public LauncherActivity_ViewBinding(LauncherActivity target, Context context) {
        target.mToolbarColor = ContextCompat.getColor(context, R.color.pre_login_screen_primary);
    }

    @Override
    @CallSuper
    public void unbind() {
    }
}

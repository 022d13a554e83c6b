/*
 * Looks up the toolbar and loads a header drawable and three strings into a
 * CreateChannelV2Activity; unbind later detaches the toolbar.
 */
package com.galvatro.feature.channelV2.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public final class CreateChannelV2Activity_ViewBinding implements Unbinder {
    private CreateChannelV2Activity target;

    @UiThread
    public CreateChannelV2Activity_ViewBinding(CreateChannelV2Activity target) {
        // Uses the window's decor view as the search root, so the toolbar is found only once the
        // activity's layout is in place.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CreateChannelV2Activity_ViewBinding(CreateChannelV2Activity target, View source) {
        this.target = target;

        // The toolbar lookup is optional, so a layout without this id leaves mToolbar null instead
        // of failing.
        target.mToolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);

        Context context = source.getContext();
        Resources res = context.getResources();

        target.mAdvancedSettingsIcon = ContextCompat.getDrawable(context, R.drawable.ic_card_create_header_setting_icon);
        target.mCreateHeader = res.getString(R.string.create_channel_label);
        target.mUpdateHeader = res.getString(R.string.update_channel_label);
        target.mChooseValidImageFile = res.getString(R.string.choose_valid_image_file_message);
    }

    @Override
    public void unbind() {
        CreateChannelV2Activity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the view is cleared; the drawable and strings stay on the activity.
        target.mToolbar = null;

    }
}

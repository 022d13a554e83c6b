/*
 * Connects DetailVersionActivity's annotated fields to its layout. The constructor looks up each
 * required view by id, casts it to the declared type, and reads the two strings from resources.
 * unbind then clears the view references and detaches from the activity, so it works once and a
 * second call throws.
 */
package com.galvatro.feature.settingDetailVersion;

import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class DetailVersionActivity_ViewBinding implements Unbinder {
    private DetailVersionActivity target;

    @UiThread
    public DetailVersionActivity_ViewBinding(DetailVersionActivity target) {
        // With no view given, the lookups start from the window's decor view, so setContentView
        // must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DetailVersionActivity_ViewBinding(DetailVersionActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is absent from the layout or the view has
        // another type, and names the field in the message.
        target.mVersionNumber = Utils.findRequiredViewAsType(source, R.id.setting_version_number, "field 'mVersionNumber'", AppCompatTextView.class);
        target.mBuildNumber = Utils.findRequiredViewAsType(source, R.id.setting_version_build_Number, "field 'mBuildNumber'", AppCompatTextView.class);
        target.mSettingVersionCodeNumber = Utils.findRequiredViewAsType(source, R.id.setting_version_code_number, "field 'mSettingVersionCodeNumber'", AppCompatTextView.class);
        target.mSettingVersionBuild = Utils.findRequiredViewAsType(source, R.id.setting_version_build_text, "field 'mSettingVersionBuild'", AppCompatTextView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        Resources res = source.getContext().getResources();
        target.mSettingVersionDetail = res.getString(R.string.setting_version_detail_version);
        target.mSettingVersionDetailBuild = res.getString(R.string.setting_version_detail_build);
    }

    @Override
    @CallSuper
    public void unbind() {
        DetailVersionActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Only the views are cleared; the two string fields keep their values after unbind.
            this.target = null;
            target.mVersionNumber = null;
            target.mBuildNumber = null;
            target.mSettingVersionCodeNumber = null;
            target.mSettingVersionBuild = null;
            target.mToolbar = null;
        }
    }
}

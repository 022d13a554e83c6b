/*
 * Binds the advanced-settings activity's views and resources: an optional toolbar, two check
 * boxes, two description text views, a container and a layout group, plus two colors and six
 * strings. The constructor does every lookup at once against a root view. unbind clears the seven
 * view fields so the activity no longer holds them, while the colors and strings stay set.
 */
package com.galvatro.feature.channelV2.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public final class CreateOrEditChannelV2AdvancedSettingActivity_ViewBinding implements Unbinder {
    private CreateOrEditChannelV2AdvancedSettingActivity target;

    @UiThread
    public CreateOrEditChannelV2AdvancedSettingActivity_ViewBinding(CreateOrEditChannelV2AdvancedSettingActivity target) {
        // Searches from the window's decor view, so the activity's layout has to be set before
        // this constructor runs or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CreateOrEditChannelV2AdvancedSettingActivity_ViewBinding(CreateOrEditChannelV2AdvancedSettingActivity target, View source) {
        this.target = target;

        // Only the toolbar is optional and may end up null. The six lookups after it are required
        // and throw if the id is absent or the view has a different type, so changing the layout
        // means updating these ids.
        target.mToolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mCuratableChannelCheckBox = Utils.findRequiredViewAsType(source, R.id.curatable_channel_check_box, "field 'mCuratableChannelCheckBox'", AppCompatCheckBox.class);
        target.mCurateFollowersContentCheckBox = Utils.findRequiredViewAsType(source, R.id.curate_followers_content_check_box, "field 'mCurateFollowersContentCheckBox'", AppCompatCheckBox.class);
        target.mCurateChannelDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.curatable_channel_textView, "field 'mCurateChannelDescriptionTextView'", AppCompatTextView.class);
        target.mCurateFollowersDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.curate_followers_content_textView, "field 'mCurateFollowersDescriptionTextView'", AppCompatTextView.class);
        target.curateFollowerContainer = Utils.findRequiredViewAsType(source, R.id.curate_follower_container, "field 'curateFollowerContainer'", ConstraintLayout.class);
        target.dynamicGroupOptions = Utils.findRequiredViewAsType(source, R.id.group_advanceSettings_dynamicGroupOptions, "field 'dynamicGroupOptions'", Group.class);

        Context context = source.getContext();
        Resources res = context.getResources();
        // Colors are resolved to int values through ContextCompat, so these fields hold fixed
        // colors, not resource ids.
        target.mGrayColor = ContextCompat.getColor(context, R.color.grey);
        target.mGrayDisableStateColor = ContextCompat.getColor(context, R.color.storm_grey_disable_state_color);
        target.mAdvancedSettingsLabel = res.getString(R.string.advanced_setting_label);
        target.mAdvancedSettingsGroupDynamicLabel = res.getString(R.string.advanced_setting_group_dynamic_label);
        target.mAdvancedSettingsGroupDynamicDescription = res.getString(R.string.advanced_setting_group_dynamic_description);
        target.mAdvancedSettingsGroupAutoAssignLabel = res.getString(R.string.advanced_setting_group_auto_assign_label);
        target.mAdvancedSettingsGroupAutoAssignDescrption = res.getString(R.string.advanced_setting_group_auto_assign_description);
        target.mDoneStr = res.getString(R.string.done_label);
    }

    @Override
    public void unbind() {
        CreateOrEditChannelV2AdvancedSettingActivity target = this.target;
        // Calling unbind twice throws, since the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Views are nulled in the order they were bound; the colors and strings are plain values
        // and are left as they are.
        target.mToolbar = null;
        target.mCuratableChannelCheckBox = null;
        target.mCurateFollowersContentCheckBox = null;
        target.mCurateChannelDescriptionTextView = null;
        target.mCurateFollowersDescriptionTextView = null;
        target.curateFollowerContainer = null;
        target.dynamicGroupOptions = null;
    }
}

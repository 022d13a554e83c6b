/*
 * Finds five views by id in a settings row and assigns them to the view holder's fields; unbind
 * clears those fields again. The constructor must run before unbind, and unbind works only once
 * per binding.
 */
package com.galvatro.feature.settings.view.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class SettingsAdapter$SettingsViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * cleared.
   */
  private SettingsAdapter.SettingsViewHolder target;

  @UiThread
  public SettingsAdapter$SettingsViewHolder_ViewBinding(SettingsAdapter.SettingsViewHolder target,
      View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws when the id is missing or the view has a
    // different type. The quoted field name is used in that error message.
    target.mSettingOptionName = Utils.findRequiredViewAsType(source, R.id.setting_name, "field 'mSettingOptionName'", AppCompatTextView.class);
    target.mSettingOptionValue = Utils.findRequiredViewAsType(source, R.id.setting_value, "field 'mSettingOptionValue'", AppCompatTextView.class);
    target.mSettingOptionItem = Utils.findRequiredViewAsType(source, R.id.setting_option_item, "field 'mSettingOptionItem'", RelativeLayout.class);
    target.mSettingOptionSwitch = Utils.findRequiredViewAsType(source, R.id.enable_feature, "field 'mSettingOptionSwitch'", SwitchCompat.class);
    target.mArrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'mArrow'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsAdapter.SettingsViewHolder target = this.target;
    // A second unbind call fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the holder's references to the row's views.
    target.mSettingOptionName = null;
    target.mSettingOptionValue = null;
    target.mSettingOptionItem = null;
    target.mSettingOptionSwitch = null;
    target.mArrow = null;
  }
}

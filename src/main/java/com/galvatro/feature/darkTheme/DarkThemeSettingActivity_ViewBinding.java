/*
 * Binds a DarkThemeSettingActivity to its views: a toolbar and the dark-mode option list. It also
 * resolves the action bar color and the labels for the on, off and system-default choices. The
 * one-argument constructor searches the activity's whole window, while the two-argument form takes
 * any root view. unbind nulls only the two view fields and throws if called twice.
 */
package com.galvatro.feature.darkTheme;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public final class DarkThemeSettingActivity_ViewBinding implements Unbinder {
  private DarkThemeSettingActivity target;

  @UiThread
  public DarkThemeSettingActivity_ViewBinding(DarkThemeSettingActivity target) {
    // The decor view is the window's root, so this form only finds the views once the activity's
    // content has been set; otherwise the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DarkThemeSettingActivity_ViewBinding(DarkThemeSettingActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_darkTheme, "field 'mToolbar'", Toolbar.class);
    target.mDarkModeOptionRV = Utils.findRequiredViewAsType(source, R.id.rv_darkModeOptions, "field 'mDarkModeOptionRV'", RecyclerView.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    // The color is resolved once against the view's context, so a later theme switch is not
    // reflected in this stored value.
    target.mActionBarColor = ContextCompat.getColor(context, R.color.themeDefaultSecondaryColor);
    target.mDarkModeLabel = res.getString(R.string.dark_mode_label);
    target.mOnOptionLabel = res.getString(R.string.dark_mode_option_on);
    target.mOffOptionLabel = res.getString(R.string.dark_mode_option_off);
    target.mSystemDefaultLabel = res.getString(R.string.dark_mode_option_system_default);
    target.mSystemDefaultDescriptionLabel = res.getString(R.string.dark_mode_option_system_default_message);
  }

  @Override
  public void unbind() {
    DarkThemeSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view references are released; the color and labels remain on the activity.
    target.mToolbar = null;
    target.mDarkModeOptionRV = null;
  }
}

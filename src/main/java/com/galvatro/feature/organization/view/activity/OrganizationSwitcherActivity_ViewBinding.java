/*
 * Binds the activity's toolbar view and title string, and clears the toolbar on unbind. The
 * one-argument constructor binds against the window's decor view.
 */
package com.galvatro.feature.organization.view.activity;

import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class OrganizationSwitcherActivity_ViewBinding implements Unbinder {
  private OrganizationSwitcherActivity activity;


  @UiThread
  public OrganizationSwitcherActivity_ViewBinding(OrganizationSwitcherActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }


  @UiThread
  public OrganizationSwitcherActivity_ViewBinding(OrganizationSwitcherActivity activity, View source) {
    this.activity = activity;

    // Fields
    activity.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // The toolbar lookup above throws if the id is missing or has another type. The title string
    // is read from the source view's resources.
    Resources res = source.getContext().getResources();
    activity.mSwitchAccountStr = res.getString(R.string.people_organizationswitcher_title);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrganizationSwitcherActivity activity = this.activity;
    // activity is nulled on unbind, so a second call throws IllegalStateException.
    // mSwitchAccountStr keeps its value.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    this.activity = null;

    // Fields
    activity.mToolbar = null;
  }
}

/*
 * Connects NotificationSettingsActivity to its inflated layout. The constructor looks up six
 * required views by id, stores them on the activity's fields, and then reads three strings from
 * resources. The binding keeps the activity in target until unbind() runs. unbind() nulls the six
 * view fields and leaves the three string fields as they are. The views must already be inflated
 * when the constructor runs, because every lookup is a required one.
 */
package com.galvatro.feature.notification.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.NonSwipeableViewPager;
import com.google.android.material.tabs.TabLayout;

/**
 * ButterKnife binding for {@link NotificationSettingsActivity}.
 * Finds its annotated views, wires its listeners and reads its bound resources; unbind()
 * clears the views and detaches the listeners, and throws if called a second time.
 */
public final class NotificationSettingsActivity_ViewBinding implements Unbinder {
  private NotificationSettingsActivity target;

  @UiThread
  public NotificationSettingsActivity_ViewBinding(NotificationSettingsActivity target) {
    // The one-argument form searches the window's decor view, so setContentView must have run
    // first or the ids will not be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotificationSettingsActivity_ViewBinding(NotificationSettingsActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view is of a different class, and
    // puts the quoted field description in the message.
    target.mTabLayoutContainer = Utils.findRequiredViewAsType(source, R.id.cl_tabLayoutContainer, "field 'mTabLayoutContainer'", ConstraintLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout_notificationSetting, "field 'mTabLayout'", TabLayout.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.cdl_notificationSetting_mainContainer, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager_notificationSetting, "field 'mViewPager'", NonSwipeableViewPager.class);
    target.mEmptyStateContainer = Utils.findRequiredViewAsType(source, R.id.rl_notificationSetting_emptyContainer, "field 'mEmptyStateContainer'", RelativeLayout.class);
    target.mToolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbarLayout'", Toolbar.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // The strings come from the resources of source's context, so they follow that context's
    // current locale and configuration.
    target.mNotificationSettingsLabel = res.getString(R.string.notification_settings);
    target.mConfigurationUpdate = res.getString(R.string.configuration_updated);
    target.mAccessErrorMsg = res.getString(R.string.you_dont_have_access_msg);
  }

  @Override
  public void unbind() {
    NotificationSettingsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding itself stops holding
    // the activity.
    this.target = null;

    target.mTabLayoutContainer = null;
    target.mTabLayout = null;
    target.mCoordinatorLayout = null;
    target.mViewPager = null;
    target.mEmptyStateContainer = null;
    target.mToolbarLayout = null;
  }
}

/*
 * Declares the activity-scoped injection entry points for the pathway list screens, combining the
 * parent ApplicationComponent with six feature modules that Dagger uses to build
 * DaggerPathwayListComponent.
 */
package com.galvatro.feature.pathwayList.di.components;

import android.app.Activity;

import com.galvatro.di.PerActivity;
import com.galvatro.di.components.ActivityComponent;
import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.feature.card.di.modules.CardModule;
import com.galvatro.feature.channel.di.modules.ChannelModule;
import com.galvatro.feature.groupList.di.modules.GroupListModule;
import com.galvatro.feature.pathway.di.modules.PathwayModule;
import com.galvatro.feature.pathwayList.view.fragment.PathwayBadgeListFragment;
import com.galvatro.feature.pathwayList.view.fragment.PathwayListFragment;
import com.galvatro.feature.user.di.modules.UserModule;

import dagger.Component;

@PerActivity
@Component(
    dependencies = ApplicationComponent.class,
    modules = {
        ActivityModule.class,
        PathwayModule.class,
        CardModule.class,
        UserModule.class,
        ChannelModule.class,
        GroupListModule.class
    }
)
public interface PathwayListComponent extends ActivityComponent {
  // Each fragment type needs its own method, because injection binds to the declared parameter
  // type.
  void injectPathwayBadgeListFragment(PathwayBadgeListFragment fragment);

  @Override
  Activity getActivity();

  void injectPathwayListFragment(PathwayListFragment pathwayListFragment);
}

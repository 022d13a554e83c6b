/*
 * Declares the per-activity injection contract for the group details screens. It takes its
 * repositories and threading objects from ApplicationComponent, builds the rest from five modules,
 * and offers four inject methods for the team feed fragment, the two V2 fragments and the bottom
 * sheet wrapper. It also exposes the screen's Activity through getActivity.
 */
package com.galvatro.feature.groupDetails.di.components;

import android.app.Activity;

import com.galvatro.di.PerActivity;
import com.galvatro.di.components.ActivityComponent;
import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.feature.card.di.modules.CardModule;
import com.galvatro.feature.card.view.fragment.CardDetailGroupChannelBottomSheetFragment;
import com.galvatro.feature.channel.di.modules.ChannelModule;
import com.galvatro.feature.groupDetailsCardV2.view.fragment.GroupDetailedV2ContentFragment;
import com.galvatro.feature.groupDetailsCardV2.view.fragment.GroupDetailedV2Fragment;
import com.galvatro.feature.groupDetailsTeamFeed.view.fragment.GroupDetailsTeamFeedFragment;
import com.galvatro.feature.groupList.di.modules.GroupListModule;
import com.galvatro.feature.user.di.modules.UserModule;

import dagger.Component;

/**
 * Per-activity scope pairs with the DoubleCheck-cached bindings in the implementation, so each
 * component instance keeps its own shared presenters and services.
 */
@PerActivity
@Component(
    dependencies = ApplicationComponent.class,
    modules = {
      ActivityModule.class,
      GroupListModule.class,
      UserModule.class,
      CardModule.class,
      ChannelModule.class
    })
public interface GroupDetailsComponent extends ActivityComponent {
  void injectTeamFeedFragment(GroupDetailsTeamFeedFragment groupDetailsTeamFeedFragment);

  void injectGroupDetailedV2ContentFragment(
      GroupDetailedV2ContentFragment groupDetailedV2ContentFragment);

  void injectGroupDetailedV2Fragment(GroupDetailedV2Fragment groupDetailedV2Fragment);

  // Redeclared from ActivityComponent. The implementation returns the cached Activity from
  // ActivityModule.
  @Override
  Activity getActivity();

  void injectGroupChannelBottomSheetWrapper(CardDetailGroupChannelBottomSheetFragment.GroupChannelBottomSheetWrapper groupChannelBottomSheetWrapper);
}

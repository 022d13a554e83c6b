/*
 * Declares the activity-scoped Dagger component for the suggested-influencer screen. It draws
 * repositories and threading from ApplicationComponent and combines them with five modules. It
 * exposes the activity and two injection entry points, one for the list fragment and one for the
 * share-assign bottom sheet.
 */
package com.galvatro.feature.suggestedInfluencerList.di.components;

import android.app.Activity;

import com.galvatro.di.PerActivity;
import com.galvatro.di.components.ActivityComponent;
import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.feature.card.di.modules.CardModule;
import com.galvatro.feature.channel.di.modules.ChannelModule;
import com.galvatro.feature.groupList.di.modules.GroupListModule;
import com.galvatro.feature.shareassign.view.fragment.ShareAssignBottomSheetFragment;
import com.galvatro.feature.suggestedInfluencerList.view.fragment.SuggestedInfluencerListFragment;
import com.galvatro.feature.user.di.modules.UserModule;

import dagger.Component;

@PerActivity
@Component(
  dependencies = ApplicationComponent.class,
  modules = {
    ActivityModule.class,
    UserModule.class,
    GroupListModule.class,
    CardModule.class,
    ChannelModule.class
  }
)
public interface SuggestedInfluencerComponent extends ActivityComponent {

  @Override
  Activity getActivity();

  // Each call fills that fragment's annotated fields, so it must run before the fragment uses
  // them.
  void injectSuggestedInfluencerListFragment(
      SuggestedInfluencerListFragment suggestedInfluencerListFragment);

  void injectShareAssignFragment(ShareAssignBottomSheetFragment shareAssignFragment);
}

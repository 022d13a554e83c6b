/*
 * Declares the activity-scoped Dagger component for the forum post list. It combines the activity,
 * forum post, card and user modules, takes repository and threading bindings from
 * ApplicationComponent, and injects ForumPostListFragment.
 */
package com.galvatro.feature.forumPost.di.components;

import android.app.Activity;

import com.galvatro.di.PerActivity;
import com.galvatro.di.components.ActivityComponent;
import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.feature.card.di.modules.CardModule;
import com.galvatro.feature.forumPost.di.modules.ForumPostModule;
import com.galvatro.feature.forumPost.view.fragment.ForumPostListFragment;
import com.galvatro.feature.user.di.modules.UserModule;

import dagger.Component;

@PerActivity
@Component(
    modules = {
        ActivityModule.class,
        ForumPostModule.class,
        CardModule.class,
        UserModule.class
    }, dependencies = ApplicationComponent.class
)
public interface ForumPostComponent extends ActivityComponent {

  void inject(ForumPostListFragment forumpostListFragment);

  @Override
  Activity getActivity();

}

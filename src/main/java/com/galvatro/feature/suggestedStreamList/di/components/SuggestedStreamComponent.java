/*
 * Declares the per-activity Dagger component for the suggested-stream screen. It depends on
 * ApplicationComponent for repositories and threading, and it uses four modules.
 * DaggerSuggestedStreamComponent is its implementation, and there the scoped bindings are cached
 * once per component instance.
 */
package com.galvatro.feature.suggestedStreamList.di.components;

import android.app.Activity;

import com.galvatro.di.PerActivity;
import com.galvatro.di.components.ActivityComponent;
import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.feature.card.di.modules.CardModule;
import com.galvatro.feature.discover.di.modules.DiscoverModule;
import com.galvatro.feature.suggestedStreamList.view.fragment.SuggestedStreamListFragment;
import com.galvatro.feature.user.di.modules.UserModule;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = {ActivityModule.class,
        DiscoverModule.class, CardModule.class, UserModule.class})
public interface SuggestedStreamComponent extends ActivityComponent {
  // Fills the fragment's injected fields from this component's graph.
  void inject(SuggestedStreamListFragment suggestedStreamListFragment);

  // This redeclares ActivityComponent's method, and it returns the activity cached by the
  // component.
  @Override
  Activity getActivity();
}

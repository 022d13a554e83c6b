/*
 * Declares the per-activity injection graph for AddSmartBiteToPathwayFragment, taking shared
 * objects from ApplicationComponent and combining the user, card, pathway and activity modules.
 */
package com.galvatro.feature.addSmartBiteToPathway.di.components;

import android.app.Activity;

import com.galvatro.di.PerActivity;
import com.galvatro.di.components.ActivityComponent;
import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.feature.addSmartBiteToPathway.view.fragment.AddSmartBiteToPathwayFragment;
import com.galvatro.feature.card.di.modules.CardModule;
import com.galvatro.feature.pathway.di.modules.PathwayModule;
import com.galvatro.feature.user.di.modules.UserModule;

import dagger.Component;

@PerActivity
@Component(
  dependencies = ApplicationComponent.class,
  modules = {UserModule.class, CardModule.class, PathwayModule.class, ActivityModule.class}
)
public interface AddSmartBiteToPathwayComponent extends ActivityComponent {
  // Fills the fragment's injected fields, and must run before the fragment reads them.
  void inject(AddSmartBiteToPathwayFragment fragment);

  // Redeclared from ActivityComponent so this graph exposes the activity that ActivityModule
  // provides.
  @Override
  Activity getActivity();
}

/*
 * Declares the activity-scoped Dagger component for the edit-smartbite screen, which depends on
 * ApplicationComponent for repositories and executors. It lists its modules and exposes injection
 * for two fragments, plus the Activity inherited from ActivityComponent.
 */
package com.galvatro.feature.editSmartbite.di.components;

import android.app.Activity;

import com.galvatro.di.PerActivity;
import com.galvatro.di.components.ActivityComponent;
import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.feature.card.di.modules.CardModule;
import com.galvatro.feature.createInsight.view.fragment.CreateSmartCardFragment;
import com.galvatro.feature.editSmartbite.di.modules.EditSmartbiteModule;
import com.galvatro.feature.fileresource.di.modules.FileResourceModule;
import com.galvatro.feature.searchV3.view.adapter.SearchOptionBottomSheetFragment;
import com.galvatro.feature.user.di.modules.UserModule;

import dagger.Component;

/**
 * Bindings scoped with PerActivity are memoized once per component instance.
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class,
    modules = {ActivityModule.class, EditSmartbiteModule.class
        , FileResourceModule.class, CardModule.class, UserModule.class
})
public interface EditSmartBiteComponent extends ActivityComponent {
  void injectCreateSmartCardFragment(CreateSmartCardFragment fragment);

  @Override
  Activity getActivity();

  void injectSearchOptionBottomSheetFragment(SearchOptionBottomSheetFragment fragment);
}

/*
 * Declares a per-activity scoped injector that depends on ApplicationComponent and uses
 * ActivityModule and ShareAssignModule. Its three methods inject the search-option sheet, the
 * share-assign sheet and the share-assign card fragments.
 */
package com.galvatro.feature.shareassign.di.component;

import com.galvatro.di.PerActivity;
import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.feature.searchV3.view.adapter.SearchOptionBottomSheetFragment;
import com.galvatro.feature.shareassign.di.module.ShareAssignModule;
import com.galvatro.feature.shareassign.view.fragment.ShareAssignBottomSheetFragment;
import com.galvatro.feature.shareassign.view.fragment.ShareAssignCardFragment;

import dagger.Component;

/** Share assignment component to share assignment items */
@PerActivity
@Component(
    dependencies = ApplicationComponent.class,
    modules = {ActivityModule.class, ShareAssignModule.class})
public interface ShareAssignComponent {

  // Fragments injected through the same component instance share its cached presenters and event
  // bus.
  void injectSearchOptionBottomSheetFragment(
      SearchOptionBottomSheetFragment searchOptionBottomSheetFragment);

  void injectShareAssignBottomSheetFragment(
      ShareAssignBottomSheetFragment shareAssignBottomSheetFragment);

  void injectShareAssignCardFragment(ShareAssignCardFragment shareAssignCardFragment);
}

/*
 * Dagger component scoped with PerActivity that takes ApplicationComponent as a dependency and
 * combines ActivityModule and ShareAssignModule bindings; its one method fills the injected
 * members of a ShareAssignBottomSheetFragment.
 */
package com.galvatro.feature.createInsight.di.components;

import com.galvatro.di.PerActivity;
import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.feature.shareassign.di.module.ShareAssignModule;
import com.galvatro.feature.shareassign.view.fragment.ShareAssignBottomSheetFragment;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = {ActivityModule.class, ShareAssignModule.class})
public interface CardCreationSettingsComponent {
    void inject(ShareAssignBottomSheetFragment shareAssignBottomSheetFragment);
}

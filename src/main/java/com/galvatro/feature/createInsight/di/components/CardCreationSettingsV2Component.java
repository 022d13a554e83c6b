/*
 * Dagger component scoped with PerActivity, built on ApplicationComponent plus activity,
 * share-assign and PostInsightModule bindings. It extends ActivityComponent and injects two
 * bottom-sheet fragments, restrict-to and search-option, through separately named methods.
 */
package com.galvatro.feature.createInsight.di.components;

import android.app.Activity;

import com.galvatro.di.PerActivity;
import com.galvatro.di.components.ActivityComponent;
import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.feature.createInsight.di.modules.PostInsightModule;
import com.galvatro.feature.searchV3.view.adapter.SearchOptionBottomSheetFragment;
import com.galvatro.feature.shareassign.di.module.ShareAssignModule;
import com.galvatro.feature.shareassign.view.fragment.RestrictToBottomSheetFragment;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = {ActivityModule.class, ShareAssignModule.class, PostInsightModule.class})
public interface CardCreationSettingsV2Component extends ActivityComponent {
    void injectRestrictTo(RestrictToBottomSheetFragment restrictToBottomSheetFragment);

    void injectSearchOption(SearchOptionBottomSheetFragment searchOptionBottomSheetFragment);

    // Overrides the ActivityComponent getter with the same signature, so the Activity must come
    // from this component's own bindings.
    @Override
    Activity getActivity();
}

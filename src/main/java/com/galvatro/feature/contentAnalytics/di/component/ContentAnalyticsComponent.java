/*
 * Declares the Dagger component for the content analytics screens, scoped to an activity through
 * @PerActivity. It takes application-wide objects from an ApplicationComponent dependency and adds
 * the bindings from ActivityModule and ContentAnalyticsModule. A fragment passes itself to the
 * matching inject method to have its injected fields filled.
 */
package com.galvatro.feature.contentAnalytics.di.component;

import android.app.Activity;

import com.galvatro.di.PerActivity;
import com.galvatro.di.components.ActivityComponent;
import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.feature.contentAnalytics.di.module.ContentAnalyticsModule;
import com.galvatro.feature.contentAnalytics.view.fragment.ContentAnalyticsAllTabFragment;
import com.galvatro.feature.contentAnalytics.view.fragment.ContentAnalyticsAllTabFragmentV2;
import com.galvatro.feature.contentAnalytics.view.fragment.ContentAnalyticsFragment;
import com.galvatro.feature.contentAnalytics.view.fragment.ContentAnalyticsFragmentV2;

import dagger.Component;

@PerActivity
@Component(dependencies = {ApplicationComponent.class},
        modules = {ActivityModule.class, ContentAnalyticsModule.class })
public interface ContentAnalyticsComponent extends ActivityComponent {

    // Each inject method takes one concrete fragment class, so the V1 and V2 fragments each need
    // their own method.
    void injectFragment(ContentAnalyticsFragment contentAnalyticsFragment);

    void injectFragmentV2(ContentAnalyticsFragmentV2 contentAnalyticsFragmentV2);

    // Redeclared from ActivityComponent so this component exposes the activity bound by
    // ActivityModule.
    @Override
    Activity getActivity();

    void injectAllTabFragment(ContentAnalyticsAllTabFragment contentAnalyticsAllTabFragment);

    void injectAllTabFragmentV2(ContentAnalyticsAllTabFragmentV2 contentAnalyticsAllTabFragmentV2);
}

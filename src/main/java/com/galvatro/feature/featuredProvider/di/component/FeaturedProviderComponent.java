/*
 * Declares the Dagger component for the featured provider screens: it combines the activity,
 * search, featured provider, card and user modules with an ApplicationComponent and exposes
 * injection for the two featured provider fragments.
 */
package com.galvatro.feature.featuredProvider.di.component;

import android.app.Activity;

import com.galvatro.di.PerActivity;
import com.galvatro.di.components.ActivityComponent;
import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.feature.card.di.modules.CardModule;
import com.galvatro.feature.featuredProvider.di.module.FeaturedProviderModule;
import com.galvatro.feature.featuredProvider.view.fragment.FeaturedProviderFragment;
import com.galvatro.feature.featuredProvider.view.fragment.FeaturedProviderVerticalListFragment;
import com.galvatro.feature.search.di.modules.SearchModule;
import com.galvatro.feature.user.di.modules.UserModule;

import dagger.Component;

/**
 * The scope annotation lets scoped bindings from the listed modules be cached once per component
 * instance.
 */
@PerActivity
@Component(modules = {ActivityModule.class, SearchModule.class, FeaturedProviderModule.class, CardModule.class, UserModule.class}, dependencies = ApplicationComponent.class)
public interface FeaturedProviderComponent extends ActivityComponent {

    void injectFragment(FeaturedProviderFragment FeaturedProviderFragment);

    void injectVerticalListFragment(FeaturedProviderVerticalListFragment FeaturedProviderVerticalListFragment);

    // Overridden to expose the activity through this component type as well.
    @Override
    Activity getActivity();
}

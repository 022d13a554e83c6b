/*
 * Declares an activity-scoped Dagger component that uses the ApplicationComponent for shared
 * objects and the six listed modules for the rest. It exposes the Activity and injects four
 * fragments. Dagger builds its implementation from the listed modules, and any instance has to be
 * given an ApplicationComponent.
 */
package com.galvatro.feature.createInsight.di.components;

import android.app.Activity;

import com.galvatro.di.PerActivity;
import com.galvatro.di.components.ActivityComponent;
import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.feature.card.di.modules.CardModule;
import com.galvatro.feature.createInsight.di.modules.PostInsightModule;
import com.galvatro.feature.createInsight.view.fragment.CreateCardOptionsFragment;
import com.galvatro.feature.createPodcast.view.fragment.PodCastPreviewV2ScreenFragment;
import com.galvatro.feature.createPodcast.view.fragment.PodcastPreviewScreenFragment;
import com.galvatro.feature.fileresource.di.modules.FileResourceModule;
import com.galvatro.feature.pathway.di.modules.PathwayModule;
import com.galvatro.feature.searchV3.view.adapter.SearchOptionBottomSheetFragment;
import com.galvatro.feature.user.di.modules.UserModule;

import dagger.Component;

@PerActivity
@Component(
    dependencies = ApplicationComponent.class,
    modules = {
        ActivityModule.class,
        PostInsightModule.class,
        FileResourceModule.class,
        CardModule.class,
        UserModule.class,
        PathwayModule.class
    }
)
public interface PostInsightComponent extends ActivityComponent {
    void injectPodcastPreviewScreenFragment(PodcastPreviewScreenFragment podcastPreviewScreenFragment);

    @Override
    Activity getActivity();

    // The parameter type lives in an adapter package, but it is injected the same way as the
    // fragments.
    void injectSearchOptionBottomSheetFragment(SearchOptionBottomSheetFragment searchOptionBottomSheetFragment);

    void injectCreateCardOptionsFragment(CreateCardOptionsFragment createCardOptionsFragment);

    void injectPodCastPreviewV2ScreenFragment(PodCastPreviewV2ScreenFragment podCastPreviewV2ScreenFragment);
}

/*
 * Declares the activity-scoped Dagger component for the pathway creation screens. It takes
 * repositories and threading objects from ApplicationComponent and builds the rest from the listed
 * modules. It offers one inject method per fragment type, plus the activity accessor inherited
 * from ActivityComponent. A caller builds it once per activity and calls the matching inject
 * method on each fragment before that fragment reads its injected fields.
 */
package com.galvatro.feature.createPathway.di.components;

import android.app.Activity;

import com.galvatro.di.PerActivity;
import com.galvatro.di.components.ActivityComponent;
import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.feature.createInsight.di.modules.PostInsightModule;
import com.galvatro.feature.createPathway.di.modules.CreatePathwayModules;
import com.galvatro.feature.createPathway.view.fragment.BookmarkPathwayFragment;
import com.galvatro.feature.createPathway.view.fragment.CreatePathwayFragment;
import com.galvatro.feature.createPathway.view.fragment.PathwayCreationRTOptionFragment;
import com.galvatro.feature.editSmartbite.di.modules.EditSmartbiteModule;
import com.galvatro.feature.learningqueue.di.modules.LearningQueueModule;
import com.galvatro.feature.pathway.di.modules.PathwayModule;
import com.galvatro.feature.search.di.modules.SearchModule;
import com.galvatro.feature.searchV3.view.adapter.SearchOptionBottomSheetFragment;

import dagger.Component;

/**
 * Under this scope each scoped binding is created once per component instance, so every fragment
 * injected through one component shares those objects.
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class,
        modules = {ActivityModule.class, CreatePathwayModules.class, LearningQueueModule.class,
                PostInsightModule.class, PathwayModule.class, SearchModule.class, EditSmartbiteModule.class,
                PathwayModule.class})
public interface CreatePathwayComponents extends ActivityComponent {

    // Fills the fragment's injected fields; the fragment must be attached to the same component as
    // any other fragment expected to share its presenter.
    void injectCreatePathway(CreatePathwayFragment createPathwayFragment);
    void injectBookmarkPathway(BookmarkPathwayFragment bookmarkPathwayFragment);
    // Re-declared here only to narrow the inherited contract; the value comes from the
    // ActivityModule given to the builder.
    @Override
    Activity getActivity();
    void injectSearchOptionBottomSheet(SearchOptionBottomSheetFragment searchOptionBottomSheetFragment);
    // Accepted by the component even though the implementation sets no fields on this fragment
    // type.
    void injectPathwayCreationRTOption(PathwayCreationRTOptionFragment pathwayCreationRTOptionFragment);
}

/*
 * Declares the activity-scoped component that DaggerPostToDifferentTypeComponent implements: it
 * pulls repositories and executors from ApplicationComponent, lists eight modules, and injects
 * PostToDifferentTypeFragment and ShareAssignCardFragment. Only five of the listed modules reach
 * the graph.
 */
package com.galvatro.feature.createInsight.di.components;

import android.app.Activity;

import com.galvatro.di.PerActivity;
import com.galvatro.di.components.ActivityComponent;
import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.feature.card.di.modules.CardModule;
import com.galvatro.feature.channel.di.modules.ChannelModule;
import com.galvatro.feature.createInsight.view.fragment.PostToDifferentTypeFragment;
import com.galvatro.feature.editSmartbite.di.modules.EditSmartbiteModule;
import com.galvatro.feature.featuredCardList.di.modules.FeaturedCardModule;
import com.galvatro.feature.groupList.di.modules.GroupListModule;
import com.galvatro.feature.search.di.modules.SearchModule;
import com.galvatro.feature.shareassign.view.fragment.ShareAssignCardFragment;
import com.galvatro.feature.user.di.modules.UserModule;

import dagger.Component;

/**
 * CardModule, SearchModule and FeaturedCardModule appear here, but the matching builder setters
 * discard them.
 */
@PerActivity
@Component(
        dependencies = ApplicationComponent.class,
        modules = {
                ActivityModule.class,
                ChannelModule.class,
                EditSmartbiteModule.class,
                CardModule.class,
                GroupListModule.class,
                UserModule.class,
                SearchModule.class,
                FeaturedCardModule.class
        }
)
public interface PostToDifferentTypeComponent extends ActivityComponent {
    void injectPostToDifferentTypeFragment(PostToDifferentTypeFragment postToDifferentTypeFragment);

    @Override
    Activity getActivity();

    // In the implementation this injects only the EventBus, taken from the UserModule.
    void injectShareAssignCardFragment(ShareAssignCardFragment shareAssignCardFragment);
}

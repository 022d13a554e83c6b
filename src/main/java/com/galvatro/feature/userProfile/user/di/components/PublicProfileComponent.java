/*
 * Declares an activity-scoped component for the public profile screen. It lists seven modules and
 * depends on ApplicationComponent for repositories and executors. It exposes the activity and a
 * single injection target, InsightsFragment.
 */
package com.galvatro.feature.userProfile.user.di.components;

import android.app.Activity;

import com.galvatro.di.PerActivity;
import com.galvatro.di.components.ActivityComponent;
import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.feature.card.di.modules.CardModule;
import com.galvatro.feature.channel.di.modules.ChannelModule;
import com.galvatro.feature.learningqueue.di.modules.LearningQueueModule;
import com.galvatro.feature.search.di.modules.SearchModule;
import com.galvatro.feature.user.di.modules.UserModule;
import com.galvatro.feature.userAssignmentList.di.modules.UserAssignmentModule;
import com.galvatro.feature.userProfile.common.view.fragment.InsightsFragment;

import dagger.Component;

@PerActivity
@Component(
    modules = {
        ActivityModule.class,
        UserModule.class,
        CardModule.class,
        ChannelModule.class,
        SearchModule.class,
        LearningQueueModule.class,
        UserAssignmentModule.class
    },
    dependencies = ApplicationComponent.class)
public interface PublicProfileComponent extends ActivityComponent {

    @Override
    Activity getActivity();

    // Fills the fragment's injectable members, including its event bus, presenters and analytics
    // service.
    void inject(InsightsFragment insightsFragment);

}

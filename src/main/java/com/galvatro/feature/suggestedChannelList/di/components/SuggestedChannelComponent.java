/*
 * Declares the per-activity Dagger component for the suggested-channel list. It takes repositories
 * and threads from ApplicationComponent, draws on activity, channel, user and group-list modules,
 * and exposes the activity and fragment injection.
 */
package com.galvatro.feature.suggestedChannelList.di.components;

import android.app.Activity;

import com.galvatro.di.PerActivity;
import com.galvatro.di.components.ActivityComponent;
import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.feature.channel.di.modules.ChannelModule;
import com.galvatro.feature.groupList.di.modules.GroupListModule;
import com.galvatro.feature.suggestedChannelList.view.fragment.SuggestedChannelListFragment;
import com.galvatro.feature.user.di.modules.UserModule;

import dagger.Component;

@PerActivity
@Component(
    dependencies = ApplicationComponent.class,
    modules = {
        ActivityModule.class,
        ChannelModule.class,
        UserModule.class,
        GroupListModule.class
    }
)
public interface SuggestedChannelComponent extends ActivityComponent {

    @Override
    Activity getActivity();

    void inject(SuggestedChannelListFragment fragment);
}

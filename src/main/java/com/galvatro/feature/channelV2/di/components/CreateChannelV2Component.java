/*
 * Declares the per-activity dependency graph for the create-channel screen. It combines the
 * activity, channel, user, group-list and card modules with bindings taken from
 * ApplicationComponent. Callers get the Activity and inject the create-channel fragment and the
 * share-assign bottom sheet through it.
 */
package com.galvatro.feature.channelV2.di.components;

import android.app.Activity;

import com.galvatro.di.PerActivity;
import com.galvatro.di.components.ActivityComponent;
import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.feature.card.di.modules.CardModule;
import com.galvatro.feature.channel.di.modules.ChannelModule;
import com.galvatro.feature.channelV2.di.modules.CreateChannelV2Module;
import com.galvatro.feature.channelV2.view.fragment.CreateChannelV2Fragment;
import com.galvatro.feature.groupList.di.modules.GroupListModule;
import com.galvatro.feature.shareassign.view.fragment.ShareAssignBottomSheetFragment;
import com.galvatro.feature.user.di.modules.UserModule;

import dagger.Component;

@PerActivity
@Component (
        modules = {
                ActivityModule.class, CreateChannelV2Module.class, UserModule.class, GroupListModule.class, CardModule.class,
                ChannelModule.class
        },
        dependencies = ApplicationComponent.class
)
public interface CreateChannelV2Component extends ActivityComponent {

    // Exposed to sub-graphs.
    @Override
    Activity getActivity();

    //Inject share assigns
    void injectShareAssignFragment(ShareAssignBottomSheetFragment shareAssignBottomSheetFragment);

    //Inject Create Channel Fragment
    void injectCreateChannelFragment(CreateChannelV2Fragment createChannelV2Fragment);
}

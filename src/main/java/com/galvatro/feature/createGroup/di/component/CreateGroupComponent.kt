/*
 * Defines the activity-scoped Dagger graph for the group-creation screen. It builds on
 * ApplicationComponent for app-wide bindings and combines the modules for the activity, group
 * creation, users, channels, group lists and cards. A caller builds it, then passes a fragment to
 * the matching inject method to fill that fragment's @Inject fields.
 */
package com.galvatro.feature.createGroup.di.component

import com.galvatro.di.PerActivity
import com.galvatro.di.components.ApplicationComponent
import com.galvatro.di.modules.ActivityModule
import com.galvatro.feature.card.di.modules.CardModule
import com.galvatro.feature.channel.di.modules.ChannelModule
import com.galvatro.feature.channelV2.di.modules.CreateChannelV2Module
import com.galvatro.feature.createGroup.di.modules.CreateGroupModule
import com.galvatro.feature.createGroup.view.fragment.CreateGroupFragment
import com.galvatro.feature.groupList.di.modules.GroupListModule
import com.galvatro.feature.shareassign.view.fragment.ShareAssignBottomSheetFragment
import com.galvatro.feature.user.di.modules.UserModule
import dagger.Component

/**
 * Each built instance of this component keeps one copy of every PerActivity binding, and the
 * fragments it injects share that copy.
 */
@PerActivity
@Component(
    dependencies = [ApplicationComponent::class],
    modules = [ActivityModule::class, CreateGroupModule::class, UserModule::class, ChannelModule::class, CreateChannelV2Module::class, GroupListModule::class,
        CardModule::class]
)
interface CreateGroupComponent {
    fun injectCreateGroupFragment(createGroupFragment: CreateGroupFragment )


    fun injectShareAssignBottomSheetFragment(shareAssignBottomSheetFragment: ShareAssignBottomSheetFragment)
}

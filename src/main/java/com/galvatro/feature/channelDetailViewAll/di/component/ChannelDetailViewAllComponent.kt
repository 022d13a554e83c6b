/*
 * Dagger component, scoped per activity, that combines application-level bindings with the
 * activity and view-all modules to build what the view-all fragment needs.
 */
package com.galvatro.feature.channelDetailViewAll.di.component

import com.galvatro.di.PerActivity
import com.galvatro.di.components.ApplicationComponent
import com.galvatro.di.modules.ActivityModule
import com.galvatro.feature.channelDetailViewAll.di.module.ChannelDetailViewAllModule
import com.galvatro.feature.channelDetailViewAll.view.fragment.ChannelDetailViewAllFragment
import dagger.Component

@PerActivity
@Component(
    dependencies = [(ApplicationComponent::class)],
    modules = [(ActivityModule::class), (ChannelDetailViewAllModule::class)]
)
interface ChannelDetailViewAllComponent {
    /**
     * Must be called before the fragment touches its injected fields.
     */
    fun inject(channelDetailViewAllFragment: ChannelDetailViewAllFragment)
}

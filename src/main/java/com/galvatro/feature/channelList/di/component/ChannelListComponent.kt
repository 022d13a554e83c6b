/*
 * Builds the activity-scoped Dagger graph for the channel list screens by combining the bindings
 * that ApplicationComponent exposes with ActivityModule and ChannelListModule, then injecting
 * those bindings into one of two fragment types.
 */
package com.galvatro.feature.channelList.di.component

import com.galvatro.di.PerActivity
import com.galvatro.di.components.ApplicationComponent
import com.galvatro.di.modules.ActivityModule
import com.galvatro.feature.channelList.di.module.ChannelListModule
import com.galvatro.feature.channelList.view.fragment.ChannelListFragment
import com.galvatro.feature.channelList.view.fragment.ChannelListTabFragment
import dagger.Component

/**
 * A scope [Component] to inject into channel list fragments.
 */
@PerActivity
@Component(dependencies = [ApplicationComponent::class], modules = [ActivityModule::class, ChannelListModule::class])
interface ChannelListComponent {
    /**
     * Dagger resolves members injection by the declared parameter type, so each fragment class
     * needs its own method, and it must run before the fragment reads its injected fields.
     */
    fun injectChannelListTabFragment(channelListFragment: ChannelListTabFragment)
    fun injectChannelListFragment(channelListFragment: ChannelListFragment)
}

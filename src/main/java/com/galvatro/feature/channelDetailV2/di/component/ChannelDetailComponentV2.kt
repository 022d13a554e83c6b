/*
 * Dagger component, scoped @PerActivity, that takes ApplicationComponent's exposed bindings and
 * adds ActivityModule and ChannelDetailV2Module. It injects members into the channel detail
 * fragment and the group channel bottom sheet.
 */
package com.galvatro.feature.channelDetailV2.di.component

import com.galvatro.di.PerActivity
import com.galvatro.di.components.ApplicationComponent
import com.galvatro.di.modules.ActivityModule
import com.galvatro.feature.card.view.fragment.CardDetailGroupChannelBottomSheetFragment
import com.galvatro.feature.channelDetailV2.di.module.ChannelDetailV2Module
import com.galvatro.feature.channelDetailV2.view.fragment.ChannelDetailFragmentV2
import dagger.Component

@PerActivity
@Component(
    dependencies = [ApplicationComponent::class],
    modules = [ActivityModule::class, ChannelDetailV2Module::class]
)
interface ChannelDetailComponentV2 {
    fun injectChannelDetailFragment(channelDetailFragmentV2: ChannelDetailFragmentV2)
    /**
     * The target is the nested GroupChannelBottomSheetWrapper type, not the bottom sheet fragment
     * itself.
     */
    fun injectGroupChannelBottomSheet(cardDetailGroupChannelBottomSheetFragment: CardDetailGroupChannelBottomSheetFragment.GroupChannelBottomSheetWrapper)
}

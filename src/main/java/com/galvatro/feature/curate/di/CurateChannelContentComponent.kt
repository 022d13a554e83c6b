/*
 * Dagger component scoped per activity that combines the bindings exposed by ApplicationComponent
 * with the activity, user and channel modules. Its only job is injecting the fields of
 * CurateChannelContentTypeFragment.
 */
package com.galvatro.feature.curate.di

import com.galvatro.di.PerActivity
import com.galvatro.di.components.ApplicationComponent
import com.galvatro.di.modules.ActivityModule
import com.galvatro.feature.channel.di.modules.ChannelModule
import com.galvatro.feature.curate.view.fragment.CurateChannelContentTypeFragment
import com.galvatro.feature.user.di.modules.UserModule
import dagger.Component

@PerActivity
@Component(
    dependencies = [ApplicationComponent::class],
    modules = [ActivityModule::class, UserModule::class, ChannelModule::class]
)
interface CurateChannelContentComponent {

    fun inject(curateChannelContentTypeFragment: CurateChannelContentTypeFragment)
}

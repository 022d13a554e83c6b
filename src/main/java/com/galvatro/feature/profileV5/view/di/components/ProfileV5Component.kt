/*
 * Declares a per-activity Dagger component that wires the profile fragment by combining bindings
 * exported from the application component with the activity, user, card and profile modules. It
 * must be built with an application component before inject is called.
 */
package com.galvatro.feature.profileV5.view.di.components

import android.app.Activity
import com.galvatro.di.PerActivity
import com.galvatro.di.components.ActivityComponent
import com.galvatro.di.components.ApplicationComponent
import com.galvatro.di.modules.ActivityModule
import com.galvatro.feature.card.di.modules.CardModule
import com.galvatro.feature.profileV5.view.di.modules.ProfileV5Module
import com.galvatro.feature.profileV5.view.fragment.ProfileV5Fragment
import com.galvatro.feature.user.di.modules.UserModule
import dagger.Component

@PerActivity
@Component(
    dependencies = [ApplicationComponent::class],
    modules = [ActivityModule::class, UserModule::class, CardModule::class, ProfileV5Module::class]
)
interface ProfileV5Component : ActivityComponent {
    /**
     * Fills the fragment's injected members from this graph.
     */
    fun inject(profileV5Fragment: ProfileV5Fragment)
    override fun getActivity(): Activity
}

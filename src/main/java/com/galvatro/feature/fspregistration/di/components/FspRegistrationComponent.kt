/*
 * Dagger component for the FSP registration screens. It injects three fragments, using bindings
 * from ActivityModule and FspRegistrationModule together with those that ApplicationComponent
 * exposes.
 */
package com.galvatro.feature.fspregistration.di.components

import com.galvatro.di.PerActivity
import com.galvatro.di.components.ApplicationComponent
import com.galvatro.di.modules.ActivityModule
import com.galvatro.feature.fspregistration.di.modules.FspRegistrationModule
import com.galvatro.feature.fspregistration.view.fragment.FspCategoryFragment
import com.galvatro.feature.fspregistration.view.fragment.FspDeclarationFragment
import com.galvatro.feature.fspregistration.view.fragment.FspRegistrationFragment
import dagger.Component

@PerActivity
@Component(dependencies = [(ApplicationComponent::class)], modules = [(ActivityModule::class), (FspRegistrationModule::class)])
interface FspRegistrationComponent {

    /**
     * Each inject overload fills the injected members of that fragment type. The fragment must
     * call it before it uses those members.
     */
    fun inject(fspDeclarationFragment: FspDeclarationFragment)

    fun inject(fspCategoryFragment: FspCategoryFragment)
    fun inject(fspRegistrationFragment: FspRegistrationFragment)
}

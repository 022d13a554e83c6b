/*
 * Dagger component scoped per activity that builds add-manager bindings from ApplicationComponent,
 * ActivityModule and AddManagerModule, and injects both add-manager fragments.
 */
package com.galvatro.feature.myOrganization.view.di.components

import com.galvatro.di.PerActivity
import com.galvatro.di.components.ApplicationComponent
import com.galvatro.di.modules.ActivityModule
import com.galvatro.feature.myOrganization.view.di.modules.AddManagerModule
import com.galvatro.feature.myOrganization.view.fragment.AddManagerBottomSheetFragment
import com.galvatro.feature.myOrganization.view.fragment.AddManagerFragment
import dagger.Component

@PerActivity
@Component(dependencies = arrayOf(ApplicationComponent::class), modules = arrayOf(ActivityModule::class, AddManagerModule::class))
interface AddManagerComponent {
    fun inject(addManagerBottomSheetFragment: AddManagerBottomSheetFragment)
    fun inject(addManagerFragment: AddManagerFragment)
}

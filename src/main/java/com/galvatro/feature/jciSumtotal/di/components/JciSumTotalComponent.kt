/*
 * Dagger component scoped per activity that combines the application component's bindings with the
 * activity and JCI SumTotal modules to fill the content fragment's fields.
 */
package com.galvatro.feature.jciSumtotal.di.components

import com.galvatro.di.PerActivity
import com.galvatro.di.components.ApplicationComponent
import com.galvatro.di.modules.ActivityModule
import com.galvatro.feature.jciSumtotal.di.modules.JciSumTotalModule
import com.galvatro.feature.jciSumtotal.view.fragment.RenderJciSumTotalContentFragment
import dagger.Component

@PerActivity
@Component(dependencies = [(ApplicationComponent::class)], modules = [(ActivityModule::class), (JciSumTotalModule::class)])
interface JciSumTotalComponent {
    /**
     * Only fields marked for injection in the fragment are set, and only after the fragment calls
     * this.
     */
    fun inject(renderJciSumTotalContentFragment: RenderJciSumTotalContentFragment)
}

/*
 * Declares the Dagger graph for the program registration screens. It combines the application-wide
 * graph with an activity module and the registration module, and it can inject four fragment
 * types.
 */
package com.galvatro.feature.programRegistration.di.component

import com.galvatro.di.PerActivity
import com.galvatro.di.components.ApplicationComponent
import com.galvatro.di.modules.ActivityModule
import com.galvatro.feature.programRegistration.di.module.ProgramRegistrationModule
import com.galvatro.feature.programRegistration.view.fragment.ProgramRegistrationDetailsFragment
import com.galvatro.feature.programRegistration.view.fragment.ProgramRegistrationFragment
import com.galvatro.feature.programRegistration.view.fragment.ProgramRegistrationOptionSelectionFragment
import com.galvatro.feature.programRegistration.view.fragment.ProgramRegistrationUserFormFragment

import dagger.Component

@PerActivity
@Component(dependencies = [ApplicationComponent::class], modules = [ActivityModule::class, ProgramRegistrationModule::class])
interface ProgramRegistrationComponent {

    fun injectDetails(programRegistrationDetailsFragment: ProgramRegistrationDetailsFragment)
    fun injectProgramRegistration(programRegistrationFragment: ProgramRegistrationFragment)
    fun injectOptionSelection(programRegistrationFragment: ProgramRegistrationOptionSelectionFragment)
    fun injectUserForm(programRegistrationUserFormFragment: ProgramRegistrationUserFormFragment)
}

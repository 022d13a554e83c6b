/*
 * Dagger component, scoped per activity, that builds on the application component's bindings plus
 * the activity and skills-passport modules. It injects the four add-and-update fragments for
 * skills, certificates, assessments and badges. Dagger generates its builder, which must be given
 * the application component, and each inject call fills a fragment's @Inject members.
 */
package com.galvatro.feature.skillsPassport.di.components

import android.app.Activity
import com.galvatro.di.PerActivity
import com.galvatro.di.components.ActivityComponent
import com.galvatro.di.components.ApplicationComponent
import com.galvatro.di.modules.ActivityModule
import com.galvatro.feature.skillsPassport.di.modules.SkillsPassportModule
import com.galvatro.feature.skillsPassport.view.fragment.AddAndUpdateAssessmentFragment
import com.galvatro.feature.skillsPassport.view.fragment.AddAndUpdateBadgeFragment
import com.galvatro.feature.skillsPassport.view.fragment.AddAndUpdateCertificateFragment
import com.galvatro.feature.skillsPassport.view.fragment.AddAndUpdateSkillsFragment
import dagger.Component

@PerActivity
@Component(dependencies = [ApplicationComponent::class], modules = [ActivityModule::class, SkillsPassportModule::class])
interface AddAndUpdateSkillsComponent : ActivityComponent {
    fun inject(addAndUpdateSkillsFragment: AddAndUpdateSkillsFragment)
    fun inject(addAndUpdateCertificateFragment: AddAndUpdateCertificateFragment)
    fun inject(addAndUpdateAssessmentFragment: AddAndUpdateAssessmentFragment)
    /**
     * Redeclares the activity accessor inherited from ActivityComponent.
     */
    override fun getActivity(): Activity
    fun inject(addAndUpdateBadgeFragment: AddAndUpdateBadgeFragment)
}

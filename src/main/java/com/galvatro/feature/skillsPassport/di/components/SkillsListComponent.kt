/*
 * Dagger component, scoped per activity, that draws on the application component and the activity
 * and skills-passport modules to inject the skills, assessment, badge and certificate list
 * fragments. Each inject overload fills its fragment's @Inject members, and the argument's static
 * type selects which overload is called.
 */
package com.galvatro.feature.skillsPassport.di.components

import android.app.Activity
import com.galvatro.di.PerActivity
import com.galvatro.di.components.ActivityComponent
import com.galvatro.di.components.ApplicationComponent
import com.galvatro.di.modules.ActivityModule
import com.galvatro.feature.skillsPassport.di.modules.SkillsPassportModule
import com.galvatro.feature.skillsPassport.view.fragment.AssessmentListFragment
import com.galvatro.feature.skillsPassport.view.fragment.BadgeListFragment
import com.galvatro.feature.skillsPassport.view.fragment.CertificateListFragment
import com.galvatro.feature.skillsPassport.view.fragment.SkillsListFragment
import dagger.Component

@PerActivity
@Component(dependencies = [ApplicationComponent::class], modules = [ActivityModule::class, SkillsPassportModule::class])
interface SkillsListComponent : ActivityComponent {
    fun inject(skillsListFragment: SkillsListFragment?)

    /**
     * Redeclares the activity accessor inherited from ActivityComponent.
     */
    override fun getActivity(): Activity

    fun inject(assessmentListFragment: AssessmentListFragment?)
    fun inject(badgeListFragment: BadgeListFragment?)
    fun inject(certificateListFragment: CertificateListFragment?)
}

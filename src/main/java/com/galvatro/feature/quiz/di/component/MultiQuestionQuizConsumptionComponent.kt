/*
 * Activity-scoped Dagger component that injects the multi-question quiz consumption fragment,
 * using only ApplicationComponent and ActivityModule bindings.
 */
package com.galvatro.feature.quiz.di.component

import com.galvatro.di.PerActivity
import com.galvatro.di.components.ApplicationComponent
import com.galvatro.di.modules.ActivityModule
import com.galvatro.feature.quiz.view.fragment.MultiQuestionQuizConsumptionFragment
import dagger.Component

@PerActivity
@Component(dependencies = [(ApplicationComponent::class)],
        modules = [(ActivityModule::class)])
interface MultiQuestionQuizConsumptionComponent {
    fun injectMultiQuestionQuizConsumptionFragment(multiQuestionQuizConsumptionFragment: MultiQuestionQuizConsumptionFragment)
}

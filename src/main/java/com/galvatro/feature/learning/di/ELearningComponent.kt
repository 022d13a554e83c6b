/*
 * Dagger component for the e-learning screen, scoped per activity and built on the application
 * component; it exposes the activity and injects ELearningFragment using the activity, user and
 * home custom tab modules.
 */
package com.galvatro.feature.learning.di

import android.app.Activity

import com.galvatro.di.PerActivity
import com.galvatro.di.components.ActivityComponent
import com.galvatro.di.components.ApplicationComponent
import com.galvatro.di.modules.ActivityModule
import com.galvatro.feature.homeCustomTab.di.modules.HomeCustomTabModule
import com.galvatro.feature.learning.view.ELearningFragment
import com.galvatro.feature.user.di.modules.UserModule

import dagger.Component

@PerActivity
@Component(
    dependencies = [ApplicationComponent::class],
    modules = [ActivityModule::class, UserModule::class, HomeCustomTabModule::class])
interface ELearningComponent : ActivityComponent {
  override fun getActivity(): Activity

  fun inject(eLearningFragment: ELearningFragment)
}

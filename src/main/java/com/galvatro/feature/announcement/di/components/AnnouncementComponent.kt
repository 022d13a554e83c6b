/*
 * Dagger component in PerActivity scope that takes shared bindings from ApplicationComponent and
 * adds ActivityModule and AnnouncementModule.
 */
package com.galvatro.feature.announcement.di.components

import com.galvatro.di.PerActivity
import com.galvatro.di.components.ApplicationComponent
import com.galvatro.di.modules.ActivityModule
import com.galvatro.feature.announcement.di.modules.AnnouncementModule
import com.galvatro.feature.announcement.view.fragment.AnnouncementFragment
import com.galvatro.feature.announcement.view.fragment.AnnouncementViewPagerFragment
import dagger.Component

@PerActivity
@Component(dependencies = arrayOf(ApplicationComponent::class), modules = arrayOf(ActivityModule::class, AnnouncementModule::class))
interface AnnouncementComponent
{
    // Dagger matches injection by the declared parameter type, so each fragment class needs its
    // own overload to get its fields filled.
    fun inject(announcementFragment: AnnouncementFragment)

    fun inject(announcementViewPagerFragment: AnnouncementViewPagerFragment)
}

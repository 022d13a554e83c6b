/*
 * Dagger component for the live-event card screens, scoped per activity. It draws bindings from
 * the application component plus the activity and insight-posting modules, and injects the two
 * live-event fragments and the search option bottom sheet.
 */
package com.galvatro.feature.createLiveEventCard.di.components

import android.app.Activity

import com.galvatro.di.PerActivity
import com.galvatro.di.components.ActivityComponent
import com.galvatro.di.components.ApplicationComponent
import com.galvatro.di.modules.ActivityModule
import com.galvatro.feature.createInsight.di.modules.PostInsightModule
import com.galvatro.feature.createLiveEventCard.view.fragment.CreateLiveEventFragment
import com.galvatro.feature.createLiveEventCard.view.fragment.CreateLiveEventV2Fragment
import com.galvatro.feature.searchV3.view.adapter.SearchOptionBottomSheetFragment

import dagger.Component

@PerActivity
@Component(
    dependencies = [ApplicationComponent::class], modules = [ActivityModule::class, PostInsightModule::class]
)
interface CreateLiveEventComponents : ActivityComponent {

    /**
     * Redeclares the ActivityComponent accessor, so Dagger must be able to provide an Activity
     * here.
     */
    override fun getActivity(): Activity

    fun injectCreateLiveEventV2Fragment(creteLiveEventV2Fragment: CreateLiveEventV2Fragment)

    fun injectCreateLiveEventFragment(creteLiveEventFragment: CreateLiveEventFragment)

    fun injectSearchOptionBottomSheetFragment(searchOptionBottomSheetFragment: SearchOptionBottomSheetFragment)


}

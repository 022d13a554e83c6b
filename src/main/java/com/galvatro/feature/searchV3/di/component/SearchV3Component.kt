/*
 * Declares the Dagger component that builds the search screens' object graph. It combines the
 * bindings exposed by ApplicationComponent with those of the nine listed modules and injects them
 * into three fragments. A fragment's injected fields hold values only after the matching inject
 * method has been called on it.
 */
package com.galvatro.feature.searchV3.di.component

import com.galvatro.di.PerActivity
import com.galvatro.di.components.ApplicationComponent
import com.galvatro.di.modules.ActivityModule
import com.galvatro.feature.card.di.modules.CardModule
import com.galvatro.feature.channel.di.modules.ChannelModule
import com.galvatro.feature.course.di.modules.CourseModule
import com.galvatro.feature.featuredCardList.di.modules.FeaturedCardModule
import com.galvatro.feature.pathway.di.modules.PathwayModule
import com.galvatro.feature.people.view.fragment.PeopleV3Fragment
import com.galvatro.feature.search.di.modules.SearchModule
import com.galvatro.feature.searchSmartCard.view.fragment.SearchSmartCardV3Fragment
import com.galvatro.feature.searchV3.view.fragment.SearchV3Fragment
import com.galvatro.feature.user.di.modules.UserModule
import com.galvatro.feature.userAssignmentList.di.modules.UserAssignmentModule
import dagger.Component

/**
 * Bindings that carry this scope are created once per instance of this component and shared by
 * every fragment it injects.
 */
@PerActivity
@Component(dependencies = [ApplicationComponent::class], modules = [ActivityModule::class ,
    UserAssignmentModule::class ,PathwayModule::class,SearchModule::class, UserModule::class,
    CardModule::class, ChannelModule::class, FeaturedCardModule::class, CourseModule::class])
interface SearchV3Component {

    fun injectSearchV3Fragment(searchV3Fragment: SearchV3Fragment?)

    fun injectSearchSmartCardV3Fragment(searchSmartCardV3Fragment: SearchSmartCardV3Fragment?)

    fun injectPeopleV3Fragment(peopleV3Fragment: PeopleV3Fragment?)

}

/*
 * Declares the Dagger component that builds a per-activity object graph for the project detail
 * screen and the shared card fragments it hosts. It combines the listed modules with the bindings
 * exposed by ApplicationComponent, so it can only be built with an ApplicationComponent instance.
 * Each method fills the @Inject members of one fragment or wrapper type, and Dagger generates the
 * implementation.
 */
package com.galvatro.feature.projectDetailV2.di.component

import com.galvatro.di.PerActivity
import com.galvatro.di.components.ApplicationComponent
import com.galvatro.di.modules.ActivityModule
import com.galvatro.feature.card.di.modules.CardDetailCommonModule
import com.galvatro.feature.card.di.modules.CardFooterModule
import com.galvatro.feature.card.di.modules.CardRatingContainerModule
import com.galvatro.feature.card.view.fragment.CardContentRatingContainerFragment
import com.galvatro.feature.card.view.fragment.CardDetailCommentListFragment
import com.galvatro.feature.card.view.fragment.CardDetailFooterFragment
import com.galvatro.feature.card.view.fragment.CardDetailGroupChannelBottomSheetFragment
import com.galvatro.feature.comment.di.modules.CommentModule
import com.galvatro.feature.projectDetailV2.di.module.ProjectDetailV2Module
import com.galvatro.feature.projectDetailV2.view.fragment.ProjectDetailV2Fragment
import com.galvatro.feature.projectDetailV2.view.fragment.ProjectViewSubmissionFragment
import dagger.Component

@PerActivity
@Component(
    dependencies = [ApplicationComponent::class],
    modules = [
        ActivityModule::class,
        CardDetailCommonModule::class,
        CardRatingContainerModule::class,
        CommentModule::class,
        CardFooterModule::class,
        ProjectDetailV2Module::class
    ]
)
interface ProjectDetailV2Component {
    fun injectProjectViewSubmissionFragment(fragment: ProjectViewSubmissionFragment)
    /**
     * The nested wrapper is injected here, not the bottom sheet fragment itself, so only the
     * wrapper's fields are filled.
     */
    fun injectGroupChannelBottomSheetWrapper(wrapper: CardDetailGroupChannelBottomSheetFragment.GroupChannelBottomSheetWrapper)
    fun injectCardDetailFooterFragment(fragment: CardDetailFooterFragment)
    fun injectCardDetailCommentListFragment(fragment: CardDetailCommentListFragment)
    fun injectCardContentRatingContainerFragment(fragment: CardContentRatingContainerFragment)
    fun injectProjectDetailV2Fragment(fragment: ProjectDetailV2Fragment)
}

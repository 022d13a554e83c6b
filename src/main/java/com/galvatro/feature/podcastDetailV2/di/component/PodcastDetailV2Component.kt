/*
 * Dagger component that injects the podcast detail screen and the shared card-detail fragments
 * shown with it. Bindings it cannot provide itself come from ApplicationComponent. The five listed
 * modules supply activity, card detail, rating, comment and footer bindings. Each inject method
 * fills the @Inject members of the instance passed to it, so a fragment's injected fields stay
 * unset until that call runs.
 */
package com.galvatro.feature.podcastDetailV2.di.component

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
import com.galvatro.feature.podcastDetailV2.view.fragment.PodcastDetailV2Fragment
import dagger.Component

/**
 * Scoped bindings are shared only within one instance of this component, so each built component
 * gets its own copies.
 */
@PerActivity
@Component(
    dependencies = [ApplicationComponent::class],
    modules = [
        ActivityModule::class,
        CardDetailCommonModule::class,
        CardRatingContainerModule::class,
        CommentModule::class,
        CardFooterModule::class
    ]
)
interface PodcastDetailV2Component {

    /**
     * Injection targets the nested wrapper type, not the bottom sheet fragment itself.
     */
    fun injectGroupChannelBottomSheetWrapper(groupChannelBottomSheetWrapper: CardDetailGroupChannelBottomSheetFragment.GroupChannelBottomSheetWrapper)
    fun injectCardDetailFooterFragment(cardDetailFooterFragment: CardDetailFooterFragment)
    fun injectCardDetailCommentListFragment(cardDetailCommentListFragment: CardDetailCommentListFragment)
    fun injectCardContentRatingContainerFragment(cardContentRatingContainerFragment: CardContentRatingContainerFragment)
    fun injectPodcastDetailV2Fragment(podcastDetailV2Fragment: PodcastDetailV2Fragment)
}

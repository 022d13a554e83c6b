/*
 * Dagger component that builds one activity-scoped graph from the bindings exposed by
 * ApplicationComponent plus the activity, card detail, rating, comment and footer modules, and
 * injects it into the video detail fragment and the card fragments it hosts.
 */
package com.galvatro.feature.videoDetailV2.di.component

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
import com.galvatro.feature.videoDetailV2.view.fragment.VideoDetailV2Fragment
import dagger.Component

/**
 * Scoped bindings from these modules get one instance per component, so every fragment injected
 * through the same component shares them.
 */
@PerActivity
@Component(
    dependencies = [ApplicationComponent::class],
    modules = [
        ActivityModule::class,
        CardDetailCommonModule::class,
        CardRatingContainerModule::class,
        CommentModule::class,
        CardFooterModule::class,
    ]
)
interface VideoDetailV2Component {

    fun injectVideoDetailV2Fragment(videoDetailV2Fragment: VideoDetailV2Fragment)

    fun injectCardContentRatingContainerFragment(
        cardContentRatingContainerFragment: CardContentRatingContainerFragment
    )

    fun injectCardDetailCommentListFragment(cardDetailCommentListFragment: CardDetailCommentListFragment)

    fun injectCardDetailFooterFragment(cardDetailFooterFragment: CardDetailFooterFragment)

    /**
     * The nested wrapper is injected here, not the bottom sheet fragment itself.
     */
    fun injectGroupChannelBottomSheetWrapper(groupChannelBottomSheetWrapper: CardDetailGroupChannelBottomSheetFragment.GroupChannelBottomSheetWrapper)
}

/*
 * Dagger component that supplies injected fields to the video stream detail fragment and the card
 * detail fragments it hosts. Bindings come from the application component plus five modules, and a
 * caller must call the matching inject method on each fragment before it reads its injected
 * fields.
 */
package com.galvatro.feature.videoStreamDetailV2.di.component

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
import com.galvatro.feature.videoStreamDetailV2.view.fragment.VideoStreamDetailV2Fragment
import dagger.Component

/**
 * Scoped bindings are created once per instance of this component, so fragments injected through
 * the same instance share them.
 */
@PerActivity
@Component(dependencies = [ApplicationComponent::class], modules = [(ActivityModule::class), (CardDetailCommonModule::class),
        (CardRatingContainerModule::class), (CommentModule::class), (CardFooterModule::class)])
/**
 * Only bindings that ApplicationComponent exposes through its own methods are reachable here.
 */
interface VideoStreamDetailV2Component {

    /**
     * Injects the nested wrapper type, not the bottom sheet fragment itself.
     */
    fun injectGroupChannelBottomSheetWrapper(groupChannelBottomSheetWrapper: CardDetailGroupChannelBottomSheetFragment.GroupChannelBottomSheetWrapper)

    fun injectCardDetailFooterFragment(cardDetailFooterFragment: CardDetailFooterFragment)

    fun injectCardDetailCommentListFragment(cardDetailCommentListFragment: CardDetailCommentListFragment)

    fun injectCardContentRatingContainerFragment(cardContentRatingContainerFragment: CardContentRatingContainerFragment)

    /**
     * Members injection fills the fields of the declared type only, so subclass fields stay unset.
     */
    fun injectVideoStreamDetailV2Fragment(videoStreamDetailV2Fragment: VideoStreamDetailV2Fragment)

}

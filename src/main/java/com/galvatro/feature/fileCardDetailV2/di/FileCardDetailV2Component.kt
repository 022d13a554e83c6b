/*
 * Builds the object graph for the file card detail screen, with one instance per activity. It
 * takes shared bindings from ApplicationComponent and adds the activity, card detail, rating
 * container, comment and footer modules. Each inject method fills the injected fields of one
 * screen part: the detail fragment, the rating container, the comment list, the footer and the
 * group-channel bottom sheet wrapper. Those parts can inject only after someone has built an
 * instance of this component.
 */
package com.galvatro.feature.fileCardDetailV2.di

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
import com.galvatro.feature.fileCardDetailV2.views.FileCardDetailV2Fragment
import dagger.Component

/**
 * Scoped bindings inside this graph live once per built component instance, so each activity that
 * builds one gets its own copies.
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
interface FileCardDetailV2Component {
    fun injectFileCardDetailFragment(fileCardDetailV2Fragment: FileCardDetailV2Fragment)

    fun injectCardContentRatingContainer(cardContentRatingContainerFragment: CardContentRatingContainerFragment)

    fun injectCardDetailCommentList(cardDetailCommentListFragment: CardDetailCommentListFragment)

    fun injectCardDetailFooter(cardDetailFooterFragment: CardDetailFooterFragment)

    fun injectGroupChannelBottomSheetWrapper(groupChannelBottomSheetWrapper: CardDetailGroupChannelBottomSheetFragment.GroupChannelBottomSheetWrapper)
}

/*
 * Dagger component that builds on ApplicationComponent and supplies card detail, rating, comment
 * and footer bindings to the text-and-image detail screen and the card fragments it hosts. Each
 * inject method fills the @Inject members of one fragment or wrapper type, so those members stay
 * unset until that method is called.
 */
package com.galvatro.feature.textAndImageDetailV2.di.component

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
import com.galvatro.feature.textAndImageDetailV2.view.fragment.TextAndImageDetailV2Fragment
import dagger.Component

/**
 * Bindings scoped to PerActivity are created once per component instance, so every fragment
 * injected through the same instance shares them.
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
interface TextAndImageDetailV2Component {
    fun injectTextAndImageDetailV2Fragment(
        textAndImageDetailV2Fragment: TextAndImageDetailV2Fragment
    )

    fun injectCardContentRatingContainerFragment(
        cardContentRatingContainerFragment: CardContentRatingContainerFragment
    )

    fun injectCardDetailCommentListFragment(
        cardDetailCommentListFragment: CardDetailCommentListFragment
    )

    fun injectCardDetailFooterFragment(cardDetailFooterFragment: CardDetailFooterFragment)

    /**
     * Injects the nested wrapper type rather than the bottom sheet fragment itself, so only the
     * wrapper's members are filled.
     */
    fun injectGroupChannelBottomSheetWrapper(groupChannelBottomSheetWrapper: CardDetailGroupChannelBottomSheetFragment.GroupChannelBottomSheetWrapper)
}

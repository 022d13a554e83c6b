/*
 * Activity-scoped Dagger component that takes shared bindings from ApplicationComponent and six
 * modules. It injects the PYP detail fragment and the footer, comment list, rating container and
 * group-channel pieces around it. A target's @Inject fields are filled only when its own inject
 * method is called with that instance.
 */
package com.galvatro.feature.pypDetailV2.di.component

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
import com.galvatro.feature.pypDetailV2.di.module.PYPDetailV2Module
import com.galvatro.feature.pypDetailV2.view.fragment.PYPDetailV2Fragment
import dagger.Component

/*
*  @{Class} PYPDetailV2Component supplies injections to the PYP detail fragments
*
*/
@PerActivity
@Component(dependencies = [(ApplicationComponent::class)], modules = [(ActivityModule::class), (CardDetailCommonModule::class), (CardRatingContainerModule::class), (CommentModule::class), (CardFooterModule::class), (PYPDetailV2Module::class)])
interface PYPDetailV2Component {
    /**
     * Targets the nested wrapper type, not the bottom-sheet fragment itself, so Dagger fills the
     * wrapper's injected members.
     */
    fun injectGroupChannelBottomSheetWrapper(groupChannelBottomSheetWrapper: CardDetailGroupChannelBottomSheetFragment.GroupChannelBottomSheetWrapper)

    fun injectCardDetailFooterFragment(cardDetailFooterFragment: CardDetailFooterFragment)

    fun injectCardDetailCommentListFragment(cardDetailCommentListFragment: CardDetailCommentListFragment)

    fun injectCardContentRatingContainerFragment(cardContentRatingContainerFragment: CardContentRatingContainerFragment)

    /**
     * Unlike the quiz detail component's parameters, this one is non-null.
     */
    fun injectPYPDetailV2Fragment(pypDetailV2Fragment: PYPDetailV2Fragment)
}

/*
 * Dagger component for the VILT detail screen, scoped per activity, that takes shared bindings
 * from ApplicationComponent. It combines the activity, common card-detail, rating-container,
 * comment, footer and VILT-specific modules into one object graph. Its inject overloads fill the
 * @Inject members of the VILT detail fragment and of the child fragments and bottom sheets it
 * hosts. Within one component instance, the @PerActivity bindings are shared by all of these
 * targets.
 */
package com.galvatro.feature.viltDetailV2.di.component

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
import com.galvatro.feature.detailedCard.view.fragment.AttendeesBottomSheetFragment
import com.galvatro.feature.viltDetailV2.di.modules.VILTDetailV2Module
import com.galvatro.feature.viltDetailV2.view.fragment.VILTDetailV2Fragment
import dagger.Component

/**
 * VILTDetailV2Component is a dependency injection component for VILT details.
 */

@PerActivity
@Component(
    dependencies = [ApplicationComponent::class],
    modules = [ActivityModule::class,
        CardDetailCommonModule::class,
        CardRatingContainerModule::class,
        CommentModule::class,
        CardFooterModule::class,
        VILTDetailV2Module::class]
)
/**
 * Dagger generates this component's implementation. Each target must call its matching inject
 * overload before it reads any injected field, or those fields stay unset.
 */
interface VILTDetailV2Component {
    fun inject(groupChannelBottomSheetWrapper: CardDetailGroupChannelBottomSheetFragment.GroupChannelBottomSheetWrapper)
    fun inject(cardDetailFooterFragment: CardDetailFooterFragment)
    fun inject(cardDetailCommentListFragment: CardDetailCommentListFragment)
    fun inject(cardContentRatingContainerFragment: CardContentRatingContainerFragment)
    fun inject(attendeesBottomSheetFragment: AttendeesBottomSheetFragment)
    fun inject(viltDetailV2Fragment: VILTDetailV2Fragment)
}

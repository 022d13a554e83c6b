/*
 * Declares a Dagger component that injects dependencies into the journey and pathway detail
 * fragments and the card detail footer, comments, rating and group channel sheet. It draws on the
 * bindings exposed by ApplicationComponent plus those of the five listed modules, so an
 * ApplicationComponent instance must be supplied when building it. Each method performs members
 * injection into the object passed in.
 */
package com.galvatro.feature.pathwayDetailV2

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
import com.galvatro.feature.journeyDetailV2.JourneyDetailV2Fragment

import dagger.Component

@PerActivity
@Component(dependencies = [ApplicationComponent::class],
        modules = [ActivityModule::class, CardDetailCommonModule::class, CardRatingContainerModule::class, CommentModule::class, CardFooterModule::class])
interface PathwayJourneyDetailV2Component {

    fun injectJourneyDetail(journeyDetailV2Fragment: JourneyDetailV2Fragment)

    fun injectGroupChannelBottomSheet(groupChannelBottomSheetWrapper: CardDetailGroupChannelBottomSheetFragment.GroupChannelBottomSheetWrapper)

    fun injectCardDetailFooter(cardDetailFooterFragment: CardDetailFooterFragment)

    fun injectCommentList(cardDetailCommentListFragment: CardDetailCommentListFragment)

    fun injectRatingContainer(cardContentRatingContainerFragment: CardContentRatingContainerFragment)

    fun injectPathwayDetail(pathwayDetailV2Fragment: PathwayDetailV2Fragment)

}

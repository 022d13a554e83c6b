/*
 * Sets up the activity-scoped Dagger graph for the poll and quiz detail screens. It combines the
 * application-level graph with the activity, card-detail, comment, footer, rating and poll/quiz
 * modules, and offers member-injection methods for the two detail fragments and the card
 * sub-fragments they host. Each fragment calls its inject method to receive its presenter and
 * other @Inject fields. Bindings marked @PerActivity are shared by every object injected through
 * the same component instance.
 */
package com.galvatro.feature.pollQuizDetailV2.di.component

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
import com.galvatro.feature.pollQuizDetailV2.di.module.PollDetailV2Module
import com.galvatro.feature.pollQuizDetailV2.view.fragment.PollDetailV2Fragment
import com.galvatro.feature.pollQuizDetailV2.view.fragment.QuizDetailV2Fragment
import dagger.Component

/**
 * Any binding the listed modules do not provide must be exposed by ApplicationComponent, because
 * the component is built on an instance of it.
 */
@Component(dependencies = [ApplicationComponent::class], modules = [ActivityModule::class, CardDetailCommonModule::class, PollDetailV2Module::class, CardRatingContainerModule::class, CommentModule::class, CardFooterModule::class])
@PerActivity
interface PollQuizDetailV2Component {
    /**
     * Injects the nested wrapper type declared inside the bottom-sheet fragment, not the fragment
     * itself.
     */
    fun injectGroupChannelBottomSheet(groupChannelBottomSheetWrapper: CardDetailGroupChannelBottomSheetFragment.GroupChannelBottomSheetWrapper)

    fun injectCardDetailFooter(cardDetailFooterFragment: CardDetailFooterFragment)

    fun injectCardDetailCommentList(cardDetailCommentListFragment: CardDetailCommentListFragment)

    fun injectCardContentRatingContainer(cardContentRatingContainerFragment: CardContentRatingContainerFragment)

    fun injectQuizDetailV2(quizDetailV2Fragment: QuizDetailV2Fragment)

    fun injectPollDetailV2(pollDetailV2Fragment: PollDetailV2Fragment)
}

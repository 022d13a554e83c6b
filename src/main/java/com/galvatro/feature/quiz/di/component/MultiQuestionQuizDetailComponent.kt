/*
 * Activity-scoped Dagger component for the multi-question quiz detail screen. It adds the quiz
 * detail, comment and footer modules to the ApplicationComponent bindings. It injects the detail
 * fragment and the footer, comment list and group-channel wrapper that the screen shows.
 */
package com.galvatro.feature.quiz.di.component

import com.galvatro.di.PerActivity
import com.galvatro.di.components.ApplicationComponent
import com.galvatro.di.modules.ActivityModule
import com.galvatro.feature.card.di.modules.CardFooterModule
import com.galvatro.feature.card.view.fragment.CardDetailCommentListFragment
import com.galvatro.feature.card.view.fragment.CardDetailFooterFragment
import com.galvatro.feature.card.view.fragment.CardDetailGroupChannelBottomSheetFragment
import com.galvatro.feature.comment.di.modules.CommentModule
import com.galvatro.feature.quiz.di.module.MultiQuestionQuizDetailModule
import com.galvatro.feature.quiz.view.fragment.MultiQuestionQuizDetailFragment
import dagger.Component

@PerActivity
@Component(dependencies = [(ApplicationComponent::class)],
        modules = [(ActivityModule::class),
            (MultiQuestionQuizDetailModule::class),
            (CommentModule::class),
            (CardFooterModule::class)])
interface MultiQuestionQuizDetailComponent {
    fun injectGroupChannelBottomSheetWrapper(groupChannelBottomSheetWrapper: CardDetailGroupChannelBottomSheetFragment.GroupChannelBottomSheetWrapper)

    /**
     * The footer, comment list and detail fragment parameters here are declared nullable, unlike
     * those in the PYP detail component.
     */
    fun injectCardDetailFooterFragment(cardDetailFooterFragment: CardDetailFooterFragment?)

    fun injectCardDetailCommentListFragment(cardDetailCommentListFragment: CardDetailCommentListFragment?)

    fun injectMultiQuestionQuizDetailFragment(multiQuestionQuizDetailFragment: MultiQuestionQuizDetailFragment?)
}

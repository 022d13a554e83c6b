/*
 * Dagger component for the article detail screen, scoped per activity and built on top of
 * ApplicationComponent. Its modules supply the card detail, rating, comment, footer and
 * JciSumTotal bindings. Each method injects one fragment type, so the article fragment and its
 * child card fragments draw on the same activity-scoped graph.
 */
package com.galvatro.feature.articleDetailV2.di.component

import com.galvatro.di.PerActivity
import com.galvatro.di.components.ApplicationComponent
import com.galvatro.di.modules.ActivityModule
import com.galvatro.feature.articleDetailV2.view.fragment.ArticleDetailV2Fragment
import com.galvatro.feature.card.di.modules.CardDetailCommonModule
import com.galvatro.feature.card.di.modules.CardFooterModule
import com.galvatro.feature.card.di.modules.CardRatingContainerModule
import com.galvatro.feature.card.view.fragment.CardContentRatingContainerFragment
import com.galvatro.feature.card.view.fragment.CardDetailCommentListFragment
import com.galvatro.feature.card.view.fragment.CardDetailFooterFragment
import com.galvatro.feature.card.view.fragment.CardDetailGroupChannelBottomSheetFragment
import com.galvatro.feature.comment.di.modules.CommentModule
import com.galvatro.feature.jciSumtotal.di.modules.JciSumTotalModule

import dagger.Component

/**
 * With PerActivity scope, bindings that carry this scope are shared by every fragment injected
 * through one component instance.
 */
@PerActivity
@Component(dependencies = [ApplicationComponent::class],
        modules = [ActivityModule::class, CardDetailCommonModule::class,
            CardRatingContainerModule::class, CommentModule::class, CardFooterModule::class,
            JciSumTotalModule::class])
interface ArticleDetailV2Component {
    fun injectArticleDetailV2Fragment(fragment: ArticleDetailV2Fragment)
    /**
     * The nested wrapper type is injected, not the outer bottom sheet fragment.
     */
    fun injectGroupChannelBottomSheet(fragment: CardDetailGroupChannelBottomSheetFragment.GroupChannelBottomSheetWrapper)
    fun injectCardContentRatingContainer(fragment: CardContentRatingContainerFragment)
    fun injectCardDetailCommentList(fragment: CardDetailCommentListFragment)
    fun injectCardDetailFooter(fragment: CardDetailFooterFragment)
}

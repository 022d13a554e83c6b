/*
 * Declares a Dagger component, scoped per activity, that injects the course detail fragment and
 * the shared card-detail fragments shown with it. Its bindings come from the five listed modules
 * and from what ApplicationComponent exposes, so anything these injection targets ask for must be
 * reachable through one of those.
 */
package com.galvatro.feature.mkpCourseDetail.di.component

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
import com.galvatro.feature.mkpCourseDetail.view.fragment.MKPCourseDetailFragment
import dagger.Component

/**
 * Scoped bindings live once per component instance, so building one component per activity gives
 * each activity its own copies.
 */
@PerActivity
@Component(dependencies = [(ApplicationComponent::class)],
    modules = [ActivityModule::class, CardDetailCommonModule::class, CardRatingContainerModule::class,
        CommentModule::class, CardFooterModule::class]
)
interface MKPCourseDetailComponent {
    fun injectMKPCourseDetailFragment(mkpCourseDetailFragment: MKPCourseDetailFragment)
    /**
     * The nested bottom sheet wrapper is injected on its own, apart from its enclosing fragment.
     */
    fun injectGroupChannelBottomSheetWrapper(groupChannelBottomSheetWrapper: CardDetailGroupChannelBottomSheetFragment.GroupChannelBottomSheetWrapper)
    fun injectCardDetailFooterFragment(cardDetailFooterFragment: CardDetailFooterFragment)
    fun injectCardDetailCommentListFragment(cardDetailCommentListFragment: CardDetailCommentListFragment)
    fun injectCardContentRatingContainerFragment(cardContentRatingContainerFragment: CardContentRatingContainerFragment)
}

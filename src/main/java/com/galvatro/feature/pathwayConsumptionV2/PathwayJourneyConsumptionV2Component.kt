/*
 * Dagger component, scoped to one activity, that supplies dependencies to the card detail
 * fragments shown in the pathway consumption pager. It also serves their shared footer, comment
 * list, rating and bottom-sheet parts. App-wide bindings come from ApplicationComponent, and five
 * modules add activity, card detail, rating, comment and footer bindings. Each inject method fills
 * the @Inject members of one fragment type, so a screen type without a method here cannot be
 * injected through this component.
 */
package com.galvatro.feature.pathwayConsumptionV2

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
import com.galvatro.feature.detailedCard.view.fragment.AttendeesBottomSheetFragment
import com.galvatro.feature.fileCardDetailV2.views.FileCardDetailV2Fragment
import com.galvatro.feature.mkpCourseDetail.view.fragment.MKPCourseDetailFragment
import com.galvatro.feature.pathwayDetailV2.PathwayDetailV2Fragment
import com.galvatro.feature.podcastDetailV2.view.fragment.PodcastDetailV2Fragment
import com.galvatro.feature.pollQuizDetailV2.view.fragment.PollDetailV2Fragment
import com.galvatro.feature.pollQuizDetailV2.view.fragment.QuizDetailV2Fragment
import com.galvatro.feature.projectDetailV2.view.fragment.ProjectDetailV2Fragment
import com.galvatro.feature.pypDetailV2.view.fragment.PYPDetailV2Fragment
import com.galvatro.feature.quiz.view.fragment.MultiQuestionQuizDetailFragment
import com.galvatro.feature.textAndImageDetailV2.view.fragment.TextAndImageDetailV2Fragment
import com.galvatro.feature.videoDetailV2.view.fragment.VideoDetailV2Fragment
import com.galvatro.feature.videoStreamDetailV2.view.fragment.VideoStreamDetailV2Fragment
import com.galvatro.feature.viltDetailV2.view.fragment.VILTDetailV2Fragment
import dagger.Component

@PerActivity
@Component(
    dependencies = arrayOf(ApplicationComponent::class),
    modules = arrayOf(
        ActivityModule::class,
        CardDetailCommonModule::class,
        CardRatingContainerModule::class,
        CommentModule::class,
        CardFooterModule::class

    )
)
/**
 * Dagger generates the implementation. A caller builds it with the ApplicationComponent, then each
 * fragment calls its matching inject method before reading its injected fields.
 */
interface PathwayJourneyConsumptionV2Component {

    fun injectMKPCourseDetailFragment(mkpCourseDetailFragment: MKPCourseDetailFragment)
    /**
     * This one targets a class nested in the bottom-sheet fragment, not the fragment itself.
     */
    fun injectGroupChannelBottomSheetWrapper(groupChannelBottomSheetWrapper: CardDetailGroupChannelBottomSheetFragment.GroupChannelBottomSheetWrapper)
    fun injectCardDetailFooterFragment(cardDetailFooterFragment: CardDetailFooterFragment)
    fun injectCardDetailCommentListFragment(cardDetailCommentListFragment: CardDetailCommentListFragment)
    fun injectCardContentRatingContainerFragment(cardContentRatingContainerFragment: CardContentRatingContainerFragment)
    fun injectPathwayDetailV2Fragment(pathwayDetailV2Fragment: PathwayDetailV2Fragment)
    fun injectPYPDetailV2Fragment(pYPDetailV2Fragment: PYPDetailV2Fragment)
    fun injectArticleDetailV2Fragment(articleDetailV2Fragment: ArticleDetailV2Fragment)
    /**
     * Multi-question and single-question quizzes each need their own method, matching the two quiz
     * screens the pager chooses between by question count.
     */
    fun injectMultiQuestionQuizDetailFragment(multiQuestionQuizDetailFragment: MultiQuestionQuizDetailFragment)
    fun injectVideoDetailV2Fragment(videoDetailV2Fragment: VideoDetailV2Fragment)
    fun injectQuizDetailV2Fragment(quizDetailV2Fragment: QuizDetailV2Fragment)
    fun injectPodcastDetailV2Fragment(podcastDetailV2Fragment: PodcastDetailV2Fragment)
    fun injectVideoStreamDetailV2Fragment(videoStreamDetailV2Fragment: VideoStreamDetailV2Fragment)
    fun injectFileCardDetailV2Fragment(fileCardDetailV2Fragment: FileCardDetailV2Fragment)
    /**
     * The graph also serves bottom sheets, not only pager pages.
     */
    fun injectAttendeesBottomSheetFragment(attendeesBottomSheetFragment: AttendeesBottomSheetFragment)
    fun injectProjectDetailV2Fragment(projectDetailV2Fragment: ProjectDetailV2Fragment)
    fun injectPollDetailV2Fragment(pollDetailV2Fragment: PollDetailV2Fragment)
    fun injectVILTDetailV2Fragment(vILTtDetailV2Fragment: VILTDetailV2Fragment)
    /**
     * The text-and-image screen is also the pager's fallback for unmatched cards, so this method
     * covers any unknown card type.
     */
    fun injectTextAndImageDetailV2Fragment(textAndImageDetailV2Fragment: TextAndImageDetailV2Fragment)
}

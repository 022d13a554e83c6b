/*
 * Turns a list of cards into ViewPager pages, building one detail fragment per position by testing
 * the card's type in a fixed order. The pager sizes itself from getCount and asks getItem for a
 * page when it needs one. Each fragment gets the card, true and its position. saveState keeps the
 * superclass bundle but clears its saved per-page fragment states, so less is written to the saved
 * instance state.
 */
package com.galvatro.feature.pathwayConsumptionV2

import android.os.Bundle
import android.os.Parcelable
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Card
import com.galvatro.feature.articleDetailV2.view.fragment.ArticleDetailV2Fragment
import com.galvatro.feature.card.view.fragment.CardDetailBaseFragment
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
import com.galvatro.util.CardTypeUtil
import timber.log.Timber

/**
 * cardList may be null or hold null entries, and both cases are passed through to the fragments
 * rather than filtered out.
 */
class PathwayConsumptionV2ViewPagerAdapter(
    var fm: FragmentManager,
    var cardList: ArrayList<Card?>?, var screenType: String?
) : FragmentStatePagerAdapter(fm) {

    private var fragmentMap: Map<Int, Fragment?>? = HashMap()
    override fun getItem(position: Int): Fragment {
        var card: Card? = null
        val fragment: CardDetailBaseFragment
        // If cardList is null, card stays null and still goes through the type checks.
        // get(position) relies on getCount having sized the pager to this same list.
        cardList?.let {
            card = cardList?.get(position)
        }

        // The first matching check wins, so a card that passes more than one test gets the earlier
        // screen. For example, the poll-assessment test is tried before the quiz test, and the
        // course test before the video test.
        fragment = if (CardTypeUtil.isPack(card)) {
            PathwayDetailV2Fragment.newInstance(card, true, position, "")
        } else if (CardTypeUtil.isMediaLink(card)) {
            ArticleDetailV2Fragment.newInstance(card, true, position)
        } else if (CardTypeUtil.isCourse(card)) {
            // A course with templateType "mkp_ilt" in any letter case, such as "MKP_ILT", gets the
            // MKP course screen. Any other or null template shows the article screen.
            if ("mkp_ilt".equals(card?.templateType, ignoreCase = true))
                MKPCourseDetailFragment.newInstance(card, true, position)
            else
                ArticleDetailV2Fragment.newInstance(card, true, position)
        } else if (CardTypeUtil.isMediaVideo(card)) {
            VideoDetailV2Fragment.newInstance(card, true, position)
        } else if (CardTypeUtil.isStandardPoll(card)) {
            PollDetailV2Fragment.newInstance(card, true, position)
        } else if (CardTypeUtil.isPollAssessment(card)) {
            QuizDetailV2Fragment.newInstance(card, true, position)
        } else if (CardTypeUtil.isMediaText(card)) {
            TextAndImageDetailV2Fragment.newInstance(card, true, position)
        } else if (CardTypeUtil.isMediaImage(card)) {
            TextAndImageDetailV2Fragment.newInstance(card, true, position)
        } else if (CardTypeUtil.isMediaFile(card)) {
            FileCardDetailV2Fragment.newInstance(card, true, position)
        } else if (CardTypeUtil.isSimpleVideoStream(card)) {
            VideoStreamDetailV2Fragment.newInstance(card, true, position)
        } else if (CardTypeUtil.isProject(card)) {
            ProjectDetailV2Fragment.newInstance(card, true, position)
        } else if (CardTypeUtil.isVilt(card)) {
            VILTDetailV2Fragment.newInstance(card, true, position)
        } else if (CardTypeUtil.isMediaAudio(card)) {
            PodcastDetailV2Fragment.newInstance(card, true, position)
        } else if (CardTypeUtil.isRolePlay(card)) {
            PYPDetailV2Fragment.newInstance(card, true, position)
        } else if (CardTypeUtil.isQuiz(card)) {
            // A null quiz or question list counts as 0 questions. Only exactly one question uses
            // the single-question screen, while 0, 2 or more go to the multi-question screen.
            if ((card?.quiz?.quizQuestions?.size ?: 0) == 1) {
                QuizDetailV2Fragment.newInstance(card, true, position)
            } else {
                MultiQuestionQuizDetailFragment.newInstance(card, true, position)
            }
        } else if (CardTypeUtil.isScorm(card)) {
            ArticleDetailV2Fragment.newInstance(card, true, position)
        } else {
            // Cards that match none of the checks fall back to the text-and-image screen.
            TextAndImageDetailV2Fragment.newInstance(card, true, position)
        }
        return fragment
    }

    /**
     * A null list yields an empty pager. Otherwise there is one page per entry, null entries
     * included.
     */
    override fun getCount(): Int {
        return if (cardList == null) {
            0
        } else {
            cardList!!.size
        }
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        super.destroyItem(container, position, `object`)
    }

    /**
     * Returns null if the superclass state is missing or if the cast or put throws.
     */
    override fun saveState(): Parcelable? {
        var bundle: Bundle? = null
        try {
            // Putting null under "states" drops the per-page fragment states the superclass saved,
            // while the rest of the bundle is kept.
            bundle = super.saveState() as Bundle?
            bundle?.putParcelableArray("states", null)
        } catch (e: Exception) {
            // Errors are logged only once settings have loaded; before that they are swallowed
            // without a trace.
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in saveState ==>> " + e.message)
        }
        return bundle
    }
}

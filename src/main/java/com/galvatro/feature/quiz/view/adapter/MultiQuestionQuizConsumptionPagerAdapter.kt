/*
 * Creates one consumption fragment per quiz question for a pager, passing each the card id and
 * context type. The page position goes into the fragment's arguments as the question index.
 */
package com.galvatro.feature.quiz.view.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.galvatro.feature.quiz.view.fragment.MultiQuestionQuizConsumptionFragment

class MultiQuestionQuizConsumptionPagerAdapter(
    fragmentManager: FragmentManager,
    private val questionCount: Int,
    private val mContextType: String?,
    private val mPathwayOrJourneyCardId: String?
) : FragmentStatePagerAdapter(fragmentManager) {

    override fun getItem(position: Int): Fragment = MultiQuestionQuizConsumptionFragment.newInstance(mPathwayOrJourneyCardId, mContextType).apply {
        // Assigning a new Bundle replaces any arguments the fragment already had.
        arguments = Bundle().apply {
            putInt("multi_quiz_question_index", position)
        }
    }

    /**
     * Pages run from 0 to questionCount minus 1.
     */
    override fun getCount() = questionCount
}

/*
 * Lists every question of a quiz card as one row, showing its text and a completion mark. The list
 * is read once from the card's quiz at construction; rows then read that list and the card's
 * completion state. The mark depends only on the card, so all rows show it or hide it together.
 * Tapping any row passes the whole card to the listener.
 */
package com.galvatro.feature.bigAndMinCardV5.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.galvatro.R
import com.galvatro.domain.model.Assignment
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.QuizQuestion
import com.galvatro.feature.bigAndMinCardV5.viewHolders.QuestionItemViewHolder
import com.galvatro.feature.bigAndMiniCard.interfaces.BigCardListener

class MultiQuizQuestionItemAdapter(
    var context: Context?,
    private val quizCard: Card?,
    var listener: BigCardListener?
) : RecyclerView.Adapter<QuestionItemViewHolder>() {

    private var questions: List<QuizQuestion>? = null
    private var card: Card? = null

    init {
        card = quizCard
        questions = quizCard?.quiz?.quizQuestions
    }

    override fun onBindViewHolder(questionItemV1ViewHolder: QuestionItemViewHolder, index: Int) {
        questions?.let {
            // The index stays in range because getItemCount reads the same list.
            val question = it[index]

            questionItemV1ViewHolder.mQuestionTitleTv.text = question.question
            questionItemV1ViewHolder.mQuestionCompletionStateIV.visibility =
                if (Assignment.TYPE_COMPLETED.equals(card?.completionState, ignoreCase = true)) View.VISIBLE else View.GONE

            questionItemV1ViewHolder.mMainContainerView.setOnClickListener {
                listener?.onCardAction(quizCard)
            }
        }
    }

    override fun getItemCount(): Int {
        // Gives 0 when the card, its quiz or its question list is null.
        return if (questions != null) questions!!.size else 0
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, index: Int): QuestionItemViewHolder {
        // The layout is inflated against the parent without attaching, so its root layout parameters
        // are applied by RecyclerView.
        val v = LayoutInflater.from(context)
            .inflate(R.layout.layout_multi_quiz_quetion_item_adapter_view, viewGroup, false)
        return QuestionItemViewHolder(v, context)
    }

}

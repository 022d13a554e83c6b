/*
 * Shows a list of quiz questions, one row each, with the title, a nested option list, a "see more"
 * label and a completion icon. onCreateViewHolder inflates a row and binds its views;
 * onBindViewHolder fills it from the question at that position and the quiz card shared by all
 * rows. A tap on the row or on any of its options goes to the single registered listener's
 * onQuestionClick.
 */
package com.galvatro.feature.quiz.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.galvatro.R
import com.galvatro.domain.model.Assignment
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.QuizQuestion

class MultiQuestionQuizAdapter(
    private val mContext: Context?,
    private var mQuestionList: List<QuizQuestion>?,
    private val mQuizCard: Card?
) : RecyclerView.Adapter<MultiQuestionQuizAdapter.MultiQuestionQuizAdapterViewHolder>() {

    /**
     * Stays null until setListener is called, and taps are dropped until then; a later call
     * replaces the earlier listener.
     */
    private var listener: MultiQuestionQuizAdapterListener? = null

    fun setListener(listener: MultiQuestionQuizAdapterListener) {
        this.listener = listener
    }

    override fun onBindViewHolder(holder: MultiQuestionQuizAdapterViewHolder, position: Int) {
        // getOrNull skips binding when the list is null or shorter than position, so the row keeps
        // whatever it showed before.
        mQuestionList?.getOrNull(position)?.let { question ->
            holder.mTvQuestionTitle.text = question.question
            with(holder.mRvOptionList) {
                layoutManager = LinearLayoutManager(mContext)
                // A fresh option adapter is built on every bind, and the row's position is passed
                // as its question index.
                val adapter = MiniQuizOptionAdapterV2(mContext, question.questionOptions, mQuizCard, position)
                this.adapter = adapter

                adapter.setListener(object : MiniQuizOptionAdapterV2.MiniQuizOptionAdapterV2Listener {
                    override fun onOptionSelected(questionIndex: Int) {
                        // The option's own index is ignored; the row position is read at tap time,
                        // so it reflects moves since binding.
                        listener?.onQuestionClick(holder.adapterPosition)
                    }
                })
            }

            // For example, 3 options show the label and 2 options hide it.
            holder.mTvSeeMoreOptionLabel.visibility = if (question.questionOptions.size > 2) View.VISIBLE else View.GONE

            holder.mIvCardCompletionState.visibility =
                if (Assignment.TYPE_COMPLETED.equals(mQuizCard?.completionState, ignoreCase = true)) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

            holder.itemView.setOnClickListener {
                listener?.onQuestionClick(holder.adapterPosition)
            }
        }
    }

    override fun getItemCount() = mQuestionList?.size ?: 0

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): MultiQuestionQuizAdapterViewHolder {
        val inflater = LayoutInflater.from(mContext)
        // Passing the parent with attachToRoot false gives the row its layout params without
        // adding it to the parent.
        val itemView = inflater.inflate(R.layout.layout_multi_question_quiz_mini_recycler_item, viewGroup, false)
        return MultiQuestionQuizAdapterViewHolder(itemView)
    }

    inner class MultiQuestionQuizAdapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.appCompatTextView_miniQuestion_title)
        lateinit var mTvQuestionTitle: AppCompatTextView

        @BindView(R.id.recyclerView_miniQuestion_optionList)
        lateinit var mRvOptionList: RecyclerView

        @BindView(R.id.appCompatImageView_miniQuestion_cardCompletionState)
        lateinit var mIvCardCompletionState: AppCompatImageView

        @BindView(R.id.appCompatTextView_miniQuestion_seeMoreOptionLabel)
        lateinit var mTvSeeMoreOptionLabel: AppCompatTextView

        init {
            // Fills the lateinit view fields from the row, so they must not be read before this
            // runs.
            ButterKnife.bind(this, itemView)
        }
    }

    interface MultiQuestionQuizAdapterListener {
        fun onQuestionClick(position: Int)
    }
}

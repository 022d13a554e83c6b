/*
 * Shows an editable list of quiz questions, where each row has a title field, a nested option list
 * run by its own QuestionOptionItemAdapter, an add-option button and a remove button. Typing in
 * the title or changing the options writes straight into the matching entry of questionList, then
 * calls onDataChanged on the listener. Row clicks and question changes from the nested adapter
 * reach the host as onItemClick with the row's current adapter position. The host reads the edited
 * questions back through getQuestions and must call setListener to get any callbacks.
 */
package com.galvatro.feature.cardCreation.view.adapter

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import com.galvatro.R
import com.galvatro.domain.model.QuestionOptionsAttribute
import com.galvatro.domain.model.QuizQuestionsAttribute
import com.galvatro.util.kotlinExtensions.hide
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.util.kotlinExtensions.show
import com.galvatro.util.kotlinExtensions.sizeOrZero

/**
 * The list given to the constructor is edited in place, and getQuestions returns that same
 * instance, so callers see each edit as it happens.
 */
class QuizQuestionsItemAdapter(private val context: Context?, private var questionList: MutableList<QuizQuestionsAttribute>) : RecyclerView.Adapter<QuizQuestionsItemAdapter.MultiQuizCardCreationItemViewHolder>() {
    /**
     * Every callback checks this for null, so events that happen before setListener is called are
     * dropped.
     */
    private var listener: QuizQuestionsQuizAdapterListener? = null

    fun getQuestions(): MutableList<QuizQuestionsAttribute> {
        return questionList
    }

    fun setListener(listener: QuizQuestionsQuizAdapterListener) {
        this.listener = listener
    }

    override fun getItemCount(): Int {
        return questionList.size
    }

    /**
     * Appends the question and reports the insert at the new last index: with 3 questions, the new
     * one lands at index 3, which is size 4 minus 1. The listener is then told the data changed.
     */
    fun addQuestion(defaultQuestion: QuizQuestionsAttribute) {
        questionList.add(defaultQuestion)
        notifyItemInserted(questionList.size - 1)
        if (listener != null) {
            listener!!.onDataChanged()
        }
    }

    override fun onBindViewHolder(holder: MultiQuizCardCreationItemViewHolder, position: Int) {
        // getOrNull returns null for a position outside the list, and in that case the row is left
        // unbound.
        val quizQuestion = questionList.getOrNull(position)
        if (quizQuestion != null) {
            holder.mEdtQuestionTitleField.setText(quizQuestion.question)
            // The hint string is used as a format pattern with the one-based number, so position 2
            // shows "3".
            holder.mTvQuestionTitleLabel.text = String.format(holder.mQuizQuestionHint, (position + 1).toString())
            // The first question can't be removed
            if (position == 0) {
                holder.mRemoveQuestionTextView.visibility = View.GONE
                holder.mExpandCollapseIcon.visibility = View.GONE
            } else {
                holder.mRemoveQuestionTextView.visibility = View.VISIBLE
                holder.mExpandCollapseIcon.visibility = View.VISIBLE
            }
            // A fresh option adapter is built on every bind from this question's options, cast to
            // a mutable list, and given the row position.
            val miniQuizAdapter = QuestionOptionItemAdapter(context, quizQuestion.questionOptionsAttributes as MutableList<QuestionOptionsAttribute>?, position)
            holder.mRvOptionList.layoutManager = LinearLayoutManager(context)
            holder.mRvOptionList.adapter = miniQuizAdapter
            miniQuizAdapter.listener = object : QuestionOptionItemAdapter.QuestionOptionItemAdapterListener {
                override fun onOptionRemoved(questionOptionsAttribute: QuestionOptionsAttribute?) {}
                // A question change reported by the option adapter is passed on as an item click
                // at the holder's current position.
                override fun onQuestionChanged(questionIndex: Int) {
                    if (listener != null) {
                        listener!!.onItemClick(holder.adapterPosition)
                    }
                }

                override fun onOptionsChanged(quizOptionList: List<QuestionOptionsAttribute>) {
                    // The add button stays hidden while the question has MAX_OPTIONS or more
                    // options, and it reappears once the count drops below that.
                    if (quizOptionList.size >= MAX_OPTIONS) {
                        holder.mAddOptionTv.hide()
                    } else {
                        holder.mAddOptionTv.show()
                    }
                    val data = questionList
                    // The index here is the position captured when the row was bound. An empty
                    // option list skips the write-back, but the listener is still notified.
                    val currentQuestionIndex = position
                    if (quizOptionList.isNotNullOrEmpty() && currentQuestionIndex < data.size) {
                        val currentQuestion = data[currentQuestionIndex]
                        currentQuestion.questionOptionsAttributes = quizOptionList
                        data[currentQuestionIndex] = currentQuestion
                    }
                    if (listener != null) {
                        listener!!.onDataChanged()
                    }
                }
            }
            holder.mEdtQuestionTitleField.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // The title is trimmed before it is stored, so "  Hi " is saved as "Hi".
                    val questionValue = s.toString().trim()
                    // The holder's current position is used, so a recycled row writes to the
                    // question it shows. The guard skips the write when that position is no
                    // longer inside the list.
                    if (holder.adapterPosition < questionList.size) {
                        val existingQuestion = questionList[holder.adapterPosition]
                        existingQuestion.question = questionValue
                        questionList[holder.adapterPosition] = existingQuestion
                    }
                    if (listener != null) {
                        listener!!.onDataChanged()
                    }
                }

                override fun afterTextChanged(s: Editable?) {}
            })
            holder.mAddOptionTv.setOnClickListener {
                // A new option starts with empty text and is not marked correct. After it is
                // added, the button hides when the count reaches the limit; for example, going
                // from 9 to 10 options hides it.
                val option = QuestionOptionsAttribute()
                option.option = ""
                option.isCorrect = false
                miniQuizAdapter.addOption(option)
                if (miniQuizAdapter.options.sizeOrZero() >= MAX_OPTIONS) {
                    holder.mAddOptionTv.hide()
                }
            }
            // Tapping anywhere on the row reports the holder's current position rather than the
            // position it was bound with.
            holder.itemView.setOnClickListener {
                if (listener != null) {
                    listener!!.onItemClick(holder.adapterPosition)
                }
            }
            holder.mRemoveQuestionTextView.setOnClickListener {
                // The size check skips removal when the holder's position is past the end of the
                // list. A full refresh rebinds every row, so the number labels shift down and the
                // first-row rules apply to whichever question becomes first.
                if (questionList.size > holder.adapterPosition) {
                    questionList.removeAt(holder.adapterPosition)
                    notifyDataSetChanged()
                }
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): MultiQuizCardCreationItemViewHolder {
        // The layout is inflated against the parent but not attached to it, because RecyclerView
        // attaches the row itself.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_multi_quiz_care_creation_item_adapter, viewGroup, false)
        return MultiQuizCardCreationItemViewHolder(view)
    }

    /**
     * ButterKnife fills these views and the format string in init, so they can be used as soon as
     * the holder is built.
     */
    inner class MultiQuizCardCreationItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.tv_quizCardCreationScreen_removeQuestion)
        lateinit var mRemoveQuestionTextView: AppCompatTextView

        @BindView(R.id.iv_quizCardCreationScreen_expandCollapseIcon)
        lateinit var mExpandCollapseIcon: AppCompatImageView

        @BindView(R.id.tv_quizCardCreationScreen_titleLabel)
        lateinit var mTvQuestionTitleLabel: AppCompatTextView

        @BindView(R.id.edt_quizCardCreationScreen_titleField)
        lateinit var mEdtQuestionTitleField: AppCompatEditText

        @BindView(R.id.view_quizCardCreationScreen_titleDivider)
        lateinit var mViewQuestionTitleDivider: View

        @BindView(R.id.rv_quizCardCreationScreen_optionList)
        lateinit var mRvOptionList: RecyclerView

        @BindView(R.id.tv_quizCardCreationScreen_errorMsg)
        lateinit var mTvErrorMsg: AppCompatTextView

        @BindView(R.id.tv_quizCardCreationScreen_addOption)
        lateinit var mAddOptionTv: AppCompatTextView

        /**
         * This is the format pattern for the question label, and it takes the one-based question
         * number as its only argument.
         */
        @BindString(R.string.quiz_question_hint)
        lateinit var mQuizQuestionHint: String

        init {
            ButterKnife.bind(this, itemView)
        }
    }

    /**
     * onItemClick gets an adapter position. onDataChanged fires after a question is added, after a
     * title edit and after an option change.
     */
    interface QuizQuestionsQuizAdapterListener {
        fun onItemClick(position: Int)
        fun onDataChanged()
    }

    /**
     * The same limit is checked after an add-option click and after every option change reported
     * by the nested adapter.
     */
    companion object {
        // Maximum number of options a question can have
        const val MAX_OPTIONS = 10
    }
}

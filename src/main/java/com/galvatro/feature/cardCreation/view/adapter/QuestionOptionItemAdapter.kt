/*
 * Edits the answer options of one quiz question through a RecyclerView whose rows each show an
 * editable label, a correct-answer checkbox and a delete icon. Every edit writes into the same
 * mutable `options` list the caller passed in, then reports the whole list through `listener`.
 * View holders get their views from `ButterKnife.bind`, which fills the `@JvmField` fields through
 * the matching `_ViewBinding` class. `addOption` appends and announces one insertion, while
 * deleting a row removes it from the list and rebinds every row.
 */
package com.galvatro.feature.cardCreation.view.adapter

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import com.galvatro.R
import com.galvatro.domain.model.QuestionOptionsAttribute
import com.galvatro.domain.model.Quiz
import com.galvatro.domain.model.QuizOption

class QuestionOptionItemAdapter(
    private val context: Context?,
    val options: MutableList<QuestionOptionsAttribute>?,
    private var questionIndex: Int
) :
    RecyclerView.Adapter<QuestionOptionItemAdapter.MultiQuizCardCreationOptionItemViewHolder>() {

    /**
     * Starts at 1 and is replaced by the real count in `init`.
     */
    private var correctCount: Int = 1

    init {
        correctCount = countCorrectOptions()
    }

    /**
     * For example, flags of [true, false, true] give 2; an empty list gives 0, and a null list
     * gives 1.
     */
    private fun countCorrectOptions(): Int {
        return options?.count { it.isCorrect == true } ?: 1
    }


    inner class MultiQuizCardCreationOptionItemViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        @JvmField
        @BindView(R.id.cl_multiQuizQuestionOptionItem_container)
        var mQuizOptionParentContainer: ConstraintLayout? = null

        @JvmField
        @BindView(R.id.edt_multiQuizQuestionOptionItem_label)
        var mEdtOptionLabel: AppCompatEditText? = null

        @JvmField
        @BindView(R.id.chk_multiQuizQuestionOptionItem_selection)
        var mChkQuizSelection: AppCompatCheckBox? = null

        @JvmField
        @BindView(R.id.view_multiQuizQuestionOptionItem_label)
        var mQuizOptionDividerView: View? = null

        @JvmField
        @BindView(R.id.iv_multiQuizQuestionOptionItem_deleteOption)
        var mDeleteTheQuizOptionIV: AppCompatImageView? = null

        @JvmField
        @BindString(R.string.quiz_option_hint)
        var mQuizOptionHint: String? = null

        init {
            // Binding in the constructor means every holder from `onCreateViewHolder` has its
            // views before `onBindViewHolder` runs.
            ButterKnife.bind(this, itemView)
        }
    }


    interface QuestionOptionItemAdapterListener {
        fun onOptionsChanged(quizOptionList: List<QuestionOptionsAttribute>)
        fun onOptionRemoved(questionOptionsAttribute: QuestionOptionsAttribute?)
        fun onQuestionChanged(newIndex: Int)
    }

    var listener: QuestionOptionItemAdapterListener? = null

    /**
     * Out-of-range `questionIndex` or null attempts yield false, because `getOrNull` and `== true`
     * absorb the nulls.
     */
    private fun isOptionSelected(quiz: Quiz, option: QuizOption, questionIndex: Int): Boolean {
        val question = quiz.quizQuestions?.getOrNull(questionIndex)
        return question?.questionAttempts?.contains(option.id.toString()) == true
    }


    /**
     * A null list shows no rows.
     */
    override fun getItemCount() = if (options == null) 0 else options?.size!!

    fun addOption(questionOptionsAttribute: QuestionOptionsAttribute) {
        options?.let {
            it.add(questionOptionsAttribute)
            // The new item sits at the end, so its position is `size - 1`; with a null list
            // nothing is added or announced.
            notifyItemInserted(it.size - 1)
        }
    }

    companion object {
        const val MAX_OPTION_COUNT = 10

        const val MIN_DELETABLE_INDEX = 2
    }

    override fun onBindViewHolder(
        multiQuizCardCreationOptionItemViewHolder: MultiQuizCardCreationOptionItemViewHolder,
        position: Int
    ) {
        // `getOrNull` leaves the row unbound when `position` is past the end of the list.
        val quizOption = options?.getOrNull(position)
        if (quizOption != null) {
            multiQuizCardCreationOptionItemViewHolder.mEdtOptionLabel!!.setText(quizOption.option)
            // The hint gets the 1-based option number, so position 0 shows "1".
            multiQuizCardCreationOptionItemViewHolder.mEdtOptionLabel!!.hint = String.format(
                multiQuizCardCreationOptionItemViewHolder.mQuizOptionHint!!, (position + 1).toString()
            )
            // Clearing the old listener first stops the `isChecked` assignment below from firing a
            // recycled row's previous listener, which would write this state into the option it
            // was bound to before.
            multiQuizCardCreationOptionItemViewHolder.mChkQuizSelection!!.setOnCheckedChangeListener(null)
            multiQuizCardCreationOptionItemViewHolder.mChkQuizSelection!!.isChecked =
                quizOption.isCorrect
            val optionNo = position + 1
            // With `MIN_DELETABLE_INDEX` 2, positions 0 and 1 (options 1 and 2) hide the icon and
            // position 2 shows it; positions 10 and up hide it. `INVISIBLE` keeps the icon's space
            // in the layout.
            multiQuizCardCreationOptionItemViewHolder.mDeleteTheQuizOptionIV!!.visibility =
                if (optionNo > MIN_DELETABLE_INDEX && position < MAX_OPTION_COUNT)
                    View.VISIBLE
                else
                    View.INVISIBLE

            // Handling text change with null safety
            multiQuizCardCreationOptionItemViewHolder.mEdtOptionLabel!!.addTextChangedListener(object :
                TextWatcher {
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    val text = s.toString()
                    // The row's current `adapterPosition` picks the option to update, and the
                    // listener is notified with the list even when that index check fails.
                    options?.let { optionsList ->
                        if (multiQuizCardCreationOptionItemViewHolder.adapterPosition < optionsList.size) {
                            // Update the text of the option that the row shows now
                            val optionAttribute = optionsList[multiQuizCardCreationOptionItemViewHolder.adapterPosition]
                            optionAttribute.option = text
                            optionsList[multiQuizCardCreationOptionItemViewHolder.adapterPosition] = optionAttribute
                        }
                        listener?.onOptionsChanged(optionsList)
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun afterTextChanged(s: Editable?) {}
            })

            // Handling option check changes
            multiQuizCardCreationOptionItemViewHolder.mChkQuizSelection!!.setOnCheckedChangeListener { _, isChecked ->
                options?.let { optionsList ->
                    // Update the isCorrect state for the current option
                    val optionAttribute = optionsList[position]
                    // The option object is changed in place, and storing it back at the same index
                    // keeps the list's identity for the listener.
                    optionAttribute.isCorrect = isChecked
                    optionsList[position] = optionAttribute
                    listener?.onOptionsChanged(optionsList)
                }
            }

            // Handling option removal with null safety
            multiQuizCardCreationOptionItemViewHolder.mDeleteTheQuizOptionIV!!.setOnClickListener {
                options?.let { optionsList ->
                    if (optionsList.size > multiQuizCardCreationOptionItemViewHolder.adapterPosition) {
                        val removedItem = optionsList[multiQuizCardCreationOptionItemViewHolder.adapterPosition]
                        // The listener gets the removed item while it is still in the list, before
                        // `removeAt`.
                        listener?.onOptionRemoved(removedItem)
                        optionsList.removeAt(multiQuizCardCreationOptionItemViewHolder.adapterPosition)
                        // A full refresh rebinds every remaining row, so hint numbers, delete-icon
                        // visibility and the positions captured by the checkbox listeners follow
                        // the shifted indices.
                        notifyDataSetChanged() // Properly notify view of data change
                        listener?.onOptionsChanged(optionsList)

                    }
                }
            }
        }
    }


    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): MultiQuizCardCreationOptionItemViewHolder {
        // The parent is passed for layout params, but `attachToRoot` is false because RecyclerView
        // attaches the row itself.
        val view = LayoutInflater.from(context)
            .inflate(
                R.layout.layout_multi_quiz_option_v2_item,
                viewGroup, false
            )
        return MultiQuizCardCreationOptionItemViewHolder(view)
    }

    fun setQuestionOptionItemAdapterListener(listener: QuestionOptionItemAdapterListener) {
        // This has the same effect as assigning the public `listener` property directly.
        this.listener = listener
    }
}

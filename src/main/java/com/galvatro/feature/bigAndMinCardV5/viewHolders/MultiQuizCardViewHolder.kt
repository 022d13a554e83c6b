/*
 * Holds the views of one quiz card row: a nested list of quiz sets, title, duration, price,
 * content type, level, completion icon, due-date and assigned-by rows, and a disable container.
 * ButterKnife fills every annotated field once, during construction. The holder sets no text or
 * visibility itself; whoever binds data writes to these fields.
 */
package com.galvatro.feature.bigAndMinCardV5.viewHolders

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import com.galvatro.R
import com.galvatro.view.ReadMoreTextView

class MultiQuizCardViewHolder(itemView: View) : HeaderFooterViewHolder(itemView) {
    @BindView(R.id.recyclerView_bigMultiQuizCard_quizSets)
    lateinit var mQuizSetRecyclerView: RecyclerView

    @BindView(R.id.appCompatTV_bigCard_title)
    lateinit var mBigCardTitleTV: ReadMoreTextView
    /**
     * Its type is AppCompatTextView despite the image-view id, so the layout view with this id
     * must be a text view or binding fails.
     */
    @BindView(R.id.appCompatImageView_bigCard_cardDuration)
    lateinit var mBigCardDurationTV: AppCompatTextView
    @BindView(R.id.appCompatImageView_bigCard_cardPrice)
    lateinit var mBigCardPriceTV: AppCompatTextView
    @BindView(R.id.appCompatImageView_bigCard_cardContentType)
    lateinit var mBigCardContentTypeTV: AppCompatTextView
    @BindView(R.id.view_bigCard_cardLevelDivider)
    lateinit var mBigCardCardLevelDividerView: View
    @BindView(R.id.appCompatImageView_bigCard_cardLevel)
    lateinit var mBigCardCardLevelTV: AppCompatTextView
    @BindView(R.id.appCompatImageView_bigCard_cardCompletedStatus)
    lateinit var mBigCardMarkAsCompleteStatusIcon: AppCompatImageView

    @BindView(R.id.cl_dueDateView)
    lateinit var mDueAndAssignedByContainer: ConstraintLayout

    @BindView(R.id.tv_dueDateView_dueLabel)
    lateinit var mDueDateLabelTV: AppCompatTextView

    @BindView(R.id.tv_dueDateView_dueLabelValue)
    lateinit var mDueDateValueTV: AppCompatTextView

    @BindView(R.id.tv_dueDateView_assignedByLabel)
    lateinit var mAssignedByLabelTV: AppCompatTextView

    @BindView(R.id.tv_dueDateView_assignedByValue)
    lateinit var mAssignedByValueTV: AppCompatTextView

    @BindView(R.id.view_dueDateView_divider)
    lateinit var mDividerView: View

    @BindView(R.id.constraintLayout_bigAndMiniCardV2_disableContainer)
    lateinit var mDisableContainer: ConstraintLayout

    /**
     * These are resource strings looked up when the holder binds, not views.
     */
    @BindString(R.string.quiz_multi_question_count)
    lateinit var mSetOfQuestionLabel: String
    @BindString(R.string.question_label)
    lateinit var mQuestionLabel: String

    /**
     * Binding must run here, before any field is read, because reading a lateinit field that is
     * still unset throws.
     */
    init {
        ButterKnife.bind(this, itemView)
    }
}

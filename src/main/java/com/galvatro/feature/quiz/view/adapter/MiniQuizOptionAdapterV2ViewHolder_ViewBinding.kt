/*
 * Fills the mini quiz option row's view holder with its views and resources, and clears the view
 * references again. ButterKnife.bind finds this class by the holder's nested class name plus
 * _ViewBinding and calls this constructor. The constructor looks up four required views by id,
 * then reads four colours, one pixel dimension and five drawables through the view's context.
 * unbind() drops the held holder and nulls the view fields, and it may run only once.
 */
package com.galvatro.feature.quiz.view.adapter

import android.content.Context
import android.content.res.Resources
import android.view.View
import androidx.annotation.UiThread
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import butterknife.Unbinder
import butterknife.internal.Utils
import com.galvatro.R

class `MiniQuizOptionAdapterV2$MiniQuizOptionAdapterV2ViewHolder_ViewBinding` @UiThread constructor(
    target: MiniQuizOptionAdapterV2.MiniQuizOptionAdapterV2ViewHolder, view: View
) : Unbinder {
    /**
     * Held only until unbind. A null value marks the bindings as cleared.
     */
    private var viewHolder: MiniQuizOptionAdapterV2.MiniQuizOptionAdapterV2ViewHolder? = target

    override fun unbind() {
        val target: MiniQuizOptionAdapterV2.MiniQuizOptionAdapterV2ViewHolder? = viewHolder
        // A second unbind call fails here with IllegalStateException.
        checkNotNull(target) { "Bindings already cleared." }
        viewHolder = null
        // lateinit properties cannot be set to null from Kotlin, so their backing fields are cleared directly
        target.javaClass.getField("mQuizOptionParentContainer").set(target, null)
        target.javaClass.getField("mTvOptionLabel").set(target, null)
        target.javaClass.getField("mCbQuizSelection").set(target, null)
        target.javaClass.getField("mRadioQuizSelection").set(target, null)
    }

    init {
        // Each lookup throws IllegalStateException naming the field if the id is missing or the
        // view has another type. A layout that drops one of these ids therefore fails when the row
        // is created.
        target.mQuizOptionParentContainer = Utils.findRequiredViewAsType(
            view,
            R.id.constraintLayout_miniQuizOption_container,
            "field 'mQuizOptionParentContainer'",
            ConstraintLayout::class.java
        )
        target.mTvOptionLabel = Utils.findRequiredViewAsType(
            view,
            R.id.appCompatTextView_miniQuizOption_label,
            "field 'mTvOptionLabel'",
            AppCompatTextView::class.java
        )
        target.mCbQuizSelection = Utils.findRequiredViewAsType(
            view,
            R.id.appCompatCheckBox_miniQuizOption_answerSelection,
            "field 'mCbQuizSelection'",
            AppCompatCheckBox::class.java
        )
        target.mRadioQuizSelection = Utils.findRequiredViewAsType(
            view,
            R.id.appCompatRadioButton_miniQuizOption_radioSelection,
            "field 'mRadioQuizSelection'",
            AppCompatRadioButton::class.java
        )
        val context: Context = view.context
        val res: Resources = context.resources
        target.mQuizRightStatusColor = ContextCompat.getColor(context, R.color.quiz_right_status_color)
        target.mQuizWrongStatusColor = ContextCompat.getColor(context, R.color.quiz_wrong_status_color)
        target.mQuizDefaultBorderColor = ContextCompat.getColor(context, R.color.color_divider_v2)
        target.mPrimaryTextColor = ContextCompat.getColor(context, R.color.text_primary_v2)
        // getDimensionPixelSize rounds to whole pixels and gives at least 1 for a non-zero size.
        // The result is the stroke width of every option border.
        target.m1Dp =
            res.getDimensionPixelSize(R.dimen.dimen_1dp)
        // If a drawable does not load, getDrawable returns null and the lateinit field stays
        // unset, so a later read throws UninitializedPropertyAccessException.
        ContextCompat.getDrawable(context, R.drawable.ic_mini_quiz_correct_check_box_v2)?.let { target.mCheckBoxCorrectDrawable = it }
        ContextCompat.getDrawable(context, R.drawable.ic_mini_quiz_wrong_check_box_v2)?.let { target.mCheckBoxWrongDrawable = it }
        ContextCompat.getDrawable(context, R.drawable.ic_mini_quiz_radio_correct_check)?.let { target.mDrawableCorrectRadioCheck = it }
        ContextCompat.getDrawable(context, R.drawable.ic_mini_quiz_radio_wrong_check)?.let { target.mDrawableIncorrectRadioCheck = it }
        ContextCompat.getDrawable(context, R.drawable.ic_mini_quiz_radio_default_check)?.let { target.mDrawableDefaultRadioCheck = it }
    }
}

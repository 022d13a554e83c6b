/*
 * Finds each option row's child views by id and stores them in the view holder's fields. Each
 * lookup fails with an error naming the field if the id is absent or the view has another type. It
 * also reads the option hint string from resources for the holder. `unbind` clears the view fields
 * and drops the holder, and it can run only once.
 */
package com.galvatro.feature.cardCreation.view.adapter

import android.view.View
import androidx.annotation.UiThread
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import butterknife.Unbinder
import butterknife.internal.Utils
import com.galvatro.R

class `QuestionOptionItemAdapter$MultiQuizCardCreationOptionItemViewHolder_ViewBinding` @UiThread constructor(
    holder: QuestionOptionItemAdapter.MultiQuizCardCreationOptionItemViewHolder,
    view: View
) : Unbinder {

    /**
     * Nullable so that `unbind` can drop it; a null value marks the binding as already cleared.
     */
    private var holder: QuestionOptionItemAdapter.MultiQuizCardCreationOptionItemViewHolder? = holder

    init {
        // `findRequiredViewAsType` checks both that the view exists and that it has the given
        // class, and the quoted field description appears in the error it throws.
        holder.mQuizOptionParentContainer = Utils.findRequiredViewAsType(
            view,
            R.id.cl_multiQuizQuestionOptionItem_container,
            "field 'mQuizOptionParentContainer'",
            ConstraintLayout::class.java
        )
        holder.mEdtOptionLabel = Utils.findRequiredViewAsType(
            view,
            R.id.edt_multiQuizQuestionOptionItem_label,
            "field 'mEdtOptionLabel'",
            AppCompatEditText::class.java
        )
        holder.mChkQuizSelection = Utils.findRequiredViewAsType(
            view,
            R.id.chk_multiQuizQuestionOptionItem_selection,
            "field 'mChkQuizSelection'",
            AppCompatCheckBox::class.java
        )
        // The divider is looked up as a plain `View`, so only its presence is checked, not its
        // type.
        holder.mQuizOptionDividerView =
            Utils.findRequiredView(view, R.id.view_multiQuizQuestionOptionItem_label, "field 'mQuizOptionDividerView'")
        holder.mDeleteTheQuizOptionIV = Utils.findRequiredViewAsType(
            view, R.id.iv_multiQuizQuestionOptionItem_deleteOption,
            "field 'mDeleteTheQuizOptionIV'", AppCompatImageView::class.java
        )

        val context = view.context
        val res = context.resources
        // The hint is read once per binding, and the adapter later fills in the option number with
        // `String.format`.
        holder.mQuizOptionHint = res.getString(R.string.quiz_option_hint)
    }

    override fun unbind() {
        // A second call finds `holder` null and throws, so each binding can be released only once.
        val holder = this.holder ?: throw IllegalStateException("Bindings already cleared.")
        this.holder = null
        // Only the view fields are cleared; `mQuizOptionHint` keeps its string.
        holder.run {
            mQuizOptionParentContainer = null
            mEdtOptionLabel = null
            mChkQuizSelection = null
            mQuizOptionDividerView = null
            mDeleteTheQuizOptionIV = null
        }
    }
}

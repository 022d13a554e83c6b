/*
 * Fills the assessment holder's six text views and four strings from a row view, and clears the
 * view fields on unbind. All lookups happen at construction, and unbind may then run only once.
 */
package com.galvatro.feature.skillsPassport.view.adapter

import android.view.View

import androidx.annotation.UiThread
import androidx.appcompat.widget.AppCompatTextView

import butterknife.Unbinder
import butterknife.internal.Utils

import com.galvatro.R

/**
 * The holder is typed as nullable, but init dereferences it, so a non-null holder is required.
 */
class `AssessmentListAdapter$AssessmentViewHolder_ViewBinding` @UiThread constructor(
    target: AssessmentListAdapter.AssessmentViewHolder?,
    view: View
) : Unbinder {
    /**
     * Kept so unbind can clear it; null afterwards marks the binding as released.
     */
    private var target: AssessmentListAdapter.AssessmentViewHolder? = target

    override fun unbind() {
        // A second unbind throws instead of clearing an already released holder.
        val target = this.target ?: throw IllegalStateException("Bindings already cleared.")

        target.mNameLabel = null
        target.mProviderLabel = null
        target.mLevelValue = null
        target.mIssueDateValue = null
        target.mScoreValue = null
        target.mVerifiedLabel = null

        // Only the six view fields are cleared; the four strings keep their values.
        this.target = null
    }

    /**
     * Each view is found by id and cast to AppCompatTextView. The quoted field name labels the
     * error that Utils.findRequiredViewAsType raises when a view is missing or of another type.
     */
    init {
        this.target!!.mNameLabel = Utils.findRequiredViewAsType(
                view, R.id.name_label, "field 'mNameLabel'",
                AppCompatTextView::class.java)
        this.target!!.mProviderLabel = Utils.findRequiredViewAsType(
                view, R.id.provider_value, "field 'mProviderLabel'",
                AppCompatTextView::class.java)
        this.target!!.mLevelValue = Utils.findRequiredViewAsType(
                view, R.id.level_value, "field 'mLevelValue'",
                AppCompatTextView::class.java)
        this.target!!.mIssueDateValue = Utils.findRequiredViewAsType(
                view, R.id.issue_date_value, "field 'mIssueDateValue'",
                AppCompatTextView::class.java)
        this.target!!.mScoreValue = Utils.findRequiredViewAsType(
                view, R.id.score_value, "field 'mScoreValue'",
                AppCompatTextView::class.java)
        this.target!!.mVerifiedLabel = Utils.findRequiredViewAsType(
                view, R.id.verified_label, "field 'mVerifiedLabel'",
                AppCompatTextView::class.java)

        // The strings come from the row view's context, so they follow that context's locale and
        // configuration.
        val resources = view.context.resources
        this.target!!.mBeginnerRadioStr = resources.getString(R.string.beginner_radio_text)
        this.target!!.mIntermediateRadioStr = resources.getString(R.string.intermediate_radio_text)
        this.target!!.mAdvancedRadioStr = resources.getString(R.string.advanced_radio_text)
        this.target!!.mDataNotAvailableStr = resources.getString(R.string.promotion_course_data_not_available)
    }
}

/*
 * Assigns a certificate holder's five text views, found by id in its item view, and four strings
 * from the view's resources onto that holder. unbind later drops the view references.
 * ButterKnife.bind finds this class by the holder's class name with a _ViewBinding suffix.
 */
package com.galvatro.feature.skillsPassport.view.adapter

import android.view.View

import androidx.annotation.UiThread
import androidx.appcompat.widget.AppCompatTextView

import butterknife.Unbinder
import butterknife.internal.Utils

import com.galvatro.R

class `CertificateListAdapter$CertificateViewHolder_ViewBinding` @UiThread constructor(target: CertificateListAdapter.CertificateViewHolder, view: View) : Unbinder {
    private var target: CertificateListAdapter.CertificateViewHolder? = target


    init {

        // findRequiredViewAsType throws and names the quoted field if the id is missing or the
        // view has another type.
        target.mNameLabel = Utils.findRequiredViewAsType(view,
                R.id.name_label, "field 'mNameLabel'", AppCompatTextView::class.java)
        target.mProviderLabel = Utils.findRequiredViewAsType(view,
                R.id.provider_value, "field 'mProviderLabel'", AppCompatTextView::class.java)
        target.mLevelValue = Utils.findRequiredViewAsType(view,
                R.id.level_value, "field 'mLevelValue'", AppCompatTextView::class.java)
        target.mIssueDateValue = Utils.findRequiredViewAsType(view,
                R.id.issue_date_value, "field 'mIssueDateValue'", AppCompatTextView::class.java)
        target.mVerifiedLabel = Utils.findRequiredViewAsType(view,
                R.id.verified_label, "field 'mVerifiedLabel'", AppCompatTextView::class.java)

        // The strings come from the view's context, so they follow its current locale and
        // configuration.
        val res = view.context.resources
        target.mBeginnerRadioStr = res.getString(R.string.beginner_radio_text)
        target.mIntermediateRadioStr = res.getString(R.string.intermediate_radio_text)
        target.mAdvancedRadioStr = res.getString(R.string.advanced_radio_text)

        target.mDataNotAvailableStr = res.getString(R.string.promotion_course_data_not_available)

    }

    override fun unbind() {
        // A second unbind throws, because the first one clears target.
        val target = this.target ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null

        // Only the view fields are nulled, and the strings stay on the holder.
        target.mNameLabel = null
        target.mProviderLabel = null
        target.mLevelValue = null
        target.mIssueDateValue = null
        target.mVerifiedLabel = null
    }
}

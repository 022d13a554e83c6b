/*
 * Lists ledger incentive rows, each with a category, an optional course and an assessment.
 * setIncentives replaces the rows in place and redraws the list. onCreateViewHolder reads the
 * organization's primary colour and stores derived colours in adapter fields, which
 * onBindViewHolder later uses. Category text uses that colour, except on the total row, which gets
 * back the colour its layout declared.
 */
package com.galvatro.feature.learnerLedger.view.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.galvatro.R
import com.galvatro.domain.model.LedgerIncentiveModel
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty

class LedgerCourseAdapter(
    val mContext: Context?,
    var mUser: User?,
    var mOrganization: Organization?,
) : RecyclerView.Adapter<LedgerCourseAdapter.LedgerCourseViewHolder>() {
    /**
     * The setter is private, so code outside the class changes rows through setIncentives. The
     * list starts empty.
     */
    var incentives: MutableList<LedgerIncentiveModel>? = ArrayList()
        private set

    private fun addIncentive(ledgerIncentiveModel: LedgerIncentiveModel?) {
        if (ledgerIncentiveModel != null) {
            incentives?.add(ledgerIncentiveModel)
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int = incentives?.size ?: 0

    override fun onBindViewHolder(viewHolder: LedgerCourseViewHolder, position: Int) {
        incentives?.let {
            viewHolder.mCategoryLabel.text = it[position].category
            // This is a case-sensitive match of the category against the localized total label.
            if (!it[position].category.equals(mContext?.getString(R.string.total_label), false)) {
                // Recycled holders keep this colour until a total row restores the layout colour.
                viewHolder.mCategoryLabel.setTextColor(categoryTextColor)
            } else {
                viewHolder.mCategoryLabel.setTextColor(viewHolder.mCategoryLayoutColors)
            }

            // The course line is GONE when the course is null or empty. It is made visible again
            // when a recycled holder binds a row that has one.
            if (!it[position].course.isNullOrEmpty()) {
                viewHolder.mCourseLabel.text = it[position].course
                viewHolder.mCourseLabel.visibility = View.VISIBLE
            } else
                viewHolder.mCourseLabel.visibility = View.GONE

            viewHolder.mAssessmentLabel.text = it[position].assessment
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LedgerCourseViewHolder {
        val courseView =
            LayoutInflater.from(mContext).inflate(R.layout.ledger_course_item, parent, false)
        // These colours are read once per created holder and stored for binding. parseColor throws
        // when it cannot parse the stored preference value.
        categoryTextColor = Color.parseColor(
            PresentationUtility.getOrgPrimaryColorPref(
                mContext,
                mUser?.organizationId ?: 0
            )
        )
        primaryColor =
            PresentationUtility.getOrgPrimaryColorForTv(mContext, mUser?.organizationId ?: 0)
        defaultTextColor =
            if (ActionBarUtil.isLightColor(primaryColor)) Color.BLACK else Color.WHITE
        return LedgerCourseViewHolder(
            courseView
        )
    }

    fun setIncentives(ledgerIncentiveList: List<LedgerIncentiveModel>?) {
        incentives?.clear()
        // A null or empty list leaves the adapter with no rows after the clear.
        if (isNotNullOrEmpty(ledgerIncentiveList)) incentives?.addAll(ledgerIncentiveList!!)
        notifyDataSetChanged()
    }

    class LedgerCourseViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        @BindView(R.id.category_label)
        lateinit var mCategoryLabel: AppCompatTextView

        @BindView(R.id.course_label)
        lateinit var mCourseLabel: AppCompatTextView

        @BindView(R.id.assessment_label)
        lateinit var mAssessmentLabel: AppCompatTextView

        init {
            ButterKnife.bind(this, itemView)
        }

        /**
         * Declaration order runs this after the init block, so the views are bound before
         * textColors is read. It captures the layout's own category colour, which total rows
         * restore.
         */
        val mCategoryLayoutColors = mCategoryLabel.textColors
    }

    /**
     * These are set in onCreateViewHolder. Binding needs a created holder, so they are filled
     * before onBindViewHolder reads them.
     */
    private var categoryTextColor: Int = 0
    private var primaryColor: Int = 0
    private var defaultTextColor: Int = 0


}

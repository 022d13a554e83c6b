/*
 * Shows a list of Ledger records as rows in a RecyclerView, filling each row's text views from one
 * Ledger and coloring the status label by its value. setLedgers replaces the backing list and
 * triggers a full refresh, and clicking a row hands that row's Ledger to BaseNavigator to open its
 * detail screen. Each view holder binds its views and colors through ButterKnife when it is built,
 * so onBindViewHolder can write to them at once.
 */
package com.galvatro.feature.learnerLedger.view.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindColor
import butterknife.BindView
import butterknife.ButterKnife
import com.galvatro.R
import com.galvatro.domain.model.Ledger
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.navigator.BaseNavigator
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.DateTimeUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty

class LedgerMyActivitiesAdapter(
    val context: Context?,
    var user: User?,
    var organization: Organization?
) : RecyclerView.Adapter<LedgerMyActivitiesAdapter.LedgerCourseViewHolder>() {
    /**
     * Created empty and changed only in place by setLedgers and addLedger, so the adapter always
     * keeps this same list instance.
     */
    val ledgers: MutableList<Ledger>? = ArrayList()
    private var organizationColor: Int = 0
    private var accentColor: Int = 0
    private var textColor: Int = 0

    /**
     * Reports 0 rows if the list is null.
     */
    override fun getItemCount() = ledgers?.size ?: 0

    /**
     * Holders are recycled, so optional fields are cleared before being set again. Otherwise a row
     * without a completion date or incentive would show the previous row's value.
     */
    override fun onBindViewHolder(holder: LedgerCourseViewHolder, position: Int) {
        ledgers?.get(position)?.run {
            holder.mCourseTitleLabel.text = title
            holder.mTypeValue.text = courseType
            holder.mCategoryValue.text = category
            holder.mCompletionDateValue.text = null
            // completionDate is parsed with the given ISO-style UTC pattern and shown in the
            // display format that DateTimeUtil produces.
            completionDate?.let {
                holder.mCompletionDateValue.text =
                        DateTimeUtil.formatDisplayDateCommaUtc(
                            it,
                            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
                        )
            }
            // Price is always written.
            holder.mPriceValue.text = "\u20b9 " + price
            holder.mIncentiveValue.text = null
            incentiveAmount?.let {
                // The rupee sign is placed before the raw amount, for example 50 gives "₹ 50".
                holder.mIncentiveValue.text = "\u20b9 " + incentiveAmount
            }

            status?.let {
                holder.mStatusValue.text = it
                // The string comparisons are case-sensitive, so "success" matches none of the
                // branches. Applied and Expired share the primary text color.
                when {
                    it.equals("Success") ->
                        holder.mStatusValue.setTextColor(holder.mAppliedTextColor)

                    it.equals("Rejected") ->
                        holder.mStatusValue.setTextColor(holder.mRejectedTextColor)

                    it.equals("Applied") || it.equals("Expired") ->
                        holder.mStatusValue.setTextColor(holder.mPrimaryTextColor)
                }
            }
        }

        // The position captured at bind time is used to index the list when the row is clicked.
        holder.itemView.setOnClickListener {
            BaseNavigator.openLedgerDetail(context, ledgers!![position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LedgerCourseViewHolder {
        val ledgerViewHolder = LedgerCourseViewHolder(
            LayoutInflater.from(context).inflate(
                R.layout.ledger_my_activities_item,
                parent, false
            )
        )
        // Each color comes from a stored preference string, keyed by 0 when the user is null.
        // Color.parseColor throws if that string is not a valid color, which makes creating the
        // holder fail.
        accentColor = Color.parseColor(
            PresentationUtility.getOrgPrimaryColorPref(
                context,
                user?.id ?: 0
            )
        )
        organizationColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, user?.organizationId ?: 0))
        // Dark text on light organization colors, light text otherwise
        textColor = if (ActionBarUtil.isLightColor(organizationColor)) Color.BLACK else Color.WHITE
        return ledgerViewHolder
    }

    /**
     * Clears the list and then copies in the new entries. Null or empty input leaves the adapter
     * with zero rows.
     */
    fun setLedgers(ledgerList: List<Ledger>?) {
        ledgers?.clear()

        if (ledgerList.isNotNullOrEmpty()) {
            ledgers?.addAll(ledgerList!!)
        }
        notifyDataSetChanged()
    }

    /**
     * Appends a non-null ledger and redraws all rows. A null ledger is ignored.
     */
    private fun addLedger(ledger: Ledger?) {
        ledger?.let {
            ledgers?.add(it)
            notifyDataSetChanged()
        }
    }

    class LedgerCourseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        @BindColor(R.color.shamrock_green_shade)
        @JvmField
        var mAppliedTextColor: Int = 0
        @BindColor(R.color.accentColor)
        @JvmField
        var mRejectedTextColor: Int = 0
        @BindColor(R.color.text_primary_v2)
        @JvmField
        var mPrimaryTextColor: Int = 0

        @BindView(R.id.course_title_label)
        lateinit var mCourseTitleLabel: AppCompatTextView
        @BindView(R.id.type_value)
        lateinit var mTypeValue: AppCompatTextView
        @BindView(R.id.category_value)
        lateinit var mCategoryValue: AppCompatTextView
        @BindView(R.id.completion_date_value)
        lateinit var mCompletionDateValue: AppCompatTextView
        @BindView(R.id.incentive_value)
        lateinit var mIncentiveValue: AppCompatTextView
        @BindView(R.id.price_value)
        lateinit var mPriceValue: AppCompatTextView
        @BindView(R.id.status_value)
        lateinit var mStatusValue: AppCompatTextView

        init {
            ButterKnife.bind(this, itemView)
        }
    }
}

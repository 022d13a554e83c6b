/*
 * Shows a list of skills-passport assessment records in a RecyclerView and loads more of them as
 * the user scrolls. The adapter wraps a list the caller owns. Each row is bound by filling text
 * fields from one record, with a fallback string for any missing value. A scroll listener,
 * attached at construction, calls the load-more listener when the last visible row nears the end,
 * then stays quiet until resetLoading is called. While a page loads, the caller can append a
 * spinner row with addProgressItem, then removes it with removeProgressItem before adding the next
 * page with addAssessments.
 */
package com.galvatro.feature.skillsPassport.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.SkillsPassportCredentialDataModel
import com.galvatro.domain.model.User
import com.galvatro.feature.card.view.configureCard.ConfigureProgressViewHolder
import com.galvatro.feature.card.view.viewholder.ProgressViewHolder
import com.galvatro.feature.skillsPassport.view.OnLoadMoreSkillsListListener
import com.galvatro.feature.skillsPassport.view.fragment.SkillsListFragment
import com.galvatro.util.DateTimeUtil
import com.galvatro.util.OrganizationUtil

import java.util.Locale

/**
 * The RecyclerView must already hold a LinearLayoutManager when this is constructed, since the
 * scroll listener reads it on every scroll. The list is held by reference, so outside edits appear
 * only after a notify call.
 */
class AssessmentListAdapter(
    private val mContext: Context,
    private val mRecyclerView: RecyclerView,
    private val mUser: User,
    private val mOrganization: Organization,
    private val mAssessmentList:MutableList<SkillsPassportCredentialDataModel>?,
    private val mAssessmentListAdapterListener:AssessmentListAdapterListener?
):RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var loadMoreListener:OnLoadMoreSkillsListListener?=null
    /**
     * This and totalItemCount are refreshed from the layout manager on each scroll event and read
     * only within that same callback.
     */
    private var lastVisibleItem =0
    private var totalItemCount=0
    /**
     * Set when a load is requested and cleared only by resetLoading, so a burst of scroll events
     * asks for each page once.
     */
    private var isLoading=false
    /**
     * With 20 items, a load fires once the last visible position reaches 18, since 20 <= 18 + 2.
     */
    private val visibleThreshold = 2
    private var layoutManager: LinearLayoutManager?=null

    /**
     * The manager is cached only when it is linear, and the scroll listener is attached once for
     * the life of the adapter.
     */
    init {
        if (mRecyclerView.layoutManager is LinearLayoutManager) layoutManager =
                mRecyclerView.layoutManager as LinearLayoutManager
        addScrollListener()
    }

    /**
     * A position at or beyond the list size, or a null holder, leaves the row untouched. Each
     * field is written in both branches because holders are reused, so a recycled row never keeps
     * the previous record's text, visibility or click target.
     */
    private fun bindAssessment(
        position: Int, assessmentViewHolder: AssessmentViewHolder?
    ) {
        if (mAssessmentList != null && mAssessmentList.size > position) {
            val assessment = mAssessmentList[position]
            if (assessmentViewHolder != null) {
                if (assessment.assessmentName == null) {
                    assessmentViewHolder.mNameLabel!!.text =
                            assessmentViewHolder.mDataNotAvailableStr!!
                } else {
                    assessmentViewHolder.mNameLabel!!.text = assessment.assessmentName
                }
                if (assessment.issuer == null) {
                    assessmentViewHolder.mProviderLabel!!.text =
                            assessmentViewHolder.mDataNotAvailableStr!!
                } else {
                    assessmentViewHolder.mProviderLabel!!.text = assessment.issuer
                }
                if (assessment.assessmentDate == null) {
                    assessmentViewHolder.mIssueDateValue!!.text =
                            assessmentViewHolder.mDataNotAvailableStr!!
                } else {
                    // The formatted value is the assessmentDate checked above.
                    assessmentViewHolder.mIssueDateValue!!.text =
                            DateTimeUtil.formatDisplayDateCommaUtc(assessment.assessmentDate,
                                    "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                }
                // A matched level goes, as its localized string, to
                // OrganizationUtil.getOrgCustomLabelForSkillLevel together with the organization,
                // and the result is what the row shows.
                if (assessment.level != null) {
                    // Levels are matched case-insensitively against the localized radio strings,
                    // so a stored "BEGINNER" matches "Beginner". A level that matches none of the
                    // three is shown as stored.
                    if (assessmentViewHolder.mBeginnerRadioStr!!.lowercase(Locale.getDefault()) == assessment.level!!.lowercase(Locale.getDefault())) {
                        assessmentViewHolder.mLevelValue!!.text =
                            OrganizationUtil.getOrgCustomLabelForSkillLevel(
                                mContext,
                                mOrganization,
                                assessmentViewHolder.mBeginnerRadioStr!!
                            )
                    } else if (assessmentViewHolder.mIntermediateRadioStr!!.lowercase(Locale.getDefault()) == assessment.level!!.lowercase(Locale.getDefault())) {
                        assessmentViewHolder.mLevelValue!!.text =
                            OrganizationUtil.getOrgCustomLabelForSkillLevel(
                                mContext,
                                mOrganization,
                                assessmentViewHolder.mIntermediateRadioStr!!
                            )
                    } else if (assessmentViewHolder.mAdvancedRadioStr!!.lowercase(Locale.getDefault()) == assessment.level!!.lowercase(Locale.getDefault())) {
                        assessmentViewHolder.mLevelValue!!.text =
                            OrganizationUtil.getOrgCustomLabelForSkillLevel(
                                mContext,
                                mOrganization,
                                assessmentViewHolder.mAdvancedRadioStr!!
                            )
                    } else {
                        assessmentViewHolder.mLevelValue!!.text = assessment.level
                    }
                } else {
                    assessmentViewHolder.mLevelValue!!.text =
                            assessmentViewHolder.mDataNotAvailableStr!!
                }
                // A null score shows the data-not-available text. A non-null score is truncated,
                // so 87.9 shows as "87".
                if (assessment.score != null) {
                    assessmentViewHolder.mScoreValue!!.text = assessment.score!!.toInt().toString()
                } else {
                    assessmentViewHolder.mScoreValue!!.text =
                            assessmentViewHolder.mDataNotAvailableStr!!
                }
                // GONE rather than INVISIBLE, so unverified rows leave no blank gap where the
                // label would be.
                if (assessment.verified) {
                    assessmentViewHolder.mVerifiedLabel!!.visibility = View.VISIBLE
                } else {
                    assessmentViewHolder.mVerifiedLabel!!.visibility = View.GONE
                }
                // The listener is replaced on each bind and captures this row's record, so a tap
                // reports the record currently shown.
                assessmentViewHolder.itemView.setOnClickListener {
                    mAssessmentListAdapterListener?.onAssessmentSelected(assessment)
                }
            }
        }
    }

    private fun addScrollListener() {
        mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                totalItemCount = layoutManager!!.itemCount
                lastVisibleItem = layoutManager!!.findLastVisibleItemPosition()
                // Fires only when no load is pending and at most visibleThreshold rows remain past
                // the last visible one.
                if (!isLoading && totalItemCount <= lastVisibleItem + visibleThreshold) {
                    if (loadMoreListener != null) {
                        loadMoreListener!!.onLoadMore()
                        // isLoading is set only when a listener exists, so scrolling before
                        // setLoadMoreListener is called does not block later loads.
                        isLoading = true
                    }
                }
            }
        })
    }

    override fun getItemCount(): Int {
        // A null list counts as empty, so the view binds no rows.
        return if (mAssessmentList == null) 0 else mAssessmentList.size
    }

    /**
     * Spinner rows are recognized by their type string, ignoring case; every other record is an
     * assessment row. This only runs when getItemCount is above zero, which rules out a null list.
     */
    override fun getItemViewType(position: Int): Int {
        return if (SkillsListFragment.progressType.equals(
                mAssessmentList!![position].type, ignoreCase = true)) VIEW_TYPE_PROGRESS
        else DEFAULT_VIEW_TYPE_ITEM
    }

    /**
     * Appends a page and redraws the whole list. A null or empty page changes nothing and sends no
     * notify.
     */
    fun addAssessments(skillsList: List<SkillsPassportCredentialDataModel>?) {
        if (skillsList != null && skillsList.size > 0) {
            mAssessmentList!!.addAll(skillsList)
            notifyDataSetChanged()
        }
    }

    fun addProgressItem() {
        // No spinner is added to an empty list. The insert is reported at the position the item
        // actually took.
        if (mAssessmentList != null && mAssessmentList.size > 0) {
            // The placeholder record carries only the spinner type, which getItemViewType uses to
            // choose the progress layout.
            val progressAssessmentDataModel = SkillsPassportCredentialDataModel()
            progressAssessmentDataModel.type = SkillsListFragment.progressType
            mAssessmentList.add(progressAssessmentDataModel)
            notifyItemInserted(mAssessmentList.size - 1)
        }
    }

    /**
     * Dispatches on the holder's view type, which onCreateViewHolder paired with the matching
     * holder class, so each cast holds.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            DEFAULT_VIEW_TYPE_ITEM -> bindAssessment(position, holder as AssessmentViewHolder)
            // A new ConfigureProgressViewHolder is built on every spinner bind to tint the spinner
            // for the user.
            VIEW_TYPE_PROGRESS -> ConfigureProgressViewHolder(mContext, mUser).tintProgress(holder as ProgressViewHolder)
        }
    }

    /**
     * getItemViewType returns only the two known types, so the null branch is not reached for this
     * adapter's own rows.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val viewHolder: RecyclerView.ViewHolder?
        when (viewType) {
            DEFAULT_VIEW_TYPE_ITEM -> {
                val v1 = layoutInflater.inflate(
                        R.layout.sp_assessment_list_item,
                        parent, false
                )
                viewHolder = AssessmentViewHolder(v1)
            }
            VIEW_TYPE_PROGRESS -> {
                val view = layoutInflater.inflate(
                        R.layout.progress_bar_load_more_item, parent, false)
                viewHolder = ProgressViewHolder(view)
            }
            else -> viewHolder = null
        }
        return viewHolder!!
    }

    /**
     * Returns the adapter's own list, so changes made through it reach the rows only after a
     * notify call.
     */
    fun getAssessments(): MutableList<SkillsPassportCredentialDataModel>? {
        return mAssessmentList
    }

    /**
     * Removes the last row only when it is a spinner, so calling this with no spinner present
     * changes nothing.
     */
    fun removeProgressItem() {
        if (mAssessmentList != null && mAssessmentList.size > 0) {
            val model = mAssessmentList[mAssessmentList.size - 1]
            if (model != null && model.type.equals(SkillsListFragment.progressType, ignoreCase = true)) {
                mAssessmentList.removeAt(mAssessmentList.size - 1)
                // Size is read after removal, so it equals the removed row's old index: 11 rows
                // with the spinner at 10 become 10 rows, and position 10 is reported.
                notifyItemRemoved(mAssessmentList.size)
            }
        }
    }

    /**
     * A null or empty list skips both the clear and the redraw.
     */
    fun clearAssessments() {
        if (mAssessmentList != null && mAssessmentList.size > 0) {
            mAssessmentList.clear()
            notifyDataSetChanged()
        }
    }

    /**
     * Must be called once a requested page has arrived, or the scroll listener never asks for
     * another one.
     */
    fun resetLoading() {
        isLoading = false
    }

    fun setLoadMoreListener(onLoadMoreSkillsListListener: OnLoadMoreSkillsListListener?) {
        loadMoreListener = onLoadMoreSkillsListListener
    }

    /**
     * Receives the record of a tapped assessment row. Spinner rows get no click handler.
     */
    interface AssessmentListAdapterListener{
        fun onAssessmentSelected(skillsPassportCredentialDataModel: SkillsPassportCredentialDataModel?)
    }

    /**
     * ButterKnife fills the six views and four resource strings in init, before any bind. The
     * fields stay nullable, which is why bindAssessment applies !! to each one.
     */
    class AssessmentViewHolder(itemView:View?):RecyclerView.ViewHolder(itemView!!){

        @BindView(R.id.name_label)
        @JvmField
        var mNameLabel: AppCompatTextView? = null

        @BindView(R.id.provider_value)
        @JvmField
        var mProviderLabel: AppCompatTextView? = null

        @BindView(R.id.level_value)
        @JvmField
        var mLevelValue: AppCompatTextView? = null

        @BindView(R.id.issue_date_value)
        @JvmField
        var mIssueDateValue: AppCompatTextView? = null

        @BindView(R.id.score_value)
        @JvmField
        var mScoreValue: AppCompatTextView? = null

        @BindView(R.id.verified_label)
        @JvmField
        var mVerifiedLabel: AppCompatTextView? = null

        @BindString(R.string.beginner_radio_text)
        @JvmField
        var mBeginnerRadioStr:String?=null

        @BindString(R.string.intermediate_radio_text)
        @JvmField
        var mIntermediateRadioStr:String?=null

        @BindString(R.string.advanced_radio_text)
        @JvmField
        var mAdvancedRadioStr:String?=null

        @BindString(R.string.promotion_course_data_not_available)
        @JvmField
        var mDataNotAvailableStr:String?=null

        init {
            ButterKnife.bind(this, this.itemView)
        }

    }

    companion object {
        /**
         * Returned by getItemViewType and matched in onCreateViewHolder and onBindViewHolder to
         * choose each row's layout and binding.
         */
        const val DEFAULT_VIEW_TYPE_ITEM = 1
        const val VIEW_TYPE_PROGRESS = 2
    }
}

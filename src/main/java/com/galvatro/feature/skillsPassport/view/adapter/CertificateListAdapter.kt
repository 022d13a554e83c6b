/*
 * Shows a paged list of skills-passport certificates in a RecyclerView, with a progress row at the
 * end while more are loading. The caller owns the list passed in, and appendCertificates,
 * addProgressItem, removeProgressItem and clearCertificates change it in place and notify the
 * RecyclerView. A scroll listener attached at construction calls the load-more listener once the
 * last visible row comes within threshold of the end. It then sets loading, so it does not fire
 * again until resetLoading is called. Each row's type comes from the model's type field: the
 * progress marker gets a progress holder, and anything else gets a certificate holder whose clicks
 * go to the adapter listener.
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

class CertificateListAdapter(
        private val mContext: Context,
        private val mRecyclerView: RecyclerView,
        private val mUser: User,
        private val mOrganization: Organization,
        private val mCertificateList: MutableList<SkillsPassportCredentialDataModel>?,
        private val mCertificateListAdapterListener: CertificateListAdapterListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type ids returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder.
     */
    companion object {
        const val TYPE_CERTIFICATE = 1
        const val TYPE_PROGRESS = 2
    }

    /**
     * Set through setLoadMoreListener; while it is null, scrolling never triggers a load or sets
     * loading.
     */
    private var loadMoreListener: OnLoadMoreSkillsListListener? = null
    private var lastVisibleItem: Int = 0
    private var totalItemCount: Int = 0
    /**
     * Stops repeat loads: it is set when onLoadMore fires and cleared only by resetLoading.
     */
    private var loading: Boolean = false
    private val threshold = 2 // The minimum amount of items to have below your current scroll position before loading more.
    /**
     * Captured once at construction, so the RecyclerView must already have a LinearLayoutManager
     * by then for the scroll listener to read it.
     */
    private var layoutManager: LinearLayoutManager? = null

    init {
        if (mRecyclerView.layoutManager is LinearLayoutManager) {
            layoutManager = mRecyclerView.layoutManager as LinearLayoutManager?
        }
        addScrollListener()
    }

    /**
     * The progress marker is matched ignoring case, and every other type, including null, is a
     * certificate row. The list is non-null here because getItemCount reports 0 rows for a null
     * list.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            SkillsListFragment.progressType.equals(mCertificateList!![position].type, ignoreCase = true) -> {
                TYPE_PROGRESS
            }

            else -> TYPE_CERTIFICATE
        }
    }

    /**
     * Fills one certificate row; a position past the end of the list leaves the holder untouched.
     * Each null field shows the not-available string instead.
     */
    private fun bindCertificate(position: Int, certificateViewHolder: CertificateViewHolder?) {
        if(mCertificateList != null && mCertificateList.size > position) {
            val certificate = mCertificateList[position]
            certificateViewHolder?.run {
                if (certificate.certificationName == null) {
                    mNameLabel!!.text = mDataNotAvailableStr
                } else {
                    mNameLabel!!.text = certificate.certificationName
                }

                if (certificate.issuer == null) {
                    mProviderLabel!!.text = mDataNotAvailableStr
                } else {
                    mProviderLabel!!.text = certificate.issuer
                }

                if (certificate.issueDate == null) {
                    mIssueDateValue!!.text = mDataNotAvailableStr
                } else {
                    // issueDate is passed along with an ISO-style UTC timestamp pattern that
                    // includes milliseconds.
                    mIssueDateValue!!.text = DateTimeUtil.formatDisplayDateCommaUtc(certificate.issueDate, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                }

                // A level equal, ignoring case, to one of the three level strings is replaced by
                // the organization's label for that level. For example, a stored level that
                // differs from the intermediate string only in case shows the organization's
                // intermediate label, while an unmatched value is shown as stored.
                val level = certificate.level
                if (level != null) {
                    if (mBeginnerRadioStr.toLowerCase() == level.toLowerCase()) {
                        mLevelValue!!.text = OrganizationUtil.getOrgCustomLabelForSkillLevel(mContext, mOrganization, mBeginnerRadioStr)
                    } else if (mIntermediateRadioStr.toLowerCase() == level.toLowerCase()) {
                        mLevelValue!!.text = OrganizationUtil.getOrgCustomLabelForSkillLevel(mContext, mOrganization, mIntermediateRadioStr)
                    } else if (mAdvancedRadioStr.toLowerCase() == level.toLowerCase()) {
                        mLevelValue!!.text = OrganizationUtil.getOrgCustomLabelForSkillLevel(mContext, mOrganization, mAdvancedRadioStr)
                    } else {
                        mLevelValue!!.text = level
                    }
                } else {
                    mLevelValue!!.text = mDataNotAvailableStr
                }

                // GONE rather than INVISIBLE, so unverified rows reserve no space for the label.
                // Both branches set visibility because holders are recycled.
                if (certificate.verified) {
                    mVerifiedLabel!!.visibility = View.VISIBLE
                } else {
                    mVerifiedLabel!!.visibility = View.GONE
                }
                // Set on every bind so that a recycled holder reports the certificate now at its
                // position.
                itemView.setOnClickListener { view ->
                    handleCertificateClick(certificate, view)
                }
            }

        }

    }


    /**
     * Add RecyclerView scroll listener
     */
    private fun addScrollListener() {
        // With threshold 2 and 20 items, the load fires once the last visible position reaches 18
        // (20 <= 18 + 2), but not at 17.
        mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // Both values are read again on every scroll event, so items added since the last
                // event are counted.
                totalItemCount = layoutManager!!.itemCount
                lastVisibleItem = layoutManager!!.findLastVisibleItemPosition()

                if (!loading && totalItemCount <= lastVisibleItem + threshold && loadMoreListener != null) {
                    // End has been reached
                    loadMoreListener!!.onLoadMore()
                    loading = true
                }
            }
        })
    }

    /**
     * A null list reports zero rows, so the RecyclerView never asks for positions in it.
     */
    override fun getItemCount(): Int {
        return mCertificateList?.size ?: 0
    }

    /**
     * Null or empty input is ignored. The whole list is rebound, and if a progress row is still
     * last, the new items land after it.
     */
    fun appendCertificates(skillsList: List<SkillsPassportCredentialDataModel>?) {
        if (skillsList != null) {
            if (skillsList.size > 0) {
                mCertificateList!!.addAll(skillsList)
                notifyDataSetChanged()
            }
        }
    }


    /**
     * Only adds to a non-empty list. The placeholder model carries just the progress type, which
     * getItemViewType maps to TYPE_PROGRESS; with 10 items it goes in at index 10.
     */
    fun addProgressItem() {
        if (mCertificateList != null && mCertificateList.size > 0) {
            val certificate = SkillsPassportCredentialDataModel()
            certificate.type = SkillsListFragment.progressType
            mCertificateList!!.add(certificate)
            notifyItemInserted(mCertificateList.size - 1)
        }
    }

    /**
     * Removes the last row only if it is the progress placeholder. After removal the size equals
     * the removed index: with 11 rows, index 10 is dropped and notifyItemRemoved(10) is sent.
     */
    fun removeProgressItem() {
        if (mCertificateList != null && mCertificateList.size > 0) {
            val skillsSearchModel = mCertificateList[mCertificateList.size - 1]
            if (skillsSearchModel != null && skillsSearchModel.type
                            .equals(SkillsListFragment.progressType, ignoreCase = true)) {
                mCertificateList!!.removeAt(mCertificateList.size - 1)
                notifyItemRemoved(mCertificateList.size)
            }
        }
    }

    /**
     * Empties the list in place. It does nothing when the list is already empty and leaves loading
     * unchanged.
     */
    fun clearCertificates() {
        if (mCertificateList != null && mCertificateList.size > 0) {
            mCertificateList!!.clear()
            notifyDataSetChanged()
        }
    }

    /**
     * Returns the adapter's own list, so changes made through it send no notify calls.
     */
    fun getCertificates(): List<SkillsPassportCredentialDataModel>? {
        return mCertificateList
    }

    /**
     * Must be called after a load finishes, or the scroll listener never fires again.
     */
    fun resetLoading() {
        loading = false
    }

    fun setLoadMoreListener(loadMoreListener: OnLoadMoreSkillsListListener?) {
        this.loadMoreListener = loadMoreListener
    }

    /**
     * Dispatches on the holder's view type. Progress rows get a new ConfigureProgressViewHolder,
     * built from the user, on every bind and asked to tint the holder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {

            TYPE_CERTIFICATE -> {
                bindCertificate(position, holder as CertificateViewHolder?)
            }

            TYPE_PROGRESS -> {
                val progressViewHolder = holder as ProgressViewHolder
                val configureProgressViewHolder = ConfigureProgressViewHolder(mContext, mUser)
                configureProgressViewHolder.tintProgress(progressViewHolder)

            }
            else -> {
            }
        }

    }

    /**
     * The view argument is not used, and with no adapter listener a click does nothing.
     */
    private fun handleCertificateClick(certificate: SkillsPassportCredentialDataModel, view: View) {
        mCertificateListAdapterListener?.onCertificateClick(certificate)
    }

    interface CertificateListAdapterListener {
        fun onCertificateClick(certificate: SkillsPassportCredentialDataModel?)
    }

    /**
     * Only the two view types from getItemViewType reach here; any other value would leave
     * viewHolder null and throw at the !!.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var viewHolder: RecyclerView.ViewHolder? = null
        val inflater = LayoutInflater.from(parent.context)
        when (viewType) {
            TYPE_CERTIFICATE -> {
                val view = inflater.inflate(R.layout.sp_certificate_list_item, parent, false)
                viewHolder = CertificateViewHolder(view)
            }
            TYPE_PROGRESS -> {
                val progressView = inflater.inflate(R.layout.progress_bar_load_more_item, parent, false)
                viewHolder = ProgressViewHolder(progressView)
            }
        }

        return viewHolder!!
    }

    /**
     * Holds one certificate row's text views plus the level and not-available strings, all filled
     * by ButterKnife.bind in init before bindCertificate reads them.
     */
    class CertificateViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {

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

        @BindView(R.id.verified_label)
        @JvmField
        var mVerifiedLabel: AppCompatTextView? = null

        /**
         * Compared ignoring case with each certificate's level in bindCertificate.
         */
        @BindString(R.string.beginner_radio_text)
        lateinit var mBeginnerRadioStr: String


        @BindString(R.string.intermediate_radio_text)
        lateinit var mIntermediateRadioStr: String

        @BindString(R.string.advanced_radio_text)
        lateinit var mAdvancedRadioStr: String

        @BindString(R.string.promotion_course_data_not_available)
        lateinit var mDataNotAvailableStr: String


        init {
            ButterKnife.bind(this, this.itemView)
        }
    }
}

/*
 * Feeds a RecyclerView with skills-passport badge rows and, while a page is loading, a trailing
 * spinner row. The list passed in is edited in place: appendBadges, clearBadges, addLoadingItem
 * and removeLoadingItem change it and notify the adapter. A scroll listener, installed at
 * construction, asks the load-more listener for the next page once the last visible row is near
 * the end. It then makes no further request until resetLoading is called. Rows whose type equals
 * SkillsListFragment.progressType show a tinted spinner; every other row binds badge fields, with
 * a "not available" string for missing values.
 */
package com.galvatro.feature.skillsPassport.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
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
import com.galvatro.util.ImageUtil
import com.galvatro.util.OrganizationUtil
import com.galvatro.util.PresentationUtility

class BadgeListAdapter(private val context: Context, private val recyclerView: RecyclerView, private val user: User, private val organization: Organization, val badgeList: MutableList<SkillsPassportCredentialDataModel>?, private val badgeListAdapterListener: BadgeListAdapterListener?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var onLoadMoreListener: OnLoadMoreSkillsListListener? = null
    private var lastVisibleItem: Int = 0
    private var totalItemCount: Int = 0
    /**
     * Gates load-more requests: set when a request fires, cleared only by resetLoading.
     */
    private var loading: Boolean = false
    /**
     * Example: with 20 items, load-more fires once the last visible position reaches 18, since 20
     * <= 18 + 2.
     */
    private val visibleThreshold = 2
    private var layoutManager: LinearLayoutManager? = null

    init {
        // The layout manager is read only once, here, so it must already be a LinearLayoutManager
        // when the adapter is built; the scroll listener reads positions through it.
        if (recyclerView.layoutManager is LinearLayoutManager) {
            layoutManager = recyclerView.layoutManager as LinearLayoutManager
        }
        this.setupScrollListener()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        var viewHolder: RecyclerView.ViewHolder? = null
        // getItemViewType only returns the two companion constants, so one of these branches
        // assigns the holder.
        when (viewType) {
            VIEW_TYPE_BADGE -> {
                val view = inflater.inflate(R.layout.sp_badge_list_item, parent, false)
                viewHolder = BadgeViewHolder(view)
            }
            VIEW_TYPE_PROGRESS -> {
                val view = inflater.inflate(R.layout.progress_bar_load_more_item, parent, false)
                viewHolder = ProgressViewHolder(view)
            }
        }
        return viewHolder!!
    }

    override fun getItemViewType(position: Int): Int {
        // When badgeList is null, getItemCount is 0 and this method is not called, so the list can
        // be dereferenced here. Type is compared ignoring case.
        return if (SkillsListFragment.progressType.equals(this.badgeList!![position].type, ignoreCase = true)) {
            VIEW_TYPE_PROGRESS
        } else VIEW_TYPE_BADGE

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            VIEW_TYPE_BADGE -> {
                bindBadgeItem(position, holder as BadgeViewHolder)
            }
            VIEW_TYPE_PROGRESS -> {
                // A new configurer is made on each bind to tint the spinner for this user.
                ConfigureProgressViewHolder(context, user).tintProgress(holder as ProgressViewHolder?)
            }
        }
    }

    override fun getItemCount(): Int {
        return this.badgeList?.size ?: 0
    }

    private fun bindBadgeItem(position: Int, badgeViewHolder: BadgeViewHolder?) {
        // Guards against a position past the end if the list changed before binding.
        if (this.badgeList != null && this.badgeList.size > position) {
            val model = this.badgeList[position]
            badgeViewHolder?.run {
                if (model.badgeName == null) {
                    mNameLabel.text = mDataNotAvailableStr
                } else {
                    mNameLabel.text = model.badgeName
                }
                if (model.issuer == null) {
                    mProviderLabel.text = mDataNotAvailableStr
                } else {
                    mProviderLabel.text = model.issuer
                }
                if (model.issueDate == null) {
                    mIssueDateValue.text = mDataNotAvailableStr
                } else {
                    // issueDate is parsed as a UTC timestamp with milliseconds and a literal Z,
                    // then formatted for display.
                    mIssueDateValue.text = DateTimeUtil.formatDisplayDateCommaUtc(model.issueDate, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                }
                val level = model.level
                if (level == null) {
                    mLevelValue.text = mDataNotAvailableStr
                } else {
                    // Levels are matched to the localized radio labels ignoring case. A level
                    // matching none of the three is shown as given.
                    if (mBeginnerRadioStr.toLowerCase() == level.toLowerCase()) {
                        // The organization can replace the standard level name with its own label.
                        mLevelValue.text = OrganizationUtil.getOrgCustomLabelForSkillLevel(context, organization, mBeginnerRadioStr)
                    } else if (mIntermediateRadioStr.toLowerCase() == level.toLowerCase()) {
                        mLevelValue.text = OrganizationUtil.getOrgCustomLabelForSkillLevel(context, organization, mIntermediateRadioStr)
                    } else if (mAdvancedRadioStr.toLowerCase() == level.toLowerCase()) {
                        mLevelValue.text = OrganizationUtil.getOrgCustomLabelForSkillLevel(context, organization, mAdvancedRadioStr)
                    } else {
                        mLevelValue.text = level
                    }
                }
                val credential = model.credential
                // The credential or its url may be null; the result goes to the image loader with
                // the default badge as placeholder.
                val badgeUrl = PresentationUtility.addHttpsPrefix(credential?.url)
                ImageUtil.getInstance().loadImageWithCircularPlaceHolder(context, badgeUrl, mBadgeImage, R.drawable.ic_default_badge, user)
                if (model.verified) {
                    mVerifiedLabel.visibility = View.VISIBLE
                } else {
                    mVerifiedLabel.visibility = View.GONE
                }
                // The click handler captures the model bound at this moment; rebinding the holder
                // replaces it.
                itemView.setOnClickListener{ view ->
                    if (badgeListAdapterListener != null) {
                        badgeListAdapterListener.onBadgeClick(model)
                    }
                }

            }
        }
    }

    private fun setupScrollListener() {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Both values are read fresh on every scroll event, so appended items move the
                // trigger point.
                totalItemCount = layoutManager!!.itemCount
                lastVisibleItem = layoutManager!!.findLastVisibleItemPosition()
                if (!loading && totalItemCount <= lastVisibleItem + visibleThreshold && onLoadMoreListener != null) {
                    onLoadMoreListener!!.onLoadMore()
                    // Set after the call, so only one request is made until the caller resets it.
                    loading = true
                }
            }
        })
    }

    /**
     * Appends additional badges to the list.
     */
    fun appendBadges(skillsList: List<SkillsPassportCredentialDataModel>?) {
        // A null or empty page is ignored; otherwise the whole list is refreshed.
        if (skillsList != null && skillsList.size > 0) {
            this.badgeList!!.addAll(skillsList)
            notifyDataSetChanged()
        }
    }

    fun clearBadges() {
        // Notifies only when something was removed.
        if (badgeList != null && badgeList.size > 0) {
            this.badgeList.clear()
            notifyDataSetChanged()
        }
    }

    fun addLoadingItem() {
        // The spinner row is added only after existing items, so an empty list never shows it. Its
        // model is blank apart from its type.
        if (this.badgeList != null && this.badgeList.size > 0) {
            val model = SkillsPassportCredentialDataModel()
            model.type = SkillsListFragment.progressType
            this.badgeList.add(model)
            notifyItemInserted(this.badgeList.size - 1)
        }
    }

    fun removeLoadingItem() {
        if (this.badgeList != null && this.badgeList.size > 0) {
            val model = this.badgeList[this.badgeList.size - 1]
            // Removes the last row only if it is the spinner, so calling this twice or with no
            // spinner leaves badges intact.
            if (model != null && model.type.equals(SkillsListFragment.progressType, ignoreCase = true)) {
                this.badgeList.removeAt(this.badgeList.size - 1)
                // After removal the new size equals the removed row's old index, e.g. size 11
                // becomes 10 and row 10 is reported removed.
                notifyItemRemoved(this.badgeList.size)
            }
        }
    }

    fun setOnLoadMoreListener(onLoadMoreListener: OnLoadMoreSkillsListListener?) {
        this.onLoadMoreListener = onLoadMoreListener
    }

    /**
     * Must be called after each page arrives; otherwise scrolling never requests another page.
     */
    fun resetLoading() {
        loading = false
    }

    interface BadgeListAdapterListener {
        fun onBadgeClick(model: SkillsPassportCredentialDataModel?)
    }

    /**
     * Holds one badge row; views and strings are injected by ButterKnife when it is built.
     */
    class BadgeViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {

        @BindView(R.id.name_label)
        lateinit var mNameLabel: AppCompatTextView

        @BindView(R.id.provider_value)
        lateinit var mProviderLabel: AppCompatTextView

        @BindView(R.id.level_value)
        lateinit var mLevelValue: AppCompatTextView

        @BindView(R.id.issue_date_value)
        lateinit var mIssueDateValue: AppCompatTextView

        @BindView(R.id.badge_image)
        lateinit var mBadgeImage: AppCompatImageView

        /**
         * The three level strings are compared against a badge's level to choose the displayed
         * label.
         */
        @BindString(R.string.beginner_radio_text)
        lateinit var mBeginnerRadioStr: String

        @BindString(R.string.intermediate_radio_text)
        lateinit var mIntermediateRadioStr: String

        @BindString(R.string.advanced_radio_text)
        lateinit var mAdvancedRadioStr: String

        @BindView(R.id.verified_label)
        lateinit var mVerifiedLabel: AppCompatTextView

        @BindString(R.string.promotion_course_data_not_available)
        lateinit var mDataNotAvailableStr: String

        init {
            ButterKnife.bind(this, this.itemView)
        }
    }

    companion object {
        /**
         * Return values of getItemViewType, matched in onCreateViewHolder and onBindViewHolder.
         */
        const val VIEW_TYPE_BADGE = 1
        const val VIEW_TYPE_PROGRESS = 2
    }
}

/*
 * Shows skill credentials in a RecyclerView that loads more pages as the user scrolls. A scroll
 * listener attached at construction asks the load-more listener for the next page when the last
 * visible row is within two rows of the end, then sets a loading flag that blocks further requests
 * until resetLoading is called. A loading row is an ordinary list entry whose type equals the
 * fragment's progress type; it is appended by addLoadingItem, removed by removeLoadingItem, and
 * drawn as a spinner. The adapter changes the list it was given in place, so the caller sees the
 * same entries.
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
import com.galvatro.util.OrganizationUtil
import java.util.Locale

/**
 * mSkillsList is the caller's own list and is changed in place; when it is null the adapter
 * reports no rows, and addSkills and getItemViewType use it with the not-null assertion.
 */
class SkillsListAdapter(
    private val mContext: Context,
    private val mRecyclerView: RecyclerView,
    private val mUser: User,
    private val mOrganization: Organization,
    val mSkillsList: MutableList<SkillsPassportCredentialDataModel>?,
    private val mSkillsListAdapterListener: SkillsListAdapterListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface SkillsListAdapterListener {
        fun onSkillSelected(skill: SkillsPassportCredentialDataModel?)
    }

    /**
     * Set after construction through setLoadMoreListener; until then, scrolling only updates the
     * position counters.
     */
    private var loadMoreListener: OnLoadMoreSkillsListListener? = null
    private var layoutManager: LinearLayoutManager? = null

    private var lastVisiblePosition = 0
    private var totalItemCount = 0
    /**
     * True from the moment onLoadMore is requested until the caller calls resetLoading, so each
     * page is asked for once.
     */
    private var loading = false
    /**
     * With 20 items and the last visible position at 18, 20 <= 18 + 2 holds and the next page is
     * requested.
     */
    private val visibleThreshold = 2

    /**
     * The layout manager is read once here, so it must be set on the RecyclerView before this
     * adapter is built; the scroll listener is also attached now, not when the adapter is set.
     */
    init {
        // If we have layoutManager instance as LinearLayoutManager use it.
        if (mRecyclerView.layoutManager is LinearLayoutManager)
            layoutManager = mRecyclerView.layoutManager as LinearLayoutManager?

        attachScrollListener()
    }

    /**
     * Ignores positions past the end of the list; any missing text field shows the shared
     * not-available string instead.
     */
    private fun bindSkill(position: Int, skillsViewHolder: SkillsViewHolder?) {
        if (mSkillsList != null && mSkillsList.size > position) {
            val skill = mSkillsList[position]

            if (skillsViewHolder != null) {

                if (skill.skillName == null) {
                    skillsViewHolder.mNameLabel.text = skillsViewHolder.mDataNotAvailableStr
                } else {
                    skillsViewHolder.mNameLabel.text = skill.skillName
                }

                if (skill.description == null) {
                    skillsViewHolder.mDescriptionLabel.text = skillsViewHolder.mDataNotAvailableStr
                } else {
                    skillsViewHolder.mDescriptionLabel.text = skill.description
                }

                if (skill.experience == null) {
                    skillsViewHolder.mExperiencsValue.text = skillsViewHolder.mDataNotAvailableStr
                } else {
                    skillsViewHolder.mExperiencsValue.text = skill.experience
                }

                if (skill.level == null) {
                    skillsViewHolder.mLevelValue.text = skillsViewHolder.mDataNotAvailableStr
                } else {
                    // Levels are matched against the localized level strings, ignoring case. A
                    // level matching none of the three is shown as it is.
                    if (skillsViewHolder.mBeginnerRadioStr.lowercase(Locale.getDefault()) == skill.level!!.lowercase(Locale.getDefault())) {
                        // The matched localized level is passed on so that the organization's own
                        // label for that level is shown.
                        skillsViewHolder.mLevelValue.text =
                            OrganizationUtil.getOrgCustomLabelForSkillLevel(mContext, mOrganization, skillsViewHolder.mBeginnerRadioStr)
                    } else if (skillsViewHolder.mIntermediateRadioStr.lowercase(Locale.getDefault()) == skill.level!!.lowercase(Locale.getDefault())) {
                        skillsViewHolder.mLevelValue.text =
                            OrganizationUtil.getOrgCustomLabelForSkillLevel(mContext, mOrganization, skillsViewHolder.mIntermediateRadioStr)
                    } else if (skillsViewHolder.mAdvancedRadioStr.lowercase(Locale.getDefault()) == skill.level!!.lowercase(Locale.getDefault())) {
                        skillsViewHolder.mLevelValue.text =
                            OrganizationUtil.getOrgCustomLabelForSkillLevel(mContext, mOrganization, skillsViewHolder.mAdvancedRadioStr)
                    } else {
                        skillsViewHolder.mLevelValue.text = skill.level
                    }
                }

                // Set again on every bind so the click reports the skill now shown by this
                // recycled row.
                skillsViewHolder.itemView.setOnClickListener { v ->
                    if (mSkillsListAdapterListener != null) {
                        mSkillsListAdapterListener.onSkillSelected(skill)
                    }
                }

            }
        }
    }

    private fun attachScrollListener() {
        mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Counts are refreshed on every scroll event, including while a load is in
                // progress.
                totalItemCount = layoutManager!!.itemCount
                lastVisiblePosition = layoutManager!!.findLastVisibleItemPosition()

                if (loadMoreListener == null) return

                // The loading flag stops repeated scroll events near the end from requesting the
                // same page again.
                if (!loading && totalItemCount <= lastVisiblePosition + visibleThreshold) {
                    loadMoreListener!!.onLoadMore()
                    loading = true
                }
            }
        })
    }

    override fun getItemCount(): Int {
        return mSkillsList?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        // Loading rows are told apart only by their type string, compared ignoring case.
        return if (SkillsListFragment.progressType.equals(mSkillsList!![position].type, true))
            VIEW_TYPE_PROGRESS
        else
            VIEW_TYPE_ITEM
    }

    fun addSkills(skillsList: List<SkillsPassportCredentialDataModel>?) {
        // A null or empty page changes nothing; otherwise every row is refreshed, because the
        // appended page may follow a removed loading row.
        if (skillsList != null && skillsList.size > 0) {
            mSkillsList!!.addAll(skillsList)
            notifyDataSetChanged()
        }
    }

    fun addLoadingItem() {
        // No loading row is added to an empty list, so the first page never shows the spinner.
        // With 10 skills the row goes to index 10 and position 10 is reported inserted.
        if (mSkillsList != null && mSkillsList.size > 0) {
            mSkillsList.add(SkillsPassportCredentialDataModel().apply {
                type = SkillsListFragment.progressType
            })
            notifyItemInserted(mSkillsList.size - 1)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            VIEW_TYPE_ITEM -> {
                bindSkill(position, holder as SkillsViewHolder)
            }
            VIEW_TYPE_PROGRESS -> {
                val progressViewHolder = holder as ProgressViewHolder
                // A new configurator is made on every bind to tint the spinner for the current
                // user.
                val holderVh = ConfigureProgressViewHolder(mContext, mUser)
                holderVh.tintProgress(progressViewHolder)
            }
            else -> {
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        var vh: RecyclerView.ViewHolder? = null

        when (viewType) {
            // View types come only from getItemViewType, so only these two values reach here.
            VIEW_TYPE_ITEM -> vh = SkillsViewHolder(inflater.inflate(R.layout.sp_skills_list_item, parent, false))
            VIEW_TYPE_PROGRESS -> vh = ProgressViewHolder(inflater.inflate(R.layout.progress_bar_load_more_item, parent, false))
        }

        return vh!!
    }

    fun removeLoadingItem() {
        if (mSkillsList != null && mSkillsList.size > 0) {
            // Only the last entry is checked, so a loading row anywhere else is left in place.
            val item = mSkillsList[mSkillsList.size - 1]
            // Remove the loading view only
            if (item != null && item.type.equals(SkillsListFragment.progressType, true)) {
                mSkillsList.removeAt(mSkillsList.size - 1)
                // After removal the size equals the old last index: with 11 entries, index 10 is
                // removed and position 10 is reported.
                notifyItemRemoved(mSkillsList.size)
            }
        }
    }

    fun clearSkills() {
        // Does nothing on an already empty list; otherwise every row is dropped and the view is
        // fully refreshed.
        if (mSkillsList != null && mSkillsList.size > 0) {
            mSkillsList.clear()
            notifyDataSetChanged()
        }
    }

    /**
     * Must be called once a requested page has been handled, or no further onLoadMore request is
     * made.
     */
    fun resetLoading() {
        loading = false
    }

    fun setLoadMoreListener(loadMoreListener: OnLoadMoreSkillsListListener?) {
        this.loadMoreListener = loadMoreListener
    }

    /**
     * ButterKnife fills the views and strings from the inflated row; the three level strings are
     * the values that stored levels are matched against.
     */
    class SkillsViewHolder internal constructor(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {
        @BindView(R.id.name_label)
        lateinit var mNameLabel: AppCompatTextView

        @BindView(R.id.description_label)
        lateinit var mDescriptionLabel: AppCompatTextView

        @BindView(R.id.level_value)
        lateinit var mLevelValue: AppCompatTextView

        @BindView(R.id.experience_value)
        lateinit var mExperiencsValue: AppCompatTextView

        @BindString(R.string.beginner_radio_text)
        lateinit var mBeginnerRadioStr: String

        @BindString(R.string.intermediate_radio_text)
        lateinit var mIntermediateRadioStr: String

        @BindString(R.string.advanced_radio_text)
        lateinit var mAdvancedRadioStr: String

        @BindString(R.string.promotion_course_data_not_available)
        lateinit var mDataNotAvailableStr: String

        init {
            ButterKnife.bind(this, itemView!!)
        }
    }

    /**
     * Returned by getItemViewType and switched on in onCreateViewHolder and onBindViewHolder; the
     * two values must stay distinct.
     */
    companion object {
        const val VIEW_TYPE_ITEM = 1
        const val VIEW_TYPE_PROGRESS = 2
    }
}

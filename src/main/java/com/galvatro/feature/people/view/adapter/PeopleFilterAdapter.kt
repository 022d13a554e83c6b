/*
 * Shows a row of people filter chips in a RecyclerView, backed by one mutable list of
 * SearchV3Filter. The list is filled either wholesale by setFilters or by updateTabs, which
 * rebuilds a fixed three-tab set of all, follower and following with one tab selected. Each bind
 * styles an item as selected or unselected and attaches a click handler. A click first rebuilds
 * the tabs around the clicked type and then reports the filter to the listener. Exceptions along
 * these paths are caught and logged only after settings have loaded.
 */
package com.galvatro.feature.people.view.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindColor
import butterknife.BindDrawable
import butterknife.BindView
import butterknife.ButterKnife
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.SearchV3Filter
import com.galvatro.domain.model.User
import com.galvatro.feature.people.view.fragment.PeopleV3Fragment
import com.galvatro.util.DrawableUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.util.kotlinExtensions.isTrue
import kotlin.jvm.JvmField
import timber.log.Timber

class PeopleFilterAdapter(private val mContext: Context?, private val mUser: User?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Null until setListener is called; a click with no listener still rebuilds the tabs.
     */
    private var listener: SearchFilterAdapterListener? = null
    /**
     * The only item source: getItemCount and binding both read this list, so it must change only
     * alongside a notify call.
     */
    private var filters: MutableList<SearchV3Filter> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SearchV3FilterViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.people_v3_filter_option_item, parent, false)
        )
    }

    override fun getItemCount(): Int = filters.size

    private fun createFilter(
        isSelected: Boolean,
        isFilterOption: Boolean,
        contentType: String?,
        labelName: String?
    ): SearchV3Filter {
        val filter = SearchV3Filter()
        filter.contentType = contentType
        filter.labelName = labelName
        filter.isSelected = isSelected
        filter.isFilterOption = isFilterOption
        return filter
    }

    /**
     * Every holder comes from onCreateViewHolder, so the cast holds; any failure inside binding is
     * swallowed and logged.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        try {
            (viewHolder as SearchV3FilterViewHolder).bindFilter(position)
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in onBindViewHolder ==>> ${e.message}")
            }
        }

    }

    /**
     * Notifies only when something was actually removed, so clearing an empty list triggers no
     * refresh.
     */
    fun clearFilters() {
        if (filters.isNotNullOrEmpty()) {
            filters.clear()
            notifyDataSetChanged()
        }
    }

    /**
     * A null or empty list leaves the current filters in place rather than clearing them;
     * otherwise the elements are copied into the adapter's own list.
     */
    fun setFilters(list: List<SearchV3Filter>?) {
        list?.run {
            if (isNotNullOrEmpty()) {
                this@PeopleFilterAdapter.filters.clear()
                this@PeopleFilterAdapter.filters.addAll(list)
                this@PeopleFilterAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Indexes the backing list by adapter position; a stale position throws, and the exception is
     * caught here.
     */
    private fun SearchV3FilterViewHolder.bindFilter(position: Int) {
        try {
            applyFilterStyle(filters[position])
            bindClickListener(filters[position])
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in configureSmartSearchFilterViewHolder ==>> ${e.message}")
            }
        }
    }

    /**
     * Receives a possibly null holder and filter and styles nothing unless both are present.
     */
    private fun SearchV3FilterViewHolder?.applyFilterStyle(smartSearchFilter: SearchV3Filter?) {
        try {
            if (isNotNull(smartSearchFilter) &&
                this != null
            ) {
                // Set on every bind because holders are recycled.
                mSearchOptionItem.visibility = View.VISIBLE
                mSearchFilterOption.text = smartSearchFilter?.labelName
                // Tinted only for a selected entry that is not a filter option. The tint uses the
                // organization primary colour, with organization id 0 when there is no user.
                if (smartSearchFilter?.isSelected.isTrue && !smartSearchFilter?.isFilterOption.isTrue) {
                    mSearchOptionItem.background = DrawableUtil.applyThemeTint(
                        mTabSelectedBackground,
                        PresentationUtility.getOrgPrimaryColorForTv(
                            mContext,
                            mUser?.organizationId ?: 0
                        )
                    )


                    if (mContext != null) {
                        mSearchFilterOption.setTextColor(mWhiteColor)
                    }
                } else {
                    // Each unselected entry gets the plain background and primary text colour.
                    mSearchOptionItem.background = mTabUnSelectedBackground
                    mSearchFilterOption.setTextColor(mPrimaryTextColor)
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in setSelectedFilterName ==>> ${e.message}")
            }
        }
    }

    private fun SearchV3FilterViewHolder?.bindClickListener(
        smartSearchFilter: SearchV3Filter?
    ) {
        try {
            // The lambda captures the filter bound at this position, so a click reports that
            // instance even after the list is rebuilt.
            this?.mSearchOptionItem?.setOnClickListener { view: View? ->
                onFilterClick(smartSearchFilter)
            }
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in setOnClickListeners ==>> ${e.message}")
            }
        }
    }

    private fun onFilterClick(filter: SearchV3Filter?) {
        // updateTabs runs first, so the new selection is already in the list when the listener
        // reacts. A content type outside the three tabs leaves the list unchanged, but the
        // listener is still called.
        filter?.run {
            updateTabs(this.contentType)
            listener?.onFilterSelected(this)
        }
    }

    fun setListener(smartSearchFilterAdapterListener: SearchFilterAdapterListener?) {
        this.listener = smartSearchFilterAdapterListener
    }


    /**
     * Replaces the whole list, discarding anything from setFilters. For example, "follower" yields
     * all (unselected), follower (selected) and following (unselected), then one full refresh.
     * Labels come from string resources and are null without a context.
     */
    fun updateTabs(tabType: String?) {
        try {
            when (tabType) {
                "all" -> {
                    filters.clear()
                    addFilter(createFilter(true, false, "all", mContext?.getString(R.string.curate_tab_all_label)))
                    addFilter(createFilter(false, false, "follower", mContext?.getString(R.string.follower_label)))
                    addFilter(
                        createFilter(false, false, "following", mContext?.getString(R.string.following_button_text))
                    )
                    notifyDataSetChanged()
                }

                "follower" -> {
                    filters.clear()
                    addFilter(createFilter(false, false, "all", mContext?.getString(R.string.curate_tab_all_label)))
                    addFilter(createFilter(true, false, "follower", mContext?.getString(R.string.follower_label)))
                    addFilter(
                        createFilter(false, false, "following", mContext?.getString(R.string.following_button_text))
                    )
                    notifyDataSetChanged()
                }

                "following" -> {
                    filters.clear()
                    addFilter(createFilter(false, false, "all", mContext?.getString(R.string.curate_tab_all_label)))
                    addFilter(createFilter(false, false, "follower", mContext?.getString(R.string.follower_label)))
                    addFilter(
                        createFilter(true, false, "following", mContext?.getString(R.string.following_button_text))
                    )
                    notifyDataSetChanged()
                }

                else -> {
                    // Nothing to do here
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in updateFilterTabsBasedOnType ==>> ${e.message}")
            }
        }
    }

    /**
     * Appends without notifying; callers must call notifyDataSetChanged after their last addition,
     * as updateTabs does.
     */
    fun addFilter(singleFilter: SearchV3Filter) {
        try {
            filters.add(singleFilter)
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in addTabFilters ==>> ${e.message}")
            }
        }
    }

    /**
     * onFilterSelected is called after the tabs have been rebuilt for the clicked filter's content
     * type.
     */
    interface SearchFilterAdapterListener {
        fun onFilterSelected(smartSearchFilter: SearchV3Filter?)
        val adapterType: PeopleV3Fragment.AdapterType?
    }

    /**
     * All views, colours and drawables are filled from their annotations by ButterKnife in init.
     * The lateinit fields are therefore unusable until construction finishes.
     */
    class SearchV3FilterViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        @BindView(R.id.search_option_item)
        lateinit var mSearchOptionItem: ConstraintLayout

        @BindView(R.id.search_filter_option_ab)
        lateinit var mSearchFilterOption: AppCompatTextView

        @BindColor(R.color.search_filter_color_enabled)
        @JvmField
        var mColorActive: Int = 0

        @BindColor(R.color.text_primary_v2)
        @JvmField
        var mPrimaryTextColor: Int = 0

        @BindColor(R.color.white)
        @JvmField
        var mWhiteColor: Int = 0

        @BindDrawable(R.drawable.custom_tab_selected_bg)
        lateinit var mTabSelectedBackground: Drawable

        @BindDrawable(R.drawable.custom_tab_unselected_bg)
        lateinit var mTabUnSelectedBackground: Drawable

        init {
            ButterKnife.bind(this, view)
        }
    }
}

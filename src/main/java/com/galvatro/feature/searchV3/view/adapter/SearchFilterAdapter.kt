/*
 * Shows a row of search filter chips in a RecyclerView and keeps it in step with the search tab
 * the user is on. updateFilterTabs either rebuilds the whole chip list for a tab type or, for a
 * sub-filter type, marks the matching chip selected and refreshes its count. Which option chips
 * appear, and the counts they show, come from the listener's Visibility and Count callbacks.
 * Binding styles each chip as active or inactive and wires its click. A click either reports to
 * the listener by adapter type or, for a tab chip, rebuilds the list first. The filters list and
 * the listener are the shared state, and the listener has to be set before any rebuild, because
 * count lookups use !! on its results.
 */
package com.galvatro.feature.searchV3.view.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindColor
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.SearchV3Filter
import com.galvatro.domain.model.User
import com.galvatro.feature.bigAndMiniCard.view.adapter.CommonAdapterMethods
import com.galvatro.feature.searchV3.view.fragment.SearchV3Fragment
import com.galvatro.util.DrawableUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.util.kotlinExtensions.isPositive
import kotlin.jvm.JvmField
import timber.log.Timber

/**
 * context and user are used only for string lookups, tinting and preferences; the user's
 * organizationId selects the organisation colour for active chips and the org preference passed to
 * getPrefG7.
 */
class SearchFilterAdapter(private val context: Context?, private val user: User?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Implemented by the host. The click callbacks receive the chip's contentType, getAdapterType
     * decides which click callback fires, and each Visibility/Count pair decides whether a chip is
     * built and what count it shows.
     */
    interface SearchFilterAdapterListener {
        fun onFilterTypeChanged(filterType: String?)
        fun onContentFilterClicked(contentType: String?)
        fun onUserFilterClicked(contentType: String?)
        fun onChannelFilterClicked(contentType: String?)
        fun onGroupFilterClicked(contentType: String?)
        /**
         * A null result, or a type not handled in setClickListener, makes option chip clicks fall
         * back to onOptionFilterClicked.
         */
        fun getAdapterType(): SearchV3Fragment.AdapterType?
        fun getFilterCount(type: String): Int
        /**
         * Receives every tab chip click, and option chip clicks when the adapter type matches none
         * of the four tab cases.
         */
        fun onOptionFilterClicked(smartSearchFilter: SearchV3Filter?)

        // Content Tab Filter Options
        fun getContentTypeVisibility(): Int
        /**
         * buildTabFilters adds one to this value when both getPrefH7 and getPrefG7 are true.
         */
        fun getContentTypeCount(): Int
        fun getContentSourceVisibility(): Int
        fun getContentSourceCount(): Int
        fun getLanguagesVisibility(): Int
        fun getLanguagesCount(): Int
        fun getPricingVisibility(): Int
        fun getPricingCount(): Int
        fun getDurationVisibility(): Int
        fun getDurationCount(): Int
        fun getLevelVisibility(): Int
        fun getLevelCount(): Int
        fun getRatingVisibility(): Int
        fun getRatingCount(): Int
        fun getYearVisibility(): Int
        fun getYearCount(): Int

        // Users Tab Filter Options
        fun getExpertTopicsVisibility(): Int
        fun getExpertTopicsCount(): Int
        /**
         * Feeds the people tab's "type" chip, which is added without any visibility check.
         */
        fun getCategoriesCount(): Int

        // Channels Tab Filter Options
        fun getChannelsTypeCount(): Int
        fun getChannelCollaboratorsVisibility(): Int
        fun getChannelCollaboratorsCount(): Int
        fun getChannelCuratorsVisibility(): Int
        fun getChannelCuratorsCount(): Int

        // Groups Tab Filter Options
        fun getGroupsTypeCount(): Int
        fun getGroupLeaderVisibility(): Int
        fun getGroupLeaderCount(): Int
        fun getGroupAdminVisibility(): Int
        fun getGroupAdminCount(): Int
    }

    /**
     * Null until setListener is called. Click dispatch goes through ?. and does nothing without
     * it, but every count lookup that uses !! throws instead.
     */
    private var listener: SearchFilterAdapterListener? = null
    /**
     * Chips in display order; after any tab rebuild, index 0 is the selected tab chip. Builders
     * replace the contents wholesale, while selectFilterByType and resetSelection change the
     * existing items in place.
     */
    private var filters: MutableList<SearchV3Filter> = ArrayList()

    class SearchV3FilterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        @BindView(R.id.search_option_item)
        lateinit var mSearchOptionItem: ConstraintLayout

        @BindView(R.id.search_filter_option_ab)
        lateinit var mSearchFilterOption: AppCompatTextView

        @BindView(R.id.search_iv_filter_arrow)
        lateinit var mSearchIvFilterArrow: AppCompatImageView

        // Format pattern taking the label and then the count, as passed in formatLabelName.
        @BindString(R.string.search_filter_text_with_count)
        lateinit var mSearchFilterTextWithCount: String

        @BindColor(R.color.text_primary_v2)
        @JvmField
        var mBlackColor: Int = 0

        @BindColor(R.color.white)
        @JvmField
        var mWhiteColor: Int = 0

        @BindColor(R.color.search_filter_color_enabled)
        @JvmField
        var mColorActive: Int = 0

        @BindColor(R.color.search_v3_primary_hint_color)
        @JvmField
        var mPrimaryHintColorActive: Int = 0

        @BindColor(R.color.themeDefaultSecondaryColor)
        @JvmField
        var mDefaultCheapBgColor: Int = 0

        // Each bind sets a new colour filter on this drawable, so the arrow tint follows the
        // chip's active state.
        @BindDrawable(R.drawable.ic_expand)
        lateinit var mIcExpand: Drawable

        init {
            // Has to run before any field is read; lateinit fields throw if they are accessed
            // unbound.
            ButterKnife.bind(this, view)
        }
    }

    /**
     * There is only one view type, so every row comes from the same layout. It is not attached
     * here because RecyclerView adds the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.search_v3_filter_option_item, parent, false)
        return SearchV3FilterViewHolder(view)
    }

    /**
     * Any exception, including a failed cast, is swallowed and logged only when settings have
     * loaded. The row then keeps whatever it showed before.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        try {
            configureViewHolder(holder as SearchV3FilterViewHolder, position)
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in onBindViewHolder ==>> " + e.message)
            }
        }
    }

    override fun getItemCount(): Int {
        return filters.size
    }

    /**
     * Styling runs before the click wiring. The click closure captures this filter object, so
     * later in-place changes to it are visible on click.
     */
    private fun configureViewHolder(holder: SearchV3FilterViewHolder, position: Int) {
        try {
            updateSelectedState(holder, filters[position])
            setClickListener(holder, filters[position])
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in configureSmartSearchFilterViewHolder ==>> " + e.message)
            }
        }
    }

    /**
     * Returns labelName unchanged when count is null, zero or negative, or when holder is null.
     * Otherwise the label and count are passed into the pattern, for example ("Pricing", 2).
     */
    private fun formatLabelName(labelName: String?, count: Int?, holder: SearchV3FilterViewHolder?): String? {
        var modifiedName = labelName
        try {
            if (count != null && count > 0 && holder != null) {
                val labelFormat = holder.mSearchFilterTextWithCount
                // The check is on the label text, not the contentType, so the count is dropped
                // only when the displayed label itself reads "year" in any letter case.
                modifiedName = if ("year".equals(labelName, ignoreCase = true)) {
                    labelName
                } else {
                    String.format(labelFormat, labelName, count)
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in getLabelName ==>> " + e.message)
            }
        }
        return modifiedName
    }

    /**
     * To update the selected state in item view based on changes
     */
    private fun updateSelectedState(holder: SearchV3FilterViewHolder?, smartSearchFilter: SearchV3Filter?) {
        // Null filter or holder leaves the row untouched. The tab chip and selected option chips
        // switch between tinted and default backgrounds here.
        try {
            if (isNotNull(smartSearchFilter) && isNotNull(holder)) {
                holder?.mSearchOptionItem?.visibility = View.VISIBLE
                holder?.mSearchFilterOption?.text = formatLabelName(smartSearchFilter?.labelName, smartSearchFilter?.count, holder)
                // Only option chips, which open a sub-filter, show the expand arrow; the tab chip
                // hides it with GONE so it takes no space.
                if (smartSearchFilter!!.isFilterOption) {
                    CommonAdapterMethods.setViewVisibility(holder?.mSearchIvFilterArrow, View.VISIBLE)
                } else {
                    CommonAdapterMethods.setViewVisibility(holder?.mSearchIvFilterArrow, View.GONE)
                }
                // A chip is active when it is a selected non-option chip (the tab chip is built
                // selected) or when its count is above zero. For example, an option chip marked
                // selected by selectFilterByType with a count of 0 still renders inactive.
                if ((smartSearchFilter.isSelected && !smartSearchFilter.isFilterOption) || smartSearchFilter.count > 0) {
                    // The tint is the organisation primary colour from preferences when the user
                    // has an organizationId, and mColorActive otherwise. Color.parseColor throws
                    // on an unparsable value, and the catch then leaves the row partly styled.
                    holder?.mSearchOptionItem?.background = DrawableUtil.getTintedDrawable(context,
                            R.drawable.search_filter_background, user?.organizationId?.let { Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context,
                            it)) } ?: holder.mColorActive)
                    // White arrow and text keep contrast on the tinted background.
                    holder?.mIcExpand?.colorFilter = PorterDuffColorFilter(holder.mWhiteColor, PorterDuff.Mode.SRC_IN)
                    holder?.mSearchIvFilterArrow?.setImageDrawable(holder.mIcExpand)
                    holder?.mSearchFilterOption?.setTextColor(holder.mWhiteColor)
                } else {
                    // Inactive chips use the default background with dark text and a hint-coloured
                    // arrow.
                    holder?.mSearchOptionItem?.background = DrawableUtil.getTintedDrawable(context,
                            R.drawable.search_filter_background, holder.mDefaultCheapBgColor)
                    holder?.mSearchFilterOption?.setTextColor(holder.mBlackColor)
                    holder?.mIcExpand?.colorFilter = PorterDuffColorFilter(holder.mPrimaryHintColorActive, PorterDuff.Mode.SRC_IN)
                    holder?.mSearchIvFilterArrow?.setImageDrawable(holder.mIcExpand)
                }
            }
        } catch (exception: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in setSelectedFilterName ==>> " + exception.message)
            }
        }
    }

    /**
     * The listener is read when the click happens, not at bind time, so one set after binding
     * still receives clicks.
     */
    private fun setClickListener(holder: SearchV3FilterViewHolder?, smartSearchFilter: SearchV3Filter?) {
        if (holder != null) {
            try {
                holder.mSearchOptionItem.setOnClickListener {
                    if (smartSearchFilter!!.isFilterOption) {
                        // Option chips route to the tab-specific callback for the listener's
                        // current adapter type.
                        when (listener?.getAdapterType()) {
                            SearchV3Fragment.AdapterType.CONTENT -> listener?.onContentFilterClicked(smartSearchFilter.contentType)

                            SearchV3Fragment.AdapterType.USERS -> listener?.onUserFilterClicked(smartSearchFilter.contentType)

                            SearchV3Fragment.AdapterType.CHANNELS -> listener?.onChannelFilterClicked(smartSearchFilter.contentType)

                            SearchV3Fragment.AdapterType.GROUPS -> listener?.onGroupFilterClicked(smartSearchFilter.contentType)

                            else -> listener?.onOptionFilterClicked(smartSearchFilter)
                        }
                    } else {
                        // A non-option chip's contentType is a tab type, so the list is rebuilt
                        // first. The listener then gets the clicked filter object, which is no
                        // longer in the rebuilt list.
                        updateFilterTabs(smartSearchFilter.contentType)
                        listener?.onOptionFilterClicked(smartSearchFilter)
                    }
                }
            } catch (e: Exception) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Exception caught in setOnClickListeners ==>> " + e.message)
                }
            }
        }
    }

    /**
     * Marks the first chip whose contentType matches type case-insensitively as selected and
     * reloads its count from getFilterCount. When nothing matches, the list and the display stay
     * unchanged.
     */
    private fun selectFilterByType(type: String) {
        var filterPosition = -1
        var filter: SearchV3Filter? = null
        for (fil in filters) {
            if (isNotNull(fil) && fil.contentType.equals(type, ignoreCase = true)) {
                filterPosition = filters.indexOf(fil)
                filter = fil
                filter?.isSelected = true
                // Throws when the listener is null. The exception propagates to updateFilterTabs,
                // whose catch logs it.
                filter!!.count = listener?.getFilterCount(type)!!
                break
            }
        }
        if (filterPosition > -1) {
            filters[filterPosition] = filter!!
            // Only the matched row is rebound, so the other chips keep their state.
            notifyItemChanged(filterPosition)
        }
    }

    /**
     * Clears selection, count and selectCardTypeList on every chip, the tab chip included. By the
     * rule in updateSelectedState, every chip then renders inactive until the list is rebuilt.
     */
    fun resetSelection() {
        for (filter in filters) {
            filter?.isSelected = false
            filter?.count = 0
            filter?.selectCardTypeList = ArrayList()
        }
        notifyDataSetChanged()
    }

    /**
     * contentType doubles as the chip's identity for selectFilterByType and as the value passed to
     * the click callbacks.
     */
    private fun createFilter(isSelected: Boolean, isFilterOption: Boolean, contentType: String, labelName: String?, count: Int): SearchV3Filter {
        return SearchV3Filter().apply {
            this.contentType = contentType
            this.labelName = labelName
            this.isSelected = isSelected
            this.isFilterOption = isFilterOption
            this.count = count
        }
    }

    /**
     * Does not notify; callers add a batch and then call notifyDataSetChanged once.
     */
    fun addFilter(singleFilter: SearchV3Filter) {
        try {
            filters.add(singleFilter)
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in addTabFilters ==>> " + e.message)
            }
        }
    }

    /**
     * A null or empty list is ignored and the current chips are kept, so this cannot empty the
     * adapter; clearFilters does that.
     */
    fun replaceFilters(list: List<SearchV3Filter>?) {
        if (list != null && isNotNullOrEmpty(list)) {
            filters.clear()
            filters.addAll(list)
            notifyDataSetChanged()
        }
    }

    /**
     * Notifies only when there was something to remove.
     */
    fun clearFilters() {
        if (isNotNullOrEmpty(filters)) {
            filters.clear()
            notifyDataSetChanged()
        }
    }

    /**
     * Builds the selected tab chip with count 0, then option chips in a fixed order: content_type,
     * content_source, languages, pricing, duration, level, rating, year. With
     * isContentLibraryFilter true, only content_source and languages can appear, so a content
     * library tab with everything visible gets 3 chips. There is no catch here, so a null listener
     * result on a !! lookup escapes to the caller.
     */
    fun buildTabFilters(tabType: String, labelName: String?, isContentLibraryFilter: Boolean) {
        filters.clear()
        addFilter(createFilter(true, false, tabType, labelName, 0))
        if (listener?.getContentTypeVisibility().isPositive() && !isContentLibraryFilter) {
            var count = listener?.getContentTypeCount()!!
            // Uses organisation id 0 when the user or their organizationId is null. For example, a
            // listener count of 2 with both preferences true shows as 3.
            if (PresentationUtility.getPrefH7(context) && PresentationUtility.getPrefG7(context, user?.organizationId ?: 0)) {
                count += 1
            }
            addFilter(createFilter(false, true, "content_type",
                    context?.getString(R.string.type_label), count))
        }
        if (listener?.getContentSourceVisibility().isPositive()) {
            addFilter(createFilter(false, true, "content_source",
                    context?.getString(R.string.content_source_label), listener?.getContentSourceCount()!!))
        }
        if (listener?.getLanguagesVisibility().isPositive()) {
            addFilter(createFilter(false, true, "languages",
                    context?.getString(R.string.languages_label), listener?.getLanguagesCount()!!))
        }
        if (listener?.getPricingVisibility().isPositive() && !isContentLibraryFilter) {
            addFilter(createFilter(false, true, "pricing",
                    context?.getString(R.string.pricing_label), listener?.getPricingCount()!!))
        }
        if (listener?.getDurationVisibility().isPositive() && !isContentLibraryFilter) {
            // Duration, level, rating and year fall back to 0 when the listener is null, unlike
            // the earlier counts, which use !!.
            addFilter(createFilter(false, true, "duration",
                    context?.getString(R.string.duration_text), listener?.getDurationCount() ?: 0))
        }
        if (listener?.getLevelVisibility().isPositive() && !isContentLibraryFilter) {
            addFilter(createFilter(false, true, "level",
                    context?.getString(R.string.search_filter_type_level), listener?.getLevelCount() ?: 0))
        }
        if (listener?.getRatingVisibility().isPositive() && !isContentLibraryFilter) {
            addFilter(createFilter(false, true, "rating",
                    context?.getString(R.string.search_filter_type_rating), listener?.getRatingCount() ?: 0))
        }
        if (listener?.getYearVisibility().isPositive() && !isContentLibraryFilter) {
            addFilter(createFilter(false, true, "year",
                    context?.getString(R.string.search_filter_type_year) ?: null, listener?.getYearCount() ?: 0))
        }
        notifyDataSetChanged()
    }

    /**
     * Must be called before updateFilterTabs or buildTabFilters, because their count lookups
     * dereference the listener's results.
     */
    fun setListener(smartSearchFilterAdapterListener: SearchFilterAdapterListener?) {
        listener = smartSearchFilterAdapterListener
    }

    /**
     * Selects the filter of the given type, or rebuilds the filter options when a tab type is given
     *
     * @param tabType - type of tab or filter
     */
    fun updateFilterTabs(tabType: String?) {
        // A null tabType does nothing. Any exception thrown during a rebuild below is logged, and
        // filters may then hold only part of the new chips.
        if (tabType != null) {
            try {
                // Tab types rebuild the whole list, the listed sub-filter types only select an
                // existing chip, and any other value is ignored.
                when (tabType) {
                    "internal_content", "content" -> {
                        buildTabFilters(tabType, context?.getString(R.string.content_label), false)
                    }

                    "content_library" -> {
                        buildTabFilters(tabType, context?.getString(R.string.content_library_label), true)
                    }

                    "people" -> {
                        // The people tab has the tab chip, an optional expert_topics chip and an
                        // always-present "type" chip labelled with the categories string.
                        filters.clear()
                        addFilter(createFilter(true, false, tabType, context?.getString(R.string.people_label), 0))
                        if (listener?.getExpertTopicsVisibility().isPositive()) {
                            addFilter(createFilter(false, true, "expert_topics",
                                    context?.getString(R.string.learning_skills), listener?.getExpertTopicsCount()!!))
                        }
                        addFilter(createFilter(false, true, "type",
                                context?.getString(R.string.categories_label), listener?.getCategoriesCount()!!))
                        notifyDataSetChanged()
                    }

                    "groups" -> {
                        // The groups tab always has the "type" chip, then optional leader and
                        // admin chips in that order.
                        filters.clear()
                        addFilter(createFilter(true, false, tabType, context?.getString(R.string.groups_label), 0))
                        addFilter(createFilter(false, true, "type", context?.getString(R.string.type_label), listener?.getGroupsTypeCount()!!))
                        if (listener?.getGroupLeaderVisibility().isPositive()) {
                            addFilter(createFilter(false, true, "group_leader",
                                    context?.getString(R.string.group_leader_label), listener?.getGroupLeaderCount()!!))
                        }
                        if (listener?.getGroupAdminVisibility().isPositive()) {
                            addFilter(createFilter(false, true, "group_admin",
                                    context?.getString(R.string.group_admin_label), listener?.getGroupAdminCount()!!))
                        }
                        notifyDataSetChanged()
                    }

                    "channels" -> {
                        // The channels tab always has the "type" chip, then optional collaborator
                        // and curator chips in that order.
                        filters.clear()
                        addFilter(createFilter(true, false, tabType, context?.getString(R.string.channels_label), 0))
                        addFilter(createFilter(false, true, "type", context?.getString(R.string.type_label), listener?.getChannelsTypeCount()!!))
                        if (listener?.getChannelCollaboratorsVisibility().isPositive()) {
                            addFilter(createFilter(false, true, "channel_collaborators",
                                    context?.getString(R.string.channel_collaborators_label), listener?.getChannelCollaboratorsCount()!!))
                        }
                        if (listener?.getChannelCuratorsVisibility().isPositive()) {
                            addFilter(createFilter(false, true, "channel_curators",
                                    context?.getString(R.string.channel_curators_label), listener?.getChannelCuratorsCount()!!))
                        }
                        notifyDataSetChanged()
                    }

                    "sources", "type", "year", "posted_by" -> {
                        // Only updates a chip already in the current list; it never adds one, so a
                        // type absent from the current tab changes nothing.
                        selectFilterByType(tabType)
                    }

                    else -> {
                    }
                }
            } catch (e: Exception) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Exception caught in updateFilterTabsBasedOnType ==>> " + e.message)
                }
            }
        }
    }
}

/*
 * Shows a row of filter tabs in a RecyclerView, painting each SearchV3Filter as selected or
 * unselected and reporting taps to a listener. Filters come in through replaceFilters or
 * addFilter, and binding runs from onBindViewHolder through configureViewHolder into
 * bindFilterState and setClickListener. A tap calls updateFilterTabs, which rebuilds the list as
 * the internal_content and content_library tabs with the tapped type selected, and then notifies
 * the listener. Errors while binding or rebuilding are caught and logged only when
 * EdDataConstant.hasLoadedSettings is true, so a failed bind leaves the row as it was.
 */
package com.galvatro.feature.searchSmartCard.view.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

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
import com.galvatro.util.DrawableUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty

import timber.log.Timber

/**
 * Context and user are read only when tinting a selected tab, where the user's organizationId
 * picks the organization's colour.
 */
class SearchSmartCardFilterAdapter(private val context: Context?, private val user: User?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * The backing list is changed in place by replaceFilters, addFilter, clearFilters and
     * updateFilterTabs, and bind positions index straight into it.
     */
    private var filters : MutableList<SearchV3Filter> = mutableListOf()
    private var listener: SearchFilterAdapterListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SearchV3FilterViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.search_smartcard_v3_filter_option_item,
                parent, false
            )
        )
    }
    /**
     * The cast holds because onCreateViewHolder only creates SearchV3FilterViewHolder, and any
     * failure is logged instead of thrown.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        try {
            configureViewHolder(viewHolder as SearchV3FilterViewHolder, position)
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in onBindViewHolder ==>> " + e.message)
            }
        }
    }

    private fun configureViewHolder(viewHolder: SearchV3FilterViewHolder, position: Int) {
        try {
            // If the list changed without a notify, filters[position] can be out of range; the
            // catch below then skips binding this row.
            bindFilterState(viewHolder, filters[position])
            setClickListener(viewHolder, filters[position])
        } catch (exe: java.lang.Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in configureSmartSearchFilterViewHolder ==>> " + exe.message)
            }
        }
    }

    /**
     * An empty list gives a count of 0, so nothing is bound.
     */
    override fun getItemCount() = if(isNotNullOrEmpty(filters)) filters.size else 0

    /**
     * A null or empty list leaves the current filters as they are, so clearFilters is the only way
     * to empty the adapter; otherwise the whole list is replaced and redrawn.
     */
    fun replaceFilters(list: List<SearchV3Filter>?) {
        if(list != null && isNotNullOrEmpty(list)) {
            filters.clear()
            filters.addAll(list)
            notifyDataSetChanged()
        }
    }

    /**
     * The init block binds the views, colours, drawable and label strings from the item layout and
     * its resources, so these fields are ready before the first bind.
     */
    class SearchV3FilterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        @BindView(R.id.search_option_item)
        lateinit var mSearchOptionItem: ConstraintLayout

        @BindView(R.id.search_filter_option_ab)
        lateinit var mSearchFilterOption: AppCompatTextView

        @JvmField
        @BindColor(R.color.text_primary_v2)
        var mBlackColor: Int = 0

        @JvmField
        @BindColor(R.color.white)
        var mWhiteColor: Int = 0

        @JvmField
        @BindColor(R.color.search_filter_color_enabled)
        var mColorActive: Int = 0

        @JvmField
        @BindColor(R.color.search_v3_primary_hint_color)
        var mPrimaryHintColorActive: Int = 0

        @BindDrawable(R.drawable.search_filter_option_item)
        lateinit var mSearchSelectedFilterBackground: Drawable

        @BindString(R.string.content_library_label)
        lateinit var mContentLibraryLabel : String

        @BindString(R.string.internal_content_label)
        lateinit var mInternalContentLabel : String

        init {
            ButterKnife.bind(this, view)
        }
    }

    private fun bindFilterState(viewHolder: SearchV3FilterViewHolder?, smartSearchFilter: SearchV3Filter?) {
        try {
            if (isNotNull(smartSearchFilter) && isNotNull(viewHolder)) {
                viewHolder?.mSearchOptionItem?.visibility = View.VISIBLE
                viewHolder?.mSearchFilterOption?.text = smartSearchFilter?.labelName
                // A null isSelected throws here and is caught below, leaving the background and
                // text colour from whatever the recycled holder showed last.
                if (smartSearchFilter?.isSelected!!) {
                    // Selected tab is tinted with the organization's primary color
                    viewHolder?.mSearchOptionItem?.background = DrawableUtil.getTintedDrawable(context,
                        R.drawable.people_unselected_filter_background,
                        user?.organizationId?.let { Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, it)) }
                            ?: viewHolder.mColorActive)
                    // White text sits on the tinted background; the tint is the parsed
                    // organization colour when organizationId is present, otherwise mColorActive.
                    viewHolder?.mSearchFilterOption?.setTextColor(viewHolder.mWhiteColor)
                } else {
                    // Unselected tabs get the plain item drawable and black text, even though the
                    // field name says selected.
                    viewHolder?.mSearchOptionItem?.background = viewHolder?.mSearchSelectedFilterBackground
                    viewHolder?.mSearchFilterOption?.setTextColor(viewHolder.mBlackColor)
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in setSelectedFilterName ==>> " + e.message)
            }
        }
    }

    private fun setClickListener(viewHolder: SearchV3FilterViewHolder? , smartSearchFilter: SearchV3Filter?) {
        viewHolder?.apply {
            try {
                // The lambda captures the filter bound at this moment, and each rebind replaces
                // it, so a tap always reports the row's current filter.
                mSearchOptionItem.setOnClickListener{
                    onFilterClicked(smartSearchFilter, this@SearchSmartCardFilterAdapter, viewHolder)
                }

            } catch (e: java.lang.Exception) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Exception caught in setOnClickListeners ==>> " + e.message)
                }
            }
        }
    }

    /**
     * The tabs are rebuilt and redrawn before the listener runs, and the listener gets the tapped
     * filter object, not the newly created selected one.
     */
    private fun onFilterClicked(smartSearchFilter: SearchV3Filter?, smartSearchFilterAdapter: SearchSmartCardFilterAdapter, viewHolder: SearchV3FilterViewHolder ) {
        smartSearchFilterAdapter.updateFilterTabs(smartSearchFilter?.contentType, viewHolder)
        smartSearchFilterAdapter.listener?.onFilterSelected(smartSearchFilter)
    }

    /**
     * No notify happens here, so callers must call notifyDataSetChanged (as updateFilterTabs does)
     * before new rows appear.
     */
    fun addFilter(singleFilter : SearchV3Filter){
        try {
            if(isNotNull(filters)){
                filters.add(singleFilter)
            }
        } catch (e: java.lang.Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in addTabFilters ==>> " + e.message)
            }
        }
    }

    /**
     * Does nothing when the list is already empty, which avoids a needless redraw.
     */
    fun clearFilters(){
        if(isNotNullOrEmpty(filters)){
            filters.clear()
            notifyDataSetChanged()
        }
    }

    interface SearchFilterAdapterListener {
        fun onFilterSelected(smartSearchFilter: SearchV3Filter?)
    }

    /**
     * Passing null removes the listener, and taps then only rebuild the tabs.
     */
    fun setListener(smartSearchFilterAdapterListener: SearchFilterAdapterListener?){
        listener = smartSearchFilterAdapterListener
    }

    // Rebuilds both tabs, marking the one matching the given content type as selected
    fun updateFilterTabs(tabType: String?, viewHolder: SearchV3FilterViewHolder?) {
        // Only the two known content types rebuild the list; any other value, including null,
        // changes nothing and sends no notify.
        try {
            when {
                tabType == "internal_content" -> {
                    // Clearing first makes the list exactly two tabs whatever it held before. For
                    // example, "internal_content" gives [internal_content selected,
                    // content_library unselected], both with isFilterOption false.
                    filters.clear()
                    // Labels come from the tapped holder's bound strings, so a null holder gives
                    // tabs with null labels.
                    addFilter(createFilter(true,false, "internal_content", viewHolder?.mInternalContentLabel))
                    addFilter(createFilter(false,false, "content_library", viewHolder?.mContentLibraryLabel))
                    notifyDataSetChanged()
                }
                tabType == "content_library" -> {
                    filters.clear()
                    addFilter(createFilter(false,false, "internal_content", viewHolder?.mInternalContentLabel))
                    addFilter(createFilter(true,false, "content_library", viewHolder?.mContentLibraryLabel))
                    notifyDataSetChanged()
                }
            }
        } catch (e: java.lang.Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in updateFilterTabsBasedOnType ==>> " + e.message)
            }
        }
    }

    /**
     * Builds a new filter with only these four fields set; every other field keeps the
     * SearchV3Filter default.
     */
    private fun createFilter(isSelected : Boolean, isFilterOption : Boolean, contentType: String?, labelName: String?): SearchV3Filter {
        val filter= SearchV3Filter()
        filter.contentType= contentType
        filter.labelName = labelName
        filter.isSelected = isSelected
        filter.isFilterOption = isFilterOption
        return filter
    }
}

/*
 * Shows the options of one search filter in a bottom-sheet RecyclerView and turns taps on its rows
 * into changes of that filter's selection lists. The caller's list is drawn in place and grows
 * page by page: setCollection loads a source list, and the scroll listener attached in init
 * appends up to 10 more rows whenever the last visible row comes within 2 of the end. When the
 * filter's contentType is "all", each row is itself a filter category and shows how many values
 * are picked in it; otherwise each row is one value that a tap adds to or removes from the
 * filter's lists. setListener copies the current selections into the last-selected snapshot lists,
 * and the removeLastSelected methods copy those snapshots back, so a session can be rolled back to
 * the moment setListener ran. Taps and year changes are reported through onFilterSelected, except
 * the tap on the library row.
 */
package com.galvatro.feature.searchV3.view.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.SearchV3Filter
import com.galvatro.domain.model.User
import com.galvatro.util.CompatUtils
import com.galvatro.util.DateTimeUtil
import com.galvatro.util.GetStringIdForDefaultLabel
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import timber.log.Timber

/**
 * The constructor arguments are only stored; a null user makes the color lookup use organization
 * id 0, and a null RecyclerView means no paging listener is attached.
 */
class SearchV3BottomSheetTabAdapter (
    mContext: Context?,
    mUser: User?,
    mFilterType: SearchV3Filter?,
    mSmartSearchFilterList: MutableList<SearchV3Filter>?,
    mScreenType: String?,
    mSearchV3FilterRv: RecyclerView?
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var context: Context? = null
    /**
     * Only compared with "search_v3_screen_type" in onBindViewHolder, where a match together with
     * a "year" filter switches the row to the year pickers.
     */
    private val screenType: String?
    private var user: User? = null
    /**
     * Rows are bound from this list, which is the same object the constructor received, so the
     * appends in updateFilterItemList and the clear in clearCollection change the caller's list as
     * well.
     */
    private var filterList: MutableList<SearchV3Filter>?=null
    private var recyclerView: RecyclerView?=null
    /**
     * The filter whose selection lists row taps edit; its contentType decides how rows are drawn
     * and which lists setSelectItem changes.
     */
    private var filterType: SearchV3Filter? = null
    /**
     * Stays null until setListener is called; while it is null, clearFilterItemData does nothing
     * and no callbacks are sent.
     */
    private var listener: SearchV3BottomSheetAdapterListener? = null
    /**
     * Check box tint, parsed once from the organization's primary color string.
     */
    private var selectedColor = 0
    /**
     * pageSize and visibleThreshold never change; pageOffset is the index in collection where the
     * last requested page starts.
     */
    private var pageSize = 10
    private var pageOffset = 0
    private val visibleThreshold = 2
    private var totalItemCount = 0
    private var lastVisiblePosition = 0
    /**
     * Turns false once getPageItems runs past the end of collection, which stops the scroll
     * listener from asking for more pages until setCollection resets it.
     */
    private var hasMore = true
    /**
     * Full source list set by setCollection; filterList receives its items one page at a time, so
     * after any rows it already had it holds a leading part of this list.
     */
    private var collection: MutableList<SearchV3Filter>? = ArrayList()
    /**
     * Kept only when the RecyclerView uses a LinearLayoutManager, because
     * findLastVisibleItemPosition comes from that class.
     */
    private var layoutManager: LinearLayoutManager? = null

    /**
     * Callback for changes made by the adapter; selectAll is true only for a tap on the overall
     * label, and isRemoveSelectedItem is true only for a tap on the clear control.
     */
    interface SearchV3BottomSheetAdapterListener {
        fun onFilterSelected(
            smartSearchFilter: SearchV3Filter?,
            selectAll: Boolean,
            isRemoveSelectedItem: Boolean
        )
    }

    init {
        this.context = mContext
        this.user = mUser
        this.filterType = mFilterType
        this.filterList = mSmartSearchFilterList
        this.screenType = mScreenType
        // Color.parseColor throws IllegalArgumentException when the stored string is not a color;
        // nothing here catches it, so the exception leaves the constructor.
        selectedColor = Color.parseColor(
            PresentationUtility.getOrgPrimaryColorPref(
                mContext,
                mUser?.organizationId ?: 0
            )
        )

        this.recyclerView = mSearchV3FilterRv
        // Any other layout manager leaves layoutManager null, and the scroll listener then reads
        // both its item count and last visible position as 0.
        val linearLayoutManager = mSearchV3FilterRv?.layoutManager
        if (linearLayoutManager is LinearLayoutManager) {
            layoutManager = linearLayoutManager
        }
        // Attached once per adapter instance; it works from the paging fields, so pages flow only
        // after setCollection has filled collection.
        addScrollListener()
    }

    /**
     * Keeps the first occurrence of each element in the original order, comparing with equals
     * through contains, which makes it quadratic in the list size; [a, b, a, c] gives [a, b, c].
     * If iteration throws, the elements gathered so far are returned.
     */
    private fun <T> removeDuplicates(list: List<T>): ArrayList<T> {
        val elements = ArrayList<T>()
        try {
            for (element in list) {
                if (!elements.contains(element)) {
                    elements.add(element)
                }
            }
        } catch (e: Exception) {
            // Errors are logged only once EdDataConstant.hasLoadedSettings is true; the exception
            // is swallowed either way, and the same pattern is used by every catch in this
            // adapter.
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in removeDuplicates ==>> ${e.message}")
            }
        }
        return elements
    }

    /**
     * putAll merges rather than replaces: keys in the last map overwrite, keys only in the current
     * map stay. With current {fromDate=2000, tillDate=2010} and last {fromDate=1990}, the result
     * is {fromDate=1990, tillDate=2010}.
     */
    private fun replaceMap(
        selectCardTypeList: HashMap<String, String>,
        lastSelectCardTypeList: HashMap<String, String>
    ) {
        try {
            selectCardTypeList.putAll(lastSelectCardTypeList)
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in replaceList ==>> ${e.message}")
            }
        }
    }

    /**
     * The count is the only argument formatted into totalSelectedStr, and this is the one place
     * that makes the clear control visible again after setSelectDrawable hides it. A null holder
     * does nothing.
     */
    private fun setFilterAppliedText(
        holder: SearchV3BottomSheetAdapterViewHolder?,
        selectedCount: Int
    ) {
        if (holder != null) {
            try {
                holder.overAllSelectedTextLabelTV.setText(
                    String.format(
                        holder.totalSelectedStr,
                        selectedCount
                    )
                )
                holder.clearFilter.setVisibility(View.VISIBLE)
            } catch (e: Exception) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Exception caught in setFilterAppliedText ==>> ${e.message}")
                }
            }
        }
    }

    /**
     * Every onScrolled event rechecks the end of the list. With pageSize 10 and threshold 2, the
     * first page gives 10 rows; once row 8 is the last visible one, 10 <= 8 + 2 holds, pageOffset
     * becomes 10, and items 10 to 19 of collection are appended.
     */
    private fun addScrollListener() {
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // itemCount follows getItemCount, so it grows as pages are appended. Without a
                // LinearLayoutManager both values are 0, so 0 <= 0 + 2 holds on each scroll event
                // until hasMore turns false.
                totalItemCount = layoutManager?.itemCount ?: 0
                lastVisiblePosition = layoutManager?.findLastVisibleItemPosition() ?: 0
                if (hasMore && totalItemCount <= lastVisiblePosition + visibleThreshold) {
                    // The offset moves before the read, so the page at offset 0 is loaded only by
                    // setCollection.
                    pageOffset += pageSize
                    updateFilterItemList(getPageItems(pageOffset))
                }
            }
        })
    }

    /**
     * Draws the selection state of one row from filterType's lists. In "all" mode the check box is
     * hidden and the label shows either selectStr or a count; otherwise the check box is shown and
     * is checked when the row's value is found in one of the lists.
     */
    private fun setSelectDrawable(
        smartSearchFilter: SearchV3Filter?,
        holder: SearchV3BottomSheetAdapterViewHolder?
    ) {
        if (holder != null) {
            try {
                // The tint is applied on every bind because holders are reused for different rows.
                CompatUtils.setCheckBoxTint(
                    selectedColor,
                    holder.mLightGrayColor, holder.ivSelectItem
                )
                // Hidden by default; only setFilterAppliedText shows it, so the clear control
                // appears only on a row that shows a count.
                holder.clearFilter.visibility = View.GONE
                // Compared without case, so "ALL" also selects this mode.
                if ("all".equals(filterType?.contentType, ignoreCase = true)) {
                    // selectStr stays on the row when none of the category checks below finds a
                    // picked value.
                    holder.overAllSelectedTextLabelTV.setText(holder.selectStr)
                    holder.ivSelectItem.visibility = View.INVISIBLE
                    holder.overAllSelectedTextLabelTV.visibility = View.VISIBLE
                    // Each category counts its own list: content_type, type, the channel and group
                    // roles and expert_topics count selectCardTypeList, while content_source,
                    // languages, pricing, duration, level, rating and year count their own lists.
                    // The first category whose list is non-empty shows its count and returns.
                    if (smartSearchFilter != null && "content_type".equals(
                            smartSearchFilter.contentType,
                            ignoreCase = true
                        )
                    ) {
                        if (smartSearchFilter.selectCardTypeList.size > 0) {
                            setFilterAppliedText(
                                holder,
                                smartSearchFilter.selectCardTypeList.size
                            )
                            // Returning here skips the gray text and margin styling at the end of
                            // this branch.
                            return
                        }
                    }
                    if (smartSearchFilter != null && "content_source".equals(
                            smartSearchFilter.contentType,
                            ignoreCase = true
                        )
                    ) {
                        if (smartSearchFilter.selectSourceIdList.size > 0) {
                            setFilterAppliedText(
                                holder,
                                smartSearchFilter.selectSourceIdList.size
                            )
                            return
                        }
                    }
                    if (smartSearchFilter != null && "languages".equals(
                            smartSearchFilter.contentType,
                            ignoreCase = true
                        )
                    ) {
                        if (smartSearchFilter.selectLanguageList.size > 0) {
                            setFilterAppliedText(
                                holder,
                                smartSearchFilter.selectLanguageList.size
                            )
                            return
                        }
                    }
                    if (smartSearchFilter != null && "pricing".equals(
                            smartSearchFilter.contentType,
                            ignoreCase = true
                        )
                    ) {
                        if (smartSearchFilter.pricingList.size > 0) {
                            setFilterAppliedText(holder, smartSearchFilter.pricingList.size)
                            return
                        }
                    }
                    if (smartSearchFilter != null && "duration".equals(
                            smartSearchFilter.contentType,
                            ignoreCase = true
                        )
                    ) {
                        if (smartSearchFilter.durationFiltersList.size > 0) {
                            setFilterAppliedText(
                                holder,
                                smartSearchFilter.durationFiltersList.size
                            )
                            return
                        }
                    }
                    if (smartSearchFilter != null && "level".equals(
                            smartSearchFilter.contentType,
                            ignoreCase = true
                        )
                    ) {
                        if (smartSearchFilter.levelFiltersList.size > 0) {
                            setFilterAppliedText(holder, smartSearchFilter.levelFiltersList.size)
                            return
                        }
                    }
                    if (smartSearchFilter != null && "rating".equals(
                            smartSearchFilter.contentType,
                            ignoreCase = true
                        )
                    ) {
                        if (smartSearchFilter.ratingFiltersList.size > 0) {
                            setFilterAppliedText(
                                holder,
                                smartSearchFilter.ratingFiltersList.size
                            )
                            return
                        }
                    }
                    if (smartSearchFilter != null && "year".equals(
                            smartSearchFilter.contentType,
                            ignoreCase = true
                        )
                    ) {
                        // For year the count is the number of map entries, so with both "fromDate"
                        // and "tillDate" set it shows 2.
                        if (smartSearchFilter.yearFiltersList.size > 0) {
                            setFilterAppliedText(holder, smartSearchFilter.yearFiltersList.size)
                            return
                        }
                    }
                    if (smartSearchFilter != null && "type".equals(
                            smartSearchFilter.contentType,
                            ignoreCase = true
                        )
                    ) {
                        if (smartSearchFilter.selectCardTypeList.size > 0) {
                            setFilterAppliedText(
                                holder,
                                smartSearchFilter.selectCardTypeList.size
                            )
                            return
                        }
                    }
                    if (smartSearchFilter != null && "channel_collaborators".equals(
                            smartSearchFilter.contentType,
                            ignoreCase = true
                        )
                    ) {
                        if (smartSearchFilter.selectCardTypeList.size > 0) {
                            setFilterAppliedText(
                                holder,
                                smartSearchFilter.selectCardTypeList.size
                            )
                            return
                        }
                    }
                    if (smartSearchFilter != null && "channel_curators".equals(
                            smartSearchFilter.contentType,
                            ignoreCase = true
                        )
                    ) {
                        if (smartSearchFilter.selectCardTypeList.size > 0) {
                            setFilterAppliedText(
                                holder,
                                smartSearchFilter.selectCardTypeList.size
                            )
                            return
                        }
                    }
                    if (smartSearchFilter != null && "group_admin".equals(
                            smartSearchFilter.contentType,
                            ignoreCase = true
                        )
                    ) {
                        if (smartSearchFilter.selectCardTypeList.size > 0) {
                            setFilterAppliedText(
                                holder,
                                smartSearchFilter.selectCardTypeList.size
                            )
                            return
                        }
                    }
                    if (smartSearchFilter != null && "group_leader".equals(
                            smartSearchFilter.contentType,
                            ignoreCase = true
                        )
                    ) {
                        if (smartSearchFilter.selectCardTypeList.size > 0) {
                            setFilterAppliedText(
                                holder,
                                smartSearchFilter.selectCardTypeList.size
                            )
                            return
                        }
                    }
                    if (smartSearchFilter != null && "expert_topics".equals(
                            smartSearchFilter.contentType,
                            ignoreCase = true
                        )
                    ) {
                        if (smartSearchFilter.selectCardTypeList.size > 0) {
                            setFilterAppliedText(
                                holder,
                                smartSearchFilter.selectCardTypeList.size
                            )
                            return
                        }
                    }
                    // Reached only when no count was shown: the label gets gray normal text and a
                    // right margin of mPaddingNormal.
                    holder.overAllSelectedTextLabelTV.setTextColor(holder.mLightGrayColor)
                    holder.overAllSelectedTextLabelTV.setTypeface(null, Typeface.NORMAL)
                    val lp =
                        holder.overAllSelectedTextLabelTV.layoutParams as ConstraintLayout.LayoutParams
                    lp.setMargins(0, 0, holder.mPaddingNormal, 0)
                    // setLayoutParams is called again so the view lays itself out with the new
                    // margin.
                    holder.overAllSelectedTextLabelTV.setLayoutParams(lp)
                } else if (smartSearchFilter != null && filterType!!.selectCardTypeList
                        .contains(smartSearchFilter.contentType)
                ) {
                    // Rows are matched by their contentType first, then by id, sourceId and
                    // language in that order, and the first match wins.
                    holder.ivSelectItem.isChecked = true
                    holder.ivSelectItem.visibility = View.VISIBLE
                    holder.overAllSelectedTextLabelTV.visibility = View.GONE
                } else if (smartSearchFilter != null && filterType!!.selectCardTypeList
                        .contains(smartSearchFilter.id)
                ) {
                    // Matches rows whose id is in selectCardTypeList, which is the key
                    // setSelectItem stores for the type, posted_by and sources filters.
                    holder.ivSelectItem.isChecked = true
                    holder.ivSelectItem.visibility = View.VISIBLE
                    holder.overAllSelectedTextLabelTV.visibility = View.GONE
                } else if (smartSearchFilter != null && filterType!!.selectSourceIdList
                        .contains(smartSearchFilter.sourceId)
                ) {
                    // content_source rows are matched by sourceId against selectSourceIdList.
                    holder.ivSelectItem.isChecked = true
                    holder.ivSelectItem.visibility = View.VISIBLE
                    holder.overAllSelectedTextLabelTV.visibility = View.GONE
                } else if (smartSearchFilter != null && filterType!!.selectLanguageList
                        .contains(smartSearchFilter.language)
                ) {
                    // languages rows are matched by their language code against
                    // selectLanguageList.
                    holder.ivSelectItem.isChecked = true
                    holder.ivSelectItem.visibility = View.VISIBLE
                    holder.overAllSelectedTextLabelTV.visibility = View.GONE
                } else if (smartSearchFilter != null && smartSearchFilter.contentType.equals(
                        holder.contentUnderScoreLibrary,
                        ignoreCase = true
                    )
                ) {
                    // The library row has no list entry; its checked state comes from the
                    // getPrefH7 preference, which setSelectItem flips on each tap.
                    if (PresentationUtility.getPrefH7(context)) {
                        holder.ivSelectItem.isChecked = true
                        holder.ivSelectItem.visibility = View.VISIBLE
                        holder.overAllSelectedTextLabelTV.visibility = View.GONE
                        holder.ivSelectItem.backgroundTintList
                    } else {
                        holder.ivSelectItem.isChecked = false
                        holder.ivSelectItem.visibility = View.VISIBLE
                        holder.overAllSelectedTextLabelTV.visibility = View.GONE
                    }
                } else if (smartSearchFilter != null && "people".equals(
                        smartSearchFilter.contentType,
                        ignoreCase = true
                    ) && filterType!!.peopleFiltersList.size > 0) {
                    // People rows with picked values show a count in the same way as the "all"
                    // mode; the visibility of the check box and label is left as it was.
                    setFilterAppliedText(holder, filterType!!.peopleFiltersList.size)
                } else {
                    // Unmatched rows are reset to unchecked and visible, because a reused holder
                    // may still carry the state of another row.
                    holder.ivSelectItem.isChecked = false
                    holder.ivSelectItem.visibility = View.VISIBLE
                    holder.overAllSelectedTextLabelTV.visibility = View.GONE
                }
            } catch (e: Exception) {
                // An exception ends drawing for this row only; whatever was set before the throw
                // stays on the holder.
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Exception caught in setSelectDrawable ==>> ${e.message}")
                }
            }
        }
    }

    /**
     * Toggles the tapped row's value in filterType's lists: an absent value is added and a present
     * one removed, so two taps restore the lists. The key depends on filterType.contentType: id
     * for type, posted_by and sources, sourceId for content_source, language for languages, and
     * the row's contentType for the rest. Each contentType literal appears in only one block, so
     * at most one block runs per tap.
     */
    private fun setSelectItem(
        smartSearchFilter: SearchV3Filter?,
        smartSearchBottomSheetAdapterAdapterVH: SearchV3BottomSheetAdapterViewHolder
    ) {
        try {
            // The local copy lets Kotlin smart-cast the mutable property to non-null for the rest
            // of the method.
            val filterType = filterType
            if (filterType != null && smartSearchFilter != null) {
                if ("content_type".equals(filterType.contentType, ignoreCase = true)) {
                    if (smartSearchBottomSheetAdapterAdapterVH.contentUnderScoreLibrary.equals(
                            smartSearchFilter.contentType,
                            ignoreCase = true
                        )
                    ) {
                        // The library row flips a preference flag instead of touching a list;
                        // onBindViewHolder then skips the listener call for this row.
                        PresentationUtility.setFeatureH7Flag(context, !PresentationUtility.getPrefH7(context))
                    } else if (!filterType.selectCardTypeList
                            .contains(smartSearchFilter.contentType)
                    ) {
                        filterType.selectCardTypeList.add(smartSearchFilter.contentType)
                    } else {
                        // remove drops the first equal element, so a duplicate added elsewhere
                        // would need a second tap to go.
                        filterType.selectCardTypeList.remove(smartSearchFilter.contentType)
                    }
                }
                if ("content_source".equals(filterType.contentType, ignoreCase = true)) {
                    if (!filterType.selectSourceIdList
                            .contains(smartSearchFilter.sourceId)
                    ) {
                        filterType.selectSourceIdList.add(smartSearchFilter.sourceId)
                        // The name list changes together with the id list, so both keep their
                        // entries in the same order as long as every change goes through here.
                        filterType.selectSourceNameList.add(smartSearchFilter.contentType)
                    } else {
                        filterType.selectSourceIdList.remove(smartSearchFilter.sourceId)
                        filterType.selectSourceNameList.remove(smartSearchFilter.contentType)
                    }
                }
                if ("languages".equals(filterType.contentType, ignoreCase = true)) {
                    if (!filterType.selectLanguageList
                            .contains(smartSearchFilter.language)
                    ) {
                        // languages pairs the language code list with the display name list in the
                        // same way.
                        filterType.selectLanguageList.add(smartSearchFilter.language)
                        filterType.selectLanguageNameList.add(smartSearchFilter.contentType)
                    } else {
                        filterType.selectLanguageList.remove(smartSearchFilter.language)
                        filterType.selectLanguageNameList.remove(smartSearchFilter.contentType)
                    }
                }
                if ("people".equals(filterType.contentType, ignoreCase = true) || "expert_topics".equals(
                        (filterType.contentType),
                        ignoreCase = true
                    )
                ) {
                    // people and expert_topics toggle the row's contentType in selectCardTypeList
                    // only.
                    if (!filterType.selectCardTypeList
                            .contains(smartSearchFilter.contentType)
                    ) {
                        filterType.selectCardTypeList.add(smartSearchFilter.contentType)
                    } else {
                        filterType.selectCardTypeList.remove(smartSearchFilter.contentType)
                    }
                }
                if ("channels".equals(filterType.contentType, ignoreCase = true)
                    || "channel_collaborators".equals(
                        (filterType.contentType),
                        ignoreCase = true
                    )
                    || "channel_curators".equals(filterType.contentType, ignoreCase = true)
                ) {
                    if (!filterType.selectCardTypeList
                            .contains(smartSearchFilter.contentType)
                    ) {
                        filterType.selectCardTypeList.add(smartSearchFilter.contentType)
                    } else {
                        filterType.selectCardTypeList.remove(smartSearchFilter.contentType)
                    }
                }
                if ("groups".equals(filterType.contentType, ignoreCase = true)
                    || "group_leader".equals(
                        (filterType.contentType),
                        ignoreCase = true
                    )
                    || "group_admin".equals(filterType.contentType, ignoreCase = true)
                ) {
                    if (!filterType.selectCardTypeList
                            .contains(smartSearchFilter.contentType)
                    ) {
                        filterType.selectCardTypeList.add(smartSearchFilter.contentType)
                    } else {
                        filterType.selectCardTypeList.remove(smartSearchFilter.contentType)
                    }
                }
                if ("pricing".equals(filterType.contentType, ignoreCase = true)) {
                    if (!filterType.selectCardTypeList
                            .contains(smartSearchFilter.contentType)
                    ) {
                        // Pricing keeps the value in both selectCardTypeList and pricingList;
                        // addLastSelectedFilters snapshots only selectCardTypeList and
                        // removeLastSelectedFilters restores both lists from it, which works
                        // because the two change together here.
                        filterType.selectCardTypeList.add(smartSearchFilter.contentType)
                        filterType.pricingList.add(smartSearchFilter.contentType)
                    } else {
                        filterType.selectCardTypeList.remove(smartSearchFilter.contentType)
                        filterType.pricingList.remove(smartSearchFilter.contentType)
                    }
                }
                // duration, level and rating follow the pricing pattern, each with its own second
                // list.
                if ("duration".equals(filterType.contentType, ignoreCase = true)) {
                    if (!filterType.selectCardTypeList
                            .contains(smartSearchFilter.contentType)
                    ) {
                        filterType.selectCardTypeList.add(smartSearchFilter.contentType)
                        filterType.durationFiltersList.add(smartSearchFilter.contentType)
                    } else {
                        filterType.selectCardTypeList.remove(smartSearchFilter.contentType)
                        filterType.durationFiltersList.remove(smartSearchFilter.contentType)
                    }
                }
                if ("level".equals(filterType.contentType, ignoreCase = true)) {
                    if (!filterType.selectCardTypeList
                            .contains(smartSearchFilter.contentType)
                    ) {
                        filterType.selectCardTypeList.add(smartSearchFilter.contentType)
                        filterType.levelFiltersList.add(smartSearchFilter.contentType)
                    } else {
                        filterType.selectCardTypeList.remove(smartSearchFilter.contentType)
                        filterType.levelFiltersList.remove(smartSearchFilter.contentType)
                    }
                }
                if ("rating".equals(filterType.contentType, ignoreCase = true)) {
                    if (!filterType.selectCardTypeList
                            .contains(smartSearchFilter.contentType)
                    ) {
                        filterType.selectCardTypeList.add(smartSearchFilter.contentType)
                        filterType.ratingFiltersList.add(smartSearchFilter.contentType)
                    } else {
                        filterType.selectCardTypeList.remove(smartSearchFilter.contentType)
                        filterType.ratingFiltersList.remove(smartSearchFilter.contentType)
                    }
                }
                if ("type".equals(filterType.contentType, true)) {
                    if (!filterType.selectCardTypeList
                            .contains(smartSearchFilter.id)
                    ) {
                        // The row id is stored rather than its contentType, which is why
                        // setSelectDrawable also checks id.
                        filterType.selectCardTypeList.add(smartSearchFilter.id)
                    } else {
                        filterType.selectCardTypeList.remove(smartSearchFilter.id)
                    }
                }
                if ("posted_by".equals(filterType.contentType, true)) {
                    if (!filterType.selectCardTypeList
                            .contains(smartSearchFilter.id)
                    ) {
                        filterType.selectCardTypeList.add(smartSearchFilter.id)
                    } else {
                        filterType.selectCardTypeList.remove(smartSearchFilter.id)
                    }
                }
                if ("sources".equals(filterType.contentType, true)) {
                    if (!filterType.selectCardTypeList
                            .contains(smartSearchFilter.id)
                    ) {
                        filterType.selectCardTypeList.add(smartSearchFilter.id)
                    } else {
                        filterType.selectCardTypeList.remove(smartSearchFilter.id)
                    }
                }
                // The year row's value goes to selectCardTypeList only; picker values are stored
                // separately in yearFiltersList by setSelectedYearFilter.
                if ("year".equals(filterType.contentType, true)) {
                    if (!filterType.selectCardTypeList
                            .contains(smartSearchFilter.contentType)
                    ) {
                        filterType.selectCardTypeList.add(smartSearchFilter.contentType)
                    } else {
                        filterType.selectCardTypeList.remove(smartSearchFilter.contentType)
                    }
                }
            }
        } catch (e: Exception) {
            // An exception leaves any lists already changed in this call as they are.
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in setSelectItem ==>> ${e.message}")
            }
        }
    }

    /**
     * Writes the picker value as a decimal string under the given key, replacing any earlier
     * value; 2015 is stored as "2015". Nothing is written when filterType is null.
     */
    private fun setSelectedYearFilter(selectType: String, selectValue: Int) {
        try {
            if (filterType != null) {
                filterType!!.yearFiltersList[selectType] = selectValue.toString()
            }
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in setSelectedYearFilter ==>> ${e.message}")
            }
        }
    }

    /**
     * A missing key leaves that picker at its current value. toInt throws NumberFormatException
     * for a non-numeric entry; it reaches the catch in onBindViewHolder, which then skips the rest
     * of the binding for the row.
     */
    private fun bindYearPickers(
        holder: SearchV3BottomSheetAdapterViewHolder,
        yearFiltersList: MutableMap<String, String>?
    ) {
        val fromYear = yearFiltersList?.get("fromDate")
        val toYear = yearFiltersList?.get("tillDate")

        fromYear?.let {
            holder.fromYear.setValue(it.toInt())
        }
        toYear?.let {
            holder.toYear.setValue(it.toInt())
        }
    }

    /**
     * Shows the two pickers in place of the divider, sets their range to 1971 through the current
     * year, loads the stored values, then attaches listeners.
     */
    private fun setupYearPickers(smartSearchBottomSheetAdapterAdapterVH: SearchV3BottomSheetAdapterViewHolder) {
        smartSearchBottomSheetAdapterAdapterVH.divider.setVisibility(View.GONE)
        smartSearchBottomSheetAdapterAdapterVH.cardViewDatePicker.setVisibility(View.VISIBLE)
        // The bounds are set before bindYearPickers so stored values are applied to pickers that
        // already have their range.
        smartSearchBottomSheetAdapterAdapterVH.fromYear.setMaxValue(DateTimeUtil.currentYear())
        smartSearchBottomSheetAdapterAdapterVH.toYear.setMaxValue(DateTimeUtil.currentYear())
        smartSearchBottomSheetAdapterAdapterVH.fromYear.setMinValue(1971)
        smartSearchBottomSheetAdapterAdapterVH.toYear.setMinValue(1971)
        bindYearPickers(smartSearchBottomSheetAdapterAdapterVH, filterType?.yearFiltersList)

        // setOnValueChangedListener holds one listener, so each rebind replaces the previous one.
        // Each change stores the key and reports filterType with both flags false.
        smartSearchBottomSheetAdapterAdapterVH.fromYear.setOnValueChangedListener { _, _, newVal ->
            setSelectedYearFilter("fromDate", newVal)
            listener?.onFilterSelected(filterType, false, false)

        }

        // The end picker writes "tillDate" the same way; the two keys are written independently of
        // each other.
        smartSearchBottomSheetAdapterAdapterVH.toYear.setOnValueChangedListener { _, _, newVal ->
            setSelectedYearFilter("tillDate", newVal)
            listener?.onFilterSelected(filterType, false, false)

        }
    }

    /**
     * Empties the selections of the filter shown on one row. Nothing happens while no listener is
     * set or when the row is null. For content_type the library flag is also turned off, and for
     * year the picker map is cleared.
     */
    private fun clearFilterItemData(smartSearchFilter: SearchV3Filter?) {
        try {
            if (smartSearchFilter != null && listener.isNotNull()) {
                if ("content_type".equals(smartSearchFilter.contentType, ignoreCase = true)) {
                    smartSearchFilter.selectCardTypeList?.clear()
                    PresentationUtility.setFeatureH7Flag(context,  false)
                } else if ("type".equals(smartSearchFilter.contentType, ignoreCase = true)) {
                    smartSearchFilter.selectCardTypeList?.clear()
                } else if ("content_source".equals(smartSearchFilter.contentType, ignoreCase = true)) {
                    smartSearchFilter.selectSourceIdList?.clear()
                    smartSearchFilter.selectSourceNameList?.clear()
                } else if ("languages".equals(smartSearchFilter.contentType, ignoreCase = true)) {
                    smartSearchFilter.selectLanguageNameList?.clear()
                    smartSearchFilter.selectLanguageList?.clear()
                } else if ("pricing".equals(smartSearchFilter.contentType, ignoreCase = true)) {
                    smartSearchFilter.pricingList?.clear()
                } else if ("duration".equals(smartSearchFilter.contentType, ignoreCase = true)) {
                    smartSearchFilter.durationFiltersList?.clear()
                } else if ("level".equals(smartSearchFilter.contentType, ignoreCase = true)) {
                    smartSearchFilter.levelFiltersList?.clear()
                } else if ("rating".equals(smartSearchFilter.contentType, ignoreCase = true)) {
                    smartSearchFilter.ratingFiltersList?.clear()
                } else if ("year".equals(smartSearchFilter.contentType, ignoreCase = true)) {
                    smartSearchFilter.yearFiltersList?.clear()
                } else if ("channel_collaborators".equals(smartSearchFilter.contentType, ignoreCase = true)) {
                    smartSearchFilter.selectCardTypeList?.clear()
                } else if ("channel_curators".equals(smartSearchFilter.contentType, ignoreCase = true)) {
                    smartSearchFilter.selectCardTypeList?.clear()
                } else if ("expert_topics".equals(smartSearchFilter.contentType, ignoreCase = true)) {
                    smartSearchFilter.selectCardTypeList?.clear()
                } else if ("group_leader".equals(smartSearchFilter.contentType, ignoreCase = true)) {
                    smartSearchFilter.selectCardTypeList?.clear()
                } else if ("group_admin".equals(smartSearchFilter.contentType, ignoreCase = true)) {
                    smartSearchFilter.selectCardTypeList?.clear()
                } else {
                    // Content types not listed return before notifyDataSetChanged, so nothing is
                    // redrawn for them.
                    return
                }
                // All rows are redrawn so counts and clear controls reflect the emptied lists.
                notifyDataSetChanged()
            }
        } catch (e: java.lang.Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in clearFilterItemData ==>> ${e.message}")
            }
        }
    }

    // Takes up to pageSize items of the collection from the given index; clears hasMore once it runs out.
    private fun getPageItems(index: Int): List<SearchV3Filter>? {
        // The parameter is shadowed so it can be advanced. count starts at 1 and is tested before
        // it increments, so at most pageSize items are taken. With 23 items and index 20 it adds
        // items 20 to 22, finds 23 >= 23, clears hasMore and returns 3 items; with 20 items and
        // index 10 it returns 10 and hasMore stays true, and the next call at 20 returns an empty
        // list and clears it.
        var index = index
        val data: MutableList<SearchV3Filter>? = collection
        return if (data != null) {
            var count = 1
            val result: MutableList<SearchV3Filter> =
                ArrayList()
            while (count++ <= pageSize) {
                if (index >= data.size) {
                    hasMore = false
                    break
                }
                result.add(data[index++])
            }
            result
        } else {
            // null only when collection itself is null; updateFilterItemList ignores it.
            null
        }
    }

    /**
     * Maps known English type names, ignoring case, to the holder's strings. SCORM and VILT return
     * the name as given, any other name returns "", and null returns "". onBindViewHolder falls
     * back to labelName when the result is empty.
     */
    private fun resolveLabel(
        holder: SearchV3BottomSheetAdapterViewHolder,
        labelName: String?
    ): String {
        var label = ""
        if (labelName != null) {
            // Assigned first so the SCORM and VILT branch can hand back the name unchanged.
            label = labelName
            label = if (labelName.equals("E-Book", ignoreCase = true)) {
                holder.eBook
            } else if (labelName.equals("Video", ignoreCase = true)) {
                holder.video
            } else if (labelName.equals("Pathway", ignoreCase = true)) {
                holder.pathway
            } else if (labelName.equals("Text", ignoreCase = true)) {
                holder.text
            } else if (labelName.equals("Journey", ignoreCase = true)) {
                holder.journey
            } else if (labelName.equals("Video Stream", ignoreCase = true)) {
                holder.videoStream
            } else if (labelName.equals("Curriculum", ignoreCase = true)) {
                holder.curriculum
            } else if (labelName.equals("Course", ignoreCase = true)) {
                holder.course
            } else if (labelName.equals("training", ignoreCase = true)) {
                holder.training
            } else if (labelName.equals("Article", ignoreCase = true)) {
                holder.article
            } else if (labelName.equals("Audio", ignoreCase = true)) {
                holder.audio
            } else if (labelName.equals("Assessment", ignoreCase = true)) {
                holder.assessment
            } else if (labelName.equals("Poll", ignoreCase = true)) {
                holder.poll
            } else if (labelName.equals("Live Event", ignoreCase = true)) {
                holder.liveEvent
            } else if (labelName.equals("Quiz", ignoreCase = true)) {
                holder.quiz
            } else if (labelName.equals("Project", ignoreCase = true)) {
                holder.project
            } else if (labelName.equals("Classroom", ignoreCase = true)) {
                holder.classroom
            } else if (labelName.equals("SCORM", ignoreCase = true) || labelName.equals(
                    "VILT",
                    ignoreCase = true
                )
            ) {
                label
            } else if (labelName.equals("Other", ignoreCase = true)) {
                holder.other
            } else {
                ""
            }
        }
        return label
    }

    /**
     * Restores the selections of every filter in filterList from its snapshot, for the "all" mode.
     * Lists are replaced wholesale, while the year map is merged by replaceMap, so keys set after
     * the snapshot but absent from it stay. content_source and languages restore only their id and
     * code lists, matching addLastSelectedFiltersForAll, which snapshots only those.
     */
    fun removeLastSelectedFromAllFilters() {
        try {
            if (filterList != null && filterList.isNotNullOrEmpty()) {
                for (filters in filterList!!) {
                    if (filters == null) continue

                    if ("content_source".equals(filters.contentType, ignoreCase = true)) {
                        replaceList(filters.selectSourceIdList, filters.lastSelectCardTypeList)
                    }
                    if ("languages".equals(filters.contentType, ignoreCase = true)) {
                        replaceList(filters.selectLanguageList, filters.lastSelectCardTypeList)
                    }
                    if ("pricing".equals(filters.contentType, ignoreCase = true)) {
                        replaceList(filters.pricingList, filters.lastSelectCardTypeList)
                    }
                    if ("duration".equals(filters.contentType, ignoreCase = true)) {
                        replaceList(filters.durationFiltersList, filters.lastSelectCardTypeList)
                    }
                    if ("level".equals(filters.contentType, ignoreCase = true)) {
                        replaceList(filters.levelFiltersList, filters.lastSelectCardTypeList)
                    }
                    if ("rating".equals(filters.contentType, ignoreCase = true)) {
                        replaceList(filters.ratingFiltersList, filters.lastSelectCardTypeList)
                    }
                    if ("year".equals(filters.contentType, ignoreCase = true)) {
                        // The casts need HashMap instances; otherwise the exception ends the loop
                        // and the filters after this one are not restored.
                        replaceMap(
                            filters.yearFiltersList as HashMap<String, String>,
                            filters.lastYearFiltersList as HashMap<String, String>
                        )
                    }
                    if ("type".equals(filters.contentType, ignoreCase = true)
                        || "group_leader".equals(filters.contentType, ignoreCase = true)
                        || "group_admin".equals(filters.contentType, ignoreCase = true)
                        || "expert_topics".equals(filters.contentType, ignoreCase = true)
                        || "channel_collaborators".equals(filters.contentType, ignoreCase = true)
                        || "channel_curators".equals(filters.contentType, ignoreCase = true)
                        || "content_type".equals(filters.contentType, ignoreCase = true)
                    ) {
                        replaceList(filters.selectCardTypeList, filters.lastSelectCardTypeList)
                    }
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in removeLastSelectedFiltersFromAllFromList ==>> ${e.message}")
            }
        }
    }
    /**
     * Restores the single filterType from the snapshots taken in setListener; content_source and
     * languages also restore their name lists from lastSelectNameList.
     */
    fun removeLastSelectedFilters() {
        try {
            if (filterType != null) {
                if ("content_source".equals(filterType!!.contentType, ignoreCase = true)) {
                    // The id list and the name list are each refilled from their own snapshot.
                    replaceList(filterType!!.selectSourceIdList, filterType!!.lastSelectCardTypeList)
                    replaceList(filterType!!.selectSourceNameList, filterType!!.lastSelectNameList)
                }
                if ("languages".equals(filterType!!.contentType, ignoreCase = true)) {
                    replaceList(filterType!!.selectLanguageList, filterType!!.lastSelectCardTypeList)
                    replaceList(filterType!!.selectLanguageNameList, filterType!!.lastSelectNameList)
                }
                if ("pricing".equals(filterType!!.contentType, ignoreCase = true)) {
                    // Both lists come from the same snapshot, which addLastSelectedFilters took
                    // from selectCardTypeList.
                    replaceList(filterType!!.selectCardTypeList, filterType!!.lastSelectCardTypeList)
                    replaceList(filterType!!.pricingList, filterType!!.lastSelectCardTypeList)
                }
                if ("duration".equals(filterType!!.contentType, ignoreCase = true)) {
                    replaceList(filterType!!.selectCardTypeList, filterType!!.lastSelectCardTypeList)
                    replaceList(filterType!!.durationFiltersList, filterType!!.lastSelectCardTypeList)
                }
                if ("level".equals(filterType!!.contentType, ignoreCase = true)) {
                    replaceList(filterType!!.selectCardTypeList, filterType!!.lastSelectCardTypeList)
                    replaceList(filterType!!.levelFiltersList, filterType!!.lastSelectCardTypeList)
                }
                if ("rating".equals(filterType!!.contentType, ignoreCase = true)) {
                    replaceList(filterType!!.selectCardTypeList, filterType!!.lastSelectCardTypeList)
                    replaceList(filterType!!.ratingFiltersList, filterType!!.lastSelectCardTypeList)
                }
                if ("year".equals(filterType!!.contentType, ignoreCase = true)) {
                    // For year, the card list is replaced and the picker map merged with its
                    // snapshot; the card list is replaced again in the shared block below, with
                    // the same result.
                    replaceList(filterType!!.selectCardTypeList, filterType!!.lastSelectCardTypeList)
                    replaceMap(
                        filterType!!.yearFiltersList as HashMap<String, String>,
                        filterType!!.lastYearFiltersList as HashMap<String, String>
                    )
                }
                if ("sources".equals(filterType!!.contentType, ignoreCase = true)
                    || "year".equals(filterType!!.contentType, ignoreCase = true)
                    || "posted_by".equals(filterType!!.contentType, ignoreCase = true)
                    || "type".equals(filterType!!.contentType, ignoreCase = true)
                    || "groups".equals(filterType!!.contentType, ignoreCase = true)
                    || "group_leader".equals(filterType!!.contentType, ignoreCase = true)
                    || "group_admin".equals(filterType!!.contentType, ignoreCase = true)
                    || "people".equals(filterType!!.contentType, ignoreCase = true)
                    || "expert_topics".equals(filterType!!.contentType, ignoreCase = true)
                    || "channels".equals(filterType!!.contentType, ignoreCase = true)
                    || "channel_collaborators".equals(filterType!!.contentType, ignoreCase = true)
                    || "channel_curators".equals(filterType!!.contentType, ignoreCase = true)
                    || "content_type".equals(filterType!!.contentType, ignoreCase = true)
                ) {
                    // Every type whose selection lives in selectCardTypeList is restored here.
                    replaceList(filterType!!.selectCardTypeList, filterType!!.lastSelectCardTypeList)
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in removeLastSelectedFiltersFromList ==>> ${e.message}")
            }
        }
    }
    /**
     * Replaces the contents in place, so anything else holding the same list object sees the
     * restored values. If both arguments are the same list, clear empties it before addAll and it
     * ends up empty.
     */
    fun replaceList(selectCardTypeList: MutableList<String>, lastSelectCardTypeList: MutableList<String>) {
        try {
            selectCardTypeList.clear()
            selectCardTypeList.addAll(lastSelectCardTypeList)
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in replaceList ==>> ${e.message}")
            }
        }
    }
    /**
     * Only the lastSelectCardTypeList snapshots are replaced. The year snapshot maps are left as they are.
     */
    fun resetLastSelectedFilters() {
        try {
            if (filterList != null && filterList.isNotNullOrEmpty()) {
                for (filters in filterList!!) {
                    if (filters == null) continue

                    // A fresh list is assigned instead of clearing, so a list object taken earlier
                    // as a snapshot keeps its contents.
                    filters.lastSelectCardTypeList = ArrayList()
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in resetlastSelectedFiltersForAllSection ==>> ${e.message}")
            }
        }
    }

    /**
     * Null or empty input is ignored, which keeps the previous collection and paging state.
     * Otherwise the items are copied, paging restarts at 0, and the first page is appended to
     * filterList; rows already in filterList stay ahead of it.
     */
    fun setCollection(list: List<SearchV3Filter>?) {
        try {
            if (collection != null && list != null && list.isNotEmpty()) {
                collection!!.clear()
                // clear and addAll keep the adapter's own collection object rather than holding
                // the caller's list.
                collection!!.addAll(list)
                pageOffset = 0
                hasMore = true
                updateFilterItemList(getPageItems(pageOffset))
            }
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in setCollection ==>> ${e.message}")
            }
        }
    }

    /**
     * Besides storing the listener, this takes fresh snapshots, so the removeLastSelected methods
     * later roll back to the selections present at this call. For "all" every filter's card-type
     * snapshot is replaced and refilled; otherwise filterType's two snapshot lists are. The "all"
     * check here is case-sensitive.
     */
    fun setListener(smartSearchBottomSheetAdapterListener: SearchV3BottomSheetAdapterListener?) {
        listener = smartSearchBottomSheetAdapterListener
        if ("all" == filterType?.contentType) {
            resetLastSelectedFilters()
            addLastSelectedFiltersForAll()
        } else {
            // New lists are assigned first because addLastSelectedFilters appends to whatever the
            // snapshots hold.
            filterType?.lastSelectCardTypeList = ArrayList()
            filterType?.lastSelectNameList = ArrayList()
            addLastSelectedFilters()
        }
    }

    /**
     * Appends the items and redraws every row; null or empty input is ignored. If filterList is
     * null, addAll is skipped but the redraw still runs.
     */
    fun updateFilterItemList(list: List<SearchV3Filter>?) {
        try {
            if (list != null && list.isNotEmpty()) {
                filterList?.addAll(list)
                notifyDataSetChanged()
            }
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in updateFilterItemList ==>> ${e.message}")
            }
        }
    }

    override fun getItemCount(): Int {
        return filterList?.size ?: 0
    }

    /**
     * Each bind picks one layout: rating stars when the filter is "rating", year pickers for
     * "year" on the search_v3 screen type, otherwise a text label unless the row's contentType
     * equals holder.clearAll. Selection drawing and click listeners are then set for every
     * non-null row.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        try {
            val holder = viewHolder as SearchV3BottomSheetAdapterViewHolder
            // filterList!! throws when the list is null; the catch at the end then leaves the
            // holder as it was.
            val smartSearchFilter = filterList!![position]
            smartSearchFilter?.let {
                if ("rating" == filterType?.contentType) {
                    holder.ratingBar.visibility = View.VISIBLE
                    holder.ratingBar.setIndicator(true)
                    // The row's contentType is the star value, so a contentType of "4" shows 4
                    // stars; a non-numeric value throws and ends the bind.
                    holder.ratingBar.rating = it.contentType.toFloat()
                    holder.ratingBar.setBorderColor(holder.mGoldColor)
                    holder.ratingBar.setPressedBorderColor(holder.mGoldColor)
                    holder.ratingBar.setFillColor(holder.mGoldColor)
                    holder.tvProfileName.visibility = View.INVISIBLE
                    holder.ivProfileImage.visibility = View.GONE
                    holder.overAllSelectedTextLabelTV.visibility = View.GONE
                    holder.ivSelectItem.visibility = View.VISIBLE
                    holder.divider.visibility = View.VISIBLE
                    holder.cardViewDatePicker.visibility = View.GONE
                } else if ("year" == filterType?.contentType &&
                    "search_v3_screen_type" == screenType) {
                    setupYearPickers(holder)
                } else if (it.contentType != null &&
                    holder.clearAll.isNotNull() && !holder.clearAll.equals(
                        it.contentType,
                        ignoreCase = true
                    )
                ) {
                    holder.tvProfileName.visibility = View.VISIBLE
                    holder.divider.visibility = View.VISIBLE
                    holder.cardViewDatePicker.visibility = View.GONE
                    // Category-level filters and content_type rows show labelName as is; the
                    // library row shows contentLibrary; rows with a positive count show the
                    // resolved name with the count; all other rows show labelName.
                    val s =
                        if ("all".equals(filterType?.contentType, ignoreCase = true) || "content".equals(
                                filterType?.contentType, ignoreCase = true
                            )
                            || "people".equals(filterType?.contentType, ignoreCase = true)
                            || "channels".equals(filterType?.contentType, ignoreCase = true)
                            || "groups".equals(
                                filterType?.contentType, ignoreCase = true
                            )
                            || "content_type".equals(it.contentType, ignoreCase = true)
                        ) {
                            it.labelName
                        } else if (it.contentType.equals(
                                holder.contentUnderScoreLibrary,
                                ignoreCase = true
                            )
                        ) {
                            holder.contentLibrary
                        } else if (it.count > 0) {
                            // resolveLabel returns "" for names it does not know, so the raw
                            // labelName is used before the default-label lookup.
                            var name = resolveLabel(holder, it.labelName)
                            if (name.isNullOrEmpty()) {
                                name = it.labelName
                            }
                            name = GetStringIdForDefaultLabel.getInstance().getDefaultLabel(context, name)
                            // For labelName "Video" with count 12, holder.video is passed through
                            // getDefaultLabel, and searchFilterTextWithCount is formatted with
                            // that name followed by 12.
                            String.format(holder.searchFilterTextWithCount, name, it.count)
                        } else {
                            it.labelName
                        }
                    holder.tvProfileName.text = s
                }
                // Runs for every branch, including the rating and year layouts.
                setSelectDrawable(it, holder)
                // Clears the row's lists, then reports the row itself with isRemoveSelectedItem
                // true. Listeners are set on every bind and replace the ones from the row the
                // holder showed before.
                holder.clearFilter.setOnClickListener {
                    clearFilterItemData(smartSearchFilter)
                    listener?.onFilterSelected(
                        smartSearchFilter,
                        false,
                        true
                    )
                }
                // Toggles first, then reports filterType rather than the row, so the listener
                // receives the whole updated filter.
                holder.clParentContainer.setOnClickListener {
                    setSelectItem(smartSearchFilter, holder)
                    if (listener.isNotNull()) {
                        if (smartSearchFilter.contentType.isNotNull() && smartSearchFilter.contentType
                                .equals(holder.contentUnderScoreLibrary, ignoreCase = true)
                        ) {
                            // The library tap only flipped a preference, so no callback is sent.
                            return@setOnClickListener
                        } else {
                            listener?.onFilterSelected(
                                filterType,
                                false,
                                false
                            )
                        }
                    }
                }

                // Forward clicks on the check box to its parent row
                holder.ivSelectItem.setOnClickListener {
                    // performClick on the parent runs the parent's click listener; when that
                    // parent is clParentContainer, a check box tap goes through the same toggle
                    // and callback as a row tap.
                    if (it != null) {
                        (it.parent as View).performClick()
                    }
                }
                // Reports the row with selectAll true; in "all" mode this label is the one that
                // shows the category's count.
                holder.overAllSelectedTextLabelTV.setOnClickListener {
                    if (listener.isNotNull()) {
                        listener?.onFilterSelected(smartSearchFilter, true, false)
                    }
                }
            }

        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in onCreateViewHolder ==>> ${e.message}")
            }
        }
    }

    /**
     * One view type is used; LayoutInflater.from gets the inflater service from context, so
     * context must be non-null here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_search_filter_option_list, parent, false)
        return SearchV3BottomSheetAdapterViewHolder(view)
    }

    /**
     * Adds every filter's current selections to its snapshot. It appends, so setListener resets
     * the card-type snapshots first; lastYearFiltersList is not reset there, so putAll merges into
     * what it already held.
     */
    fun addLastSelectedFiltersForAll() {
        try {
            if (filterList != null && filterList.isNotNullOrEmpty()) {
                for (filters in filterList!!) {
                    if (filters == null) continue

                    if ("content_source".equals(filters.contentType, ignoreCase = true)) {
                        // content_source snapshots its ids only; the source names are not copied
                        // in this mode.
                        filters.lastSelectCardTypeList?.addAll(filters.selectSourceIdList)
                    }

                    if ("languages".equals(filters.contentType, ignoreCase = true)) {
                        filters.lastSelectCardTypeList?.addAll(filters.selectLanguageList)
                    }

                    if ("pricing".equals(filters.contentType, ignoreCase = true)) {
                        filters.lastSelectCardTypeList?.addAll(filters.pricingList)
                    }

                    if ("duration".equals(filters.contentType, ignoreCase = true)) {
                        filters.lastSelectCardTypeList?.addAll(filters.durationFiltersList)
                    }

                    if ("level".equals(filters.contentType, ignoreCase = true)) {
                        filters.lastSelectCardTypeList?.addAll(filters.levelFiltersList)
                    }

                    if ("rating".equals(filters.contentType, ignoreCase = true)) {
                        filters.lastSelectCardTypeList?.addAll(filters.ratingFiltersList)
                    }

                    if ("year".equals(filters.contentType, ignoreCase = true)) {
                        filters.lastYearFiltersList?.putAll(filters.yearFiltersList)
                    }

                    if ("type".equals(filters.contentType, ignoreCase = true) ||
                        "group_leader".equals(filters.contentType, ignoreCase = true) ||
                        "group_admin".equals(filters.contentType, ignoreCase = true) ||
                        "expert_topics".equals(filters.contentType, ignoreCase = true) ||
                        "channel_collaborators".equals(filters.contentType, ignoreCase = true) ||
                        "channel_curators".equals(filters.contentType, ignoreCase = true) ||
                        "content_type".equals(filters.contentType, ignoreCase = true)
                    ) {
                        // Types whose picks live in selectCardTypeList snapshot that list.
                        filters.lastSelectCardTypeList?.addAll(filters.selectCardTypeList)
                    }
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in addLastSelectedFiltersForAllSectionFromList ==>> ${e.message}")
            }
        }
    }

    /**
     * Copies filterType's current selections into its snapshots; content_source and languages also
     * copy their display names into lastSelectNameList. Pricing, duration, level, rating and year
     * snapshot only selectCardTypeList, and the year map is not copied here.
     */
    fun addLastSelectedFilters() {
        try {
            if (filterType != null) {
                if ("content_source".equals(filterType?.contentType, ignoreCase = true)) {
                    filterType?.lastSelectCardTypeList?.addAll(filterType!!.selectSourceIdList)
                    filterType?.lastSelectNameList?.addAll(filterType!!.selectSourceNameList)
                }
                if ("languages".equals(filterType?.contentType, ignoreCase = true)) {
                    filterType?.lastSelectCardTypeList?.addAll(filterType!!.selectLanguageList)
                    filterType?.lastSelectNameList?.addAll(filterType!!.selectLanguageNameList)
                }
                if ("sources".equals(filterType?.contentType, ignoreCase = true) ||
                    "year".equals(filterType?.contentType, ignoreCase = true) ||
                    "posted_by".equals(filterType?.contentType, ignoreCase = true) ||
                    "type".equals(filterType?.contentType, ignoreCase = true) ||
                    "groups".equals(filterType?.contentType, ignoreCase = true) ||
                    "group_leader".equals(filterType?.contentType, ignoreCase = true) ||
                    "group_admin".equals(filterType?.contentType, ignoreCase = true) ||
                    "people".equals(filterType?.contentType, ignoreCase = true) ||
                    "expert_topics".equals(filterType?.contentType, ignoreCase = true) ||
                    "channels".equals(filterType?.contentType, ignoreCase = true) ||
                    "channel_collaborators".equals(filterType?.contentType, ignoreCase = true) ||
                    "channel_curators".equals(filterType?.contentType, ignoreCase = true) ||
                    "content_type".equals(filterType?.contentType, ignoreCase = true) ||
                    "rating".equals(filterType?.contentType, ignoreCase = true) ||
                    "level".equals(filterType?.contentType, ignoreCase = true) ||
                    "duration".equals(filterType?.contentType, ignoreCase = true) ||
                    "pricing".equals(filterType?.contentType, ignoreCase = true)
                ) {
                    filterType?.lastSelectCardTypeList?.addAll(filterType!!.selectCardTypeList)
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in addLastSelectedFiltersFromList ==>> ${e.message}")
            }
        }
    }

    /**
     * Empties the shown rows and redraws; collection and the paging fields keep their values until
     * the next setCollection resets them.
     */
    fun clearCollection() {
        try {
            if (filterList != null) {
                filterList?.clear()
                notifyDataSetChanged()
            }
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in clearCollection ==>> ${e.message}")
            }
        }
    }
}

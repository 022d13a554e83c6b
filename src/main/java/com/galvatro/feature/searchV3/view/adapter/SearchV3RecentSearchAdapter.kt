/*
 * Shows a list of recent search texts stored in a mutable list that the caller passes in. The
 * adapter changes that list in place and tells RecyclerView what changed. Each row shows its text,
 * and a tap sends the text to the optional listener. Errors in mutators and binding are caught and
 * logged only once EdDataConstant.hasLoadedSettings is true.
 */
package com.galvatro.feature.searchV3.view.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.User
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotEmptyString
import com.galvatro.util.kotlinExtensions.isNotNull

import timber.log.Timber

/**
 * mCollection is the caller's own list, so outside changes also show up here. If it is null, the
 * item count is 0.
 */
class SearchV3RecentSearchAdapter(
    private val mContext: Context?,
    private val mUser: User?,
    val mCollection: MutableList<String>?
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var listener: RecentSearchAdapterListener? = null

    /**
     * The accent color is resolved once at construction, using organization id 0 when the user or
     * its id is null.
     */
    private val accentColor =
        Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(mContext, mUser?.organizationId ?: 0))


    /**
     * The query is put at the front only if it is not already present. For example, with
     * ["b","a"], adding "a" changes nothing and adding "c" gives ["c","b","a"]. A null mCollection
     * makes the !! throw, and that exception is caught and logged.
     */
    fun addRecentSearch(query: String?) {
        if (query != null) {
            try {
                val isAlreadyAdded = mCollection?.contains(query)
                if (!isAlreadyAdded!!) {
                    mCollection?.add(0, query)
                    // Every existing row shifts down one position, so the whole data set is
                    // refreshed.
                    notifyDataSetChanged()
                }
            } catch (e: Exception) {
                if (EdDataConstant.hasLoadedSettings) {
                    timber.log.Timber.e("Exception caught in addCollection ==>> ${e.message}")
                }
            }
        }
    }

    /**
     * Appends a recent search at the end of the list.
     * @param item the search text to append
     * */

    fun appendRecentSearch(item: String) {
        // Unlike addRecentSearch, this does not skip duplicates. After the add, the new item's
        // index is size - 1; for example, size 3 notifies position 2.
        try {
            if (isNotEmptyString(item)) {
                if (isNotNull(mCollection)) {
                    mCollection.apply {
                        this?.add(item)
                        this?.size?.let { notifyItemInserted(it - 1) }
                    }
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                timber.log.Timber.e("Exception caught in addItemInCollection ==>> ${e.message}")
            }
        }
    }

    fun clearRecentSearches() {
        try {
            mCollection?.let {
                it.clear()
                notifyDataSetChanged()
            }
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                timber.log.Timber.e("Exception caught in clearCollection ==>> ${e.message}")
            }
        }
    }

    override fun getItemCount(): Int {
        return mCollection?.size ?: 0
    }

    /**
     * Items are appended with no duplicate check. A null or empty list returns early and sends no
     * notification.
     */
    fun addAllRecentSearches(list: List<String>?) {
        try {
            if (!list.isNullOrEmpty()) {
                mCollection?.addAll(list)
                notifyDataSetChanged()
            }
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in setCollection ==>> ${e.message}")
            }
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        try {
            // The cast holds because onCreateViewHolder only ever returns
            // SearchRecentSearchViewHolder.
            val holder = viewHolder as SearchRecentSearchViewHolder
            val item = mCollection!![position]

            holder.rowTitleView.text = item
            // The click reports the text captured at bind time. If no listener is set, the tap
            // does nothing.
            holder.recentSearchItem.setOnClickListener {
                listener?.onSearchItemSelected(item)
            }
            holder.ivItemSearchTimer.setColorFilter(holder.mSearchV3IconsColor, PorterDuff.Mode.SRC_ATOP)

        } catch (e: Exception) {
            // If an exception happens here, the row may be left partly bound.
            if (EdDataConstant.hasLoadedSettings) {
                timber.log.Timber.e("Exception caught in onCreateViewHolder ==>> ${e.message}")
            }
        }

    }


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        val view: View =
            LayoutInflater.from(mContext).inflate(R.layout.recent_search_list_item, parent, false)

        return SearchRecentSearchViewHolder(view)
    }

    interface RecentSearchAdapterListener {
        fun onSearchItemSelected(searchItem: String)
        fun onSearchItemRemoved(searchItem: String)
    }

}

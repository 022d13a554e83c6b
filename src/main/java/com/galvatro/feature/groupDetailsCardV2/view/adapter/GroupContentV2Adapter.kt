/*
 * RecyclerView adapter that shows one row per group carousel tab, with an icon, a label chosen
 * from the tab's type or default label, and a count, or a shimmer placeholder while isLoading is
 * true. setTabs swaps in a whole list and redraws every row. updateTotal, removeTab and
 * insertPendingMembersTab each find a tab by its defaultLabel, edit the list in place and notify
 * only the affected position. Row clicks go to the listener given to setListener and do nothing
 * until one is set. isLoading is read only in onBindViewHolder, so changing it shows up only when
 * rows are rebound.
 */
package com.galvatro.feature.groupDetailsCardV2.view.adapter

import android.content.Context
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
import com.galvatro.domain.model.GroupCarouselsTab
import kotlin.jvm.JvmField

class GroupContentV2Adapter(private val mContext: Context) :
    RecyclerView.Adapter<GroupContentV2Adapter.ViewHolder>() {


    /**
     * Holds whatever reference setTabs receives, so every in-place edit below (clear, set, remove,
     * insert) also changes the caller's list object.
     */
    private var groupCarouselsTabs: MutableList<GroupCarouselsTab>? = ArrayList()
    private var listener: GroupContentV2AdapterListener? = null
    /**
     * Chooses between the shimmer layout and the content layout at bind time; setting it by itself
     * triggers no redraw.
     */
    var isLoading: Boolean = false

    /**
     * Returns the live backing list, so changes made through it bypass the adapter's notify calls.
     */
    fun getCarouselTabs(): List<GroupCarouselsTab>? {
        return this.groupCarouselsTabs
    }

    fun getContext(): Context {
        return this.mContext
    }

    /**
     * Caches one row's views and its icon, colour and string resources; ButterKnife fills all
     * annotated fields once, when the holder is created.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        @BindView(R.id.appCompatImageView_groupDetailsV2ContentItem_contentImageIcon)
        lateinit var contentImageView: AppCompatImageView

        @BindView(R.id.appCompatTextView_groupDetailsV2ContentItem_nameTextView)
        lateinit var contentNameTextView: AppCompatTextView

        @BindView(R.id.appCompatTextView_groupDetailsV2ContentItem_countTextView)
        lateinit var contentCountTextView: AppCompatTextView

        @BindView(R.id.appCompatTextView_groupDetailsV2ContentItem_verticalDividerLine)
        lateinit var dividerLineView: AppCompatTextView

        @BindView(R.id.containerConstraintLayout_groupDetails)
        lateinit var mContainerConstraintLayout: ConstraintLayout

        @BindView(R.id.view_groupDetailsV2_shimmerEffectView)
        lateinit var shimmerEffectView: View

        @BindColor(R.color.shimmer_default_background_color)
        @JvmField
        var mShimmerBackgroundColor: Int = 0

        @BindDrawable(R.drawable.ic_members)
        lateinit var mMembersDrawable: Drawable

        @BindDrawable(R.drawable.ic_group_channel)
        lateinit var mChannelsDrawable: Drawable

        @BindDrawable(R.drawable.ic_group_featured)
        lateinit var mFeaturedDrawable: Drawable

        @BindDrawable(R.drawable.ic_group_assigned)
        lateinit var mAssignedDrawable: Drawable

        @BindDrawable(R.drawable.ic_group_shared)
        lateinit var mSharedDrawable: Drawable

        @BindDrawable(R.drawable.ic_smartcards)
        lateinit var mDefaultSmartCardsDrawable: Drawable

        @BindString(R.string.group_member_text)
        lateinit var mMembersStr: String

        @BindString(R.string.group_pending_member)
        lateinit var mPendingMemberStr: String

        @BindString(R.string.screen_label_featured)
        lateinit var mFeaturedStr: String

        @BindString(R.string.assigned_card_string)
        lateinit var mAssignedStr: String

        @BindString(R.string.shared_card_string)
        lateinit var mSharedStr: String

        @BindString(R.string.channels_label)
        lateinit var mChannelsStr: String

        init {
            ButterKnife.bind(this, itemView)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        return ViewHolder(
            LayoutInflater.from(mContext).inflate(R.layout.group_detailed_item_list,
                parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // getOrNull returns null for a position past the end of the list, and the row is then left
        // as it was.
        val currentItem = groupCarouselsTabs?.getOrNull(position)
        currentItem?.let { groupCarouselsTab ->

            if (isLoading) {
                // Loading state shows the shimmer and hides the icon, name and count; the
                // divider's visibility is left as the last bind set it.
                holder.shimmerEffectView.setBackgroundColor(holder.mShimmerBackgroundColor)
                holder.shimmerEffectView.visibility = View.VISIBLE
                holder.contentNameTextView.visibility = View.GONE
                holder.contentCountTextView.visibility = View.GONE
                holder.contentImageView.visibility = View.GONE
            } else {
                // Order matters: the custom-carousel checks on type run before the label checks,
                // so a custom tab shows its own defaultLabel. For example, type "channels" with
                // customCarousel true and label "Sales" gets the channels icon and the text
                // "Sales".
                when {
                    "Channels".equals(groupCarouselsTab.type, ignoreCase = true) && groupCarouselsTab.customCarousel -> {
                        holder.contentImageView.setImageDrawable(holder.mChannelsDrawable)
                        holder.contentNameTextView.text = groupCarouselsTab.defaultLabel
                    }

                    "Cards".equals(groupCarouselsTab.type, ignoreCase = true) && groupCarouselsTab.customCarousel -> {
                        holder.contentImageView.setImageDrawable(holder.mDefaultSmartCardsDrawable)
                        holder.contentNameTextView.text = groupCarouselsTab.defaultLabel
                    }

                    "Members".equals(groupCarouselsTab.defaultLabel, ignoreCase = true) -> {
                        holder.contentImageView.setImageDrawable(holder.mMembersDrawable)
                        holder.contentNameTextView.text = holder.mMembersStr
                    }

                    "Pending Members".equals(groupCarouselsTab.defaultLabel, ignoreCase = true) -> {
                        holder.contentImageView.setImageDrawable(holder.mMembersDrawable)
                        holder.contentNameTextView.text = holder.mPendingMemberStr
                    }

                    "Channels".equals(groupCarouselsTab.defaultLabel, ignoreCase = true) -> {
                        holder.contentImageView.setImageDrawable(holder.mChannelsDrawable)
                        holder.contentNameTextView.text = holder.mChannelsStr
                    }

                    "Featured".equals(groupCarouselsTab.defaultLabel, ignoreCase = true) -> {
                        holder.contentImageView.setImageDrawable(holder.mFeaturedDrawable)
                        holder.contentNameTextView.text = holder.mFeaturedStr
                    }

                    "Assigned".equals(groupCarouselsTab.defaultLabel, ignoreCase = true) -> {
                        holder.contentImageView.setImageDrawable(holder.mAssignedDrawable)
                        holder.contentNameTextView.text = holder.mAssignedStr
                    }

                    "Shared".equals(groupCarouselsTab.defaultLabel, ignoreCase = true) -> {
                        holder.contentImageView.setImageDrawable(holder.mSharedDrawable)
                        holder.contentNameTextView.text = holder.mSharedStr
                    }
                }
                // Only positive totals are printed. A total of 3 shows "3", while 0 or a negative
                // total (for example 2 after subtracting 5 in updateTotal) shows "-".
                holder.contentCountTextView.text = if (groupCarouselsTab.total > 0) {
                    groupCarouselsTab.total.toString()
                } else {
                    "-"
                }
                holder.shimmerEffectView.visibility = View.GONE
                holder.contentNameTextView.visibility = View.VISIBLE
                holder.contentCountTextView.visibility = View.VISIBLE
                holder.contentImageView.visibility = View.VISIBLE
                // The first row has no divider, so dividers appear only between rows.
                holder.dividerLineView.visibility = if (position == 0) View.GONE else View.VISIBLE

            }

            // This is set on every bind, so a recycled holder's click reports the tab bound most
            // recently, in either state.
            holder.mContainerConstraintLayout.setOnClickListener {
                onTabClick(
                    groupCarouselsTab,
                    it)
            }
        }
    }

    override fun getItemCount(): Int {
        // A null list counts as zero rows.
        return (groupCarouselsTabs?.size ?: 0)
    }

    /**
     * The view argument is ignored, and nothing happens when no listener is set.
     */
    private fun onTabClick(groupCarouselsTab: GroupCarouselsTab, v: View?) {
        listener?.onClickItem(groupCarouselsTab)
    }

    fun clearTabs() {
        // Empties the list object in place, which is the same object a caller passed to setTabs.
        groupCarouselsTabs?.clear()
    }

    fun setTabs(groupCarouselsList: MutableList<GroupCarouselsTab>) {

        groupCarouselsTabs = groupCarouselsList
        // Redraws every row, because the whole list may differ from the previous one.
        notifyDataSetChanged()
    }

    fun setListener(groupContentV2AdapterListener: GroupContentV2AdapterListener) {
        listener = groupContentV2AdapterListener
    }

    /**
     * Adds count to, or subtracts it from, the first tab whose defaultLabel equals type exactly
     * and case-sensitively, unlike the case-insensitive matching in binding. For example, total 4
     * with count 2 and needToRemove true becomes 2. If nothing matches, nothing happens.
     */
    fun updateTotal(type: String, count: Int, needToRemove: Boolean) {
        groupCarouselsTabs?.let { it ->
            var indexToUpdate = -1
            // indexOf returns the first element equal to the found tab, which is that tab unless
            // an earlier element compares equal to it.
            it.find { type == it.defaultLabel }?.let { tab ->
                indexToUpdate = it.indexOf(tab)
            }
            if (indexToUpdate != -1) {
                val currentGroupCarouselsTab = it[indexToUpdate]
                val currentTotal = currentGroupCarouselsTab.total
                val newTotal = if (needToRemove) currentTotal - count else currentTotal + count

                // This mutates the tab object itself; writing it back at the same index stores the
                // same reference again.
                currentGroupCarouselsTab.total = newTotal
                it[indexToUpdate] = currentGroupCarouselsTab
                // Rebinds only this row, so its count text is recomputed.
                notifyItemChanged(indexToUpdate)
            }
        }
    }

    /**
     * Removes the first tab whose defaultLabel equals type exactly; no match is a no-op.
     */
    fun removeTab(type: String) {
        groupCarouselsTabs?.let { it ->
            var indexToRemove = -1
            it.find { type == it.defaultLabel }?.let { tab ->
                indexToRemove = it.indexOf(tab)
            }
            if (indexToRemove != -1) {
                it.removeAt(indexToRemove)
                // Tells RecyclerView that every later row has moved up by one position.
                notifyItemRemoved(indexToRemove)
            }
        }
    }

    /**
     * type names the tab to insert after. If "Members" is at index 1, the new tab goes to index 2.
     * Each call adds another tab, even when one already exists.
     */
    fun insertPendingMembersTab(type: String) {
        groupCarouselsTabs?.let { it ->
            var indexToInsertAfter = -1
            it.find { type == it.defaultLabel }?.let { tab ->
                indexToInsertAfter = it.indexOf(tab)
            }
            if (indexToInsertAfter != -1) {
                val tabToInsert = GroupCarouselsTab()
                tabToInsert.defaultLabel = "Pending Members"
                // A zero total makes the new row show "-" until updateTotal raises it.
                tabToInsert.total = 0
                // Puts the pending members tab into the slot right after the matching tab
                it.add(indexToInsertAfter + 1, tabToInsert)
                notifyItemInserted(indexToInsertAfter + 1)
            }
        }
    }

    /**
     * Receives the tab of a clicked row, in either the loading or the content state.
     */
    interface GroupContentV2AdapterListener {
        fun onClickItem(item: GroupCarouselsTab)
    }
}

/*
 * Renders external course entries into a RecyclerView and drives their paging. Callers append
 * pages with addItems, add or drop a trailing spinner entry with addLoadingFooter and
 * removeLoadingFooter, and report request state through setLoading. A scroll listener installed at
 * construction reads that flag and the layout manager's positions to decide when to call the
 * listener's retry. The spinner is stored as an ordinary list element marked by its type, so
 * positions and getItemCount include it.
 */
package com.galvatro.feature.learning.adapters

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.ExternalLMSCourseItem
import com.galvatro.domain.model.User
import com.galvatro.feature.card.view.configureCard.ConfigureProgressViewHolder
import com.galvatro.feature.card.view.viewholder.ProgressViewHolder
import com.galvatro.feature.homeCustomTab.view.viewholder.HomeCustomTabViewHolder
import com.galvatro.util.DateTimeUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.PresentationUtility

/**
 * Paged list of the external (e-learning) courses: a course row per item, and a load-more spinner
 * row at the end while the next page is requested. Scrolling near the end asks the listener for the
 * next page unless a page is already loading.
 */
class ELearningItemAdapter(
    private val context: Context,
    recyclerView: RecyclerView,
    private val user: User?,
    private val isEmbedded: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items: MutableList<ExternalLMSCourseItem> = ArrayList()
    private var listener: ELearningItemAdapterListener? = null
    /**
     * Only setLoading changes this. The scroll listener never sets it, so it stays false unless
     * the caller reports a running request.
     */
    private var isLoading = false

    init {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // With any layout manager other than LinearLayoutManager, the listener does
                // nothing.
                val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                // Example: with 20 rows and row 18 last visible, 20 <= 18 + 2 holds, so a downward
                // scroll (dy > 0) requests the next page. A scroll with dy of 0 or less never
                // does.
                val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                // Two rows before the end the next page is requested.
                if (!isLoading && dy > 0 && layoutManager.itemCount <= lastVisibleItem + VISIBLE_THRESHOLD) {
                    // Nothing happens while no listener is set.
                    listener?.retry()
                }
            }
        })
    }

    fun setAdapterListener(listener: ELearningItemAdapterListener?) {
        this.listener = listener
    }

    fun setLoading(isLoading: Boolean) {
        this.isLoading = isLoading
    }

    fun clearItems() {
        items.clear()
        notifyDataSetChanged()
    }

    /**
     * Example: with 10 entries, adding 5 notifies the range starting at 10 with count 5. A spinner
     * entry still at the end stays in front of the new entries, since nothing here removes it.
     */
    fun addItems(newItems: MutableList<ExternalLMSCourseItem>) {
        val start = items.size
        items.addAll(newItems)
        notifyItemRangeInserted(start, newItems.size)
    }

    fun addLoadingFooter() {
        // A spinner already at the end is kept, so back-to-back calls add only one. On an empty
        // list lastOrNull is null and the spinner is added.
        if (items.lastOrNull()?.type == ExternalLMSCourseItem.TYPE_PROGRESS) return
        val footer = ExternalLMSCourseItem()
        footer.type = ExternalLMSCourseItem.TYPE_PROGRESS
        items.add(footer)
        notifyItemInserted(items.size - 1)
    }

    fun removeLoadingFooter() {
        // On an empty list this is -1 and the check skips removal. Only a spinner in the last slot
        // is removed.
        val last = items.size - 1
        if (last >= 0 && items[last].type == ExternalLMSCourseItem.TYPE_PROGRESS) {
            items.removeAt(last)
            notifyItemRemoved(last)
        }
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        // Only TYPE_PROGRESS maps to the spinner row, and every other type is drawn as a course.
        return if (items[position].type == ExternalLMSCourseItem.TYPE_PROGRESS) VIEW_TYPE_PROGRESS else VIEW_TYPE_COURSE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == VIEW_TYPE_PROGRESS) {
            ProgressViewHolder(inflater.inflate(R.layout.progress_bar_load_more_item, parent, false))
        } else {
            HomeCustomTabViewHolder(inflater.inflate(R.layout.home_custom_tab_item, parent, false))
        }
    }

    /**
     * Spinner rows are tinted through a new ConfigureProgressViewHolder on each bind. Course rows
     * go to bindCourse with the entry at that position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ProgressViewHolder -> ConfigureProgressViewHolder(context, user).tintProgress(holder)
            is HomeCustomTabViewHolder -> bindCourse(holder, items[position])
        }
    }

    private fun bindCourse(holder: HomeCustomTabViewHolder, item: ExternalLMSCourseItem) {
        // Without course images a default feed image is used, and either value gets an https
        // prefix before loading.
        val imageUrl = item.course?.images ?: PresentationUtility.getDefaultFeedImage(context)
        ImageUtil.getInstance().loadImage(context, PresentationUtility.addHttpsPrefix(imageUrl),
                holder.mAssignSmartbiteImage, false, user)
        holder.mAssignSmartbiteImage.visibility = View.VISIBLE

        // The entry's own name wins over its course's name. With neither, the title view is
        // hidden.
        val name = item.name ?: item.course?.name
        if (name != null) {
            holder.mAssignSmartbiteName.text = name
            holder.mAssignSmartbiteName.visibility = View.VISIBLE
        } else {
            holder.mAssignSmartbiteName.visibility = View.GONE
        }

        // Status and start date are shown as the holder's label text followed by the value, and
        // each is hidden when its value is null.
        if (item.status != null) {
            holder.mAssignBy.text = holder.mStatusString + item.status
            holder.mAssignBy.visibility = View.VISIBLE
        } else {
            holder.mAssignBy.visibility = View.GONE
        }

        if (item.startDate != null) {
            holder.mAssignSmartbiteStatus.text = holder.mAssignmentStartedOnText +
                    DateTimeUtil.convertCourseDate(item.startDate, null, false)
            holder.mAssignSmartbiteStatus.visibility = View.VISIBLE
        } else {
            holder.mAssignSmartbiteStatus.visibility = View.GONE
        }

        // This view can be absent from the holder, in which case colour and due date are skipped.
        // Color.parseColor throws IllegalArgumentException for a colour string it cannot parse.
        // With no user, organization id 0 is passed.
        holder.mAssignSmartbiteDueStatus?.let { dueView ->
            dueView.setBackgroundColor(Color.parseColor(
                    PresentationUtility.getOrgPrimaryColorPref(context, user?.organizationId ?: 0)))
            dueView.setTextColor(holder.mWhiteColor)
            // A completed course shows no due date.
            if (item.endDate != null && !EdDataConstant.completedStatus.equals(item.status, ignoreCase = true)) {
                // A null status never equals the completed constant, so an entry with an end date
                // and no status still shows the due date.
                dueView.text = holder.mAssignmentDueAtOnText +
                        DateTimeUtil.convertCourseDate(item.endDate, null, false)
                dueView.visibility = View.VISIBLE
            } else {
                dueView.visibility = View.GONE
            }
        }
    }

    interface ELearningItemAdapterListener {
        /**
         * Asks for the next page.
         */
        fun retry()
    }

    companion object {
        private const val VIEW_TYPE_COURSE = 0
        private const val VIEW_TYPE_PROGRESS = 1
        private const val VISIBLE_THRESHOLD = 2
    }
}

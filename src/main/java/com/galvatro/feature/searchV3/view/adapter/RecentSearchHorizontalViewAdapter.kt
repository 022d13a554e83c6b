/*
 * Shows a horizontal row of recent search entries, each with an optional image, a name and a type
 * label. The adapter works directly on the list passed in as mCollection. addRecentEntities
 * appends to it, clearCollection empties it and updateCard rewrites one entry in place, and each
 * of these sends a RecyclerView notify call so the affected rows rebind. onCreateViewHolder
 * inflates each row into a RecentSearchHorizontalViewHolder, and onBindViewHolder fills the row
 * and passes taps to the registered listener. When mCollection is null, no rows are shown and adds
 * are ignored.
 */
package com.galvatro.feature.searchV3.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.RecentEntity
import com.galvatro.domain.model.User
import com.galvatro.util.ImageDataUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.PresentationUtility

import timber.log.Timber

class RecentSearchHorizontalViewAdapter(
    private var mContext: Context?,
    private var mUser: User?,
    private var mCollection: MutableList<RecentEntity>?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Receives row taps; while it is null, tapping a row does nothing.
     */
    var listener: RecentSearchHorizontalViewListener? = null

    /**
     * This and the next two values are compared case-insensitively with entityClass in
     * onBindViewHolder, so "Card" or "CARD" also get the card label.
     */
    val cardType = "card"

    val teamType = "team"

    val channelType = "channel"

    override fun getItemCount(): Int {
        // A null list counts as zero rows.
        return if (mCollection == null) 0 else mCollection!!.size
    }

    fun addRecentEntities(recentEntities: List<RecentEntity>) {
        // Appends rather than replaces, so adding the same entities twice shows them twice; the
        // notify call runs even when mCollection is null.
        mCollection?.addAll(recentEntities)
        notifyDataSetChanged()
    }

    fun clearCollection() {
        try {
            if (mCollection != null) {
                mCollection!!.clear()
                notifyDataSetChanged()
            }
        } catch (e: Exception) {
            // The exception is swallowed here and only logged once
            // EdDataConstant.hasLoadedSettings is true.
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in clearCollection ==>> " + e.message)
            }
        }
    }

    fun setNonNullListener(recentSearchHorizontalViewListener: RecentSearchHorizontalViewListener) {
        listener = recentSearchHorizontalViewListener
    }

    // Refreshes the first entry whose id matches cardId with the given card's data.
    fun updateCard(cardId: String, card: Card?) {
        try {
            mCollection?.forEachIndexed { index, recentEntity ->
                if (cardId == recentEntity.entityId) {
                    // The id becomes card?.id, so a null card leaves entityId null and later taps
                    // on this row report a null id.
                    recentEntity.entityId = card?.id
                    // A non-blank title is used first; a title of only spaces falls back to the
                    // card message.
                    recentEntity.name = if (PresentationUtility.isNonBlank(card?.title)) {
                        card?.title
                    } else {
                        card?.message
                    }
                    // An image url the entry already has is kept; a card image url is computed
                    // only when the entry had none.
                    recentEntity.imageUrl =
                        if (recentEntity.imageUrl != null) recentEntity.imageUrl else ImageDataUtil.getCardProfileImageUrl(
                            card)
                    mCollection?.set(index, recentEntity)
                    // Only this row rebinds, and returning here leaves any later entries with the
                    // same id unchanged.
                    notifyItemChanged(index)
                    return
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in clearCollection ==>> " + e.message)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        try {
            // The cast relies on every holder coming from onCreateViewHolder; any exception during
            // binding is caught below and logged only when settings have loaded.
            val recentSearchViewHolder =
                holder as RecentSearchHorizontalViewHolder
            val recentEntity = mCollection?.get(position)
            val defaultImageUrlData: String? = recentEntity?.imageUrl
            // Rows are recycled, so each branch sets visibility explicitly; otherwise a row could
            // keep the image or text of the entry bound to it before.
            if (defaultImageUrlData != null) {
                ImageUtil.getInstance().loadImage(
                    mContext,
                    PresentationUtility.addHttpsPrefix(defaultImageUrlData),
                    recentSearchViewHolder.mRecentSearchImage,
                    true, mUser
                )
                recentSearchViewHolder.mRecentSearchImage.visibility = View.VISIBLE
            } else {
                recentSearchViewHolder.mRecentSearchImage.visibility = View.GONE
            }
            val entityName = recentEntity?.name
            if (entityName != null && recentEntity != null) {
                recentSearchViewHolder.mRecentSearchName.text = entityName
                recentSearchViewHolder.mRecentSearchName.visibility = View.VISIBLE
            } else {
                recentSearchViewHolder.mRecentSearchName.visibility = View.GONE
            }
            val entityClass: String? = recentEntity?.entityClass
            if (entityClass != null && recentEntity != null) {
                // For example, entityClass "TEAM" shows the group label, while an unknown class
                // such as "user" hides the type text.
                if (teamType.equals(entityClass, true)) {
                    recentSearchViewHolder.mRecentSearchType.text =
                        recentSearchViewHolder.mGroupLabel
                    recentSearchViewHolder.mRecentSearchType.visibility = View.VISIBLE
                } else if (channelType.equals(entityClass, true)) {
                    recentSearchViewHolder.mRecentSearchType.text =
                        recentSearchViewHolder.mChannelLabel
                    recentSearchViewHolder.mRecentSearchType.visibility = View.VISIBLE
                } else if (cardType.equals(entityClass, true)) {
                    recentSearchViewHolder.mRecentSearchType.text =
                        recentSearchViewHolder.mCardLabel
                    recentSearchViewHolder.mRecentSearchType.visibility = View.VISIBLE
                } else {
                    recentSearchViewHolder.mRecentSearchType.visibility = View.GONE
                }
            } else {
                recentSearchViewHolder.mRecentSearchType.visibility = View.GONE
            }

            // The lambda captures this row's entity but reads listener only when tapped, so a
            // listener set after binding still receives the tap.
            recentSearchViewHolder.itemView.setOnClickListener {
                listener?.onClickItem(recentEntity?.entityClass, recentEntity?.entityId)
            }
        } catch (ex: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in onCreateViewHolder ==>> " + ex.message)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Passing false lets RecyclerView attach the row itself; viewType is ignored because every
        // row uses this one layout.
        val view = LayoutInflater.from(mContext)
            .inflate(R.layout.recent_search_horizontal_list_item, parent, false)
        return RecentSearchHorizontalViewHolder(view)
    }

    /**
     * Either argument may be null when the bound entity, or its class or id, was null.
     */
    interface RecentSearchHorizontalViewListener {
        fun onClickItem(type: String?, id: String?)
    }
}

/*
 * Shows a paged list of cards as rows of tappable share URLs, with a trailing progress row while
 * more cards load. The constructor adds a scroll listener to the given RecyclerView. That listener
 * calls onLoadMore once the last visible position comes within visibleThreshold of the item count,
 * then sets loading. Further loads stay blocked until the caller calls finishLoading. The caller
 * adds and removes the progress row with addProgressItem and removeProgressItem, and delivers
 * pages through appendCards, which drops duplicate cards and rebinds the whole list.
 */
package com.galvatro.feature.cardCreation.view.adapter

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Card
import com.galvatro.feature.bigAndMiniCard.configureViewHolder.bigCardConfigureView.ConfigureProgressView
import com.galvatro.feature.bigAndMiniCard.viewholder.bigCardViewHolder.BigCardProgressViewHolder
import com.galvatro.util.DataUtils
import com.galvatro.util.kotlinExtensions.isNotEmptyString
import com.galvatro.util.kotlinExtensions.isNotNull
import timber.log.Timber

class DuplicateLinkListAdapter(var context: Context?,
                               var cardList: ArrayList<Card>,
                               var recyclerView: RecyclerView,
                               var duplicateLinkListAdapterListener: DuplicateLinkListAdapterListener)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts as the same list object the caller passed in, so clearItems and additions also change
     * the caller's list until appendCards replaces it with the list that removeDuplicateCards
     * returns.
     */
    private var mCardList = ArrayList<Card>()
    /**
     * Example: with 20 items, a load fires once the last visible position reaches 18, because 20
     * <= 18 + 2.
     */
    private var visibleThreshold = 2
    private var totalItemCount: Int = 0
    private var loadMoreListener: DuplicateLinkListAdapterListener? = null
    private var loading: Boolean = false
    private var scrolledDistance = 0
    private var lastVisibleItemPosition: Int = 0
    private var primaryColor: Int = 0

    private var linearLayoutManager: LinearLayoutManager? = null

    init {
        mCardList = cardList
        loadMoreListener = duplicateLinkListAdapterListener

        // Only a LinearLayoutManager is kept; with any other layout manager the scroll check is
        // skipped and onLoadMore is never called.
        val layoutManager = recyclerView.layoutManager
        if (layoutManager is LinearLayoutManager) {
            linearLayoutManager = layoutManager
        }

        // Falls back to 0 when no context is given.
        primaryColor = context?.let { ContextCompat.getColor(it, R.color.primaryColor) } ?: 0

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                scrolledDistance += dy

                if (linearLayoutManager.isNotNull) {
                    totalItemCount = linearLayoutManager!!.itemCount
                    lastVisibleItemPosition = linearLayoutManager!!.findLastVisibleItemPosition()

                    // loading is set even when no listener is present, and it stays true until
                    // finishLoading, so later scroll events do not trigger the load again.
                    if (!loading && totalItemCount <= lastVisibleItemPosition + visibleThreshold) {
                        // Load more listener code
                        if (loadMoreListener != null) {
                            loadMoreListener!!.onLoadMore()
                        }
                        loading = true
                    }
                }

            }

        })
    }

    /**
     * The view type ids live in the companion, so a setter changes them for every adapter instance
     * at once; if both ids are set equal, every row is treated as a progress row.
     */
    companion object {
        private var progressViewType = 1
        private var linkViewType = 0

        fun getProgressViewType(): Int {
            return progressViewType
        }

        fun getLinkViewType(): Int {
            return linkViewType
        }

        fun setProgressViewType(progressViewType: Int) {
            DuplicateLinkListAdapter.progressViewType = progressViewType
        }

        fun setLinkViewType(linkViewType: Int) {
            DuplicateLinkListAdapter.linkViewType = linkViewType
        }
    }


    /**
     * Also empties the caller's list while mCardList still refers to it.
     */
    fun clearItems() {
        mCardList.clear()
        notifyDataSetChanged()
    }

    /**
     * A null page is ignored; otherwise the cards are added, duplicates are removed and every row
     * is rebound.
     */
    fun appendCards(cardList: ArrayList<Card>?) {
        if (cardList != null) {
            mCardList.addAll(cardList)
            mCardList = DataUtils.removeDuplicateCards(mCardList) as ArrayList<Card>
            notifyDataSetChanged()
        }
    }

    fun finishLoading() {
        loading = false
    }

    override fun getItemCount() = mCardList.size

    override fun getItemViewType(position: Int): Int {
        val card = mCardList[position]
        // A card whose type is "progress", in any letter case, is the load-more spinner row rather
        // than a link.
        if ("progress".equals(card.type, ignoreCase = true)) {
            return progressViewType
        }
        return linkViewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val card = mCardList[position]

        // The branch follows the holder's view type, and progress holders never read the card.
        if (holder.itemViewType == progressViewType) {
            val progressVH = holder as BigCardProgressViewHolder
            ConfigureProgressView(context).showProgress(progressVH, primaryColor)

        } else {
            (holder as LinkListItemViewHolder).bindCard(card)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val viewHolder: RecyclerView.ViewHolder

        when (viewType) {
            progressViewType -> {
                val itemView = inflater.inflate(R.layout.progress_bar_load_more_item, parent, false)
                viewHolder = BigCardProgressViewHolder(itemView)
            }
            else -> {
                val itemView = LayoutInflater.from(context).inflate(R.layout.layout_link_card_item, parent, false)
                viewHolder = LinkListItemViewHolder(itemView)
            }
        }
        return viewHolder
    }


    /**
     * Nothing is added to an empty list. The insert notification is posted to the RecyclerView so
     * it runs after the current scroll or layout pass instead of inside it.
     */
    fun addProgressItem() {
        if (mCardList.size > 0) {
            val card = Card()
            card.type = "progress"
            mCardList.add(card)

            recyclerView.post {
                notifyItemInserted(mCardList.size - 1)
            }
        }
    }

    /**
     * Removes the last item only when it is a progress card. After removeAt, the size equals the
     * removed index: with 11 items, index 10 is removed, the size becomes 10, and position 10 is
     * notified.
     */
    fun removeProgressItem() {
        if (mCardList.size > 0) {
            val card = mCardList[mCardList.size - 1]
            if ("progress".equals(card.type, true)) {
                mCardList.removeAt(mCardList.size - 1)
                notifyItemRemoved(mCardList.size)
            }
        }
    }


    inner class LinkListItemViewHolder (itemView: View) : RecyclerView.ViewHolder(itemView) {

        @BindView(R.id.tv_duplicateCardList_item)
        lateinit var mLinkLabelTv: AppCompatTextView

        init {
            ButterKnife.bind(this, itemView)
        }

        fun bindCard(card: Card) {
            // When the share URL is empty, the text and the click listener are both left unset.
            if (card.shareUrl.isNotEmptyString()) {
                mLinkLabelTv.text = card.shareUrl
                mLinkLabelTv.setOnClickListener {
                    try {
                        val intent = Intent().apply {
                            action = Intent.ACTION_VIEW
                            // setPackage limits the VIEW intent to this app's own activities, so
                            // the URL opens inside the app only.
                            setPackage(context?.packageName)
                            addCategory(Intent.CATEGORY_DEFAULT)
                            addCategory(Intent.CATEGORY_BROWSABLE)
                            data = Uri.parse(card.shareUrl)
                        }

                        // The intent starts only if resolveActivity finds a matching activity; a
                        // URL that no activity handles does nothing.
                        if (context?.packageManager?.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY).isNotNull) {
                            context?.startActivity(intent)
                        }
                    } catch (e: Throwable) {
                        // Failures are swallowed, and they are logged only after the settings have
                        // loaded.
                        if (EdDataConstant.hasLoadedSettings) {
                            Timber.e("Exception caught while starting applink ==>> ${e.message}")
                        }
                    }
                }
            }
        }

    }

    /**
     * Implemented by the owner of the list; onLoadMore is called from the scroll listener, at most
     * once per finishLoading call.
     */
    interface DuplicateLinkListAdapterListener {
        fun onLoadMore()
    }
}

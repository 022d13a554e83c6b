/*
 * Shows a paged list of pin codes with infinite scroll and single selection. A scroll listener
 * attached at construction watches the LinearLayoutManager. Near the end of the list it asks the
 * listener for more, sets loading and appends a placeholder model that renders as a progress row.
 * The caller answers with addPinCodes, which drops the placeholder, clears loading and appends the
 * page; clear empties everything and resets loading. A tap stores selectedPinCode, which each
 * later bind compares against to draw the check mark, and forwards the model to the listener.
 */
package com.galvatro.feature.onboardingV2.view.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindDrawable
import butterknife.BindView
import butterknife.ButterKnife
import com.galvatro.R
import com.galvatro.constant.EdPresentationConstant
import com.galvatro.domain.model.PinCodeModel
import com.galvatro.domain.model.User
import com.galvatro.feature.card.view.configureCard.ConfigureProgressViewHolder
import com.galvatro.feature.card.view.viewholder.ProgressViewHolder
import com.galvatro.util.kotlinExtensions.isNotEmptyString
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import timber.log.Timber

class PinCodeSearchAdapter(val mContext: Context?, val mUser: User?, val mRecyclerView: RecyclerView,
                           val mPinCodeSearchAdapterListener: PinCodeSearchAdapterListener?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * While loading is true, the last entry is the progress placeholder added by addLoadingItem.
     * All other entries are real pin codes.
     */
    val mPinCodeCollection: ArrayList<PinCodeModel>?
    private val layoutInflater: LayoutInflater
    /**
     * The same code is written into PinCodeModel.type to mark placeholders, so a model's type
     * decides its row kind.
     */
    private val progressViewType = 1
    private val searchViewType = 2
    /**
     * Captured once in init, so the RecyclerView needs its LinearLayoutManager before this adapter
     * is built. Otherwise this stays null and no further pages are ever requested.
     */
    private var layoutManager: LinearLayoutManager? = null
    /**
     * Blocks repeated onLoadMore calls while a page is pending. Only addPinCodes or clear reset
     * it.
     */
    private var loading: Boolean = false
    private var totalItemCount: Int = 0
    private var lastVisiblePosition: Int = 0
    /**
     * Public so the caller can turn paging off when the source has no more pages.
     */
    var moreDataAvailable = true
    /**
     * Compared as text against each row's pinCode string.
     */
    private var selectedPinCode: String? = null

    init {
        layoutInflater = mContext?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        if (mRecyclerView.layoutManager is LinearLayoutManager) {
            layoutManager = mRecyclerView.layoutManager as LinearLayoutManager
        }
        mPinCodeCollection = ArrayList()
        attachScrollListener()
    }

    private fun attachScrollListener() {

        mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                layoutManager?.let { layoutManager ->
                    totalItemCount = layoutManager.itemCount
                    lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
                    // Request the next page when the list is scrolled close to its end
                    if (!loading && moreDataAvailable && totalItemCount <= lastVisiblePosition + EdPresentationConstant.COUNT_TWO) {
                        mPinCodeSearchAdapterListener?.onLoadMore()
                        loading = true
                        addLoadingItem()
                    }
                }
            }
        })
    }

    override fun getItemCount(): Int = if (isNotNullOrEmpty(mPinCodeCollection)) mPinCodeCollection!!.size else 0

    override fun getItemViewType(position: Int): Int {
        // A model counts as a progress row only when its type is non-null and equals
        // progressViewType. A null type falls through to a search row.
        return if (isNotNullOrEmpty(mPinCodeCollection) && mPinCodeCollection!![position].type != null && progressViewType == mPinCodeCollection[position].type) {
            progressViewType
        } else {
            searchViewType
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder.itemViewType == progressViewType) {
            // Each bind builds a fresh ConfigureProgressViewHolder from the context and user to
            // tint the spinner.
            ConfigureProgressViewHolder(mContext, mUser).tintProgress(holder as ProgressViewHolder)
        } else {
            bindSearchItem(holder as PinCodeSearchViewHolder, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == progressViewType) {
            val view = inflater.inflate(R.layout.progress_bar_load_more_item, parent, false)
            ProgressViewHolder(view)
        } else {
            val view = inflater.inflate(R.layout.item_simple_textview, parent, false)
            PinCodeSearchViewHolder(view)
        }
    }

    private fun bindSearchItem(holder: PinCodeSearchAdapter.PinCodeSearchViewHolder, position: Int) {
        val pinCodeModel = mPinCodeCollection!![position]
        holder.mTvItem.text = pinCodeModel.pinCode.toString()
        // Both branches clear the drawable when there is no match, because recycled holders would
        // otherwise keep a stale check mark.
        if (isNotEmptyString(selectedPinCode)) {
            if (pinCodeModel.pinCode!!.toString() == selectedPinCode) {
                holder.mTvItem.setCompoundDrawablesWithIntrinsicBounds(null, null, holder.mDrawableCheckMark, null)
            } else {
                holder.mTvItem.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }
        } else {
            holder.mTvItem.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }
        // The adapter is passed explicitly because the handler lives in the companion object.
        holder.itemView.setOnClickListener { onItemClicked(this, holder, it) }
    }

    /**
     * Also resets loading so the next scroll can request a page; moreDataAvailable is left as is.
     */
    fun clear() {
        if (mPinCodeCollection != null) {
            mPinCodeCollection.clear()
            notifyDataSetChanged()
        }
        loading = false
    }

    // Appends a placeholder item that is shown as a progress row while the next page loads
    private fun addLoadingItem() {
        mPinCodeCollection?.let {
            val pinCodeModel = PinCodeModel()
            pinCodeModel.type = progressViewType
            mPinCodeCollection.add(pinCodeModel)
            notifyItemChanged(mPinCodeCollection.size - 1)
        }
    }

    private fun removeLoadingItem() {
        mPinCodeCollection?.let {
            // Only a trailing placeholder is removed. notifyItemRemoved gets the size after
            // removal, which equals the removed index; for example, 11 entries with the
            // placeholder at 10 report index 10.
            if (mPinCodeCollection[mPinCodeCollection.size - 1].type != null && progressViewType == mPinCodeCollection[mPinCodeCollection.size - 1].type) {
                mPinCodeCollection.removeAt(mPinCodeCollection.size - 1)
                notifyItemRemoved(mPinCodeCollection.size)
            }
        }
    }

    fun addPinCodes(pinCodeCollection: ArrayList<PinCodeModel>?) {
        // The placeholder is removed before appending so the new page follows the real items. A
        // null or empty page still ends the pending load.
        if (loading) {
            removeLoadingItem()
            loading = false
        }

        if (isNotNullOrEmpty(pinCodeCollection)) {
            mPinCodeCollection!!.addAll(pinCodeCollection!!)
            notifyDataSetChanged()
        }
    }

    interface PinCodeSearchAdapterListener {
        fun onPinCodeSelected(pinCodeModel: PinCodeModel)
        fun onLoadMore()
    }

    inner class PinCodeSearchViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        @BindView(R.id.tv_ItemSimpleText)
        lateinit var mTvItem: AppCompatTextView
        @BindDrawable(R.drawable.checkbox_checked)
        lateinit var mDrawableCheckMark: Drawable

        init {
            ButterKnife.bind(this, view)
        }
    }

    companion object {

        /**
         * The position is read at tap time, and the check mark is set directly on the tapped
         * holder. Any exception is logged through Timber and swallowed, so the listener call may
         * be skipped.
         */
        private fun onItemClicked(adapter: PinCodeSearchAdapter, holder: PinCodeSearchViewHolder, v: View?) {
            try {
                if (adapter.mPinCodeCollection != null) {
                    adapter.selectedPinCode = adapter.mPinCodeCollection[holder.adapterPosition]?.pinCode?.toString()
                    holder.mTvItem.setCompoundDrawablesWithIntrinsicBounds(null, null, holder.mDrawableCheckMark, null)
                    adapter.mPinCodeSearchAdapterListener?.onPinCodeSelected(adapter.mPinCodeCollection[holder.adapterPosition])
                }
            } catch (e: Exception) {
                Timber.e("Exception caught in ==>> %s ", e.message)
            }

        }
    }
}

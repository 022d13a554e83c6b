/*
 * Feeds a RecyclerView of selectable users with paging. A scroll listener asks the listener for
 * more once the last visible row is within two rows of the end, then stays quiet until stopLoading
 * clears the flag. A trailing placeholder User whose type is "progress" renders as a spinner row;
 * addProgressItem appends it and removeProgressItem takes it off. New pages arrive through
 * addUsers, which drops duplicates and redraws the whole list. The checked row follows the
 * fragment's shared selectedUserId when it is positive, otherwise the current manager id.
 */
package com.galvatro.feature.myOrganization.view.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.CompoundButtonCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindColor
import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R
import com.galvatro.domain.model.User
import com.galvatro.feature.card.view.configureCard.ConfigureProgressViewHolder
import com.galvatro.feature.card.view.viewholder.ProgressViewHolder
import com.galvatro.feature.myOrganization.view.fragment.AddManagerBottomSheetFragment
import com.galvatro.util.DataUtils
import com.galvatro.util.ImageUtil
import com.galvatro.view.viewholder.NoViewHolder

/**
 * mUser is passed to avatar loading and spinner tinting, mPrimaryColor tints checked radio
 * buttons, and mManagerId picks the default checked row.
 */
class AddManagerBottomSheetAdapter(private val mContext: Context,
    private var mUserList: MutableList<User>,
    private val mUser: User,
    private val mRecyclerView: RecyclerView,
    private val mPrimaryColor: Int,
    private val mManagerId: Int):
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Stays null until setListener is called; until then, clicks and load-more requests are
     * dropped.
     */
    private var listener: AddManagerBottomSheetAdapterListener? = null
    private var layoutManager: LinearLayoutManager? = null

    private var lastVisibleItem: Int = 0
    private var totalItemCount = 0
    /**
     * Blocks repeated load-more requests; it is set after each request and cleared only by
     * stopLoading.
     */
    private var isLoading: Boolean = false
    private val visibleThreshold = 2

    companion object {
        private const val VIEW_TYPE_USER = 1
        private const val VIEW_TYPE_PROGRESS = 2
        private const val PROGRESS_TYPE = "progress"

    }

    /**
     * The layout manager must already be attached to the RecyclerView. If it is not a
     * LinearLayoutManager the field stays null, the scroll math sees 0 items with last visible 0,
     * and 0 <= 0 + 2 triggers onLoadMore on the first scroll.
     */
    init {
        val layoutManager = mRecyclerView.layoutManager
        if (layoutManager is LinearLayoutManager) {
            this.layoutManager = layoutManager
        }
        addScrollListener()
    }

    /**
     * Example: with selectedUserId 7 only user 7 is checked. With selectedUserId 0 the row
     * matching mManagerId is checked instead.
     */
    private fun isUserSelected(id: Int): Boolean {
        return if (AddManagerBottomSheetFragment.selectedUserId > 0)
            AddManagerBottomSheetFragment.selectedUserId == id
        else mManagerId == id
    }

    /**
     * Holders are recycled, so the checked state and click handlers are reset on every bind. The
     * row and its radio button report the same user id.
     */
    private fun bindUserItem(holder: AddManagerAdapterViewHolder, position: Int) {
        val user = mUserList[position]
        ImageUtil.getInstance()
                .loadImage(mContext,
                        ImageUtil.getUserAvatarUrl(user),
                        holder.mUserImage, true,
                                mUser)
        holder.mUserName.text = user.name
        holder.mUserItemLayout.setOnClickListener { listener?.onUserSelected(user.id) }
        holder.mUserSelectButton.setOnClickListener { listener?.onUserSelected(user.id) }
        holder.mUserSelectButton.isChecked = isUserSelected(user.id)
        applyCheckboxTint(holder)
    }

    /**
     * ColorStateList takes the first matching state, so unchecked rows get the default circle
     * colour and checked rows get the primary colour.
     */
    private fun applyCheckboxTint(holder: AddManagerAdapterViewHolder) {
        val states = arrayOf(intArrayOf(-android.R.attr.state_checked),
            intArrayOf(android.R.attr.state_checked))
        val colors = intArrayOf(holder.mCircleDefaultColor, mPrimaryColor)
        val colorStateList = ColorStateList(states, colors)
        CompoundButtonCompat.setButtonTintList(holder.mUserSelectButton, colorStateList)
    }

    private fun addScrollListener() {
        mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Example: 20 items with last visible position 18 gives 20 <= 18 + 2, so one page
                // is requested.
                totalItemCount = layoutManager?.itemCount ?: 0
                lastVisibleItem = layoutManager?.findLastVisibleItemPosition() ?: 0
                if (!isLoading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                    listener?.onLoadMore()
                    isLoading = true
                }
            }
        })
    }

    override fun getItemCount(): Int {
        return mUserList.size
    }

    /**
     * Matches the placeholder by exact type, whereas removeProgressItem compares ignoring case.
     */
    override fun getItemViewType(position: Int): Int {
        return if (mUserList[position].type == PROGRESS_TYPE) VIEW_TYPE_PROGRESS else VIEW_TYPE_USER
    }

    /**
     * A null list is ignored. Otherwise the new users are appended, mUserList is reassigned to the
     * deduplicated result, and the whole list is redrawn.
     */
    fun addUsers(usersList: List<User>?) {
        if (usersList != null) {
            mUserList.addAll(usersList)
            mUserList = DataUtils.removeDuplicateUsers(mUserList)
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            VIEW_TYPE_USER -> bindUserItem(holder as AddManagerAdapterViewHolder, position)
            // The cast holds because onCreateViewHolder builds a ProgressViewHolder for this view
            // type.
            VIEW_TYPE_PROGRESS -> {
                val progressViewHolder = holder as ProgressViewHolder
                val progressBar =
                        ConfigureProgressViewHolder(mContext, mUser);
                progressBar.tintProgress(progressViewHolder)
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup,
        viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(mContext)
        return when (viewType) {
            VIEW_TYPE_USER -> {
                val itemView = inflater.inflate(R.layout.add_manager_user_item, viewGroup, false)
                AddManagerAdapterViewHolder(itemView)
            }
            VIEW_TYPE_PROGRESS -> {
                val itemView =
                    inflater.inflate(R.layout.progress_bar_load_more_item, viewGroup, false)
                ProgressViewHolder(itemView)
            }
            else -> {
                val itemView =
                    inflater.inflate(R.layout.common_list_item_no_view, viewGroup,
                        false)
                NoViewHolder(itemView)
            }
        }
    }

    /**
     * The placeholder is appended at the new last index, e.g. index 10 after 10 users.
     */
    fun addProgressItem() {
        val user = User()
        user.type = PROGRESS_TYPE
        mUserList.add(user)
        notifyItemInserted(mUserList.size - 1)

    }

    /**
     * Does not notify the RecyclerView, so old rows stay on screen until a later notify such as
     * the one in addUsers.
     */
    fun clearUsers() {
        mUserList.clear()
    }


    /**
     * Removes only when the last item is the placeholder. After removeAt, size equals the removed
     * index, e.g. 11 items → index 10 removed → notifyItemRemoved(10).
     */
    fun removeProgressItem() {
        if (mUserList.size > 0) {
            val item = mUserList.getOrNull(mUserList.size - 1)
            if (item != null && item.type.equals(PROGRESS_TYPE, true)) {
                mUserList.removeAt(mUserList.size - 1)
                notifyItemRemoved(mUserList.size)
            }
        }

    }

    /**
     * Must be called after a page arrives, or scrolling never requests another one.
     */
    fun stopLoading() {
        isLoading = false
    }

    fun setListener(addManagerBottomSheetAdapterListener: AddManagerBottomSheetAdapterListener) {
        listener = addManagerBottomSheetAdapterListener
    }

    interface AddManagerBottomSheetAdapterListener {
        fun onUserSelected(selectedUserId: Int)
        fun onLoadMore()
    }

    /**
     * Inner so each holder belongs to this adapter. Views and the unchecked circle colour are
     * bound by ButterKnife in init.
     */
    inner class AddManagerAdapterViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        @BindView(R.id.cl_addManager_userItem_layout)
        lateinit var mUserItemLayout: ConstraintLayout

        @BindView(R.id.iv_addManager_userImage)
        lateinit var mUserImage: AppCompatImageView

        @BindView(R.id.tv_addManager_userName)
        lateinit var mUserName: AppCompatTextView

        @BindView(R.id.iv_addManager_selectButton)
        lateinit var mUserSelectButton: AppCompatRadioButton

        @BindColor(R.color.new_design_default_circle_outlined_color)
        @kotlin.jvm.JvmField
        var mCircleDefaultColor: Int = 0


        init {
            ButterKnife.bind(this, itemView)
        }
    }
}

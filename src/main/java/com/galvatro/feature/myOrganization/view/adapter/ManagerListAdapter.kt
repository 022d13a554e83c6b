/*
 * Renders a list of users in a RecyclerView where each row's role comes from its position in
 * userList, using one item layout with four sections. Each bind reveals the one section that fits
 * the position and hides the other three. Callers change rows through the add, clear and replace
 * methods, which mutate the very list passed to the constructor and then rebind every row. Each
 * bound row wires its name and avatar views to dispatchItemClick, which forwards the row's User to
 * the listener that setListener last installed.
 */
package com.galvatro.feature.myOrganization.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindDimen
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import com.galvatro.R
import com.galvatro.domain.model.User
import com.galvatro.util.ImageUtil
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.view.viewholder.NoViewHolder
import kotlin.jvm.JvmField

/**
 * currentUser is never displayed as a row; it is only passed through as the last argument of every
 * avatar load.
 */
class ManagerListAdapter(
    private val context: Context,
    private var userList: MutableList<User>,
    private var currentUser: User
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Null until setListener is called; clicks before then are dropped by the safe call in
     * dispatchItemClick.
     */
    private var listener: ManagerListAdapterListener? = null

    /**
     * The type depends on the size of the whole list, not on the position, so every row of a
     * non-empty list gets viewTypeItem.
     */
    override fun getItemViewType(position: Int): Int {
        return if (userList.size > 0) {
            viewTypeItem
        } else {
            viewTypeEmpty
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        return if (viewType == viewTypeItem) {
            val view = inflater.inflate(R.layout.manager_list_item, viewGroup, false)
            ManagerListAdapterViewHolder(view)
        } else {
            val view = inflater.inflate(R.layout.common_list_item_no_view, viewGroup, false)
            NoViewHolder(view)
        }
    }

    interface ManagerListAdapterListener {
        fun onClickItem(user: User)
    }

    fun setListener(managerListAdapterListener: ManagerListAdapterListener) {
        listener = managerListAdapterListener
    }

    private fun dispatchItemClick(user: User) {
        listener?.onClickItem(user)

    }

    override fun getItemCount(): Int {
        return userList.size
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The cast assumes the holder came from the viewTypeItem branch of onCreateViewHolder.
        val holder = viewHolder as ManagerListAdapterViewHolder
        val user = userList[position]
        // Row 0 is the manager, row 1 the current user, the last row the last reporter, the others reporters.
        if (userList.isNotNullOrEmpty() && position == 0) {
            holder.mManagerName.text = userList[0].name
            ImageUtil.getInstance()
                .loadImage(context, ImageUtil.getUserAvatarUrl(userList[0]), holder.mManagerImage, true, currentUser)
            holder.mManagerLayout.visibility = View.VISIBLE
            holder.mUserLayout.visibility = View.GONE
            holder.mReportersLayout.visibility = View.GONE
            holder.mLastManagerLayout.visibility = View.GONE
        } else if (userList.isNotNullOrEmpty() && position == 1) {
            holder.mUserName.text = holder.mYouString
            ImageUtil.getInstance()
                .loadImage(context, ImageUtil.getUserAvatarUrl(userList[1]), holder.mUserImage, true, currentUser)
            holder.mUserName.visibility = View.VISIBLE
            holder.mManagerLayout.visibility = View.GONE
            holder.mUserLayout.visibility = View.VISIBLE
            holder.mReportersLayout.visibility = View.GONE
            holder.mLastManagerLayout.visibility = View.GONE
        } else if (userList!!.isNotNullOrEmpty() && userList!!.size > 2 && position == userList!!.size - 1) {
            holder.mLastReportersName.text = user.name
            ImageUtil.getInstance()
                .loadImage(
                    context,
                    ImageUtil.getUserAvatarUrl(user),
                    holder.mLastReportersImage,
                    true,
                    currentUser
                )
            holder.mManagerLayout.visibility = View.GONE
            holder.mUserLayout.visibility = View.GONE
            holder.mReportersLayout.visibility = View.GONE
            holder.mLastManagerLayout.visibility = View.VISIBLE
        } else {
            val params =
                holder.mReporterVerticalView.layoutParams as ConstraintLayout.LayoutParams
            // Only the first reporter row gets the 5dp top gap. Other reporter rows reset the top
            // margin to 0 because a recycled holder keeps the margin from its previous position.
            // Every reporter row is indented 80dp from the left.
            if (position == 2) {
                params.setMargins(
                    holder.mDimen80Dp,
                    holder.mDimen5Dp,
                    holder.mDimen0Dp,
                    holder.mDimen0Dp
                )
                // Reassigning the mutated params is what makes the view apply the new margins.
                holder.mReporterVerticalView.layoutParams = params
            } else {
                params.setMargins(
                    holder.mDimen80Dp,
                    holder.mDimen0Dp,
                    holder.mDimen0Dp,
                    holder.mDimen0Dp
                )
                holder.mReporterVerticalView.layoutParams = params
            }
            // Every branch sets all four sections, because a recycled holder would otherwise still
            // show the section of the row it held before.
            holder.mManagerLayout.visibility = View.GONE
            holder.mUserLayout.visibility = View.GONE
            holder.mReportersLayout.visibility = View.VISIBLE
            holder.mLastManagerLayout.visibility = View.GONE
            holder.mReportersName.text = user.name
            ImageUtil.getInstance()
                .loadImage(
                    context,
                    ImageUtil.getUserAvatarUrl(user),
                    holder.mReportersImage,
                    true,
                    currentUser
                )
        }
        // The listeners are replaced on every bind and capture this bind's position, so a click
        // reports userList[position] as the list stands when the click happens. Views in the
        // hidden sections get listeners too, but a GONE view receives no touches.
        holder.mManagerImage.setOnClickListener { dispatchItemClick(userList[position]) }
        holder.mManagerName.setOnClickListener { dispatchItemClick(userList[position]) }
        holder.mUserImage.setOnClickListener { dispatchItemClick(userList[position]) }
        holder.mUserName.setOnClickListener { dispatchItemClick(userList[position]) }
        holder.mReportersImage.setOnClickListener { dispatchItemClick(userList[position]) }
        holder.mReportersName.setOnClickListener { dispatchItemClick(userList[position]) }
        holder.mLastReportersImage.setOnClickListener { dispatchItemClick(userList[position]) }
        holder.mLastReportersName.setOnClickListener { dispatchItemClick(userList[position]) }
    }

    /**
     * A full rebind is needed rather than an insert notification, because appending changes which
     * row is last and so which section the old last row must show.
     */
    fun addUsers(user: List<User>) {
        userList.addAll(user)
        notifyDataSetChanged()
    }

    fun addUser(user: User) {
        userList.add(user)
        notifyDataSetChanged()
    }

    fun clearUsers() {
        userList.clear()
        notifyDataSetChanged()
    }

    /**
     * The fields stay unset until ButterKnife.bind in init runs the matching binding class, which
     * fills every view, dimension and string.
     */
    inner class ManagerListAdapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.iv_managerImage)
        lateinit var mManagerImage: AppCompatImageView

        @BindView(R.id.tv_managerName)
        lateinit var mManagerName: AppCompatTextView

        @BindView(R.id.cl_managerLayout)
        lateinit var mManagerLayout: ConstraintLayout

        @BindView(R.id.iv_userImage)
        lateinit var mUserImage: AppCompatImageView

        @BindView(R.id.tv_userName)
        lateinit var mUserName: AppCompatTextView

        @BindView(R.id.cl_userLayout)
        lateinit var mUserLayout: ConstraintLayout

        @BindView(R.id.iv_Reporters_Image)
        lateinit var mReportersImage: AppCompatImageView

        @BindView(R.id.tv_reportersName)
        lateinit var mReportersName: AppCompatTextView

        @BindView(R.id.view_Reporters_verticalLine)
        lateinit var mReporterVerticalView: View

        @BindView(R.id.cl_Reporters_Layout)
        lateinit var mReportersLayout: ConstraintLayout

        @BindView(R.id.iv_LastReporters_Image)
        lateinit var mLastReportersImage: AppCompatImageView

        @BindView(R.id.tv_LastReportersName)
        lateinit var mLastReportersName: AppCompatTextView

        @BindView(R.id.cl_LastReporters_Layout)
        lateinit var mLastManagerLayout: ConstraintLayout

        @BindDimen(R.dimen.dimen_5dp)
        @JvmField
        var mDimen5Dp = 0
        @BindDimen(R.dimen.dimen_80dp)
        @JvmField
        var mDimen80Dp = 0
        @BindDimen(R.dimen.dimen_0dp)
        @JvmField
        var mDimen0Dp = 0

        @BindString(R.string.you_label)
        lateinit var mYouString: String

        init {
            ButterKnife.bind(this, itemView)
        }
    }

    /**
     * Replaces row 1 only when at least two users exist. A null user or a shorter list leaves the
     * list unchanged and skips the rebind.
     */
    fun replaceUserItem(managerUser: User?) {
        if (managerUser != null && userList.isNotNullOrEmpty() && userList.size > 1) {
            userList[1] = managerUser
            notifyDataSetChanged()
        }
    }

    /**
     * Replaces row 0 when the list has at least one user; null input or an empty list does
     * nothing.
     */
    fun replaceManagerItem(managerUser: User?) {
        if (managerUser != null && userList.isNotNullOrEmpty()) {
            userList[0] = managerUser
            notifyDataSetChanged()
        }
    }

    companion object {
        private const val viewTypeItem = 1
        private const val viewTypeEmpty = 0
    }
}

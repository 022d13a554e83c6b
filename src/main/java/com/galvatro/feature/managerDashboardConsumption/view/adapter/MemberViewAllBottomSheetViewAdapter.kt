/*
 * Lists users in a bottom sheet and reports row taps to a registered listener. setUserCollection
 * appends to the list, clearCollection empties it, and both refresh every row. Binding compares
 * each row's id with the constructor's user. A match shows the holder's group drawable with
 * padding and background, and any other row gets an avatar through ImageUtil. A row's check mark
 * follows its isSelected flag, the last row hides its divider, and exceptions are logged only once
 * settings have loaded.
 */
package com.galvatro.feature.managerDashboardConsumption.view.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.User
import com.galvatro.feature.managerDashboardConsumption.view.viewHolder.MemberViewAllBottomSheetViewHolder
import com.galvatro.util.ImageUtil
import com.galvatro.util.PresentationUtility

import timber.log.Timber

/**
 * The constructor's user supplies the id that marks the signed-in row, the organizationId for the
 * color preference, and the user passed on to avatar loading.
 */
class MemberViewAllBottomSheetViewAdapter(
    val context: Context?,
    val user: User?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Parsed once, when the adapter is built; organizationId falls back to 0 when user is null.
     */
    private var color: Int = Color.parseColor(
        PresentationUtility.getOrgPrimaryColorPref(context, user?.organizationId ?: 0)
    )
    /**
     * Starts as an empty list, so getItemCount reports 0 until users are appended.
     */
    private var users: MutableList<User>? = ArrayList()
    private var listener: MemberViewAllBottomSheetViewAdapterListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflateItemView: View = LayoutInflater.from(context).inflate(R.layout.member_view_all_item, parent, false)
        return MemberViewAllBottomSheetViewHolder(inflateItemView)
    }

    override fun getItemCount(): Int {return if (users == null) 0 else users!!.size}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        configureViewHolder(holder as MemberViewAllBottomSheetViewHolder, position)
    }

    /**
     * An exception anywhere in this block is caught and logged, so the rest of the row is left as
     * it was before the failure.
     */
    private fun configureViewHolder(holder: MemberViewAllBottomSheetViewHolder, position: Int) {
        try {
            val user = users!![position]
            // The signed-in user is shown with the group image instead of an avatar
            if (user.id == this.user?.id) {
                // When firstName is null the name view is not written on this branch.
                if (user.firstName != null) {
                    holder.mViewerProfileName.text = PresentationUtility.capitalizeFirstLetter(user.firstName)
                }
                holder.mViewerProfileImage.setImageDrawable(holder.mDrawableGroupsImage)
                // The padding and background set here are reset on the other branch, so a holder
                // recycled from this row does not carry them onto another user.
                holder.mViewerProfileImage.setPadding(holder.mDimen10Dp, holder.mDimen10Dp, holder.mDimen10Dp, holder.mDimen10Dp)
                holder.mViewerProfileImage.background = holder.mBgDrawable
            } else {
                holder.mViewerProfileName.text = user.name
                // This undoes the signed-in styling that a recycled holder may still have.
                holder.mViewerProfileImage.setPadding(0, 0, 0, 0)
                holder.mViewerProfileImage.background = null
                ImageUtil.getInstance().loadImage(context, ImageUtil.getUserAvatarUrl(user), holder.mViewerProfileImage, true, this.user)
            }
            // The listener is read when the tap happens, so calling setListener after binding
            // still takes effect; with no listener the tap does nothing.
            holder.mClParentContainer.setOnClickListener {
                listener?.onMemberClicked(user)
            }
            if(user.isSelected) holder.mCheckItemView.visibility = View.VISIBLE
            else holder.mCheckItemView.visibility = View.GONE

            // With 3 users, only position 2 hides its divider; appending rebinds all rows, so the
            // old last row shows its divider again.
            if (position == itemCount - 1) holder.mDivider.visibility = View.INVISIBLE
            else holder.mDivider.visibility = View.VISIBLE
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in configureViewerViewHolder ==>> ${e.message}")
            }
        }
    }

    fun setListener(listener: MemberViewAllBottomSheetViewAdapterListener?) {
        this.listener = listener
    }

    /**
     * Appends rather than replaces; a null or empty list leaves the data and display unchanged, so
     * call clearCollection first to replace the contents.
     */
    fun setUserCollection(userCollection: List<User>?) {
        try {
            if (userCollection != null && userCollection.isNotEmpty()) {
                users?.addAll(userCollection)
                notifyDataSetChanged()
            }
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in setUserCollection ==>> ${e.message}")
            }
        }
    }

    /**
     * Empties the list and redraws, leaving an empty view with item count 0.
     */
    fun clearCollection() {
        try {
            users?.clear()
            notifyDataSetChanged()
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in clearCollection ==>> ${e.message}")
            }
        }
    }

    interface MemberViewAllBottomSheetViewAdapterListener {
        fun onMemberClicked(user: User?)
    }
}

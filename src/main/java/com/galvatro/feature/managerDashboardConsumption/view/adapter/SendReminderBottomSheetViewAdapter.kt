/*
 * Shows users as checkable rows in a bottom sheet and reports which ones are ticked. Each bind
 * loads the avatar and sets the name. It also mirrors the user's isSelected flag into a checkbox
 * tinted with the organization color. Toggling the box writes back to that same User object and
 * then notifies the listener. selectedUsers reads those flags back, so selection lives on the User
 * instances themselves. setUserCollection appends, clearCollection empties, and both refresh the
 * whole list.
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
import com.galvatro.feature.managerDashboardConsumption.view.viewHolder.SendReminderBottomSheetViewHolder
import com.galvatro.util.CompatUtils
import com.galvatro.util.ImageUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty

import timber.log.Timber

class SendReminderBottomSheetViewAdapter(val context: Context?, val user: User?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var users: MutableList<User>? = ArrayList()
    /**
     * organizationId falls back to 0 when user is null; the string is parsed once at construction.
     */
    private val color: Int = Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, user?.organizationId ?: 0))
    private var listener: Listener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflateItemView: View = LayoutInflater.from(context).inflate(R.layout.send_reminder_user_item, parent, false)
        return SendReminderBottomSheetViewHolder(inflateItemView)
    }

    override fun getItemCount(): Int {return if (users == null) 0 else users!!.size}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        configureViewHolder(holder as SendReminderBottomSheetViewHolder, position)
    }

    private fun configureViewHolder(holder: SendReminderBottomSheetViewHolder, position: Int) {
        try {
            val user = users!![position]
            ImageUtil.getInstance().loadImage(context, ImageUtil.getUserAvatarUrl(user), holder.mViewerProfileImage, true, this.user)
            holder.mViewerProfileName.text = user.name
            // The old listener is removed before isChecked is restored, so restoring a recycled
            // holder's state does not run the previous row's listener and change another user's
            // flag.
            holder.mCheckItemView.setOnCheckedChangeListener(null)
            holder.mCheckItemView.isChecked = user.isSelected
            // Checked boxes use the organization color and unchecked boxes use the holder's
            // unselected color.
            CompatUtils.applyCheckBoxTint(color, holder.mUnSelectedColor, holder.mCheckItemView)

            // Captures this row's user and position; the flag is updated before the listener runs,
            // so the listener sees the new state through selectedUsers.
            holder.mCheckItemView.setOnCheckedChangeListener { buttonView, isChecked ->
                user.isSelected = isChecked
                notifyItemChanged(position)
                listener?.onSelectionChanged()
            }
            holder.mDivider.visibility = View.VISIBLE
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in configureViewerViewHolder ==>> ${e.message}")
            }
        }
    }

    /**
     * Builds a new list on each read, in list order: with A selected, B not, and C selected, it
     * returns [A, C]; with no users it returns an empty list.
     */
    val selectedUsers : List<User>?
    get() {
        val userss = ArrayList<User>()
        if (users.isNotNullOrEmpty()) {
            for (user in users!!) {
                if (user.isSelected) {
                    userss.add(user)
                }
            }
        }
        return userss
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    /**
     * Keeps the caller's User instances, so their isSelected flags are shared with whoever passed
     * them; null or empty input changes nothing.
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
     * After clearing, selectedUsers returns an empty list.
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

    interface Listener {
        fun onSelectionChanged()
    }
}

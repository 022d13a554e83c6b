/*
 * Shows a checkable list of assignor users that includes two special rows, recognised by name: a
 * not-assigned entry and an all entry. The all entry's checkbox is derived from the other rows.
 * Selection lives on each User's isSelected flag and is toggled by a row click or by its checkbox.
 * Each toggle notifies the listener and refreshes position 0. Checking the all row while the other
 * rows are not all selected clears every other selection. Checkboxes are tinted with the
 * organisation's primary colour.
 */
package com.galvatro.feature.managerDashboardConsumption.view.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.User
import com.galvatro.feature.managerDashboardConsumption.view.viewHolder.AssignorListAdaptorViewHolder
import com.galvatro.util.CompatUtils
import com.galvatro.util.DataUtils
import com.galvatro.util.ImageUtil
import com.galvatro.util.PresentationUtility

import timber.log.Timber

class AssignorListAdaptor(
    val context: Context?,
    val user: User?,
    private val recyclerView: RecyclerView?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder?>() {

    private var listener: AssignorListAdaptorListener? = null
    /**
     * Parsed once at construction from the stored organisation primary colour, using
     * organizationId 0 when user is null. Color.parseColor throws on a string it cannot parse.
     */
    private val highlightColor : Int

    /**
     * Starts empty and is replaced by the de-duplicated list in addAssignors.
     */
    private var assignors: MutableList<User>? = ArrayList()
    /**
     * Cached by areOthersSelected while the all row binds, and read by setAssignorChecked.
     */
    private var allSelected = false

    init {
        highlightColor =   Color.parseColor(
            PresentationUtility.getOrgPrimaryColorPref(
                context,
                user?.organizationId ?: 0
            )
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewerView = LayoutInflater.from(context).inflate(R.layout.layout_manager_dashboard_assignor_item, parent, false)
        return AssignorListAdaptorViewHolder(viewerView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates AssignorListAdaptorViewHolder.
        bindAssignor(holder as AssignorListAdaptorViewHolder, position)
    }

    override fun getItemCount(): Int {
        return assignors?.size ?: 0
    }

    private fun bindAssignor(holder: AssignorListAdaptorViewHolder?, position: Int) {
        val assignor: User? = assignors?.get(position)
        if (holder != null) {
            CompatUtils.tintCompoundButton(highlightColor, holder.mLightGrayColor, holder.mAssignorCheckBox)
            // The old listener is removed before isChecked is set, so that restoring a recycled
            // holder's state does not fire the previous row's handler.
            holder.mAssignorCheckBox.setOnCheckedChangeListener(null)
            holder.mAssignorName.text = assignor?.name

            if (assignor?.name == holder.mNotAssignedString) {
                assignor?.let { holder.mAssignorCheckBox.isChecked = it.isSelected }
                holder.mAssignorImage.background = holder.mBgDrawable
            } else if (assignor?.name == holder.mAllLabel) {
                holder.mAssignorImage.background = holder.mBgDrawable
                // The all row's checkbox is computed from the other rows rather than from its own
                // isSelected flag.
                val checked = areOthersSelected(assignors, holder)
                holder.mAssignorCheckBox.isChecked = checked
                holder.mAssignorImage.setImageDrawable(holder.mAssignorAllDrawable)
                holder.mAssignorImage.setPadding(
                    holder.mDimen8Dp,
                    holder.mDimen8Dp,
                    holder.mDimen8Dp,
                    holder.mDimen8Dp
                )
            } else {
                // Padding and background are reset because a recycled holder may still carry the
                // all row's 8dp padding and background.
                assignor?.let { holder.mAssignorCheckBox.isChecked = it.isSelected }
                holder.mAssignorImage.setPadding(
                    holder.mDimen0Dp,
                    holder.mDimen0Dp,
                    holder.mDimen0Dp,
                    holder.mDimen0Dp
                )
                holder.mAssignorImage.background = null
                ImageUtil.getInstance().loadImage(
                    context,
                    ImageUtil.getUserAvatarUrl(assignor),
                    holder.mAssignorImage,
                    true,
                    user
                )
            }

            // A row click toggles against the checkbox's current state.
            holder.itemView.setOnClickListener {
                setAssignorChecked(assignor, holder, !holder.mAssignorCheckBox.isChecked)
            }

            // This is attached only after the state is set, so the setup above never triggers it.
            holder.mAssignorCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
                setAssignorChecked(assignor, holder, isChecked)
            }
        }
    }


    fun clearAssignors() {
        try {
            assignors?.let {
                it.clear()
                notifyDataSetChanged()
            }
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings)
            Timber.e("Exception caught in clearAssignorCollection ==>> " + e.message)
        }
    }

    fun addAssignors(collection: List<User>?) {
        try {
            // A null or empty collection changes nothing and triggers no refresh.
            if (collection?.size ?: 0 > 0) {
                collection?.let {
                    assignors?.addAll(it)
                }
                // De-duplication runs after appending, so re-adding users already present does not
                // double them. It also replaces the list reference.
                assignors = DataUtils.removeDuplicateUsers(assignors)
                notifyDataSetChanged()
            }
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings)
            Timber.e("Exception caught in setAssignorCollection ==>> " + e.message)
        }
    }

    fun setAssignorListAdaptorListener(assignorListAdaptorListener: AssignorListAdaptorListener) {
        listener = assignorListAdaptorListener
    }

    /**
     * Assumes exactly one row carries the all label, so size counts the other rows. Example: with
     * four rows, size is 3. Three selected returns true and sets allSelected. None selected also
     * returns true. One selected returns false.
     */
    private fun areOthersSelected(userList: List<User>?, holder: AssignorListAdaptorViewHolder): Boolean {
        userList?.let {
            var selectedCount = 0
            var unSelectedCount = 0
            val size = it.size - 1
            for (assignor in it) {
                if (holder.mAllLabel != assignor.name) {
                    if (assignor.isSelected) {
                        selectedCount = selectedCount + 1
                        if (selectedCount == size) {
                            allSelected = true
                            return true
                        }
                    } else {
                        unSelectedCount = unSelectedCount + 1
                        if (unSelectedCount == size) {
                            return true
                        }
                        allSelected = false
                    }
                }
            }
        }
        return false
    }

    private fun setAssignorChecked(assignor: User?, holder: AssignorListAdaptorViewHolder, isChecked: Boolean) {
        // Setting the checkbox here fires its change listener, so a row click runs this method
        // twice. The listener is therefore notified twice.
        holder.mAssignorCheckBox.isChecked = isChecked
        assignor?.isSelected = isChecked
        // This is posted so that position 0 is rebound after the current click or check callback
        // returns.
        recyclerView?.post {
            notifyItemChanged(0)
        }
        listener?.onSelectionChanged()
        // Others are cleared only when the all row has just been checked and the other rows were
        // not already all selected.
        if (holder.mAllLabel.equals(assignor?.name, ignoreCase = true) && assignor?.isSelected == true && !allSelected
        ) {
            deselectOthers(holder)
        }
    }

    private fun deselectOthers(holder: AssignorListAdaptorViewHolder) {
        // index follows the loop's list order, so set and notifyItemChanged address the same
        // position as the assignor being read.
        var index = -1
        assignors?.let {
            for (assignor in it) {
                index = index + 1
                if (!holder.mAllLabel.equals(assignor.name, ignoreCase = true) && assignor.isSelected) {
                    // Only selected rows reach this line, so the flip always clears the selection.
                    assignor.isSelected = !assignor.isSelected
                    assignors?.set(index, assignor)
                    notifyItemChanged(index)
                }
            }
        }
    }

    interface AssignorListAdaptorListener {
        fun onSelectionChanged()
    }
}

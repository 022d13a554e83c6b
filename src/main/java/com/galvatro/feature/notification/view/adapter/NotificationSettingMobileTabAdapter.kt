/*
 * Shows one row per notification setting, with a label, a switch and a divider, and collapses any
 * row whose activity is not enabled. The switch's enabled state and the label colour are both
 * decided by whether the row's push options have "single" at index 1. A tap writes the switch's
 * new state back into the same list item and rewrites that item's push selections. It then reports
 * the item through the callback with the tab tag "mobile". The callback must be registered with
 * the setter before taps happen, or edits are made but never reported.
 */
package com.galvatro.feature.notification.view.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindColor
import butterknife.BindView
import butterknife.ButterKnife
import com.galvatro.R
import com.galvatro.domain.model.ActivityInfo
import com.galvatro.domain.model.NotificationSettingItemData
import com.galvatro.feature.notification.view.listeners.UpdateEmailOrMobileTabSettingCallback
import com.galvatro.util.GetStringIdForDefaultLabel
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import kotlin.jvm.JvmField

/**
 * The list passed in is kept and appended to by addItems, and organizationId picks the colour used
 * to tint every switch.
 */
class NotificationSettingMobileTabAdapter(
    private var context: Context?,
    private var notificationSettingItemList: MutableList<NotificationSettingItemData>,
    private var organizationId: Int
) : RecyclerView.Adapter<NotificationSettingMobileTabAdapter.MobileTabItemViewHolder>() {

    /**
     * Null until the setter runs; onSwitchToggled uses a safe call, so earlier taps still mutate
     * the item but notify no one.
     */
    private var callback: UpdateEmailOrMobileTabSettingCallback? = null

    class MobileTabItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        @BindView(R.id.tv_notificationSettingMobileTab_label)
        lateinit var mActivityLabelTV: AppCompatTextView

        @BindView(R.id.cl_activityContainer)
        lateinit var mActivityContainer: ConstraintLayout

        @BindView(R.id.switch_notificationSettingMobileTab_setting)
        lateinit var mActivitySettingSwitch: SwitchCompat

        @BindView(R.id.switch_notificationSettingMobileTab_dividerView)
        lateinit var mDividerView: View

        @BindColor(R.color.text_primary_v2)
        @JvmField
        var mPrimaryColor: Int = 0

        @BindColor(R.color.text_secondary_v2)
        @JvmField
        var mSecondaryColor: Int = 0


        init {
            // Must run before any field is read, or the lateinit views throw when bind accesses
            // them.
            ButterKnife.bind(this, itemView)
        }
    }

    // Function to apply selection to the list
    private fun applySelection(
        notificationSettingItemData: List<ActivityInfo>?,
        isChecked: Boolean
    ): List<ActivityInfo>? {
        // A null push list stays null on the item.
        if (notificationSettingItemData == null) return null
        // Mutates the existing ActivityInfo objects in place and returns the same list; e.g. ids
        // [all, single] become selected [false, true] when checked and [false, false] when
        // unchecked.
        return notificationSettingItemData.apply {
             forEach { data ->
                 data.selected = if (isChecked == true) {
                     data.id == "single"
                 } else {
                     false
                 }
            }
        }
    }

    // Function to check if the second item is "single"
    private fun isSecondItemSingle(notificationSettingItemData: List<ActivityInfo>?): Boolean {
        // Only index 1 is examined, so [x, single] gives true while [single] or [single, x] give
        // false.
        return notificationSettingItemData != null &&
                notificationSettingItemData.size > 1 &&
                notificationSettingItemData[1].id != null &&
                notificationSettingItemData[1].id == "single"
    }

    // Function to call onTabSettingChanged
    private fun onSwitchToggled(
        notificationSettingItem: NotificationSettingItemData,
        adapter: NotificationSettingMobileTabAdapter,
        view: View?) {
        // The cast holds because the listener is only attached to mActivitySettingSwitch, which
        // has already flipped its own state when the click arrives.
        val switch = view as SwitchCompat
        // Update the isChecked state in the notificationSettingItem
        notificationSettingItem.isChecked = switch.isChecked
        // Pass the updated state to applySelection
        notificationSettingItem.push = adapter.applySelection(notificationSettingItem.push, switch.isChecked)
        adapter.callback?.onTabSettingChanged("mobile", notificationSettingItem)
    }

    /**
     * Primary colour for true and secondary for false.
     */
    private fun updateLabelColor(holder: MobileTabItemViewHolder, isChecked: Boolean) {
        val labelColor = if (isChecked) {
            holder.mPrimaryColor
        } else {
            holder.mSecondaryColor
        }

        holder.mActivityLabelTV.setTextColor(labelColor)
    }
    override fun onBindViewHolder(holder: MobileTabItemViewHolder, position: Int) {
        val notificationSettingItem = notificationSettingItemList[position]
        holder.mActivityLabelTV.text =
            GetStringIdForDefaultLabel.getInstance().getLabel(context, notificationSettingItem.label)

        // The last row hides its divider but keeps its space; e.g. with 3 items only position 2 is
        // INVISIBLE.
        if (notificationSettingItemList.size-1 == position) {
            holder.mDividerView.visibility = View.INVISIBLE
        } else {
            holder.mDividerView.visibility = View.VISIBLE
        }

        if (notificationSettingItem.isActivityEnable) {
            holder.mActivityContainer.visibility = View.VISIBLE
            holder.mActivitySettingSwitch.isChecked = notificationSettingItem.isChecked
                // Enabled comes from the push list, not isChecked, so a checked switch can still
                // be locked.
                holder.mActivitySettingSwitch.isEnabled = isSecondItemSingle(notificationSettingItem.push)
            // The same test drives the label colour, so a locked switch shows secondary text.
            updateLabelColor(holder, isSecondItemSingle(notificationSettingItem.push))
            // The organisation's stored primary colour string is parsed to an ARGB int for the
            // switch tint.
            PresentationUtility.tintSwitch(
                context,
                holder.mActivitySettingSwitch,
                Color.parseColor(
                    PresentationUtility.getOrgPrimaryColorPref(
                        context,
                        organizationId
                    )
                )
            )
            // Reattached on every bind so a recycled holder acts on the item at its current
            // position.
            holder.mActivitySettingSwitch.setOnClickListener { view ->
                onSwitchToggled(
                    notificationSettingItem,
                    this@NotificationSettingMobileTabAdapter,
                    view
                )
            }
        } else {
            holder.mActivityContainer.visibility = View.GONE
        }
    }

    override fun getItemCount(): Int {
        return notificationSettingItemList.size
    }

    /**
     * attachToRoot is false because RecyclerView attaches the view itself, and parent only
     * supplies layout params.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MobileTabItemViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.layout_notification_setting_mobile_tab_item, parent, false)
        return MobileTabItemViewHolder(view)
    }

    fun addItems(notificationSettingList: List<NotificationSettingItemData>) {
        // A null or empty list skips both the append and the full refresh.
        if (notificationSettingList.isNotNullOrEmpty()) {
            this.notificationSettingItemList.addAll(notificationSettingList)
            notifyDataSetChanged()
        }
    }

    /**
     * Replaces any earlier callback; only one is kept.
     */
    fun setUpdateEmailNotificationActivityStatusCallback(updateEmailOrMobileTabSettingCallback: UpdateEmailOrMobileTabSettingCallback) {
        this.callback = updateEmailOrMobileTabSettingCallback
    }
}

/*
 * Lists notification settings for the email tab, one row per NotificationSettingItemData with its
 * activity label and current email type. Enabled rows show the type in the primary color and open
 * EmailNotificationTypeBottomSheetFragment on tap; disabled rows hide their activity container.
 * The sheet is seeded with the item's email options and the option whose label matches the shown
 * type. Its result is written back into the same item object, shown on the tapped row, and
 * forwarded to the callback registered through setUpdateEmailNotificationActivityStatusCallback.
 * Rows are appended through addSettingItems.
 */
package com.galvatro.feature.notification.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindColor
import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R
import com.galvatro.domain.model.ActivityInfo
import com.galvatro.domain.model.NotificationSettingItemData
import com.galvatro.domain.model.User
import com.galvatro.feature.notification.view.listeners.EmailNotificationTypeSelectionListener
import com.galvatro.feature.notification.view.listeners.UpdateEmailOrMobileTabSettingCallback
import com.galvatro.util.GetStringIdForDefaultLabel
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty

import kotlin.jvm.JvmField

class NotificationSettingEmailTabAdapter(private var context: Context?, private var notificationSettingItemList: MutableList<NotificationSettingItemData>,
                                         private var childFragmentManager: FragmentManager, private var user: User?) : RecyclerView.Adapter<NotificationSettingEmailTabAdapter.MobileTabItemViewHolder>() {

    /**
     * Stays null until the setter is called; until then selections still update the item and the
     * row but are reported to no one.
     */
    private var updateCallback: UpdateEmailOrMobileTabSettingCallback? = null


    //region::OverRide methods
    override fun getItemCount() = notificationSettingItemList.size

    override fun onBindViewHolder(holder: MobileTabItemViewHolder, position: Int) {
        val notificationSettingItem = notificationSettingItemList.get(position)

        holder.mActivityLabelTV.text = GetStringIdForDefaultLabel.getInstance().getLocalizedLabel(context, notificationSettingItem.label)
        holder.mEmailNotificationTypeTV.text = GetStringIdForDefaultLabel.getInstance().getLocalizedLabel(context, notificationSettingItem.emailTypeLabel)
        // Only enabled items get the primary text color and the click handler that opens the type
        // sheet.
        if (notificationSettingItem.isActivityEnable) {
            holder.mActivityContainer.visibility = View.VISIBLE
            holder.mEmailNotificationTypeTV.setTextColor(holder.mPrimaryColor)
            holder.mEmailNotificationTypeTV.setOnClickListener { view -> showEmailTypeSheet(holder, notificationSettingItem) }

        } else {
            holder.mActivityContainer.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MobileTabItemViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.layout_notification_setting_email_tab_item, parent, false)
        return MobileTabItemViewHolder(itemView)
    }
    //endregion


    fun showEmailTypeSheet(holder: MobileTabItemViewHolder, notificationSettingItem: NotificationSettingItemData) {
        // When the item has no email option list, dialog is null and every following step is
        // skipped, so nothing opens.
        val dialog = notificationSettingItem.email?.let {
            EmailNotificationTypeBottomSheetFragment.newInstance(it, findEmailTypeByLabel(it, notificationSettingItem.emailTypeLabel), user)
        }
        dialog?.setEmailNotificationTypeSelectionListener(object : EmailNotificationTypeSelectionListener {

            // The item is mutated in place: label, checked state and option list all come from the
            // sheet's result, and the row text is set on the captured holder directly rather than
            // through a rebind. The callback then receives the key "email" with the updated item.
            override fun onNotificationTypeSelected(emailNotificationOptionList: List<ActivityInfo>, selectedActivityInfo: ActivityInfo) {
                notificationSettingItem.emailTypeLabel = selectedActivityInfo.label
                notificationSettingItem.isChecked = selectedActivityInfo.selected
                holder.mEmailNotificationTypeTV.text = GetStringIdForDefaultLabel.getInstance().getLocalizedLabel(context, selectedActivityInfo.label)
                notificationSettingItem.email = emailNotificationOptionList
                updateCallback?.onTabSettingChanged("email", notificationSettingItem)
            }

        })
        dialog?.show(childFragmentManager, dialog?.tag)
    }

    /**
     * Returns the first option whose label equals emailTypeLabel ignoring case, so "Daily" matches
     * "daily"; a null list, a null label or no match gives null, which is passed to the sheet as
     * the selection.
     */
    private fun findEmailTypeByLabel(email: List<ActivityInfo>?, emailTypeLabel: String?): ActivityInfo? {
        if (email == null || emailTypeLabel == null) return null
        for (activityInfo in email) {
            if (activityInfo.label.equals(emailTypeLabel, true)) return activityInfo
        }
        return null
    }

    /**
     * Appends after the existing rows rather than replacing them, then refreshes the whole list;
     * nothing changes when isNotNullOrEmpty is false.
     */
    fun addSettingItems(notificationSettingList: List<NotificationSettingItemData>) {
        if (notificationSettingList.isNotNullOrEmpty()) {
            notificationSettingItemList.addAll(notificationSettingList)
            notifyDataSetChanged()
        }
    }

    fun setUpdateEmailNotificationActivityStatusCallback(updateEmailOrMobileTabSettingCallback: UpdateEmailOrMobileTabSettingCallback) {
        this.updateCallback = updateEmailOrMobileTabSettingCallback
    }

    //region::Inner class for view holder
    class MobileTabItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.tv_notificationSettingEmailTab_label)
        lateinit var mActivityLabelTV: AppCompatTextView
        @BindView(R.id.cl_emailTab_activityContainer)
        lateinit var mActivityContainer: ConstraintLayout
        @BindView(R.id.tv_notificationSettingEmailTab_dropDownText)
        lateinit var mEmailNotificationTypeTV: AppCompatTextView

        @BindColor(R.color.text_primary_v2)
        @JvmField
        var mPrimaryColor :Int=0

        @BindColor(R.color.text_secondary_v2)
        @JvmField
        var mSecondaryColor :Int=0

        /**
         * Binding here fills the views and both colors once per inflated row, before any bind call
         * reads them.
         */
        init {
            ButterKnife.bind(this, itemView)
        }
    }
    //endregion

}

/*
 * Shows a list of ActivityInfo email notification options as single-choice radio rows and reports
 * which one is chosen. The current choice lives in selectedInfo, and each bind compares a row's id
 * against it to set both the model's selected flag and the radio's checked state. A tap goes
 * through selectOption, which stores the choice, rebinds every row so only the matching one stays
 * checked, then hands the listener the same list with its flags rewritten. Radio tints use the
 * organization's primary color on every bind.
 */
package com.galvatro.feature.notification.view.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.BlendMode
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton

import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindColor
import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R
import com.galvatro.domain.model.ActivityInfo
import com.galvatro.domain.model.User
import com.galvatro.feature.notification.view.listeners.EmailNotificationTypeSelectionListener
import com.galvatro.util.GetStringIdForDefaultLabel
import com.galvatro.util.PresentationUtility

import kotlin.jvm.JvmField

class NotificationEmailTypeSelectionAdapter(private val context: Context?, private val emailNotificationTypeSelectionListener: EmailNotificationTypeSelectionListener?,
                                            private val emailNotificationOptionList: List<ActivityInfo>,
                                            selectedActivityInfo: ActivityInfo?, private var user: User?) : RecyclerView.Adapter<NotificationEmailTypeSelectionAdapter.NotificationEmailTypeItemViewHolder>() {

    /**
     * Selection passed in by the caller; selectedInfo starts from it and is replaced on each tap.
     */
    private var initialSelectedInfo = selectedActivityInfo
    private var selectedInfo = initialSelectedInfo

    /**
     * Order matters: the choice is stored before the full refresh so rebinding checks the new row,
     * and the listener is told last. Tapping the already chosen option still refreshes and
     * notifies again.
     */
    private fun selectOption(option: ActivityInfo) {
        selectedInfo = option
        this.notifyDataSetChanged()
        emailNotificationTypeSelectionListener?.onNotificationTypeSelected(markSelected(emailNotificationOptionList, option), option)
    }

    /**
     * Mutates the given items in place and returns the same list instance, so caller and adapter
     * share one set of flags; matching is by id, so items sharing an id would all become selected.
     */
    private fun markSelected(emailNotificationOptionList: List<ActivityInfo>, option: ActivityInfo): List<ActivityInfo> {
        for (optionInfo in emailNotificationOptionList)
            optionInfo.selected = optionInfo.id == option.id
        return emailNotificationOptionList
    }



    //region::OverRide methods
    override fun getItemCount() = emailNotificationOptionList.size

    override fun onBindViewHolder(holder: NotificationEmailTypeItemViewHolder, position: Int) {
        val option = emailNotificationOptionList.get(position)
        holder.mEmailNotificationTypeTV.text = GetStringIdForDefaultLabel.getInstance().getLocalizedLabel(context, option.label)
        // When no option has been chosen yet, neither the model flag nor the radio state is
        // touched here.
        selectedInfo?.let {
            if (it.id == option.id) {
                option.selected = true
                holder.mEmailNotificationTypeRadioBtn.isChecked = true
            } else {
                option.selected = false
                holder.mEmailNotificationTypeRadioBtn.isChecked = false
            }
        }
        // Replaces the color bound by ButterKnife with the organization's primary color, using
        // organization id 0 when there is no user; Color.parseColor throws
        // IllegalArgumentException if the stored value is not a parseable color.
        holder.mPrimaryColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, user?.organizationId ?: 0))
        holder.mEmailNotificationTypeRadioBtn.applyButtonTint(holder.mColorTextSecondary,holder.mPrimaryColor)

        // Both the whole row and the radio itself route to selectOption, so either tap selects the
        // same option.
        holder.mMainContainer.setOnClickListener { view -> selectOption(option) }
        holder.mEmailNotificationTypeRadioBtn.setOnClickListener { view -> selectOption(option) }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): NotificationEmailTypeItemViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.layout_notification_email_type_selection_row, viewGroup, false)
        return NotificationEmailTypeItemViewHolder(itemView)
    }
    //endregion


    fun RadioButton.applyButtonTint(unCheckedColor: Int,checkedColor:Int) {
        // ColorStateList uses the first entry whose states match, so the unchecked color applies
        // when state_checked is absent and the checked color when it is present.
        buttonTintList = ColorStateList(
            arrayOf(
                intArrayOf(-android.R.attr.state_checked),
                intArrayOf(+android.R.attr.state_checked)
            ),
            intArrayOf(
                unCheckedColor,
                checkedColor
            )
        )
        // SRC_IN paints the tint inside the button drawable's shape, replacing its own color; the
        // BlendMode setter exists only from API 29, so older versions use the PorterDuff mode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            buttonTintBlendMode = BlendMode.SRC_IN
        } else {
            buttonTintMode = PorterDuff.Mode.SRC_IN
        }
        invalidate()
    }

    //region::Inner class for view holder
    class NotificationEmailTypeItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.cl_emailNotificationType_container)
        lateinit var mMainContainer: ConstraintLayout
        @BindView(R.id.tv_emailNotificationType)
        lateinit var mEmailNotificationTypeTV: AppCompatTextView
        @BindView(R.id.rb_emailNotificationType_check)
        lateinit var mEmailNotificationTypeRadioBtn: AppCompatRadioButton
        @BindColor(R.color.text_primary_v2)
        @JvmField
        var                                                                                  mPrimaryColor :Int=0

        @BindColor(R.color.shamrock_green_shade)
        @JvmField
        var mGreenShadeColor: Int=0

        @BindColor(R.color.text_secondary_v2)
        @JvmField
        var mColorTextSecondary: Int = 0


        init {
            ButterKnife.bind(this, itemView)
        }
    }
    //endregion
}

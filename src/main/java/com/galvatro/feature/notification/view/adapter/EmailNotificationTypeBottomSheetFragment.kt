/*
 * Shows a bottom sheet where the user picks one email notification type from a list and confirms
 * it with a Done button. The factory stores the list, the preselected entry and the user in
 * companion-object fields, and the fragment reads them back when its dialog is set up. setupDialog
 * inflates and binds the layout, styles and sizes the sheet, and then calls initViews to wire the
 * buttons and the list adapter. Tapping a row enables Done and records the choice. Pressing Done
 * dismisses the dialog and passes the choice to the listener registered through
 * setEmailNotificationTypeSelectionListener.
 */
package com.galvatro.feature.notification.view.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.DisplayMetrics
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindColor
import butterknife.BindDimen
import butterknife.BindDrawable
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.domain.model.ActivityInfo
import com.galvatro.domain.model.User
import com.galvatro.feature.notification.view.listeners.EmailNotificationTypeSelectionListener
import com.galvatro.util.DrawableUtil
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlin.jvm.JvmField

class EmailNotificationTypeBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * ButterKnife fills these lateinit views in setupDialog, so reading any of them before that
     * binding throws.
     */
    @BindView(R.id.tv_emailNotificationType_cancelLabel)
    lateinit var mCancelButtonLabelTV: AppCompatTextView

    @BindView(R.id.tv_emailNotificationType_doneLabel)
    lateinit var mDoneButton: AppCompatButton

    @BindView(R.id.rv_emailNotificationType_occurrencesList)
    lateinit var mOccurencesRecyclerView: RecyclerView

    @BindDrawable(R.drawable.corner_radius)
    lateinit var mCornerBorderDrawable: Drawable

    @BindDrawable(R.drawable.disable_state_corner_border_drawable)
    lateinit var mDisableStateBorderDrawable: Drawable

    @BindDrawable(R.drawable.button_common_solid_rounded_corner)
    lateinit var mDrawableButtonBackground: Drawable

    @BindDrawable(R.drawable.button_deactive_state_rounded_corner)
    lateinit var mDrawableDeavtiveButtonBackground: Drawable

    @BindDimen(R.dimen.dimen_350dp)
    @JvmField
    var mPeekHeight: Int = 0

    @BindColor(R.color.text_color_v2)
    @JvmField
    var mColorActiveColor: Int = 0

    @BindColor(R.color.disable_button_text_color)
    @JvmField
    var mDisableColor: Int = 0

    @BindColor(R.color.white)
    @JvmField
    var mColorWhite: Int = 0

    @BindColor(R.color.shamrock_green_shade)
    @JvmField
    var mGreenShadeColor: Int = 0

    private var context: Context? = null
    private var dialog: Dialog? = null
    private var unbinder: Unbinder? = null
    /**
     * Set only by the adapter callback on a row tap, so it stays null until the user taps a row.
     */
    private var emailNotificationOptions: List<ActivityInfo>? = null
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    private var selectionListener: EmailNotificationTypeSelectionListener? = null
    /**
     * These fields are shared by every instance, so each newInstance call replaces the values that
     * any existing instance reads during setup.
     */
    companion object {
        private var emailNotificationTypeList: List<ActivityInfo>? = null
        private var selectedActivityInfo: ActivityInfo? = null
        private var user: User? =null
        fun newInstance(
                emailNotificationTypeList: List<ActivityInfo>,selectedActivityInfo: ActivityInfo?,user: User?): EmailNotificationTypeBottomSheetFragment {
            this.emailNotificationTypeList = emailNotificationTypeList
            this.selectedActivityInfo = selectedActivityInfo
            this.user = user
            // The fragment is created without arguments and picks up the companion fields in
            // setupDialog.
            return EmailNotificationTypeBottomSheetFragment()
        }
    }

    /**
     * With no listener set, pressing Done just dismisses the dialog and the choice is not
     * reported.
     */
    fun setEmailNotificationTypeSelectionListener(emailNotificationTypeSelectionListener: EmailNotificationTypeSelectionListener) {
        selectionListener = emailNotificationTypeSelectionListener
    }

    private fun initViews() {
        // Done starts disabled, with the inactive background and the disabled text colour, until
        // the adapter reports a selection.
        mDoneButton.isEnabled = false
        mDoneButton.background = mDrawableDeavtiveButtonBackground
        mDoneButton.setTextColor(mDisableColor)


        mCancelButtonLabelTV.setOnClickListener {
            getDialog()?.dismiss()
        }

        // The choice is reported only when both values are non-null. selectedActivityInfo may
        // already hold the preselected entry from newInstance, but options is set only after a row
        // tap.
        mDoneButton.setOnClickListener(View.OnClickListener {
            getDialog()?.dismiss()
            val options = emailNotificationOptions
            if (options != null) {
                val selected = selectedActivityInfo
                if (selected != null) {
                    selectionListener?.onNotificationTypeSelected(options, selected)
                }
            }
        })

        mOccurencesRecyclerView.layoutManager = LinearLayoutManager(mOccurencesRecyclerView.context)
        // The adapter callback enables Done, tints its background with the active colour, sets
        // white text, and stores both the choice and the list for the Done handler.
        mOccurencesRecyclerView.adapter = NotificationEmailTypeSelectionAdapter(mOccurencesRecyclerView.context,
                object : EmailNotificationTypeSelectionListener {
                   override fun onNotificationTypeSelected(emailNotificationOptionList: List<ActivityInfo>, selectedActivityInfo: ActivityInfo) {
                        mDoneButton.isEnabled = true
                        mDoneButton.background = DrawableUtil.applyThemeTint(mDrawableButtonBackground, mColorActiveColor)
                        mDoneButton.setTextColor(mColorWhite)
                        EmailNotificationTypeBottomSheetFragment.selectedActivityInfo = selectedActivityInfo
                        emailNotificationOptions = emailNotificationOptionList
                    }
                }, (emailNotificationTypeList ?: mutableListOf<ActivityInfo>()) as MutableList<ActivityInfo>, selectedActivityInfo, user)
    }

    /**
     * setupDialog is marked restricted in the library, which is why the lint warning is
     * suppressed.
     */
    @SuppressLint("RestrictedApi")
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)

        this.context = getContext()
        this.dialog = dialog
        // The view is inflated without a parent. setContentView then places it inside the sheet
        // container, and the parent casts below depend on that.
        val contentView = View.inflate(context, R.layout.layout_email_notification_type_bottom_view, null)
        unbinder = ButterKnife.bind(this, contentView)
        dialog.setContentView(contentView)
        val window = dialog.window
        if (window != null) {
            // The material library's design_bottom_sheet FrameLayout hosts the content, so
            // changing its background gives the sheet rounded corners.
            val container = window.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
            container.setBackgroundResource(R.drawable.share_assign_bottom_sheet_rounded_corner)
        }
        // contentView has a parent only after setContentView, so these lines must stay after that
        // call.
        val params = (contentView.parent as View).layoutParams as CoordinatorLayout.LayoutParams
        val parent: View = (contentView.parent as View)
        parent.fitsSystemWindows = true
        // BottomSheetBehavior.from throws if the parent's layout params carry no
        // BottomSheetBehavior.
        bottomSheetBehavior = BottomSheetBehavior.from(parent)
        //get the screen height i.e. 100%
        val displayMetrics = DisplayMetrics()
        // API 30 and above reads the real metrics from the activity's display, and older versions
        // use defaultDisplay. Both branches require the fragment's context to be an Activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            (this.context as Activity).display?.getRealMetrics(displayMetrics)
        } else {
            (this.context as Activity).windowManager.defaultDisplay.getMetrics(displayMetrics)
        }
        val height = displayMetrics.heightPixels
        // The sheet opens peeked at dimen_350dp and can expand to the full screen height. For
        // example, on a 2400-pixel-tall display params.height becomes 2400.
        bottomSheetBehavior?.peekHeight = mPeekHeight
        //assign max height to our bottom sheet layout param.
        params.height = height
        parent.layoutParams = params
        //update view with initial configurations
        contentView.measure(0, 0)

        // initViews must run after ButterKnife.bind because it touches the bound views.
        initViews()


    }

}

/*
 * Shows a bottom sheet of three rejection reasons and reports the chosen one to the listener given
 * to newInstance. setupDialog inflates the content view and binds the annotated views, colors,
 * dimension and strings to it. It then rounds the sheet container, sets the peek height and
 * stretches the container to screen height. initOptionsList runs last, because it reads those
 * bound members. A row tap stores the option and enables Done. Done dismisses the dialog and only
 * then forwards the stored option.
 */
package com.galvatro.feature.curate.view.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindColor
import butterknife.BindDimen
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.CurateStateEnum
import com.galvatro.domain.model.RejectOption
import com.galvatro.feature.curate.interfaces.RejectOptionSelectionListener
import com.galvatro.feature.curate.view.adapter.CurateCardRejectOptionItemAdapter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import kotlin.jvm.JvmField

class ReasonForRejectionBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * Kept after setupDialog, taken from the sheet container that wraps the content view.
     */
    private var mBottomSheetBehavior: BottomSheetBehavior<*>? = null
    private var dialog: Dialog? = null
    /**
     * Holds the most recent row tap; a later tap replaces it.
     */
    private var selectedOption: RejectOption? = null
    private var listener: RejectOptionSelectionListener? = null
    private var context: Context? = null

    private var unbinder: Unbinder? = null

    @BindColor(R.color.shamrock_green_shade)
    @JvmField
    var mGreenShadeColor: Int = 0

    @BindColor(R.color.disable_button_text_color)
    @JvmField
    var mDisableColor: Int = 0

    @BindDimen(R.dimen.dimen_300dp)
    @JvmField
    var mPeekHeight: Int = 0

    @BindView(R.id.rv_bigCard_rejectOptionsListItem)
    lateinit var mRejectionOptionListRecyclerView: RecyclerView

    @BindView(R.id.tv_bigCard_rejectCancel)
    lateinit var mCancelButtonLabel: AppCompatTextView

    @BindView(R.id.tv_bigCard_rejectOptionSelection)
    lateinit var mDoneButtonLabel: AppCompatTextView

    @BindString(R.string.reject_reason_defer)
    lateinit var mRejectReasonDefer: String

    @BindString(R.string.reject_reason_skip)
    lateinit var mRejectReasonSkip: String

    @BindString(R.string.reject_reason_block)
    lateinit var mRejectReasonBlock: String

    /**
     * The list order is defer, skip, block. Each option carries the label and curate state that
     * Done later forwards to the listener.
     */
    private fun createRejectOptions(): List<RejectOption> {
        val deferOption = RejectOption()
        deferOption.label = mRejectReasonDefer
        deferOption.curateState = CurateStateEnum.DEFERRED_CONTENTS
        val skipOption = RejectOption()
        skipOption.label = mRejectReasonSkip
        skipOption.curateState = CurateStateEnum.SKIPPED_CONTENTS
        val blockOption = RejectOption()
        blockOption.label = mRejectReasonBlock
        blockOption.curateState = CurateStateEnum.BLOCKED_CONTENTS
        return arrayListOf(deferOption, skipOption, blockOption)
    }

    private fun initOptionsList() {
        // Done starts disabled, so it cannot be pressed until a row has set selectedOption.
        mDoneButtonLabel.isEnabled = false
        mDoneButtonLabel.setTextColor(mDisableColor)
        mCancelButtonLabel.setOnClickListener {
            onCancelClicked(it)
        }
        // Done and Cancel both dismiss the dialog. Only Done passes the selection on.
        mDoneButtonLabel.setOnClickListener {
            onDoneClicked(it)
        }

        mRejectionOptionListRecyclerView.layoutManager = LinearLayoutManager(getContext())
        // The anonymous listener handles row taps inside this sheet. The outer listener field is
        // only called from onDoneClicked.
        val adapter = CurateCardRejectOptionItemAdapter(getContext(), object: RejectOptionSelectionListener {
            override fun onRejectOptionSelected(rejectOption: RejectOption) {
                selectedOption = rejectOption
                mDoneButtonLabel.isEnabled = true
                mDoneButtonLabel.setTextColor(mGreenShadeColor)
            }
        }, createRejectOptions())

        mRejectionOptionListRecyclerView.adapter = adapter
    }

    private fun onCancelClicked(it: View?) {
        getDialog()?.dismiss()
    }

    private fun onDoneClicked(it: View?) {
        getDialog()?.dismiss()
        // If no option has been stored, the dialog closes without calling the listener.
        selectedOption?.let { option ->
            listener?.onRejectOptionSelected(option)
        }
    }


    /**
     * The framework calls this while it builds the dialog. Binding and setContentView must come
     * before the container lookups below.
     */
    @SuppressLint("RestrictedApi")
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)

        this.context = getContext()
        this.dialog = dialog
        val contentView =
            View.inflate(this.context, R.layout.layout_card_curate_reject_options_bottom_view, null)
        unbinder = ButterKnife.bind(this, contentView)
        // After this call the content view has a parent, the sheet container, whose
        // CoordinatorLayout params are read next.
        dialog.setContentView(contentView)

        dialog.window?.apply {
            // rounded corner background for the bottom sheet container
            findViewById<FrameLayout>(R.id.design_bottom_sheet).apply {
                setBackgroundResource(R.drawable.share_assign_bottom_sheet_rounded_corner)
            }
        }

        // The cast holds only because the bottom sheet dialog places content inside a
        // CoordinatorLayout child.
        val params = (contentView.parent as View).layoutParams as CoordinatorLayout.LayoutParams
        (contentView.parent as View).fitsSystemWindows = true
        this.mBottomSheetBehavior = BottomSheetBehavior.from(contentView.parent as View)
        val displayMetrics = DisplayMetrics()

        (context as Activity).windowManager.defaultDisplay.getMetrics(displayMetrics)
        val height = displayMetrics.heightPixels

        // When collapsed, the sheet shows mPeekHeight pixels even though its container is as tall
        // as the screen. For example, on a 2000-pixel-high display the container is 2000 pixels
        // and the collapsed sheet shows the dimen_300dp value.
        this.mBottomSheetBehavior?.peekHeight = mPeekHeight

        // stretch the bottom sheet container to the full screen height
        params.height = height
        (contentView.parent as View)!!.layoutParams = params
        // Each zero is an UNSPECIFIED measure spec, so the view is measured without size limits.
        contentView.measure(0, 0)
        initOptionsList()
    }

    companion object {

        /**
         * The card is held in a static field, not in fragment arguments: a later newInstance call
         * replaces it for every open instance. The listener is kept by each fragment, and nothing
         * here restores either after the fragment is recreated.
         */
        private var pendingCard: Card? = null

        /**
         * The card and listener are stored before the fragment is shown. The listener is called at
         * most once per Done press.
         */
        fun newInstance(card: Card, rejectOptionSelectionListener: RejectOptionSelectionListener): ReasonForRejectionBottomSheetFragment {
            pendingCard = card
            val fragment = ReasonForRejectionBottomSheetFragment()
            fragment.listener = rejectOptionSelectionListener
            return fragment
        }
    }
}

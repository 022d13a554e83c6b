/*
 * Abstract base for card-detail screens that binds the shared views and string, color and drawable
 * resources through ButterKnife annotations. It leaves card rendering, the paid, locked, private
 * and not-authorized states, and the promote, delete and dismiss actions to subclasses. It
 * supplies three helpers: findComponent fetches a dependency-injection component from the hosting
 * activity, updateAssignedInfo fills the due-date and assigned-by row from a Card, and
 * showCardBottomSheet opens the card options sheet. The view and string fields are lateinit and
 * throw if read before ButterKnife has bound them, so updateAssignedInfo must only run after
 * binding.
 */
package com.galvatro.feature.card.view.fragment

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group

import butterknife.BindColor
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView

import com.galvatro.R
import com.galvatro.di.HasComponent
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.util.DateTimeUtil
import com.galvatro.util.kotlinExtensions.isNotEmptyString
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.CustomBottomSheetDialog
import com.galvatro.view.LoadDataFragment

import kotlin.jvm.JvmField

/**
 * Subclasses implement every abstract hook below and inherit the bound fields and helpers.
 */
abstract class CardDetailBaseFragment : LoadDataFragment() {

    @BindView(R.id.iv_consumptionToolbarV2_userImage)
    lateinit var ivAuthorImage: AppCompatImageView

    @BindView(R.id.tv_consumptionToolbarV2_userName)
    lateinit var tvAuthorName: AppCompatTextView

    @BindView(R.id.tv_consumptionToolbarV2_jobTitle)
    lateinit var tvAuthorJobTitle: AppCompatTextView

    @BindView(R.id.iv_consumptionToolbarV2_drawableIcon)
    lateinit var ivDrawableIcon: AppCompatImageView


    @BindView(R.id.iv_toolbarV2_privateCardLockIcon)
    lateinit var ivPrivateLockIcon: AppCompatImageView

    @BindView(R.id.group_consumptionToolbarV2_drawableIconViewContainer)
    lateinit var groupDrawableIconContainer: Group

    @BindView(R.id.iv_consumptionToolbarV2_iconText)
    lateinit var tvDrawableIconText: AppCompatTextView

    @BindView(R.id.iv_consumptionToolbarV2_suspendedIcon)
    lateinit var ivSuspendedIcon: AppCompatImageView

    @BindView(R.id.ll_consumptionDetailV2_authorViewContainer)
    lateinit var authorViewContainer: LinearLayout

    @BindView(R.id.cl_detailCardV2_privatePaidContainer)
    lateinit var privateOrLockContainer: ConstraintLayout

    @BindView(R.id.tv_detailCardV2_emptyMsgTitle)
    lateinit var privateOrLockMessageTV: AppCompatTextView

    @BindView(R.id.iv_detailCardV2_lockIcon)
    lateinit var mPrivateOrLockIcon: AppCompatImageView

    @BindView(R.id.tv_detailCardV2_emptyMsgSubTitle)
    lateinit var privateOrLockMessageSubTitleTV: AppCompatTextView

    @BindView(R.id.constraintLayout_buyNow_UI)
    lateinit var buyNowUIContainer: ConstraintLayout

    @BindView(R.id.cl_detailCardV2_lockedContainer)
    lateinit var lockContainerV2: ConstraintLayout


    @BindView(R.id.appCompatButton_bigCard_buyNowBtn)
    lateinit var buyNowBtn: AppCompatButton

    @BindView(R.id.progressBar_payment_ui)
    lateinit var paymentRequestProgressBar: ProgressBar

    @BindString(R.string.due_label)
    lateinit var mDueLabel: String

    @BindView(R.id.cl_dueDateView)
    lateinit var mDueAndAssignedByContainer: ConstraintLayout

    @BindView(R.id.tv_dueDateView_dueLabel)
    lateinit var mDueDateLabelTV: AppCompatTextView

    @BindView(R.id.tv_dueDateView_dueLabelValue)
    lateinit var mDueDateValueTV: AppCompatTextView

    @BindView(R.id.tv_dueDateView_assignedByValue)
    lateinit var mAssignedByValueTV: AppCompatTextView

    @BindDrawable(R.drawable.button_common_solid_rounded_corner)
    lateinit var drawableButtonBackground: Drawable

    @BindColor(R.color.text_color_v2)
    @JvmField
    var mColorActive: Int = 0

    @BindDrawable(R.drawable.ic_lock_private_card)
    lateinit var mLockDrawable: Drawable

    @BindString(R.string.lock_card_message)
    lateinit var lockedContentMessage: String

    @BindString(R.string.paid_content_message)
    lateinit var mPaidContentMessage: String

    @BindString(R.string.card_successfully_promoted)
    lateinit var cardSuccessfullyPromoted: String

    @BindString(R.string.card_successfully_unpromoted)
    lateinit var cardSuccessfullyUnPromoted: String

    @BindString(R.string.cancel_label)
    lateinit var cancelLabel: String

    @BindString(R.string.not_authorized_card_message)
    lateinit var notAuthorizedCardMessage: String

    @BindString(R.string.user_assign_by)
    lateinit var mAssignedByLabel: String

    @BindString(R.string.some_thing_wrong_message)
    lateinit var somethingWentWrongMessage: String

    @BindString(R.string.mark_as_incomplete_message_text)
    lateinit var markAsIncompleteMessageStr: String

    @BindString(R.string.please_note)
    lateinit var pleaseNoteStr: String

    @BindString(R.string.assign_confirm_text)
    lateinit var confirmStr: String

    @BindString(R.string.private_data)
    lateinit var mPrivateDataStr: String

    @BindString(R.string.delete_insight_successful_message)
    lateinit var deleteSuccessMessage: String

    @BindString(R.string.dismiss_assignment_success_message)
    lateinit var dismissAssignmentSuccessMessage: String

    /**
     * The subclass decides how each card update, user action and access state is shown.
     */
    abstract fun onCardUpdated2(card: Card?)

    abstract fun onPromoteRequested()

    abstract fun onDeleteRequested()

    abstract fun onDismissAssignmentRequested()

    abstract fun showPaidContentState(card: Card?)

    abstract fun showLockedContentState(card: Card?)

    abstract fun showPrivateCardState(card: Card?)

    abstract fun showNotAuthorizedState(card: Card?)

    /**
     * The hosting activity's component when it is of componentType; null when the host is not a
     * HasComponent or holds a component of another type.
     */
    protected fun <C> findComponent(componentType: Class<C>): C? {
        // The safe cast yields null when the host does not implement HasComponent or the fragment
        // has no activity; isInstance(null) is false, so both cases return null.
        val component = (activity as? HasComponent<*>)?.component
        return if (componentType.isInstance(component)) componentType.cast(component) else null
    }

    /**
     * Shows or hides the due-date and assigned-by row, assuming the views are already bound. A
     * null card leaves every view as it was, and an unassigned card hides the whole row.
     */
    fun updateAssignedInfo(card: Card?, user: User?, context: Context?) {
        if (card == null) return
        if (card.isAssigned) {
            // The card's own dueAt takes precedence, then the assignment's dueAt; with neither,
            // the value stays blank and the due row is hidden below.
            val dueDate = when {
                isNotEmptyString(card.dueAt) -> card.dueAt
                card.assignment.isNotNull() -> card.assignment.dueAt
                else -> ""
            }
            // This flag becomes true when the due part or the assigned-by part is shown, so the
            // container hides only when both are empty.
            var shouldToShowAccessories = false
            if (isNotEmptyString(dueDate)) {
                mDueDateLabelTV.visibility = View.VISIBLE
                mDueDateValueTV.visibility = View.VISIBLE
                mDueDateLabelTV.text = "$mDueLabel:"
                // The pattern "dd MMM yyyy" yields a two-digit day, an abbreviated month and a
                // four-digit year.
                mDueDateValueTV.text = DateTimeUtil.getRequiredDateFormatForMlp(dueDate, "dd MMM yyyy")
                shouldToShowAccessories = true
            } else {
                mDueDateLabelTV.visibility = View.GONE
                mDueDateValueTV.visibility = View.GONE
            }
            // A null assigner or a null name both become blank, which hides the assigned-by text.
            val assignedByName = card.assigner?.name ?: ""
            if (isNotEmptyString(assignedByName)) {
                mAssignedByValueTV.visibility = View.VISIBLE
                // When the viewing user's id equals the assigner's id, the localized self-assigned
                // label replaces the name. With a null context the text is set blank, but the view
                // stays visible.
                if (user != null && user.id == card.assigner?.id) {
                    mAssignedByValueTV.text = context?.getString(R.string.self_assigned_label) ?: ""
                } else {
                    mAssignedByValueTV.text = assignedByName
                }
                shouldToShowAccessories = true
            } else {
                mAssignedByValueTV.visibility = View.GONE
            }
            // The row is visible exactly when at least one of its two parts was shown above.
            mDueAndAssignedByContainer.visibility =
                if (shouldToShowAccessories) View.VISIBLE else View.GONE
        } else {
            mDueAndAssignedByContainer.visibility = View.GONE
        }
    }


    fun showCardBottomSheet(
        context: Context?,
        card: Card?,
        screenType: String?,
        user: User?,
        organization: Organization?,
        sessionManagerService: SessionManagerService?,
        listener: CustomBottomSheetDialog.OnBottomSheetItemClickListener
    ) {
        // A new dialog is built on each call and not kept in a field. Item clicks are reported
        // through listener, and the other arguments are passed through as received.
        val customBottomSheetDialog = CustomBottomSheetDialog(context, card, screenType, user, organization, sessionManagerService, null, listener)
        customBottomSheetDialog.show()
    }
}

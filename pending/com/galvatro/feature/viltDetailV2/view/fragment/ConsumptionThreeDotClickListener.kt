package com.galvatro.feature.viltDetailV2.view.fragment

import android.content.DialogInterface

import com.galvatro.domain.model.Card
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.view.CustomBottomSheetDialog

import rx.Single

/**
 * Handles bottom sheet actions on the VILT detail screen; edit, pin, unpin and share do nothing
 * here.
 */
class ConsumptionThreeDotClickListener(private val fragment: VILTDetailV2Fragment) :
        CustomBottomSheetDialog.OnBottomSheetItemClickListener {
    override fun onPromoteClick(card: Card?) {
        // Presenter calls are guarded so that clicks arriving before the presenter is ready are
        // ignored.
        if (isPresenterReady(fragment)) {
            fragment.presenter.promoteCard(card)
        }
    }

    /**
     * Returning null means this screen offers no Rx-based card action or bookmark request.
     */
    override fun onCardActionRequest(cardId: String): Single<*>? = null

    override fun onUnpromoteClick(card: Card?) {
        if (isPresenterReady(fragment)) {
            fragment.presenter.unPromoteCard(card)
        }
    }

    override fun onMarkAsIncompleteClick(card: Card) {
        val alertButtonOnClickListener = DialogInterface.OnClickListener { dialogInterface, which ->
            dialogInterface.dismiss()
            // The content rating request runs only on confirm; cancel just closes the dialog.
            if (which == DialogInterface.BUTTON_POSITIVE) {
                val contentRatingFragment = getFragmentContentRating(fragment)
                contentRatingFragment?.requestCardData(card)
            }
        }
        DialogBuilderUtil.showAlertDialog(getFragmentContext(fragment), fragment.pleaseNoteStr,
                fragment.markAsIncompleteMessageStr, fragment.confirmStr, fragment.cancelLabel, alertButtonOnClickListener, null, true, 0)
    }

    override fun onBookmarkClick(card: Card, isBookmark: Boolean): Single<*>? = null

    override fun onDeleteClick(card: Card?, deletedSuccessfulMessage: String) {
        card?.let {
            // Unlike the other actions, delete is not guarded by isPresenterReady; a missing user
            // sends uid 0.
            fragment.presenter.deleteCard(it.id, getFragmentUser(fragment)?.uid ?: 0, false)

        }
    }

    override fun onEditClick(card: Card) {}

    override fun onPinClick(card: Card?) {}


    override fun onUnpinClick(card: Card?) {}

    override fun onDismissAssignmentClick(card: Card) {
        if (isPresenterReady(fragment)) {
            // A missing user sends id 0 to the presenter.
            fragment.presenter.dismissAssignment(card, getFragmentUser(fragment)?.id ?: 0)
        }
    }

    override fun onCloseDialog(dialog: CustomBottomSheetDialog) {
        dialog.dismissDialog()
    }

    override fun onShareClick(card: Card) {

    }

    override fun onMessage(message: String) {
        showMessage(fragment, message)
    }

    override fun onErrorMessage(message: String) {
        showMessage(fragment, message)
    }
}

package com.galvatro.feature.quiz.view.fragment

import android.content.DialogInterface

import com.galvatro.domain.model.Card
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.view.CustomBottomSheetDialog

import rx.Single

/**
 * Handles the bottom-sheet menu actions for a quiz card by forwarding them to the fragment's
 * presenter; callbacks this screen does not support are left empty or return null.
 */
class ThreeDotViewClickListener(private val fragment: MultiQuestionQuizDetailFragment) : CustomBottomSheetDialog.OnBottomSheetItemClickListener {

    override fun onMarkFavorite(card: Card?) {
        if (isPresenterReady(fragment)) {
            fragment.presenter.promoteCard(card)
        }
    }

    override fun onUnmarkFavorite(card: Card?) {
        if (isPresenterReady(fragment)) {
            fragment.presenter.unPromoteCard(card)
        }
    }

    override fun onDeleteCardClick(card: Card) {
        // Marking as incomplete goes through a confirmation dialog; only the positive button
        // reaches the presenter, and any button press dismisses the dialog first.
        val incompleteOkDialogListener = DialogInterface.OnClickListener { dialog, which ->
            dialog.dismiss()
            if (which == DialogInterface.BUTTON_POSITIVE) {
                fragment.presenter?.markAsIncomplete(card.id, true, null, null)
            }
        }
        DialogBuilderUtil.showAlertDialog(
            getContextOf(fragment),
            fragment.pleaseNoteStr, fragment.markAsIncompleteMessageStr,
            fragment.confirmStr, fragment.cancelLabel,
            incompleteOkDialogListener, null, true, 0
        )
    }

    /**
     * A null card is ignored and nothing is sent.
     */
    override fun onCardDeleted(card: Card?, deletedSuccessfulMessage: String) {
        card?.let {
            // Falls back to 0 when no user is available, so the delete request is still sent.
            val uid = getUserOf(fragment)?.uid ?: 0
            fragment.presenter.deleteCard(card.id, uid, false)
        }
    }

    override fun onBookmarkRequested(card: Card, isBookmark: Boolean): Single<*>? {
        // Returning null means no bookmark operation is offered from this screen.
        return null
    }

    override fun onCardSelected(card: Card) {

    }

    override fun onCardIdRequested(cardId: String): Single<*>? {
        return null
    }

    override fun onCardActionRequested(card: Card) {
        if (isPresenterReady(fragment)) {
            // Uses the user's id here, while deleteCard uses uid; a missing user becomes 0.
            fragment.presenter.dismissAssignment(card, getUserOf(fragment)?.id ?: 0)
        }
    }

    override fun onCardPreview(card: Card?) {

    }

    override fun onBottomSheetDismissed(bottomSheetDialog: CustomBottomSheetDialog) {
        bottomSheetDialog.dismissDialog()
    }

    override fun onCardDismissed(card: Card?) {

    }

    override fun onCardHidden(card: Card) {

    }

    override fun onErrorMessage(message: String) {
        fragment.showMessage(message)
    }

    override fun onSuccessMessage(message: String) {
        fragment.showMessage(message)
    }
}

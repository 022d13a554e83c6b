/*
 * Handles actions picked from a card's bottom-sheet menu by passing them to the quiz detail
 * fragment's presenter or to its message display. Promote, unpromote and dismiss-assignment run
 * only once the fragment reports its presenter ready, while delete and mark-incomplete call the
 * presenter directly. The remaining actions do nothing, and those that return a Single return
 * null.
 */
package com.galvatro.feature.quiz.view.fragment

import android.content.DialogInterface

import com.galvatro.domain.model.Card
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.view.CustomBottomSheetDialog

import rx.Single

class ThreeDotViewClickListener(private val fragment: MultiQuestionQuizDetailFragment) : CustomBottomSheetDialog.OnBottomSheetItemClickListener {

    override fun promoteCard(card: Card?) {
        if (fragment.isPresenterReady()) {
            fragment.presenter.promoteCard(card)
        }
    }

    override fun unpromoteCard(card: Card?) {
        if (fragment.isPresenterReady()) {
            fragment.presenter.unPromoteCard(card)
        }
    }

    override fun markAsIncomplete(card: Card) {
        // The card is marked incomplete only when the positive button of the confirmation dialog
        // is pressed; any button closes the dialog.
        val incompleteOkDialogListener = DialogInterface.OnClickListener { dialog, which ->
            dialog.dismiss()
            if (which == DialogInterface.BUTTON_POSITIVE) {
                fragment.presenter?.markAsIncomplete(card.id, true, null, null)
            }
        }
        DialogBuilderUtil.showAlertDialog(
            fragment.getContext(),
            fragment.pleaseNoteStr, fragment.markAsIncompleteMessageStr,
            fragment.confirmStr, fragment.cancelLabel,
            incompleteOkDialogListener, null, true, 0
        )
    }

    /**
     * deletedSuccessfulMessage is not used here; a null card does nothing, and a missing user
     * sends uid 0.
     */
    override fun deleteCard(card: Card?, deletedSuccessfulMessage: String) {
        card?.let {
            val uid = fragment.getUser()?.uid ?: 0
            fragment.presenter.deleteCard(card.id, uid, false)
        }
    }

    override fun bookmarkCard(card: Card, isBookmark: Boolean): Single<*>? {
        return null
    }

    override fun removeInterestTopic(card: Card) {

    }

    override fun publishCard(cardId: String): Single<*>? {
        return null
    }

    override fun dismissAssignment(card: Card) {
        if (fragment.isPresenterReady()) {
            // Uses the user's uid, as deleteCard does; a missing user becomes 0.
            fragment.presenter.dismissAssignment(card, fragment.getUser()?.uid ?: 0)
        }
    }

    override fun toggleFeaturedCard(card: Card?) {

    }

    override fun dismissBottomSheet(bottomSheetDialog: CustomBottomSheetDialog) {
        bottomSheetDialog.dismiss()
    }

    override fun dismissCard(card: Card?) {

    }

    override fun removeCardFromChannel(card: Card) {

    }

    /**
     * Errors and ordinary messages are shown the same way, through the fragment's showMessage.
     */
    override fun showErrorMessage(message: String) {
        fragment.showMessage(message)
    }

    override fun showMessage(message: String) {
        fragment.showMessage(message)
    }
}

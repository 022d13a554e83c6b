/*
 * Handles the bottom-sheet menu actions for a quiz card in QuizDetailV2Fragment by passing each
 * one to the fragment's presenter, an alert dialog or the fragment's message display. Marking a
 * card incomplete first asks for confirmation, and only the positive button then asks the
 * fragment's content rating fragment, when there is one, for the card's data. Promote, unpromote
 * and dismiss-assignment run only when the fragment reports a presenter. Publish and bookmark
 * return null rather than a Single, and the topic, featured, channel and dismiss actions do
 * nothing.
 */
package com.galvatro.feature.pollQuizDetailV2.view.fragment

import android.content.DialogInterface
import com.galvatro.domain.model.Card
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.view.CustomBottomSheetDialog
import rx.Single

class ThreeDotViewClickListener(val fragment: QuizDetailV2Fragment) :
    CustomBottomSheetDialog.OnBottomSheetItemClickListener {

    override fun markAsIncomplete(card: Card) {
        val dialogClickListenerOne = DialogInterface.OnClickListener { dialog, which ->
            onRatingDialogClick(
                fragment, card, dialog, which
            )
        }
        DialogBuilderUtil.showAlertDialog(
            fragment.getContext(),
            fragment.pleaseNoteStr,
            fragment.markAsIncompleteMessageStr,
            fragment.confirmStr,
            fragment.cancelLabel, dialogClickListenerOne, null, true, 0
        )
    }

    private fun onRatingDialogClick(
        fragment: QuizDetailV2Fragment,
        card: Card,
        dialog: DialogInterface,
        which: Int
    ) {
        dialog.dismiss()
        // The dialog is dismissed for every button, but only the positive button goes on to
        // request the card data.
        when (which) {
            DialogInterface.BUTTON_POSITIVE -> {
                fragment.contentRatingFragment?.requestCardData(card)
            }
        }
    }

    override fun deleteCard(card: Card?, deletedSuccessfulMessage: String) {
        card?.let {
            // A null card does nothing, and when the fragment has no user, 0 is sent as the uid.
            fragment.quizDetailPresenter.deleteCard(card.id, fragment.getUser()?.uid ?: 0, false)
        }
    }

    override fun publishCard(cardId: String): Single<*>? = null

    override fun promoteCard(card: Card?) {
        if (fragment.hasPresenter()) {
            fragment.quizDetailPresenter.promoteCard(card)
        }
    }

    override fun unpromoteCard(card: Card?) {
        if (fragment.hasPresenter()) {
            fragment.quizDetailPresenter.unPromoteCard(card)
        }
    }

    override fun showMessage(message: String) {
        fragment.showMessage(message)
    }

    override fun showErrorMessage(message: String) {
        fragment.showMessage(message)
    }

    override fun removeInterestTopic(card: Card) {
    }

    override fun toggleFeaturedCard(card: Card?) {

    }

    override fun removeCardFromChannel(card: Card?) {
    }

    override fun dismissCard(card: Card) {
    }

    override fun dismissAssignment(card: Card) {
        if (fragment.hasPresenter()) {
            // Uses the user's uid, as deletion does, with 0 when no user is set.
            fragment.quizDetailPresenter.dismissAssignment(card, fragment.getUser()?.uid ?: 0)
        }
    }

    override fun dismissBottomSheet(sheet: CustomBottomSheetDialog) {
        sheet.dismiss()
    }

    override fun bookmarkCard(card: Card, isBookmark: Boolean): Single<*>?  = null
}

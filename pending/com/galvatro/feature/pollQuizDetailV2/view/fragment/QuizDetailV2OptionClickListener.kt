package com.galvatro.feature.pollQuizDetailV2.view.fragment

import android.content.DialogInterface
import com.galvatro.domain.model.Card
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.view.CustomBottomSheetDialog
import rx.Single

/**
 * Bridges bottom sheet menu actions to the quiz detail fragment; every call reads the fragment's
 * current presenter, user and rating fragment at call time.
 */
class QuizDetailV2OptionClickListener(val fragment: QuizDetailV2Fragment) :
    CustomBottomSheetDialog.OnBottomSheetItemClickListener {

    override fun onDeleteRequested(card: Card) {
        // Despite the delete name, confirming this dialog only asks the content rating fragment to
        // reload card data; nothing is deleted here.
        val dialogClickListenerOne = DialogInterface.OnClickListener { dialog, which ->
            onRatingDialogClick(
                fragment, card, dialog, which
            )
        }
        DialogBuilderUtil.showAlertDialog(
            fragment.context,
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
        // Dismisses first so the dialog closes whichever button was pressed; only the positive
        // button goes on to act.
        dialog.dismiss()
        when (which) {
            DialogInterface.BUTTON_POSITIVE -> {
                // Does nothing when no content rating fragment is attached.
                fragment.contentRatingFragment?.requestCardData(card)
            }
        }
    }

    override fun onDeleteCompleted(card: Card?, deletedSuccessfulMessage: String) {
        card?.let {
            // Falls back to uid 0 when no user is set; a null card skips the call entirely.
            fragment.quizDetailPresenter.deleteCard(card.id, fragment.user?.uid ?: 0, false)
        }
    }

    /**
     * Returning null leaves the card detail to be supplied elsewhere.
     */
    override fun onCardDetailRequested(cardId: String): Single<*>? = null

    override fun onBookmarkAdd(card: Card?) {
        // The presenter may not exist yet, so bookmark changes are dropped rather than failing.
        if (fragment.hasPresenter()) {
            fragment.quizDetailPresenter.promoteCard(card)
        }
    }

    override fun onBookmarkRemove(card: Card?) {
        if (fragment.hasPresenter()) {
            fragment.quizDetailPresenter.unPromoteCard(card)
        }
    }

    override fun onMessageShown(message: String) {
        fragment.showMessage(message)
    }

    override fun onErrorShown(message: String) {
        fragment.showMessage(message)
    }

    override fun onCardSelected(card: Card) {
    }

    override fun onCardOpened(card: Card?) {

    }

    override fun onCardViewed(card: Card?) {
    }

    override fun onCardDismissed(card: Card) {
    }

    override fun onCardHidden(card: Card) {
        if (fragment.hasPresenter()) {
            // Uses the user's id here, not uid as in deletion, with 0 when no user is set.
            fragment.quizDetailPresenter.dismissAssignment(card, fragment.user?.id ?: 0)
        }
    }

    override fun onSheetDismissed(sheet: CustomBottomSheetDialog) {
        sheet.dismiss()
    }

    /**
     * Returning null means no toggle work is done through this listener.
     */
    override fun onBookmarkToggled(card: Card, isBookmark: Boolean): Single<*>?  = null
}

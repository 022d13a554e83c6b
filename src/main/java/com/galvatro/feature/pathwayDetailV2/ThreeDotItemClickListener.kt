/*
 * Turns choices from a card's bottom-sheet menu into actions on the pathway detail fragment and
 * its presenter. Mark-as-incomplete shows a confirmation dialog before asking the rating container
 * for the card's data. Dismiss, delete, promote and unpromote go to the presenter, using a uid of
 * 0 when there is no user. Messages go to the fragment's showMessage. Publish and bookmark return
 * null instead of a Single, and several other actions do nothing.
 */
package com.galvatro.feature.pathwayDetailV2

import android.content.DialogInterface
import com.galvatro.domain.model.Card
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.view.CustomBottomSheetDialog
import rx.Single

class ThreeDotItemClickListener internal constructor(private val fragment: PathwayDetailV2Fragment) : CustomBottomSheetDialog.OnBottomSheetItemClickListener {

    override fun publishCard(cardId: String): Single<*>? {
        //NO -OP
        return null
    }

    override fun markAsIncomplete(card: Card) {
        // The dialog is dismissed on any button, and only the positive button (-1) continues.
        val onClickListener = DialogInterface.OnClickListener { dialog, whichButton ->
            dialog.dismiss()

            // Positive Action
            when (whichButton) {
                -1 -> {
                    // Nothing happens when the fragment has no rating container.
                    fragment.ratingContainerFragment?.requestCardData(card)
                }
                else ->
                    //NO-OP
                    Unit
            }
        }

        DialogBuilderUtil.showAlertDialog(fragment.getContext(),
                fragment.pleaseNoteStr, fragment.markAsIncompleteMessageStr,
                fragment.confirmStr,
                fragment.cancelLabel, onClickListener, null, true, 0)
    }

    override fun bookmarkCard(card: Card, isBookmark: Boolean): Single<*>? {
        return null
        //NO-OP
    }

    override fun showErrorMessage(message: String) {
        fragment.showMessage(message)
    }

    override fun dismissAssignment(card: Card) {
        // Skips the call entirely when the presenter is not ready, so the assignment stays as it
        // was.
        if (fragment.isPresenterReady()) {
            // Falls back to uid 0 when the fragment has no user.
            fragment.mPathwayDetailV2Presenter.dismissAssignment(card, fragment.getUser()?.uid ?: 0)
        }
    }


    override fun deleteCard(card: Card?, deletedSuccessfulMessage: String) {
        if (card != null) {
            // Sends the card id, the user's uid or 0, and false to the presenter; a null card does
            // nothing.
            fragment.mPathwayDetailV2Presenter.removeCard(card.id, fragment.getUser()?.uid ?: 0, false)
        }
    }

    override fun dismissCard(card: Card) {

    }

    override fun showMessage(message: String) {
        fragment.showMessage(message)
    }

    override fun dismissBottomSheet(dialog: CustomBottomSheetDialog) {
        dialog.dismiss()
    }

    override fun removeInterestTopic(card: Card) {
    }

    override fun toggleFeaturedCard(card: Card?) {
    }

    override fun promoteCard(card: Card?) {
        // Passes the card as given, including null, once the presenter is ready; unpromoteCard
        // follows the same rule.
        if (fragment.isPresenterReady()) {
            fragment.mPathwayDetailV2Presenter.promote(card)
        }
    }

    override fun removeCardFromChannel(card: Card?) {
    }

    override fun unpromoteCard(card: Card?) {
        if (fragment.isPresenterReady()) {
            fragment.mPathwayDetailV2Presenter.unpromote(card)
        }
    }
}
